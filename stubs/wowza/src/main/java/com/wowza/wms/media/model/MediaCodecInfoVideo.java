// Stands in for the Wowza server's API (stubs/wowza): what a video stream is encoded with.
package com.wowza.wms.media.model;

import com.wowza.util.FLVUtils;

public class MediaCodecInfoVideo {
    private final int m_codec;
    private final int m_profile;
    private final int m_level;
    private final int m_frameWidth;
    private final int m_frameHeight;
    private final int m_displayWidth;
    private final int m_displayHeight;
    private final double m_frameRate;

    public MediaCodecInfoVideo(int codec, int profile, int level, int frameWidth, int frameHeight,
                               int displayWidth, int displayHeight, double frameRate) {
        m_codec = codec;
        m_profile = profile;
        m_level = level;
        m_frameWidth = frameWidth;
        m_frameHeight = frameHeight;
        m_displayWidth = displayWidth;
        m_displayHeight = displayHeight;
        m_frameRate = frameRate;
    }

    public int getCodec() { return m_codec; }
    public int getProfile() { return m_profile; }
    public int getLevel() { return m_level; }
    public int getFrameWidth() { return m_frameWidth; }
    public int getFrameHeight() { return m_frameHeight; }
    public int getDisplayWidth() { return m_displayWidth; }
    public int getDisplayHeight() { return m_displayHeight; }
    public double getFrameRate() { return m_frameRate; }

    /** Codec name, profile and level, for example "h264.77.31". */
    public String toCodecsStr() {
        // Gives the lower-case FLV codec name with the profile and level in decimal, unlike Wowza,
        // which gives an RFC 6381 string of hex bytes such as "avc1.4d401f".
        return FLVUtils.videoCodecToString(m_codec).toLowerCase() + "." + m_profile + "." + m_level;
    }
}
