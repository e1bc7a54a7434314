/*
 * Installs a server home in a temporary folder that holds applications, content and conf.
 * conf/VHosts.xml names the default vhost and a "spare" vhost with its own ConfigDir, and
 * conf/Application.xml is vhost-wide. The setup reloads the vhost config and starts only the
 * default vhost. Each test feeds action XML strings to CommandManager.dispatch, then checks the
 * returned results, the files on disk and the live server state. list() reads that state back
 * through a GetVHostApplicationAppInstanceListRequest. The record and transcoder managers are the
 * same objects that CommandManager uses, so tests can query them directly. All vhosts are stopped
 * after each test because Server is a singleton.
 */
package com.dorsara.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.dorsara.recorder.LiveStreamRecordManager;
import com.dorsara.trascoder.TranscoderManager;
import com.wowza.wms.application.ApplicationInstance;
import com.wowza.wms.bootstrap.Bootstrap;
import com.wowza.wms.logging.WMSLoggerFactory;
import com.wowza.wms.server.Server;
import com.wowza.wms.stream.MediaStream;
import com.wowza.wms.transcoder.model.LiveStreamTranscoder;
import com.wowza.wms.vhost.IVHost;
import com.wowza.wms.vhost.VHostSingleton;

import generated.BaseActionResultType;
import generated.GetVHostApplicationAppInstanceListResponse;
import generated.ReadApplicationConfigResponse;
import generated.SyncRequest;
import generated.Transcoders;
import generated.WMSServerState;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import javax.xml.bind.JAXBContext;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Panel commands run through CommandManager.dispatch against a stand-in server installed in a
 * temporary folder: conf/VHosts.xml names a started vhost and a stopped one.
 */
public class CommandManagerTest
{
    /**
     * This vhost is the only one started. stream() always targets it.
     */
    private static final String VHOST = "_defaultVHost_";

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * The singleton outlives each test, which is why stop() shuts down all vhosts afterwards.
     */
    private final Server server = Server.getInstance();
    /**
     * Both managers are handed to CommandManager, and the tests also read their state directly.
     */
    private final LiveStreamRecordManager recordManager = new LiveStreamRecordManager();
    private final TranscoderManager transcoderManager = new TranscoderManager();
    private CommandManager commandManager;
    private File home;

    @Before
    public void install() throws Exception
    {
        home = tmp.getRoot();
        new File(home, "applications").mkdir();
        new File(home, "content").mkdir();
        new File(home, "conf").mkdir();
        // The spare vhost is declared but never started, so list() reports it as inactive.
        write("conf/VHosts.xml", "<Root><VHosts><VHost><Name>" + VHOST + "</Name></VHost>"
                + "<VHost><Name>spare</Name><ConfigDir>spare</ConfigDir></VHost></VHosts></Root>");
        // This is the text returned once "live" no longer has its own conf folder.
        write("conf/Application.xml", "<Root>vhost-wide</Root>");
        Bootstrap.setServerHome(home.getPath());
        // The config is reloaded after the server home is set so the vhosts from the new
        // VHosts.xml are known before one is started.
        server.reloadVHostConfig();
        server.startVHost(VHOST);
        // The unmarshaller comes from the "generated" JAXB package. dispatch uses it to parse each
        // action string.
        commandManager = new CommandManager(JAXBContext.newInstance("generated").createUnmarshaller(), recordManager, transcoderManager);
    }

    @After
    public void stop()
    {
        server.stopVHosts();
    }

    private void write(String path, String text) throws Exception
    {
        // Paths are relative to the temporary home, and text is written and read as UTF-8.
        Files.write(new File(home, path).toPath(), text.getBytes(StandardCharsets.UTF_8));
    }

    private String read(String path) throws Exception
    {
        return new String(Files.readAllBytes(new File(home, path).toPath()), StandardCharsets.UTF_8);
    }

    /** An action element as the panel sends it in Actions, its ID its type. */
    public static String action(String type, String body)
    {
        // For example, action("StopVHostRequest", "<VHostName>v</VHostName>") gives
        // <StopVHostRequest><ID>StopVHostRequest</ID><VHostName>v</VHostName></StopVHostRequest>.
        // Because the ID repeats the type, assertion messages name the failing action.
        return "<" + type + "><ID>" + type + "</ID>" + body + "</" + type + ">";
    }

