// Stands in for the Wowza server's API (stubs/wowza): a stream that is published or played.
package com.wowza.wms.stream;

import com.wowza.util.ElapsedTimer;
import com.wowza.util.IOPerformanceCounter;
import com.wowza.wms.application.WMSProperties;
import com.wowza.wms.client.IClient;

public interface IMediaStream {
    String getName();

    IClient getClient();

    /** The id of the client the stream belongs to, -1 for none. */
    int getClientId();

    WMSProperties getProperties();

    IOPerformanceCounter getMediaIOPerformance();

    ElapsedTimer getElapsedTime();

    void addClientListener(IMediaStreamActionNotify listener);

    void removeClientListener(IMediaStreamActionNotify listener);

    void shutdown();
}
