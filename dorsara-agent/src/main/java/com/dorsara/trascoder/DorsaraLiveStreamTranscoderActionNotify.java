/*
 * Keeps a shared TranscodersMap in step with the live transcoders of an application instance. When
 * a transcoder is created it gets an entry and an action listener, and that listener then copies
 * stream and transcoder names, codec details, stream name groups and reset times into the entry.
 * The entry is removed when the transcoder is destroyed. Every read and write of the map and its
 * entries here runs inside a synchronized block on the map object. TranscoderManager holds that
 * same monitor when it reads entries for a report or looks up a transcoder by id.
 */
package com.dorsara.trascoder;

import com.wowza.wms.application.IApplicationInstance;
import com.wowza.wms.media.model.MediaCodecInfoAudio;
import com.wowza.wms.media.model.MediaCodecInfoVideo;
import com.wowza.wms.stream.IMediaStream;
import com.wowza.wms.stream.livetranscoder.ILiveStreamTranscoder;
import com.wowza.wms.stream.livetranscoder.ILiveStreamTranscoderNotify;
import com.wowza.wms.stream.livetranscoder.LiveStreamTranscoderItem;
import com.wowza.wms.transcoder.model.ILiveStreamTranscoderActionNotify;
import com.wowza.wms.transcoder.model.LiveStreamTranscoder;
import com.wowza.wms.transcoder.model.TranscoderSessionAudioEncode;
import com.wowza.wms.transcoder.model.TranscoderSessionDataEncode;
import com.wowza.wms.transcoder.model.TranscoderSessionDestination;
import com.wowza.wms.transcoder.model.TranscoderSessionVideoEncode;
import com.wowza.wms.transcoder.model.TranscoderStreamNameGroup;

/**
 * Every instance that TranscoderManager creates receives its single map, so entries from all
 * application instances sit side by side in it.
 */
class DorsaraLiveStreamTranscoderActionNotify implements ILiveStreamTranscoderNotify {

    /**
     * Shared map of transcoder entries, also used as the lock for every access below.
     */
    private TranscodersMap m_trascoders;

    public DorsaraLiveStreamTranscoderActionNotify(TranscodersMap trascoders) {
        super();
        m_trascoders = trascoders;
    }