    private static String app(String vhost, String application)
    {
        return "<VHostName>" + vhost + "</VHostName><ApplicationName>" + application + "</ApplicationName>";
    }

    private static String stream(String application, String stream)
    {
        // The fragment always uses VHOST and instance "_default_", so a test only picks the
        // application and stream.
        return app(VHOST, application) + "<AppInstance>_default_</AppInstance><Stream>" + stream + "</Stream>";
    }

    private List<BaseActionResultType> run(String... actions) throws Exception
    {
        // The results come back one per action in the same order.
        // emptyOrUnknownVHostOrApplicationIsAnError relies on that order when it reads them by
        // index.
        return commandManager.dispatch(Arrays.asList(actions), server, WMSLoggerFactory.getLogger(getClass())).getActionResults();
    }

    private BaseActionResultType runOne(String action) throws Exception
    {
        List<BaseActionResultType> results = run(action);
        assertEquals(1, results.size());
        return results.get(0);
    }

    private static void assertSuccess(BaseActionResultType result)
    {
        // The message carries the action ID and the error text, so a failure shows which action
        // failed and why.
        assertTrue(result.getID() + ": " + result.getErrorMsg(), result.isSuccess());
    }

    private static void assertError(String message, BaseActionResultType result)
    {
        assertFalse(result.getID(), result.isSuccess());
        assertEquals(message, result.getErrorMsg());
    }

    private GetVHostApplicationAppInstanceListResponse list() throws Exception
    {
        BaseActionResultType result = runOne(action("GetVHostApplicationAppInstanceListRequest", ""));
        assertSuccess(result);
        // A successful list action returns this response subtype, so the cast holds once
        // assertSuccess has passed.
        return (GetVHostApplicationAppInstanceListResponse) result;
    }

    private static GetVHostApplicationAppInstanceListResponse.VHost vhost(GetVHostApplicationAppInstanceListResponse list, String name)
    {
        // This is a linear search by name, and an AssertionError fails the test when the vhost is
        // missing.
        for (GetVHostApplicationAppInstanceListResponse.VHost vhost : list.getVHosts())
        {
            if (vhost.getName().equals(name))
                return vhost;
        }
        throw new AssertionError("no vhost " + name);
    }

    private static ApplicationInstance instance(String application)
    {
        // getApplication returns null once an application is deleted, so this helper is only used
        // while "live" is loaded.
        return (ApplicationInstance) VHostSingleton.getInstance(VHOST).getApplication(application).getAppInstance("_default_");
    }

    @Test
    public void applicationIsCreatedListedReadAndDeleted() throws Exception
    {
        String config = "<Root><Application><Name>live</Name></Application></Root>";
        // Three actions run in one dispatch, in order: create, start, then read. The config goes
        // inside CDATA so it travels as text rather than as parsed elements.
        List<BaseActionResultType> results = run(
                action("CreateApplicationRequest", app(VHOST, "live") + "<Config><![CDATA[" + config + "]]></Config>"),
                action("StartApplicationInstanceRequest", app(VHOST, "live")),
                action("ReadApplicationConfigRequest", app(VHOST, "live")));
        for (BaseActionResultType result : results)
            assertSuccess(result);
        // Creating an application makes a folder under applications and stores the config
        // unchanged at conf/live/Application.xml.
        assertTrue(new File(home, "applications/live").isDirectory());
        assertEquals(config, read("conf/live/Application.xml"));
        assertEquals(config, ((ReadApplicationConfigResponse) results.get(2)).getConfig());

        GetVHostApplicationAppInstanceListResponse list = list();
        // Both vhosts from VHosts.xml are listed, including the spare one that was never started.
        assertEquals(2, list.getVHosts().size());
        assertFalse(vhost(list, "spare").isActive());
        GetVHostApplicationAppInstanceListResponse.VHost.Application live = vhost(list, VHOST).getApplications().get(0);
        assertTrue(vhost(list, VHOST).isActive());
        assertEquals("live", live.getName());
        assertTrue(live.isActive());
        assertEquals(new File(home, "conf/live/Application.xml").getPath(), live.getConfigPath());
        assertEquals("_default_", live.getInstances().get(0).getName());

        // Deleting removes both folders and unloads the application from the vhost.
        assertSuccess(runOne(action("DeleteApplicationRequest", app(VHOST, "live"))));
        assertFalse(new File(home, "applications/live").exists());
        assertFalse(new File(home, "conf/live").exists());
        assertNull(VHostSingleton.getInstance(VHOST).getApplication("live"));
        // without its own conf folder an application reads the vhost-wide Application.xml
        ReadApplicationConfigResponse read = (ReadApplicationConfigResponse) runOne(action("ReadApplicationConfigRequest", app(VHOST, "live")));
        assertEquals("<Root>vhost-wide</Root>", read.getConfig());

        // After a StopVHostRequest, the next list reports the vhost as inactive.
        assertSuccess(runOne(action("StopVHostRequest", "<VHostName>" + VHOST + "</VHostName>")));
        assertFalse(vhost(list(), VHOST).isActive());
    }

