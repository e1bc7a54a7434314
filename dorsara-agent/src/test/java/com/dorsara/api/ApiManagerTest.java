/*
 * Runs one pay-per-view exchange between ApiManager and the local HTTP server started by
 * PanelStandIn. That server is set up with token "secret" and a deny list holding "user42". Two
 * Smooth sessions from different IPs on stream "cam" are registered under ids user42 and user7.
 * The test builds the sync request, fills in the nested vhost, application, instance, stream and
 * player data, and sends it through HttpGateway. It then validates the response against the
 * request and applies the deny list. Only the user42 session is expected to be shut down and
 * removed from the instance, and the body the server received is read back from requests/001-ppv.
 */
package com.dorsara.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dorsara.gateways.HttpGateway;
import com.dorsara.statistics.ClientManager;
import com.dorsara.statistics.StreamProtocolEnum;
import com.dorsara.stubs.panel.PanelStandIn;
import com.sun.net.httpserver.HttpServer;
import com.wowza.wms.application.Application;
import com.wowza.wms.application.ApplicationInstance;
import com.wowza.wms.httpstreamer.model.HTTPStreamerSession;
import com.wowza.wms.server.Server;
import com.wowza.wms.vhost.VHost;

import generated.ApiAuthorizationProperties;
import generated.ApiSyncRequest;
import generated.ApiSyncResponse;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashSet;
import java.util.Arrays;
import java.util.Set;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The Control API is the panel stand-in on 127.0.0.1, with token "secret" and "user42" on its
 * deny list.
 */
public class ApiManagerTest
{
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void payPerViewIsReportedAndDeniedClientIsShutDown() throws Exception
    {
        File folder = tmp.getRoot();
        // The file's content has to equal the token set on the properties below.
        Files.write(new File(folder, "api-token").toPath(), "secret".getBytes(StandardCharsets.UTF_8));
        // The deny list holds one id per line.
        Files.write(new File(folder, "deny-list").toPath(), "user42\n".getBytes(StandardCharsets.UTF_8));
        // Port 0 lets the system choose a free port, and the URL below is built from the port
        // actually bound.
        HttpServer controlApi = PanelStandIn.start(0, folder);
        try
        {
            String url = "http://127.0.0.1:" + controlApi.getAddress().getPort() + "/ppv";
            ApplicationInstance instance = new ApplicationInstance(new Application(new VHost("vh", "home"), "live"), "_default_");
            // The two sessions differ only in their IP, which is how the players are told apart in
            // the assertions.
            HTTPStreamerSession denied = new HTTPStreamerSession(instance, 0, "cam", "10.0.0.2", "VLC/3.0", "");
            HTTPStreamerSession allowed = new HTTPStreamerSession(instance, 0, "cam", "10.0.0.3", "VLC/3.0", "");

            // ApiManager finds the sessions through this ClientManager, so both are registered
            // here first and then linked to an id by addClient.
            ClientManager clientManager = new ClientManager(Server.getInstance());
            ApiManager apiManager = new ApiManager(clientManager);
            ApiAuthorizationProperties properties = new ApiAuthorizationProperties();
            properties.setURL(url);
            properties.setPPVURL(url);
            properties.setToken("secret");
            properties.setEnablePPV(true);
            properties.setMutualAuthorization(true);
            properties.setApiSyncInterval(30);
            // The call returns true when the new properties are taken.
            assertTrue(apiManager.updateProperties(properties));
            apiManager.addClient(clientManager.addClient(denied, StreamProtocolEnum.HTTP_SMOOTH), "user42");
            apiManager.addClient(clientManager.addClient(allowed, StreamProtocolEnum.HTTP_SMOOTH), "user7");

            ApiSyncRequest request = apiManager.createSyncRequest("server-1");
            assertTrue(apiManager.fillPPVRequest(request));
            // Both sessions share one vhost, application, instance and stream, so each list on the
            // way down has a single entry.
            ApiSyncRequest.PayPerViewInfo.VHost vhost = request.getPayPerViewInfo().getVHosts().get(0);
            assertEquals("vh", vhost.getName());
            ApiSyncRequest.PayPerViewInfo.VHost.Application.Instance.Stream stream = vhost.getApplications().get(0).getInstances().get(0).getStreams().get(0);
            assertEquals("cam", stream.getName());
            // The players are compared as a set because the test does not fix the order of the
            // player list.
            Set<String> players = new HashSet<>();
            for (ApiSyncRequest.PayPerViewInfo.VHost.Application.Instance.Stream.Player player : stream.getPlayers())
                players.add(player.getId() + "@" + player.getIp());
            assertEquals(new HashSet<>(Arrays.asList("user42@10.0.0.2", "user7@10.0.0.3")), players);

            // The request goes to the PPV URL, and the response is validated against that same
            // request before the deny list is applied.
            ApiSyncResponse response = apiManager.sendRequest(new HttpGateway(), apiManager.getPPVURL(), request);
            apiManager.validateSolution(request, response);
            apiManager.applyDenyList(response);
            assertTrue(apiManager.checkAccess("user42"));
            // The denied session is expected to be inactive, rejected and dropped from the
            // instance's list, while the allowed one stays in place.
            assertFalse(denied.isActive());
            assertTrue(denied.isRejected());
            assertTrue(allowed.isActive());
            assertTrue(instance.getHTTPStreamerSessions().contains(allowed));
            assertFalse(instance.getHTTPStreamerSessions().contains(denied));
            // The server writes each body it receives to a numbered file, and "001" is the first
            // one.
            String sent = new String(Files.readAllBytes(new File(folder, "requests/001-ppv").toPath()), StandardCharsets.UTF_8);
            assertTrue(sent, sent.contains("user7"));
        }
        finally
        {
            // The server is stopped in the finally block so that its port is released even when an
            // assertion fails.
            controlApi.stop(0);
        }
    }
}