    /**
     * The entry is stored before the action listener is attached, so every callback from that
     * listener finds it in place. The cast is needed because the map is keyed by
     * LiveStreamTranscoder and the action listener can only be added through that class.
     */
    @Override
    public void onLiveStreamTranscoderCreate(ILiveStreamTranscoder liveStreamTranscoder, IMediaStream iMediaStream) {

        synchronized (m_trascoders) {
            // Building the info inside the lock also guards its id, which the constructor takes
            // from the map's counter.
            m_trascoders.put((LiveStreamTranscoder) liveStreamTranscoder, new LiveStreamTrascoderInfo(m_trascoders));
        }

        ((LiveStreamTranscoder) liveStreamTranscoder).addActionListener(new ILiveStreamTranscoderActionNotify() {
            @Override
            public void onInitStart(LiveStreamTranscoder liveStreamTranscoder, String streamName, String transcoderName, IApplicationInstance appInstance, LiveStreamTranscoderItem liveStreamTranscoderItem) {
                // Stores the names and the application instance that the report later uses for the
                // vhost, application and instance fields; none of these three setters moves the
                // map's change marker.
                synchronized (m_trascoders) {
                    getLiveStreamTrascoderInfo(liveStreamTranscoder).setStreamName(streamName);
                    getLiveStreamTrascoderInfo(liveStreamTranscoder).setTranscoderName(transcoderName);
                    getLiveStreamTrascoderInfo(liveStreamTranscoder).setAppInstance(appInstance);
                }
            }

            // The callbacks from here through onSessionAudioEncodeInit record nothing; only init
            // start, codec info, stream name group and reset events change the entry.
            @Override
            public void onInitBeforeLoadTemplate(LiveStreamTranscoder liveStreamTranscoder) {
            }

            @Override
            public void onInitAfterLoadTemplate(LiveStreamTranscoder liveStreamTranscoder) {
            }

            @Override
            public void onInitStop(LiveStreamTranscoder liveStreamTranscoder) {
            }

            @Override
            public void onSessionVideoEncodeCreate(LiveStreamTranscoder liveStreamTranscoder, TranscoderSessionVideoEncode transcoderSessionVideoEncode) {
            }

            @Override
            public void onSessionAudioEncodeCreate(LiveStreamTranscoder liveStreamTranscoder, TranscoderSessionAudioEncode transcoderSessionAudioEncode) {
            }

            @Override
            public void onSessionDataEncodeCreate(LiveStreamTranscoder liveStreamTranscoder, TranscoderSessionDataEncode transcoderSessionDataEncode) {
            }

            @Override
            public void onSessionVideoEncodeSetup(LiveStreamTranscoder liveStreamTranscoder, TranscoderSessionVideoEncode transcoderSessionVideoEncode) {
            }

            @Override
            public void onSessionAudioEncodeSetup(LiveStreamTranscoder liveStreamTranscoder, TranscoderSessionAudioEncode transcoderSessionAudioEncode) {
            }

            @Override
            public void onShutdownStart(LiveStreamTranscoder liveStreamTranscoder) {
            }

            @Override
            public void onCalculateSourceVideoBitrate(LiveStreamTranscoder liveStreamTranscoder, long bitrate) {
            }

            @Override
            public void onCalculateSourceAudioBitrate(LiveStreamTranscoder liveStreamTranscoder, long bitrate) {
            }

            @Override
            public void onSessionDestinationCreate(LiveStreamTranscoder liveStreamTranscoder, TranscoderSessionDestination transcoderSessionDestination) {
            }

            @Override
            public void onSessionDataEncodeInit(LiveStreamTranscoder liveStreamTranscoder, TranscoderSessionDataEncode transcoderSessionDataEncode) {
            }

            @Override
            public void onShutdownStop(LiveStreamTranscoder liveStreamTranscoder) {
            }

            @Override
            public void onSessionVideoEncodeInit(LiveStreamTranscoder liveStreamTranscoder, TranscoderSessionVideoEncode transcoderSessionVideoEncode) {
            }

            @Override
            public void onSessionAudioEncodeInit(LiveStreamTranscoder liveStreamTranscoder, TranscoderSessionAudioEncode transcoderSessionAudioEncode) {
            }

            // Plain map lookup by transcoder; every caller here already holds the map lock.
            private LiveStreamTrascoderInfo getLiveStreamTrascoderInfo(LiveStreamTranscoder liveStreamTranscoder) {
                return m_trascoders.get(liveStreamTranscoder);
            }

            // Encoded output codecs are stored under their codecs string, the key that
            // fillStreamNameGroup later matches against each rendition's codec id; a second codec
            // with the same string replaces the first.
            @Override
            public void onSessionVideoEncodeCodecInfo(LiveStreamTranscoder liveStreamTranscoder, TranscoderSessionVideoEncode transcoderSessionVideoEncode, MediaCodecInfoVideo mediaCodecInfoVideo) {
                synchronized (m_trascoders) {
                    getLiveStreamTrascoderInfo(liveStreamTranscoder).putVideoCodecInfo(mediaCodecInfoVideo.toCodecsStr(), mediaCodecInfoVideo);
                }
            }

            @Override
            public void onSessionAudioEncodeCodecInfo(LiveStreamTranscoder liveStreamTranscoder, TranscoderSessionAudioEncode transcoderSessionAudioEncode, MediaCodecInfoAudio mediaCodecInfoAudio) {
                synchronized (m_trascoders) {
                    getLiveStreamTrascoderInfo(liveStreamTranscoder).putAudioCodecInfo(mediaCodecInfoAudio.toCodecsStr(), mediaCodecInfoAudio);
                }
            }

            // The decoded input codec goes both into the shared codec map and into the decode slot
            // that the report's input stream section reads.
            @Override
            public void onSessionVideoDecodeCodecInfo(LiveStreamTranscoder liveStreamTranscoder, MediaCodecInfoVideo mediaCodecInfoVideo) {
                synchronized (m_trascoders) {
                    getLiveStreamTrascoderInfo(liveStreamTranscoder).putVideoCodecInfo(mediaCodecInfoVideo.toCodecsStr(), mediaCodecInfoVideo);
                    getLiveStreamTrascoderInfo(liveStreamTranscoder).setDecodeMediaCodecInfoVideo(mediaCodecInfoVideo);
                }
            }

            // Same two steps as the video decode case, for audio.
            @Override
            public void onSessionAudioDecodeCodecInfo(LiveStreamTranscoder liveStreamTranscoder, MediaCodecInfoAudio mediaCodecInfoAudio) {
                synchronized (m_trascoders) {
                    getLiveStreamTrascoderInfo(liveStreamTranscoder).putAudioCodecInfo(mediaCodecInfoAudio.toCodecsStr(), mediaCodecInfoAudio);
                    getLiveStreamTrascoderInfo(liveStreamTranscoder).setDecodeMediaCodecInfoAudio(mediaCodecInfoAudio);
                }
            }

            // Groups are kept in arrival order, and each one becomes one StreamNameGroup in the
            // report.
            @Override
            public void onRegisterStreamNameGroup(LiveStreamTranscoder liveStreamTranscoder, TranscoderStreamNameGroup transcoderStreamNameGroup) {
                synchronized (m_trascoders) {
                    getLiveStreamTrascoderInfo(liveStreamTranscoder).addTranscoderStreamNameGroups(transcoderStreamNameGroup);
                }
            }

            // Removes the first group equal to the given one, or nothing if none matches; the
            // change marker moves either way.
            @Override
            public void onUnregisterStreamNameGroup(LiveStreamTranscoder liveStreamTranscoder, TranscoderStreamNameGroup transcoderStreamNameGroup) {
                synchronized (m_trascoders) {
                    getLiveStreamTrascoderInfo(liveStreamTranscoder).removeTranscoderStreamNameGroups(transcoderStreamNameGroup);
                }
            }

            // Records the current UTC time as the last reset time, which also moves the change
            // marker.
            @Override
            public void onResetStream(LiveStreamTranscoder liveStreamTranscoder) {
                synchronized (m_trascoders) {
                    getLiveStreamTrascoderInfo(liveStreamTranscoder).updateResetTime();
                }
            }
        });
    }

    /**
     * The map's remove override moves the change marker, so the next report no longer lists this
     * transcoder.
     */
    @Override
    public void onLiveStreamTranscoderDestroy(ILiveStreamTranscoder liveStreamTranscoder, IMediaStream iMediaStream) {
        synchronized (m_trascoders) {
            m_trascoders.remove(liveStreamTranscoder);
        }
    }

    /**
     * Nothing is recorded at init, because the entry already exists from the create callback.
     */
    @Override
    public void onLiveStreamTranscoderInit(ILiveStreamTranscoder iLiveStreamTranscoder, IMediaStream iMediaStream) {
    }
}
