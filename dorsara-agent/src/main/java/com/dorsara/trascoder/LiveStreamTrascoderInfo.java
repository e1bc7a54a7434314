/*
 * Holds what is known about one live transcoder and turns it into the report objects sent in a
 * sync request. Callbacks feed it names, the decoded input codecs and every codec keyed by codecs
 * string, plus stream name groups and reset times. Each of these changes, apart from the name and
 * application setters, moves the parent map's change marker. At report time fillStreamNameGroup
 * joins each group member's rendition to the stored codecs, and getInputAudioCodec and
 * getInputVideoCodec export the decoded input; both paths go through the private export helpers.
 */
package com.dorsara.trascoder;

import com.wowza.util.FLVUtils;
import com.wowza.wms.application.IApplicationInstance;
import com.wowza.wms.media.aac.AACUtils;
import com.wowza.wms.media.h264.H264Utils;
import com.wowza.wms.media.model.MediaCodecInfoAudio;
import com.wowza.wms.media.model.MediaCodecInfoVideo;
import com.wowza.wms.medialist.MediaListRendition;
import com.wowza.wms.transcoder.model.TranscoderStreamNameGroup;
import com.wowza.wms.transcoder.model.TranscoderStreamNameGroupMember;

import generated.AudioCodec;
import generated.Transcoders;
import generated.VideoCodec;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

class LiveStreamTrascoderInfo {

    /**
     * The -1 is replaced in the constructor by the parent map's next id, which starts from 1.
     */
    private long m_trascoder_id = -1;
    private TranscodersMap m_parent_map;

    private MediaCodecInfoVideo m_decodeMediaCodecInfoVideo;
    private MediaCodecInfoAudio m_decodeMediaCodecInfoAudio;
    /**
     * Codec info keyed by codecs string, filled from both the decode and the encode callbacks.
     */
    private Map<String, MediaCodecInfoVideo> m_videoCodecInfo = new HashMap<>();
    private Map<String, MediaCodecInfoAudio> m_audioCodecInfo = new HashMap<>();

    private List<TranscoderStreamNameGroup> m_transcoderStreamNameGroups = new ArrayList<>();
    /**
     * Start time and last reset time share one UTC instant until updateResetTime replaces the
     * reset time.
     */
    private DateTime m_startTime = new DateTime(DateTimeZone.UTC);
    private DateTime m_lastStreamResetTime = m_startTime;
    private String streamName;
    private String transcoderName;
    private IApplicationInstance appInstance;

    /**
     * When the create callback builds this, it holds the map lock, so ids taken that way are
     * handed out one at a time.
     */
    public LiveStreamTrascoderInfo(TranscodersMap parentMap) {
        m_parent_map = parentMap;
        m_trascoder_id = m_parent_map.getNextTrascoderId();
    }

    public void putVideoCodecInfo(String codecStr, MediaCodecInfoVideo videoCodec) {
        m_videoCodecInfo.put(codecStr, videoCodec);
        m_parent_map.updateHash();
    }

    public void putAudioCodecInfo(String codecStr, MediaCodecInfoAudio audioCodec) {
        m_audioCodecInfo.put(codecStr, audioCodec);
        m_parent_map.updateHash();
    }

    public void setDecodeMediaCodecInfoVideo(MediaCodecInfoVideo videoCodec) {
        m_decodeMediaCodecInfoVideo = videoCodec;
        m_parent_map.updateHash();
    }

    public void setDecodeMediaCodecInfoAudio(MediaCodecInfoAudio decodeMediaCodecInfoAudio) {
        m_decodeMediaCodecInfoAudio = decodeMediaCodecInfoAudio;
        m_parent_map.updateHash();
    }

    public void addTranscoderStreamNameGroups(TranscoderStreamNameGroup transcoderStreamNameGroup) {
        m_transcoderStreamNameGroups.add(transcoderStreamNameGroup);
        m_parent_map.updateHash();
    }

    public void removeTranscoderStreamNameGroups(TranscoderStreamNameGroup transcoderStreamNameGroup) {
        m_transcoderStreamNameGroups.remove(transcoderStreamNameGroup);
        m_parent_map.updateHash();
    }

    public void updateResetTime() {
        m_lastStreamResetTime = new DateTime(DateTimeZone.UTC);
        m_parent_map.updateHash();
    }

    public void setStreamName(String streamName) {
        this.streamName = streamName;
    }

    public String getStreamName() {
        return streamName;
    }

    public void setTranscoderName(String transcoderName) {
        this.transcoderName = transcoderName;
    }

    public String getTranscoderName() {
        return transcoderName;
    }

    public void setAppInstance(IApplicationInstance appInstance) {
        this.appInstance = appInstance;
    }

