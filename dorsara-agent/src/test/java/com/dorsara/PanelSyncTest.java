/*
 * Checks both halves of the wowzasync exchange. The agent reports its players, traffic and
 * transcoders while nothing is yet saved, and then keeps the rules, data slices and Control API
 * settings from the reply. Afterwards the stored rules reject a player without a link. A second
 * case has the panel answer UNKNOWNSERVER, which must drop the stored daily stats, disable panel
 * sync and stop the rule checks.
 */
package com.dorsara;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.wowza.wms.server.Server;

import generated.ApiAuthorizationProperties;
import generated.DailyStats;
import generated.DailyStatsGroup;
import generated.DataSlicesInfo;
import generated.ProtocolType;
import generated.ServerAuthorizationProperties;
import generated.SyncRequest;
import generated.SyncResponse;
import generated.SyncResponseStatusEnum;
import generated.Transcoders;
import generated.WMSServerState;

import java.util.Arrays;
import java.util.HashSet;

import org.junit.Rule;
import org.junit.Test;

/**
 * The sync with the panel: what the agent sends to wowzasync and what the reply does.
 */
public class PanelSyncTest {
    @Rule
    public HostedAgent agent = new HostedAgent();

    @Test
    public void syncReportsPlayersTrafficAndTranscodersAndTakesTheReplysSettings() throws Exception {
        SyncResponse reply = HostedAgent.sync(SyncResponseStatusEnum.SUCCESS);
        reply.setServerAuthorizationProperties(HostedAgent.rules("rules-2", ProtocolType.RTMP));
        reply.setDataSlicesInfo(HostedAgent.slices("slices-2"));
        reply.setApiAuthorizationProperties(new ApiAuthorizationProperties());
        reply.getApiAuthorizationProperties().setURL(agent.controlApiUrl("api"));
        reply.getApiAuthorizationProperties().setToken("token");
        reply.getApiAuthorizationProperties().setApiSyncInterval(30);
        agent.reply("wowzasync", reply);
        agent.start("publish live cam", "transcode live cam",
                "http live 0 10.0.0.2 cam -", "traffic 1 100 5000",
                "rtmp live 10.0.0.3 cam -",
                "http live 0 10.0.0.4 cam -", "leave 3");

        SyncRequest sync = (SyncRequest) HostedAgent.unmarshal(agent.request("wowzasync", 1, 10));
        assertNotNull(sync.getServerInfo().getServerTimeUTC());
        // Nothing was saved before start, so both hashes go out as "0".
        assertEquals("0", sync.getWMSServerInfo().getServerAuthPropertiesHash());
        assertEquals("0", sync.getDataSlicesHash());
        WMSServerState.VHost.Application live = sync.getWMSServerInfo().getVHosts().get(0).getApplications().get(0);
        assertEquals("live", live.getName());
        assertEquals(5000, live.getMessageOut());
        WMSServerState.VHost.Application.Instance.Stream cam = live.getInstances().get(0).getStreams().get(0);
        assertEquals("cam", cam.getName());
        // Current players are joined by ";" as ip#protocol, and the set compare ignores their
        // order.
        assertEquals(new HashSet<>(Arrays.asList("10.0.0.2#SMO", "10.0.0.3#RTMP")), new HashSet<>(Arrays.asList(cam.getPlayers().split(";"))));
        // Player 3 left, so it appears among the disconnected players with its ip and protocol
        // first.
        assertTrue(cam.getDisconnectedPlayers(), cam.getDisconnectedPlayers().startsWith("10.0.0.4#SMO#"));
        assertEquals(5000, cam.getMessageOut());
        Transcoders.Transcoder transcoder = sync.getTranscodersInfo().getTranscoders().get(0);
        assertEquals("cam", transcoder.getStreamName());
        assertEquals("cam_all", transcoder.getStreamNameGroups().get(0).getName());

        // the reply's rules, data slices and Control API settings are taken and kept
        HostedAgent.await("the reply's settings to be kept", 10, () -> agent.saved().size() == 3);
        assertEquals("rules-2", agent.saved("ServerAuthorizationProperties", ServerAuthorizationProperties.class).getServerAuthPropertiesHash());
        assertEquals("slices-2", agent.saved("DataSlicesProperties", DataSlicesInfo.class).getDataSlicesHash());
        assertEquals(agent.controlApiUrl("api"), agent.saved("ApiAuthorizationProperties", ApiAuthorizationProperties.class).getURL());
        // Numbering goes on after the three earlier players. rules-2 ask for a link over RTMP and
        // "-" carries none, so player 4 is rejected.
        assertEquals("player 4 rejected", agent.handle("rtmp live 10.0.0.5 cam -"));
    }

    @Test
    public void unknownServerStopsAllProcessing() throws Exception {
        agent.save("ServerAuthorizationProperties", HostedAgent.rules("rules-1", ProtocolType.RTMP));
        DailyStats stats = new DailyStats();
        // One empty group makes the stored list non-empty, so the await below sees it emptied.
        stats.getStats().add(new DailyStatsGroup());
        agent.save("DailyStatsEncodedProperties", stats);
        agent.reply("wowzasync", HostedAgent.sync(SyncResponseStatusEnum.UNKNOWNSERVER));
        // Before the sync the saved rules-1 reject a player without a link.
        assertEquals(Arrays.asList("player 1 rejected"), agent.start("rtmp live 10.0.0.1 cam -"));

        agent.request("wowzasync", 1, 10);
        HostedAgent.await("the daily stats to be dropped", 10,
                () -> agent.saved("DailyStatsEncodedProperties", DailyStats.class).getStats().isEmpty());
        assertTrue(Server.getInstance().getProperties().getPropertyBoolean("PanelSyncDisabled", false));
        // The same request is now allowed, so the rule checks no longer apply.
        assertEquals("player 2 allowed", agent.handle("rtmp live 10.0.0.1 cam -"));
    }
}
