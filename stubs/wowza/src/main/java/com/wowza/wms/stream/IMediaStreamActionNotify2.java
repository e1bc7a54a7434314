// Stands in for the Wowza server's API (stubs/wowza): told what happens on a stream, metadata
// included.
package com.wowza.wms.stream;

import com.wowza.wms.amf.AMFPacket;

public interface IMediaStreamActionNotify2 extends IMediaStreamActionNotify {
    void onMetaData(IMediaStream stream, AMFPacket metaDataPacket);

    void onPauseRaw(IMediaStream stream, boolean isPause, double location);
}
