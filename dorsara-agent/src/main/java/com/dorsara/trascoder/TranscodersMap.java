/*
 * Transcoder-to-info map that also hands out entry ids and keeps a change marker.
 */
package com.dorsara.trascoder;

import com.wowza.wms.transcoder.model.LiveStreamTranscoder;

import java.util.HashMap;

public class TranscodersMap extends HashMap<LiveStreamTranscoder, LiveStreamTrascoderInfo> {

    /**
     * Millisecond clock reading of the last change, compared with the panel's value.
     */
    private long m_transcoderHash = System.currentTimeMillis();

    /**
     * Ids start at 1 and rise by one per call.
     */
    private long m_trascoder_id = 1;

    public void updateHash() {
        m_transcoderHash = System.currentTimeMillis();
    }

    public long getTranscoderHash() {
        return m_transcoderHash;
    }

    public long getNextTrascoderId() {
        return m_trascoder_id++;
    }

    /**
     * Removing moves the marker even when no entry existed.
     */
    @Override
    public LiveStreamTrascoderInfo remove(Object key) {
        updateHash();
        return super.remove(key);
    }
}
