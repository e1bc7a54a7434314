// Stands in for the Wowza server's API (stubs/wowza): an HTTP streaming session, listed by its
// application instance until it is shut down or rejected.
package com.wowza.wms.httpstreamer.model;

import com.wowza.util.ElapsedTimer;
import com.wowza.util.IOPerformanceCounter;
import com.wowza.wms.application.IApplicationInstance;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class HTTPStreamerSession implements IHTTPStreamerSession {
    private final String m_sessionId = UUID.randomUUID().toString();
    private final IApplicationInstance m_appInstance;
    private final int m_sessionProtocol;
    private final String m_streamName;
    private final String m_ipAddress;
    private final String m_userAgent;
    private final String m_queryStr;
    private final Map<String, String> m_headers = new ConcurrentHashMap<>();
    private final IOPerformanceCounter m_io = new IOPerformanceCounter();
    private final ElapsedTimer m_elapsed = new ElapsedTimer();
    private volatile long m_streamPosition;
    private volatile boolean m_active = true;
    private volatile boolean m_rejected;

    public HTTPStreamerSession(IApplicationInstance appInstance, int sessionProtocol, String streamName,
                               String ipAddress, String userAgent, String queryStr) {
        m_appInstance = appInstance;
        m_sessionProtocol = sessionProtocol;
        m_streamName = streamName;
        m_ipAddress = ipAddress;
        m_userAgent = userAgent;
        m_queryStr = queryStr;
        appInstance.getHTTPStreamerSessions().add(this);
    }

    public String getSessionId() { return m_sessionId; }

    public int getSessionProtocol() { return m_sessionProtocol; }

    public String getStreamName() { return m_streamName; }

    public String getIpAddress() { return m_ipAddress; }

    public String getUserAgent() { return m_userAgent; }

    public String getQueryStr() { return m_queryStr; }

    /** Header names are matched without regard to case. */
    public String getHTTPHeader(String name) { return m_headers.get(name.toLowerCase()); }

    public void setHTTPHeader(String name, String value) { m_headers.put(name.toLowerCase(), value); }

    public IApplicationInstance getAppInstance() { return m_appInstance; }

    public IOPerformanceCounter getIOPerformanceCounter() { return m_io; }

    public ElapsedTimer getElapsedTime() { return m_elapsed; }

    public long getStreamPosition() { return m_streamPosition; }

    public void setStreamPosition(long streamPosition) { m_streamPosition = streamPosition; }

    public boolean isActive() { return m_active; }

    public boolean isRejected() { return m_rejected; }

    public void shutdown() {
        m_active = false;
        m_elapsed.setTimeSeconds(m_elapsed.getTimeSeconds());
        m_appInstance.getHTTPStreamerSessions().remove(this);
    }

    public void rejectSession() {
        m_rejected = true;
        shutdown();
    }
}
