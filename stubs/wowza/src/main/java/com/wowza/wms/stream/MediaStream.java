// Stands in for the Wowza server's API (stubs/wowza): a stream of an application instance. Publish,
// play and shutdown change what the instance and the client list and tell the stream's listeners;
// no media flows.
package com.wowza.wms.stream;

import com.wowza.util.ElapsedTimer;
import com.wowza.util.IOPerformanceCounter;
import com.wowza.wms.application.IApplicationInstance;
import com.wowza.wms.application.WMSProperties;
import com.wowza.wms.client.IClient;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class MediaStream implements IMediaStream {
    private final IApplicationInstance m_appInstance;
    private final IClient m_client;
    private final WMSProperties m_properties = new WMSProperties();
    private final IOPerformanceCounter m_io = new IOPerformanceCounter();
    private final ElapsedTimer m_elapsed = new ElapsedTimer();
    private final List<IMediaStreamActionNotify> m_listeners = new CopyOnWriteArrayList<>();
    private volatile String m_name;

    /** client is null for a stream no client owns, such as a media caster stream. */
    public MediaStream(IApplicationInstance appInstance, IClient client) {
        m_appInstance = appInstance;
        m_client = client;
    }

    public String getName() { return m_name; }

    public IClient getClient() { return m_client; }

    public int getClientId() { return m_client == null ? -1 : m_client.getClientId(); }

    public WMSProperties getProperties() { return m_properties; }

    public IOPerformanceCounter getMediaIOPerformance() { return m_io; }

    public ElapsedTimer getElapsedTime() { return m_elapsed; }

    public void addClientListener(IMediaStreamActionNotify listener) { m_listeners.add(listener); }

    public void removeClientListener(IMediaStreamActionNotify listener) { m_listeners.remove(listener); }

    /** Lists the stream in its instance under name. */
    public void publish(String name) {
        m_name = name;
        m_appInstance.getStreams().put(name, this);
        for (IMediaStreamActionNotify listener : m_listeners) {
            listener.onPublish(this, name, false, false);
        }
    }

    public void unpublish() {
        if (m_name != null && m_appInstance.getStreams().remove(m_name, this)) {
            for (IMediaStreamActionNotify listener : m_listeners) {
                listener.onUnPublish(this, m_name, false, false);
            }
        }
    }

    /** Lists the stream among its client's play streams as name. */
    public void play(String name) {
        m_name = name;
        m_client.getPlayStreams().add(this);
        for (IMediaStreamActionNotify listener : m_listeners) {
            listener.onPlay(this, name, 0, -1, 1);
        }
    }

    public void shutdown() {
        m_elapsed.setTimeSeconds(m_elapsed.getTimeSeconds());
        if (m_client != null && m_client.getPlayStreams().remove(this)) {
            for (IMediaStreamActionNotify listener : m_listeners) {
                listener.onStop(this);
            }
        }
        unpublish();
    }
}
