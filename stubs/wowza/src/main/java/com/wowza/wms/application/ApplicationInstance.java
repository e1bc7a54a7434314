// Stands in for the Wowza server's API (stubs/wowza): a running instance of an application, with
// its clients, sessions, published streams and media caster streams. A media caster stream is
// published under its name while it runs; nothing is pulled from its source.
package com.wowza.wms.application;

import com.wowza.util.IOPerformanceCounter;
import com.wowza.wms.client.IClient;
import com.wowza.wms.httpstreamer.model.IHTTPStreamerSession;
import com.wowza.wms.mediacaster.MediaCasterStreamMap;
import com.wowza.wms.rtp.model.RTPSession;
import com.wowza.wms.stream.IMediaStream;
import com.wowza.wms.stream.MediaStream;
import com.wowza.wms.stream.MediaStreamMap;
import com.wowza.wms.stream.livetranscoder.ILiveStreamTranscoderNotify;
import com.wowza.wms.vhost.IVHost;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ApplicationInstance implements IApplicationInstance {
    private final IApplication m_application;
    private final String m_name;
    private final List<IClient> m_clients = new CopyOnWriteArrayList<>();
    private final List<IHTTPStreamerSession> m_httpSessions = new CopyOnWriteArrayList<>();
    private final List<RTPSession> m_rtpSessions = new CopyOnWriteArrayList<>();
    private final IOPerformanceCounter m_io = new IOPerformanceCounter();
    private final MediaStreamMap m_streams = new MediaStreamMap();
    private final MediaCasterStreamMap m_mediaCasterStreams = new MediaCasterStreamMap();
    private final List<ILiveStreamTranscoderNotify> m_transcoderListeners = new CopyOnWriteArrayList<>();
    private final String m_streamStorageDir;

    public ApplicationInstance(IApplication application, String name) {
        m_application = application;
        m_name = name;
        // Application.xml's StorageDir is not read, so the folder is fixed for every instance; on
        // the Wowza server it comes from the application's Streams/StorageDir setting.
        m_streamStorageDir = application.getVHost().getHomePath() + File.separator + "content";
    }

    public String getName() { return m_name; }

    public IApplication getApplication() { return m_application; }

    public IVHost getVHost() { return m_application.getVHost(); }

    public List<IClient> getClients() { return m_clients; }

    public List<IHTTPStreamerSession> getHTTPStreamerSessions() { return m_httpSessions; }

    public List<RTPSession> getRTPSessions() { return m_rtpSessions; }

    public int getConnectionCount() { return m_clients.size() + m_httpSessions.size() + m_rtpSessions.size(); }

    public IOPerformanceCounter getIOPerformanceCounter() { return m_io; }

    public MediaStreamMap getStreams() { return m_streams; }

    /** content under the vhost's folder. */
    public String getStreamStorageDir() { return m_streamStorageDir; }

    public synchronized boolean startMediaCasterStream(String streamName, String mediaCasterType) {
        if (m_mediaCasterStreams.add(streamName)) {
            new MediaStream(this, null).publish(streamName);
        }
        return true;
    }

    public synchronized void stopMediaCasterStream(String streamName) {
        if (m_mediaCasterStreams.remove(streamName)) {
            IMediaStream stream = m_streams.getStream(streamName);
            if (stream != null) {
                stream.shutdown();
            }
        }
    }

    /** Stops and starts the stream again; false when it is not running. */
    public synchronized boolean resetMediaCasterStream(String streamName) {
        if (!m_mediaCasterStreams.contains(streamName)) {
            return false;
        }
        stopMediaCasterStream(streamName);
        return startMediaCasterStream(streamName, null);
    }

    public MediaCasterStreamMap getMediaCasterStreams() { return m_mediaCasterStreams; }

    public void addLiveStreamTranscoderListener(ILiveStreamTranscoderNotify listener) { m_transcoderListeners.add(listener); }

    public void removeLiveStreamTranscoderListener(ILiveStreamTranscoderNotify listener) { m_transcoderListeners.remove(listener); }

    public List<ILiveStreamTranscoderNotify> getLiveStreamTranscoderListeners() { return m_transcoderListeners; }

    /** Disconnects the clients and sessions and stops the streams. */
    public void shutdown() {
        for (IClient client : m_clients) {
            client.shutdownClient();
        }
        for (IHTTPStreamerSession session : m_httpSessions) {
            session.shutdown();
        }
        for (RTPSession session : m_rtpSessions) {
            session.shutdown();
        }
        for (String streamName : new ArrayList<>(m_mediaCasterStreams)) {
            stopMediaCasterStream(streamName);
        }
        for (IMediaStream stream : m_streams.values()) {
            stream.shutdown();
        }
    }
}