    @Test
    public void mediaCasterStreamStartsResetsAndStops() throws Exception
    {
        // The application folder is created before any action refers to "live".
        new File(home, "applications/live").mkdir();
        // With type rtp, the StreamFile URL is written as the content of content/cam.stream, and
        // the caster is registered under the file name.
        String start = action("StartMediaCasterStreamRequest", stream("live", "cam.stream")
                + "<Type>rtp</Type><StreamFile>rtsp://127.0.0.1/cam</StreamFile>");
        assertSuccess(runOne(start));
        assertEquals("rtsp://127.0.0.1/cam", read("content/cam.stream"));
        assertEquals(Arrays.asList("cam.stream"), instance("live").getMediaCasterStreams().getMediaCasterNames());
        assertEquals("cam.stream", vhost(list(), VHOST).getApplications().get(0).getInstances().get(0).getMediaCastStreams().get(0).getName());

        assertSuccess(runOne(action("ResetMediaCasterStreamRequest", stream("live", "cam.stream"))));
        assertSuccess(runOne(action("StopMediaCasterStreamRequest", stream("live", "cam.stream"))));
        assertTrue(instance("live").getMediaCasterStreams().getMediaCasterNames().isEmpty());
        // Once the caster is stopped, a reset for the same name fails.
        assertFalse(runOne(action("ResetMediaCasterStreamRequest", stream("live", "cam.stream"))).isSuccess());

        // A stream name containing "../" would point outside content, so the action fails and no
        // file appears in the home folder.
        BaseActionResultType outside = runOne(action("StartMediaCasterStreamRequest", stream("live", "../cam.stream")
                + "<Type>rtp</Type><StreamFile>x</StreamFile>"));
        assertFalse(outside.isSuccess());
        assertFalse(new File(home, "cam.stream").exists());
    }

    @Test
    public void recordingStartsOnAPublishedStreamAndEndsWithIt() throws Exception
    {
        new File(home, "applications/live").mkdir();
        // Starting a caster without a StreamFile still publishes "cam", which the recording
        // actions require.
        assertSuccess(runOne(action("StartMediaCasterStreamRequest", stream("live", "cam") + "<Type>rtp</Type>")));
        String record = action("StartRecordingRequest", stream("live", "cam") + "<Action>StartRecording</Action>"
                + "<RecordingOptions>OverwriteExistingFile</RecordingOptions><Format>MP4</Format><FileName>cam.mp4</FileName>");
        assertSuccess(runOne(record));
        // The recording file is created under content with the requested name.
        assertTrue(new File(home, "content/cam.mp4").isFile());
        assertTrue(vhost(list(), VHOST).getApplications().get(0).getInstances().get(0).getMediaCastStreams().get(0).isRecording());

        assertSuccess(runOne(action("StopRecordingRequest", stream("live", "cam"))));
        // Stopping clears the manager's recording info for the instance.
        assertNull(recordManager.getRecordingInfo(instance("live")));

        // This action segments by size with VersionExistingFile. The first segment is expected as
        // cam_0.mp4, keeping the requested name's extension.
        assertSuccess(runOne(action("StartRecordingRequest", stream("live", "cam") + "<Action>StartRecordingSegmentBySize</Action>"
                + "<RecordingOptions>VersionExistingFile</RecordingOptions><SegmentSizeMB>10</SegmentSizeMB><Format>FLV</Format><FileName>cam.mp4</FileName>")));
        assertTrue(new File(home, "content/cam_0.mp4").isFile());
        // the recording ends when the stream is unpublished
        assertSuccess(runOne(action("StopMediaCasterStreamRequest", stream("live", "cam"))));
        // Unpublishing the stream leaves no recording info behind.
        assertNull(recordManager.getRecordingInfo(instance("live")));

        // With the caster stopped, the same record action fails because no stream is published.
        assertError("Please start stream first", runOne(record));
        assertSuccess(runOne(action("StartMediaCasterStreamRequest", stream("live", "cam") + "<Type>rtp</Type>")));
        // The stream is published again so that the only fault left is the path escaping content,
        // and the error message names that folder.
        assertError("Recording file name must point inside " + new File(home, "content").getPath(),
                runOne(record.replace("cam.mp4", "../cam.mp4")));
    }

