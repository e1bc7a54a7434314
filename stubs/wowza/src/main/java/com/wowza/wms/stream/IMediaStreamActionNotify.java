// Stands in for the Wowza server's API (stubs/wowza): told what happens on a stream.
package com.wowza.wms.stream;

public interface IMediaStreamActionNotify {
    void onPublish(IMediaStream stream, String streamName, boolean isRecord, boolean isAppend);

    void onUnPublish(IMediaStream stream, String streamName, boolean isRecord, boolean isAppend);

    void onPlay(IMediaStream stream, String streamName, double playStart, double playLen, int playReset);

    void onSeek(IMediaStream stream, double location);

    void onPause(IMediaStream stream, boolean isPause, double location);

    void onStop(IMediaStream stream);
}
