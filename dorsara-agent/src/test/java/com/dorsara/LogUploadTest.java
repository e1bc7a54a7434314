package com.dorsara;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import generated.LogDetails;
import generated.ProtocolType;
import generated.ServerAuthorizationProperties;
import generated.SyncResponse;
import generated.SyncResponseStatusEnum;

import org.junit.Rule;
import org.junit.Test;

/**
 * LogDetails in the first sync reply turn log upload on; the log thread's first wait is the sync
 * period, then LogInterval. Later syncs fail (no reply), so they leave the log settings alone.
 */
public class LogUploadTest {
    @Rule
    public HostedAgent agent = new HostedAgent();

    @Test
    public void authorizationLinesGoToLoggerSyncAndItsReplyUpdatesTheSettings() throws Exception {
        SyncResponse reply = HostedAgent.sync(SyncResponseStatusEnum.SUCCESS);
        reply.setServerAuthorizationProperties(HostedAgent.rules("rules-1", ProtocolType.RTMP));
        reply.setLogDetails(new LogDetails());
        reply.getLogDetails().setLogLevel("INFO");
        reply.getLogDetails().setLogKind("AUTH");
        reply.getLogDetails().setLogInterval(1);
        reply.getLogDetails().setLogMaxLines(10);
        agent.reply("wowzasync.1", reply);
        agent.reply("logger_sync", "{\"LogLevel\":\"WARN\",\"LogKind\":\"AUTH\",\"LogInterval\":1,\"LogMaxLines\":10}");
        agent.start();
        HostedAgent.await("the reply to be taken", 10, () -> agent.saved("ServerAuthorizationProperties", ServerAuthorizationProperties.class) != null);

        assertEquals("player 1 rejected", agent.handle("rtmp live 10.0.0.1 cam -"));
        assertEquals("player 2 allowed", agent.handle("rtmp live 10.0.0.2 cam " + HostedAgent.link("10.0.0.2", null)));
        String first = agent.request("logger_sync", 1, 40);
        assertTrue(first, first.contains("AUTHORIZATION_FAILED") && first.contains("10.0.0.1") && first.contains("AUTHORIZATION_SUCCESS"));

        // the second upload comes after the first reply was taken: from then on WARN only
        agent.handle("rtmp live 10.0.0.3 cam -");
        agent.request("logger_sync", 2, 10);
        agent.handle("rtmp live 10.0.0.4 cam " + HostedAgent.link("10.0.0.4", null));
        agent.handle("rtmp live 10.0.0.5 cam -");
        String third = agent.request("logger_sync", 3, 10);
        assertTrue(third, third.contains("10.0.0.5"));
        assertFalse(third, third.contains("10.0.0.4"));
    }
}
