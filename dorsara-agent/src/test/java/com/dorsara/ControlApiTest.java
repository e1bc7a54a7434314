/*
 * Runs the agent inside the example host with Control API settings both saved before start and
 * echoed in the first sync reply, so they hold from start-up and again after the sync. It checks
 * three things at the panel and server: the publish and unpublish notifications at the api
 * endpoint, the player ids at the ppv endpoint, and the effect of the panel's deny list on a
 * player already allowed.
 */
package com.dorsara;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.wowza.wms.application.ApplicationInstance;

import generated.ApiAuthorizationProperties;
import generated.ProtocolType;
import generated.ServerAuthorizationProperties;
import generated.SyncResponse;
import generated.SyncResponseStatusEnum;

import java.io.File;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;

/**
 * The Control API (the panel stand-in, token "secret", "user42" on its deny list) as the agent's
 * own thread reaches it, with the settings kept from an earlier sync: the stream listener's publish
 * events, and players that came with a link's client id.
 */
public class ControlApiTest {
    @Rule
    public HostedAgent agent = new HostedAgent();

    @Test
    public void publishesAndPayPerViewAreSentAndADeniedPlayerIsShutDown() throws Exception {
        // The token file must match setToken below, and user42 on the deny list is the player
        // whose HTTP session is expected to end further down.
        HostedAgent.write(new File(agent.panel, "api-token"), "secret");
        HostedAgent.write(new File(agent.panel, "deny-list"), "user42\n");
        ApiAuthorizationProperties api = new ApiAuthorizationProperties();
        api.setURL(agent.controlApiUrl("api"));
        api.setPPVURL(agent.controlApiUrl("ppv"));
        api.setToken("secret");
        api.setSendPublishUnpablishNotifications(true);
        api.setEnablePPV(true);
        api.setMutualAuthorization(true);
        api.setJsonOutput(true);
        // Kept small so the api and ppv requests fall inside the ten-second waits below.
        api.setApiSyncInterval(1);
        ServerAuthorizationProperties rules = HostedAgent.rules("rules-1", ProtocolType.SMO, ProtocolType.RTMP);
        agent.save("ApiAuthorizationProperties", api);
        agent.save("ServerAuthorizationProperties", rules);
        SyncResponse reply = HostedAgent.sync(SyncResponseStatusEnum.SUCCESS);
        reply.setApiAuthorizationProperties(api);
        reply.setServerAuthorizationProperties(rules);
        agent.reply("wowzasync", reply);

        // Publish and unpublish answer with empty strings, and players are numbered in arrival
        // order. The HTTP player carrying user42 is still "player 1 allowed", because its link
        // passes the SMO rule and the deny list only acts later.
        assertEquals(Arrays.asList("", "", "player 1 allowed", "player 2 allowed"), agent.start(
                "publish live cam\u20ac", "unpublish live cam\u20ac",
                "http live 0 10.0.0.2 cam " + HostedAgent.link("10.0.0.2", "user42"),
                "rtmp live 10.0.0.3 cam " + HostedAgent.link("10.0.0.3", "user7")));

        // The first request at the api endpoint, waited for up to ten seconds, must carry both
        // event lists and keep the non-ASCII stream name intact.
        String notifications = agent.request("api", 1, 10);
        assertTrue(notifications, notifications.contains("\"Publish\":[{") && notifications.contains("\"Unpublish\":[{")
                && notifications.contains("\"StreamName\":\"cam\u20ac\""));
        String payPerView = agent.request("ppv", 1, 10);
        assertTrue(payPerView, payPerView.contains("\"user42\"") && payPerView.contains("\"user7\""));
        // the reply's solution is checked, then its deny list shuts user42 down
        final ApplicationInstance live = HostedAgent.instance("live");
        // An empty HTTP session list means user42's session was closed.
        HostedAgent.await("user42 to be shut down", 10, () -> live.getHTTPStreamerSessions().isEmpty());
        // The RTMP player user7 is not on the deny list and keeps its one play stream.
        assertEquals(1, live.getClients().get(0).getPlayStreams().size());
    }
}
