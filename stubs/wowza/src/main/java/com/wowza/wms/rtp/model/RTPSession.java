// Stands in for the Wowza server's API (stubs/wowza): an RTSP session, listed by its application
// instance until it is shut down or rejected.
package com.wowza.wms.rtp.model;

import com.wowza.util.ElapsedTimer;
import com.wowza.util.IOPerformanceCounter;
import com.wowza.wms.application.IApplicationInstance;

import java.util.UUID;

public class RTPSession {
    private final String m_sessionId = UUID.randomUUID().toString();
    private final IApplicationInstance m_appInstance;
    private final String m_uri;
    private final String m_ip;
    private final String m_userAgent;
    private final String m_queryStr;
    private final RTPStream m_stream;
    private final IOPerformanceCounter m_io = new IOPerformanceCounter();
    private final ElapsedTimer m_elapsed = new ElapsedTimer();
    private volatile boolean m_shutdownClient;
    private volatile boolean m_rejected;

    /** stream is null while the session has none. */
    public RTPSession(IApplicationInstance appInstance, String uri, String ip, String userAgent, String queryStr,
                      RTPStream stream) {
        m_appInstance = appInstance;
        m_uri = uri;
        m_ip = ip;
        m_userAgent = userAgent;
        m_queryStr = queryStr;
        m_stream = stream;
        appInstance.getRTPSessions().add(this);
    }

    public String getSessionId() { return m_sessionId; }

    public String getUri() { return m_uri; }

    public String getIp() { return m_ip; }

    public String getUserAgent() { return m_userAgent; }

    public String getQueryStr() { return m_queryStr; }

    public RTPStream getRTSPStream() { return m_stream; }

    public IApplicationInstance getAppInstance() { return m_appInstance; }

    public IOPerformanceCounter getIOPerformanceCounter() { return m_io; }

    public ElapsedTimer getElapsedTime() { return m_elapsed; }

    public boolean isShutdownClient() { return m_shutdownClient; }

    public boolean isRejected() { return m_rejected; }

    public void shutdown() {
        m_shutdownClient = true;
        m_elapsed.setTimeSeconds(m_elapsed.getTimeSeconds());
        m_appInstance.getRTPSessions().remove(this);
    }

    public void rejectSession() {
        m_rejected = true;
        shutdown();
    }
}
