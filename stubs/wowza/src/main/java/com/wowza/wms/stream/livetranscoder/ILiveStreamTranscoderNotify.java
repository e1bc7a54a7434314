// Stands in for the Wowza server's API (stubs/wowza): told when an instance's transcoders come
// and go.
package com.wowza.wms.stream.livetranscoder;

import com.wowza.wms.stream.IMediaStream;

public interface ILiveStreamTranscoderNotify {
    void onLiveStreamTranscoderCreate(ILiveStreamTranscoder transcoder, IMediaStream stream);

    void onLiveStreamTranscoderInit(ILiveStreamTranscoder transcoder, IMediaStream stream);

    void onLiveStreamTranscoderDestroy(ILiveStreamTranscoder transcoder, IMediaStream stream);
}
