// Stands in for the Wowza server's API (stubs/wowza): the stream of an RTSP session, played or
// published.
package com.wowza.wms.rtp.model;

public class RTPStream {
    private final boolean m_modePlay;
    private final boolean m_modePublish;

    public RTPStream(boolean modePlay, boolean modePublish) {
        m_modePlay = modePlay;
        m_modePublish = modePublish;
    }

    public boolean isModePlay() { return m_modePlay; }

    public boolean isModePublish() { return m_modePublish; }
}