    public IApplicationInstance getAppInstance() {
        return appInstance;
    }

    public long getTrascoderId() {
        return m_trascoder_id;
    }

    public DateTime getLastStreamResetTime() {
        return m_lastStreamResetTime;
    }

    public DateTime getStartTime() {
        return m_startTime;
    }

    /**
     * Returns the live list rather than a copy; the manager iterates over it while holding the map
     * lock.
     */
    public List<TranscoderStreamNameGroup> getTranscoderStreamNameGroups() {
        return m_transcoderStreamNameGroups;
    }

    /**
     * Builds one report group with one Stream per member, holding the rendition name and both
     * bitrates. Video and audio details are added only when the rendition's codec id matches a
     * stored codecs string; without a match, that side stays unset.
     */
    public Transcoders.Transcoder.StreamNameGroup fillStreamNameGroup(TranscoderStreamNameGroup streamNameGroup) {

        Transcoders.Transcoder.StreamNameGroup result = new Transcoders.Transcoder.StreamNameGroup();
        result.setName(streamNameGroup.getName());

        Iterator<TranscoderStreamNameGroupMember> it = streamNameGroup.getMembers().iterator();
        while (it.hasNext()) {
            TranscoderStreamNameGroupMember m = it.next();
            MediaListRendition r = m.getMediaListRendition();

            Transcoders.Transcoder.StreamNameGroup.Stream stream = new Transcoders.Transcoder.StreamNameGroup.Stream();
            result.getStreams().add(stream);

            stream.setName(r.getName());

            MediaCodecInfoVideo video_codec_info = m_videoCodecInfo.get(r.getVideoCodecId());
            if (video_codec_info != null) {
                stream.setVideo(exportVideoCodec(video_codec_info));
            }
            MediaCodecInfoAudio audio_codec_info = m_audioCodecInfo.get(r.getAudioCodecId());
            if (audio_codec_info != null) {
                stream.setAudio(exportAudioCodec(audio_codec_info));
            }
            stream.setBitrateAudio(r.getBitrateAudio());
            stream.setBitrateVideo(r.getBitrateVideo());
        }

        return result;
    }

    /**
     * Copies channels, sample rate and samples per frame. The audio object type is filled only
     * when the codec name is AAC, compared ignoring case.
     */
    private AudioCodec exportAudioCodec(MediaCodecInfoAudio audio_codec) {
        AudioCodec result = new AudioCodec();
        result.setAudioChannels(audio_codec.getAudioChannels());
        result.setAudioSampleFrequency(audio_codec.getAudioSampleFrequency());
        result.setAudioSamplesPerFrame(audio_codec.getAudioSamplesPerFrame());
        result.setCodecStr(audio_codec.toCodecsStr());
        String codec = FLVUtils.audioCodecToString(audio_codec.getCodecId());
        result.setCodec(codec);
        if (codec.equalsIgnoreCase("AAC")) {
            result.setAudioObjectType(AACUtils.profileObjectTypeToString(audio_codec.getAudioObjectType()));
        }
        return result;
    }

    /**
     * Null until decode audio codec info has been seen.
     */
    public AudioCodec getInputAudioCodec() {
        if (m_decodeMediaCodecInfoAudio != null) {
            return exportAudioCodec(m_decodeMediaCodecInfoAudio);
        }
        return null;
    }

    /**
     * Sizes are written as width, x, height strings; for example, a display of 1280 by 720 gives
     * "1280x720". Level and profile are filled only for H264.
     */
    private VideoCodec exportVideoCodec(MediaCodecInfoVideo video_codec) {
        VideoCodec result = new VideoCodec();
        result.setCodecStr(video_codec.toCodecsStr());
        result.setFrameRate(video_codec.getFrameRate());

        result.setDisplayWidthHeight(video_codec.getDisplayWidth() + "x" + video_codec.getDisplayHeight());
        result.setFrameWidthHeight(video_codec.getFrameWidth() + "x" + video_codec.getFrameHeight());

        String codec = FLVUtils.videoCodecToString(video_codec.getCodec());
        result.setCodec(codec);

        if (codec.equalsIgnoreCase("H264")) {
            result.setLevel(H264Utils.levelIDCToString(video_codec.getLevel()));
            result.setProfile(H264Utils.profileIDCToString(video_codec.getProfile()));
        }
        return result;
    }

    /**
     * Null until decode video codec info has been seen.
     */
    public VideoCodec getInputVideoCodec() {
        if (m_decodeMediaCodecInfoVideo != null) {
            return exportVideoCodec(m_decodeMediaCodecInfoVideo);
        }
        return null;
    }
}
