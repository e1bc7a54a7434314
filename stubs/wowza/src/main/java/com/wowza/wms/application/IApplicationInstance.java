// Stands in for the Wowza server's API (stubs/wowza): a running instance of an application.
package com.wowza.wms.application;

import com.wowza.util.IOPerformanceCounter;
import com.wowza.wms.client.IClient;
import com.wowza.wms.httpstreamer.model.IHTTPStreamerSession;
import com.wowza.wms.mediacaster.MediaCasterStreamMap;
import com.wowza.wms.rtp.model.RTPSession;
import com.wowza.wms.stream.MediaStreamMap;
import com.wowza.wms.stream.livetranscoder.ILiveStreamTranscoderNotify;
import com.wowza.wms.vhost.IVHost;

import java.util.List;

public interface IApplicationInstance {
    String getName();

    IApplication getApplication();

    IVHost getVHost();

    List<IClient> getClients();

    List<IHTTPStreamerSession> getHTTPStreamerSessions();

    List<RTPSession> getRTPSessions();

    /** Clients, HTTP streamer sessions and RTP sessions connected now. */
    int getConnectionCount();

    IOPerformanceCounter getIOPerformanceCounter();

    /** The published streams. */
    MediaStreamMap getStreams();

    String getStreamStorageDir();

    boolean startMediaCasterStream(String streamName, String mediaCasterType);

    void stopMediaCasterStream(String streamName);

    boolean resetMediaCasterStream(String streamName);

    MediaCasterStreamMap getMediaCasterStreams();

    void addLiveStreamTranscoderListener(ILiveStreamTranscoderNotify listener);

    void removeLiveStreamTranscoderListener(ILiveStreamTranscoderNotify listener);
}
