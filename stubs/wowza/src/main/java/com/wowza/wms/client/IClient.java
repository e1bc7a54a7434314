// Stands in for the Wowza server's API (stubs/wowza): a connected RTMP client.
package com.wowza.wms.client;

import com.wowza.wms.application.IApplicationInstance;
import com.wowza.wms.application.WMSProperties;
import com.wowza.wms.stream.IMediaStream;

import java.util.List;

public interface IClient {
    int getClientId();

    String getIp();

    String getFlashVer();

    String getQueryStr();

    IApplicationInstance getAppInstance();

    WMSProperties getProperties();

    /** The streams the client plays; lock the list to walk it. */
    List<IMediaStream> getPlayStreams();

    void shutdownClient();
}
