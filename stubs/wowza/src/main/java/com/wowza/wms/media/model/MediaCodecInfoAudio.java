// Stands in for the Wowza server's API (stubs/wowza): what an audio stream is encoded with.
package com.wowza.wms.media.model;

import com.wowza.util.FLVUtils;

public class MediaCodecInfoAudio {
    private final int m_codecId;
    private final int m_audioObjectType;
    private final int m_audioChannels;
    private final int m_audioSampleFrequency;
    private final int m_audioSamplesPerFrame;

    public MediaCodecInfoAudio(int codecId, int audioObjectType, int audioChannels, int audioSampleFrequency,
                               int audioSamplesPerFrame) {
        m_codecId = codecId;
        m_audioObjectType = audioObjectType;
        m_audioChannels = audioChannels;
        m_audioSampleFrequency = audioSampleFrequency;
        m_audioSamplesPerFrame = audioSamplesPerFrame;
    }

    public int getCodecId() { return m_codecId; }
    public int getAudioObjectType() { return m_audioObjectType; }
    public int getAudioChannels() { return m_audioChannels; }
    public int getAudioSampleFrequency() { return m_audioSampleFrequency; }
    public int getAudioSamplesPerFrame() { return m_audioSamplesPerFrame; }

    /** Codec name and object type, for example "aac.2". */
    public String toCodecsStr() {
        // Gives the lower-case FLV codec name and the object type in decimal, unlike Wowza, which
        // gives an RFC 6381 string such as "mp4a.40.2".
        return FLVUtils.audioCodecToString(m_codecId).toLowerCase() + "." + m_audioObjectType;
    }
}
