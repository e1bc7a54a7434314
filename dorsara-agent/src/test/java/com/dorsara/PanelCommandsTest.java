/*
 * Drives panel actions through the first sync reply and checks their results, which come back in a
 * single request to wowza_actions_results. One case creates an application, starts it, stops it,
 * starts it again and then lists the applications. It expects both applications to hold exactly
 * one Wmsauth module, and the new one to carry a traffic counter. The other case starts a
 * recording and checks that shutting the host down removes the application's recorder entry before
 * the vhosts stop.
 */
package com.dorsara;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dorsara.api.CommandManagerTest;
import com.dorsara.recorder.LiveStreamRecordManager;
import com.dorsara.statistics.ApplicationTrafficCounter;
import com.wowza.wms.amf.AMFDataList;
import com.wowza.wms.application.ApplicationInstance;
import com.wowza.wms.client.IClient;
import com.wowza.wms.request.RequestFunction;
import com.wowza.wms.server.Server;
import com.wowza.wms.vhost.IVHost;
import com.wowza.wms.vhost.IVHostNotify;
import com.wowza.wms.vhost.VHostSingleton;

import generated.ActionsResultsRequest;
import generated.BaseActionResultType;
import generated.GetVHostApplicationAppInstanceListResponse;
import generated.SyncResponse;
import generated.SyncResponseStatusEnum;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.commons.lang.StringUtils;
import org.junit.Rule;
import org.junit.Test;

/**
 * Panel commands in the sync reply, run by the agent against the server, and what the agent does
 * to applications as they start and stop.
 */
public class PanelCommandsTest {
    /**
     * Filled with String.format and an application name, then prefixed to an action body to name
     * its target.
     */
    private static final String APP = "<VHostName>_defaultVHost_</VHostName><ApplicationName>%s</ApplicationName>";

    @Rule
    public HostedAgent agent = new HostedAgent();

    /** The panel sends these actions with its first sync reply, set before the agent starts. */
    private void send(String... actions) throws Exception {
        SyncResponse reply = HostedAgent.sync(SyncResponseStatusEnum.SUCCESS);
        reply.setActions(new SyncResponse.Actions());
        Collections.addAll(reply.getActions().getActions(), actions);
        // The reply is written before start, so the agent finds these actions in its first sync.
        agent.reply("wowzasync", reply);
    }

    /** The results of the actions, each a success. */
    private List<BaseActionResultType> results() throws Exception {
        // Only the first request at this endpoint is read. Each result must succeed, and its id
        // and error message are shown when one fails.
        List<BaseActionResultType> results = ((ActionsResultsRequest) HostedAgent.unmarshal(agent.request("wowza_actions_results", 1, 10))).getActionResults();
        for (BaseActionResultType result : results) {
            assertTrue(result.getID() + ": " + result.getErrorMsg(), result.isSuccess());
        }
        return results;
    }

    private int wmsauthModules(String application) throws Exception {
        // Counts the Wmsauth module entries in the application's Application.xml.
        return StringUtils.countMatches(HostedAgent.read(new File(agent.home, "conf/" + application + "/Application.xml")), "<Name>Wmsauth</Name>");
    }

    @Test
    public void commandsRunAndTheirResultsArriveAndEachApplicationGetsWmsauthOnce() throws Exception {
        String vod = String.format(APP, "vod");
        // The start, stop, start sequence on vod would leave a second Wmsauth entry if each start
        // added one; the check below expects exactly one.
        send(
                CommandManagerTest.action("CreateApplicationRequest", vod + "<Config><![CDATA[<Root><Application><Name>vod</Name><Modules>\n</Modules></Application></Root>]]></Config>"),
                CommandManagerTest.action("StartApplicationInstanceRequest", vod),
                CommandManagerTest.action("StopApplicationInstanceRequest", vod),
                CommandManagerTest.action("StartApplicationInstanceRequest", vod),
                CommandManagerTest.action("GetVHostApplicationAppInstanceListRequest", ""));
        agent.start();
        List<BaseActionResultType> results = results();
        // One result per action, in order, so index 4 is the list reply.
        assertEquals(5, results.size());
        Set<String> applications = new HashSet<String>();
        for (GetVHostApplicationAppInstanceListResponse.VHost.Application application : ((GetVHostApplicationAppInstanceListResponse) results.get(4)).getVHosts().get(0).getApplications()) {
            applications.add(application.getName());
        }
        // live comes from the copied home folder and vod from the create action.
        assertEquals(new HashSet<String>(Arrays.asList("live", "vod")), applications);

        assertEquals(1, wmsauthModules("live"));
        assertEquals(1, wmsauthModules("vod"));
        // The agent's counter sits in the application's properties under this key.
        assertTrue(HostedAgent.instance("vod").getApplication().getProperties().get("dorsaraApplicationTrafficCounter") instanceof ApplicationTrafficCounter);
    }

    @Test
    public void applicationStopRemovesItsRecorders() throws Exception {
        new File(agent.home, "content").mkdir(); // where recordings go, as in an install folder
        // Records stream cam of live into cam.mp4, overwriting any earlier file.
        send(CommandManagerTest.action("StartRecordingRequest", String.format(APP, "live") + "<AppInstance>_default_</AppInstance><Stream>cam</Stream>"
                + "<Action>StartRecording</Action><RecordingOptions>OverwriteExistingFile</RecordingOptions><Format>MP4</Format><FileName>cam.mp4</FileName>"));
        // The publish event gives the recording a live stream to attach to.
        agent.start("publish live cam");
        results();
        final LiveStreamRecordManager recorders = (LiveStreamRecordManager) Server.getInstance().getProperties().getProperty("dorsaraLiveRecorderManager");
        final ApplicationInstance live = HostedAgent.instance("live");
        // While running, the manager lists cam as recording in this instance.
        assertEquals(Collections.singleton("cam"), recorders.getRecordingInfo(live));

        // the host stops the modules, then the vhosts (whose streams end their recordings too)
        final List<String> atVHostStop = new ArrayList<String>();
        // Registered after start, this listener fires only at shutdown, and records what the
        // manager holds for live at that moment.
        VHostSingleton.addVHostListener(new IVHostNotify() {
            public void onVHostShutdownStart(IVHost vhost) {
                atVHostStop.add(String.valueOf(recorders.getRecordingInfo(live)));
            }

            public void onVHostShutdownComplete(IVHost vhost) {
            }

            public void onVHostInit(IVHost vhost) {
            }

            public void onVHostCreate(IVHost vhost) {
            }

            public void onVHostClientConnect(IVHost vhost, IClient inClient, RequestFunction function, AMFDataList params) {
            }
        });
        agent.quit();
        // String.valueOf of a null result gives "null", so by vhost shutdown the module stop has
        // already removed live's entry.
        assertEquals(Arrays.asList("null"), atVHostStop);
    }
}
