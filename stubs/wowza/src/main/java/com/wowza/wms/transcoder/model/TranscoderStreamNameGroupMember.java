// Stands in for the Wowza server's API (stubs/wowza): a rendition in a stream name group.
package com.wowza.wms.transcoder.model;

import com.wowza.wms.medialist.MediaListRendition;

public class TranscoderStreamNameGroupMember {
    private final MediaListRendition m_rendition;

    public TranscoderStreamNameGroupMember(MediaListRendition rendition) {
        m_rendition = rendition;
    }

    public MediaListRendition getMediaListRendition() { return m_rendition; }
}
