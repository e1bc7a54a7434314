// Stands in for the Wowza server's API (stubs/wowza): a connected RTMP client, listed by its
// application instance until it is shut down.
package com.wowza.wms.client;

import com.wowza.wms.application.IApplicationInstance;
import com.wowza.wms.application.WMSProperties;
import com.wowza.wms.stream.IMediaStream;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public class Client implements IClient {
    private static final AtomicInteger s_nextId = new AtomicInteger(1);

    private final int m_clientId = s_nextId.getAndIncrement();
    private final IApplicationInstance m_appInstance;
    private final String m_ip;
    private final String m_flashVer;
    private final String m_queryStr;
    private final WMSProperties m_properties = new WMSProperties();
    private final List<IMediaStream> m_playStreams = Collections.synchronizedList(new ArrayList<IMediaStream>());
    private final List<String> m_statusErrors = new CopyOnWriteArrayList<>();

    public Client(IApplicationInstance appInstance, String ip, String flashVer, String queryStr) {
        m_appInstance = appInstance;
        m_ip = ip;
        m_flashVer = flashVer;
        m_queryStr = queryStr;
        appInstance.getClients().add(this);
    }

    public int getClientId() { return m_clientId; }

    public String getIp() { return m_ip; }

    public String getFlashVer() { return m_flashVer; }

    public String getQueryStr() { return m_queryStr; }

    public IApplicationInstance getAppInstance() { return m_appInstance; }

    public WMSProperties getProperties() { return m_properties; }

    public List<IMediaStream> getPlayStreams() { return m_playStreams; }

    /** The status errors the client was sent, as "code: description". */
    public List<String> getStatusErrors() { return m_statusErrors; }

    /** Stops the client's streams and disconnects it. */
    public void shutdownClient() {
        for (IMediaStream stream : new ArrayList<>(m_playStreams)) {
            stream.shutdown();
        }
        m_appInstance.getClients().remove(this);
    }
}