    private Transcoders transcoders()
    {
        // Sets up a full-report server state and an empty Transcoders container for
        // fillTranscoderInfo to fill.
        SyncRequest request = new SyncRequest();
        request.setWMSServerInfo(new WMSServerState());
        request.getWMSServerInfo().setFullReport(true);
        request.setTranscodersInfo(new Transcoders());
        transcoderManager.fillTranscoderInfo(request);
        return request.getTranscodersInfo();
    }

    @Test
    public void transcoderIsResetAndShutDown() throws Exception
    {
        new File(home, "applications/live").mkdir();
        IVHost vhost = VHostSingleton.getInstance(VHOST);
        // The instance is started and passed to the transcoder manager's onAppStart before the
        // stream is published and the transcoder is started. After that, the transcoder shows up
        // in transcoders().
        vhost.startApplicationInstance("live");
        transcoderManager.onAppStart(instance("live"));
        MediaStream source = new MediaStream(instance("live"), null);
        source.publish("cam");
        new LiveStreamTranscoder("transrate", source, instance("live")).start();
        Transcoders.Transcoder transcoder = transcoders().getTranscoders().get(0);

        // The 5 ms pause makes the reset time strictly later than the start time, which the
        // compare(...) > 0 check needs.
        Thread.sleep(5);
        // The element is spelled TrascoderId, as the action expects.
        assertSuccess(runOne(action("TranscoderResetRequest", "<TrascoderId>" + transcoder.getID() + "</TrascoderId>")));
        Transcoders.Transcoder reset = transcoders().getTranscoders().get(0);
        assertTrue(reset.getLastStreamResetTime().compare(reset.getStartTime()) > 0);

        // An unknown id, 99, fails with "Invalid transcoder".
        assertError("Invalid transcoder", runOne(action("TranscoderShutdownRequest", "<TrascoderId>99</TrascoderId>")));
        assertSuccess(runOne(action("TranscoderShutdownRequest", "<TrascoderId>" + transcoder.getID() + "</TrascoderId>")));
        // After shutdown, the transcoder list is empty, and resetting the same id fails like an
        // unknown one.
        assertTrue(transcoders().getTranscoders().isEmpty());
        assertError("Invalid transcoder", runOne(action("TranscoderResetRequest", "<TrascoderId>" + transcoder.getID() + "</TrascoderId>")));
    }

    @Test
    public void emptyOrUnknownVHostOrApplicationIsAnError() throws Exception
    {
        // Seven faulty actions run in a single dispatch, and each error is checked at its action's
        // index. The first one has VHOST replaced by an empty string, so its VHostName is empty.
        List<BaseActionResultType> results = run(
                action("StartRecordingRequest", stream("live", "cam").replace(VHOST, "") + "<Action>StartRecording</Action>"),
                action("ReadApplicationConfigRequest", app("nowhere", "live")),
                action("CreateApplicationRequest", app(VHOST, "")),
                action("StopMediaCasterStreamRequest", stream("ghost", "cam")),
                action("StopApplicationInstanceRequest", app(VHOST, "ghost")),
                action("StopRecordingRequest", stream("ghost", "cam")),
                action("StartApplicationInstanceRequest", app(VHOST, "ghost")));
        assertError("VirtualHostName MUST BE non-empty", results.get(0));
        assertError("VirtualHostName MUST BE valid", results.get(1));
        assertError("ApplicationName MUST BE non-empty", results.get(2));
        assertError("Application MUST BE valid", results.get(3));
        assertError("Application not started", results.get(4));
        assertError("Recording not started", results.get(5));
        // Starting an unknown application only has to fail, and its message is not checked.
        assertFalse(results.get(6).isSuccess());
    }
}
