// Stands in for the Wowza server's API (stubs/wowza): told what a transcoder does.
package com.wowza.wms.transcoder.model;

import com.wowza.wms.application.IApplicationInstance;
import com.wowza.wms.media.model.MediaCodecInfoAudio;
import com.wowza.wms.media.model.MediaCodecInfoVideo;
import com.wowza.wms.stream.livetranscoder.LiveStreamTranscoderItem;

/**
 * Only onInitStart, onInitStop, onResetStream, onShutdownStart and onShutdownStop are called by
 * this stub's LiveStreamTranscoder; the template, session, codec, bitrate and stream name group
 * callbacks fire only when a host or test calls them through getActionListeners, whereas Wowza
 * calls them itself while a transcoder builds its sessions.
 */
public interface ILiveStreamTranscoderActionNotify {
    void onInitStart(LiveStreamTranscoder transcoder, String streamName, String transcoderName,
                     IApplicationInstance appInstance, LiveStreamTranscoderItem item);

    void onInitBeforeLoadTemplate(LiveStreamTranscoder transcoder);

    void onInitAfterLoadTemplate(LiveStreamTranscoder transcoder);

    void onInitStop(LiveStreamTranscoder transcoder);

    void onSessionVideoEncodeCreate(LiveStreamTranscoder transcoder, TranscoderSessionVideoEncode encode);

    void onSessionAudioEncodeCreate(LiveStreamTranscoder transcoder, TranscoderSessionAudioEncode encode);

    void onSessionDataEncodeCreate(LiveStreamTranscoder transcoder, TranscoderSessionDataEncode encode);

    void onSessionVideoEncodeSetup(LiveStreamTranscoder transcoder, TranscoderSessionVideoEncode encode);

    void onSessionAudioEncodeSetup(LiveStreamTranscoder transcoder, TranscoderSessionAudioEncode encode);

    void onSessionVideoEncodeInit(LiveStreamTranscoder transcoder, TranscoderSessionVideoEncode encode);

    void onSessionAudioEncodeInit(LiveStreamTranscoder transcoder, TranscoderSessionAudioEncode encode);

    void onSessionDataEncodeInit(LiveStreamTranscoder transcoder, TranscoderSessionDataEncode encode);

    void onSessionDestinationCreate(LiveStreamTranscoder transcoder, TranscoderSessionDestination destination);

    void onSessionVideoEncodeCodecInfo(LiveStreamTranscoder transcoder, TranscoderSessionVideoEncode encode,
                                       MediaCodecInfoVideo codecInfo);

    void onSessionAudioEncodeCodecInfo(LiveStreamTranscoder transcoder, TranscoderSessionAudioEncode encode,
                                       MediaCodecInfoAudio codecInfo);

    void onSessionVideoDecodeCodecInfo(LiveStreamTranscoder transcoder, MediaCodecInfoVideo codecInfo);

    void onSessionAudioDecodeCodecInfo(LiveStreamTranscoder transcoder, MediaCodecInfoAudio codecInfo);

    void onCalculateSourceVideoBitrate(LiveStreamTranscoder transcoder, long bitrate);

    void onCalculateSourceAudioBitrate(LiveStreamTranscoder transcoder, long bitrate);

    void onRegisterStreamNameGroup(LiveStreamTranscoder transcoder, TranscoderStreamNameGroup group);

    void onUnregisterStreamNameGroup(LiveStreamTranscoder transcoder, TranscoderStreamNameGroup group);

    void onResetStream(LiveStreamTranscoder transcoder);

    void onShutdownStart(LiveStreamTranscoder transcoder);

    void onShutdownStop(LiveStreamTranscoder transcoder);
}
