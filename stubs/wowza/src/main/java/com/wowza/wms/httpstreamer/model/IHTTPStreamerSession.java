// Stands in for the Wowza server's API (stubs/wowza): an HTTP streaming session (Smooth, Cupertino,
// San Jose, WebM, DASH or DVR).
package com.wowza.wms.httpstreamer.model;

import com.wowza.util.ElapsedTimer;
import com.wowza.util.IOPerformanceCounter;
import com.wowza.wms.application.IApplicationInstance;

public interface IHTTPStreamerSession {
    String getSessionId();

    /** 0 Smooth, 1 Cupertino, 2 San Jose, 3 WebM, 4 MPEG-DASH, 5 DVR. */
    int getSessionProtocol();

    String getStreamName();

    String getIpAddress();

    String getUserAgent();

    String getQueryStr();

    String getHTTPHeader(String name);

    IApplicationInstance getAppInstance();

    IOPerformanceCounter getIOPerformanceCounter();

    ElapsedTimer getElapsedTime();

    long getStreamPosition();

    boolean isActive();

    void shutdown();

    void rejectSession();
}
