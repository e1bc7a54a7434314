/*
 * Starts a vhost in a temporary home folder, attaches one RTMP player and one HTTP player to
 * stream "cam" of its "live" application, and checks what ClientManager.fillClientInfo reports
 * over two passes. The first pass lists both players with their summed traffic. The second pass
 * comes after the HTTP session has shut down. It lists that session as disconnected and reports
 * only the traffic added since the first pass.
 */
package com.dorsara.statistics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.wowza.wms.application.ApplicationInstance;
import com.wowza.wms.application.IApplication;
import com.wowza.wms.client.Client;
import com.wowza.wms.httpstreamer.model.HTTPStreamerSession;
import com.wowza.wms.server.Server;
import com.wowza.wms.stream.MediaStream;
import com.wowza.wms.vhost.IVHost;
import com.wowza.wms.vhost.VHostItem;
import com.wowza.wms.vhost.VHostSingleton;

import generated.SyncRequest;
import generated.WMSServerState;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ClientManagerTest
{
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Server.getInstance() is a static accessor, so the vhost map it holds can outlive one test;
     * stop() therefore both stops "vh" and removes it from that map.
     */
    private final Server server = Server.getInstance();

    @After
    public void stop()
    {
        server.stopVHost("vh");
        server.getVHostList().getVHostMap().remove("vh");
    }

    /**
     * Fills a fresh SyncRequest and checks the player count that fillClientInfo returns. It then
     * returns the first application of the first vhost, which must be "live". If nothing was
     * reported, the get(0) calls throw instead of failing an assertion.
     */
    private static WMSServerState.VHost.Application report(ClientManager manager, int players)
    {
        SyncRequest request = new SyncRequest();
        request.setWMSServerInfo(new WMSServerState());
        assertEquals(players, manager.fillClientInfo(request));
        WMSServerState.VHost.Application application = request.getWMSServerInfo().getVHosts().get(0).getApplications().get(0);
        assertEquals("live", application.getName());
        return application;
    }

    @Test
    public void playersAndDisconnectedPlayersAreReportedWithTheirTraffic() throws Exception
    {
        File home = tmp.getRoot();
        new File(home, "applications/live").mkdirs();
        server.getVHostList().getVHostMap().put("vh", new VHostItem("vh", home.getPath()));
        server.startVHost("vh");
        IVHost vhost = VHostSingleton.getInstance("vh");
        vhost.startApplicationInstance("live");
        IApplication application = vhost.getApplication("live");
        application.getProperties().put("dorsaraApplicationTrafficCounter", new ApplicationTrafficCounter(application));
        ApplicationInstance instance = (ApplicationInstance) application.getAppInstance("_default_");

        MediaStream rtmp = new MediaStream(instance, new Client(instance, "10.0.0.1", "WIN 32,0,0,1", ""));
        rtmp.play("cam");
        // The counters are set so the sums can be checked: the stream's 1500 bytes out are the
        // RTMP player's 1000 plus the HTTP session's 500, matching the application counter, and
        // its 10 bytes in come only from the RTMP player.
        rtmp.getMediaIOPerformance().setMessagesBytes(10, 1000, 0);
        HTTPStreamerSession http = new HTTPStreamerSession(instance, 0, "cam", "10.0.0.2",
                "Mozilla/5.0 (Windows NT 10.0) Chrome/120.0 Safari/537.36", "");
        http.getIOPerformanceCounter().setMessagesBytes(0, 500, 0);
        application.getIoPerformanceCounter().setMessagesBytes(10, 1500, 0);

        ClientManager manager = new ClientManager(server);
        WMSServerState.VHost.Application firstApplication = report(manager, 2);
        assertEquals(1500, firstApplication.getMessageOut());
        WMSServerState.VHost.Application.Instance.Stream first = firstApplication.getInstances().get(0).getStreams().get(0);
        assertEquals("cam", first.getName());
        // Each player is an address#protocol entry joined by ";", compared as sets so order does
        // not matter; the browser-like HTTP session is expected as SMO.
        assertEquals(new HashSet<>(Arrays.asList("10.0.0.1#RTMP", "10.0.0.2#SMO")), new HashSet<>(Arrays.asList(first.getPlayers().split(";"))));
        assertNull(first.getDisconnectedPlayers());
        assertEquals(1500, first.getMessageOut());
        assertEquals(10, first.getMessageIn());

        // the HTTP player sends 300 bytes more and leaves after 12.6 s; the RTMP player sends 200 more
        http.getIOPerformanceCounter().setMessagesBytes(0, 800, 0);
        http.getElapsedTime().setTimeSeconds(12.6);
        http.shutdown();
        rtmp.getMediaIOPerformance().setMessagesBytes(10, 1200, 0);
        manager.setCacheValidity(true);
        // Only the RTMP player is still counted, yet no players list is expected. The traffic is
        // the growth since the first pass: 300 from the HTTP player plus 200 from the RTMP player
        // gives 500 out. The RTMP player's unchanged 10 bytes in give 0.
        WMSServerState.VHost.Application.Instance.Stream second = report(manager, 1).getInstances().get(0).getStreams().get(0);
        assertNull(second.getPlayers());
        // The shut-down session's 12.6 seconds of playing show as 13 in its entry.
        assertEquals("10.0.0.2#SMO#13#je", second.getDisconnectedPlayers());
        assertEquals(500, second.getMessageOut());
        assertEquals(0, second.getMessageIn());
    }
}
