// Stands in for the Wowza server's API (stubs/wowza): one rendition of a transcoder's output.
package com.wowza.wms.medialist;

public class MediaListRendition {
    private final String m_name;
    private final String m_videoCodecId;
    private final String m_audioCodecId;
    private final long m_bitrateVideo;
    private final long m_bitrateAudio;

    /** The codec ids are the codecs strings of the rendition's encodings. */
    public MediaListRendition(String name, String videoCodecId, String audioCodecId, long bitrateVideo, long bitrateAudio) {
        m_name = name;
        m_videoCodecId = videoCodecId;
        m_audioCodecId = audioCodecId;
        m_bitrateVideo = bitrateVideo;
        m_bitrateAudio = bitrateAudio;
    }

    public String getName() { return m_name; }
    public String getVideoCodecId() { return m_videoCodecId; }
    public String getAudioCodecId() { return m_audioCodecId; }
    public long getBitrateVideo() { return m_bitrateVideo; }
    public long getBitrateAudio() { return m_bitrateAudio; }
}
