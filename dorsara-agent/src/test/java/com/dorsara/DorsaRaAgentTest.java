/*
 * Starts the agent from settings saved in conf/Dorsara.properties and checks what follows from
 * them. The saved rules gate players, the first sync carries the saved hashes, and a day of
 * traffic three days old is reported once and then removed from both stored lists. Shutdown must
 * end every agent thread. A second case deletes the credentials file and expects panel sync to be
 * disabled, with a single agent thread left running.
 */
package com.dorsara;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.wowza.wms.server.Server;

import generated.DailyStats;
import generated.DailyStatsGroup;
import generated.DailyStatsItem;
import generated.ProtocolType;
import generated.SyncRequest;
import generated.SyncResponseStatusEnum;

import java.io.File;
import java.util.Arrays;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.junit.Rule;
import org.junit.Test;

/**
 * Start-up and shutdown of the agent as the example host runs them.
 */
public class DorsaRaAgentTest {
    @Rule
    public HostedAgent agent = new HostedAgent();

    @Test
    public void startsFromWhatItSavedReportsOldDailyStatsAndStopsItsThreadsOnShutdown() throws Exception {
        agent.save("ServerAuthorizationProperties", HostedAgent.rules("rules-1", ProtocolType.RTMP));
        agent.save("DataSlicesProperties", HostedAgent.slices("slices-1"));
        DailyStatsGroup old = new DailyStatsGroup();
        // UTC midnight three days back, so the group is past the reporting age whatever hour the
        // test runs.
        old.setDate(XsdUtils.convertDateTimeInUTCToXMLGregorianCalendar(new DateTime(DateTimeZone.UTC).withTimeAtStartOfDay().minusDays(3)));
        DailyStatsItem item = new DailyStatsItem();
        item.setId("all");
        item.setOut(12345);
        old.getItems().add(item);
        DailyStats stats = new DailyStats();
        stats.getStats().add(old);
        agent.save("DailyStatsEncodedProperties", stats);
        // Saved empty so the await below reads a list from the start; a missing key gives null,
        // and getStats would throw until the agent writes it.
        agent.save("ReadyDailyStatsEncodedProperties", new DailyStats());
        agent.reply("wowzasync", HostedAgent.sync(SyncResponseStatusEnum.SUCCESS));

        // the saved rules reach the module through the managers the agent shares
        assertEquals(Arrays.asList("player 1 rejected", "player 2 allowed"), agent.start("rtmp live 10.0.0.1 cam -",
                "rtmp live 10.0.0.1 cam " + HostedAgent.link("10.0.0.1", null)));

        // The first wowzasync body must carry the server's uuid and the hashes of the rules and
        // slices saved before start.
        SyncRequest sync = (SyncRequest) HostedAgent.unmarshal(agent.request("wowzasync", 1, 10));
        assertEquals(HostedAgent.UUID, sync.getID());
        assertEquals("rules-1", sync.getWMSServerInfo().getServerAuthPropertiesHash());
        assertEquals("slices-1", sync.getDataSlicesHash());
        // days two or more days old go out after a successful sync, once
        String report = agent.request("daily_stats_sync", 1, 10);
        // The report names slice "all" with its saved out value of 12345.
        assertTrue(report, report.contains("\"all\"") && report.contains("12345"));
        HostedAgent.await("the reported days to be dropped", 10,
                () -> agent.saved("ReadyDailyStatsEncodedProperties", DailyStats.class).getStats().isEmpty());
        assertTrue(agent.saved("DailyStatsEncodedProperties", DailyStats.class).getStats().isEmpty());

        // Four threads of classes nested in DorsaRaAgent run while the agent is up, and quit must
        // end every one of them.
        assertEquals(4, HostedAgent.agentThreads().size());
        agent.quit();
        assertEquals(Arrays.asList(), HostedAgent.agentThreads());
    }

    @Test
    public void withoutCredentialsPanelSyncIsDisabled() throws Exception {
        // before() wrote this file with the panel URL, uuid and password; assertTrue also proves
        // it existed.
        assertTrue(new File(agent.home, "conf/Dorsara.password").delete());
        agent.start();
        // The agent marks the missing credentials in the server's properties under this key.
        assertTrue(Server.getInstance().getProperties().getPropertyBoolean("PanelSyncDisabled", false));
        // all but the GeoIP thread, whose first check comes after ten minutes, end at once
        HostedAgent.await("the agent's threads to end", 10, () -> HostedAgent.agentThreads().size() == 1);
    }
}
