// Stands in for the Wowza server's API (stubs/wowza): a transcoder of a live stream. It tells the
// instance's transcoder listeners and its own action listeners what happens to it; no media is
// transcoded.
package com.wowza.wms.transcoder.model;

import com.wowza.wms.application.ApplicationInstance;
import com.wowza.wms.stream.IMediaStream;
import com.wowza.wms.stream.livetranscoder.ILiveStreamTranscoder;
import com.wowza.wms.stream.livetranscoder.ILiveStreamTranscoderNotify;
import com.wowza.wms.stream.livetranscoder.LiveStreamTranscoderItem;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class LiveStreamTranscoder implements ILiveStreamTranscoder {
    private final String m_transcoderName;
    private final IMediaStream m_stream;
    private final ApplicationInstance m_appInstance;
    private final List<ILiveStreamTranscoderActionNotify> m_actionListeners = new CopyOnWriteArrayList<>();

    public LiveStreamTranscoder(String transcoderName, IMediaStream stream, ApplicationInstance appInstance) {
        m_transcoderName = transcoderName;
        m_stream = stream;
        m_appInstance = appInstance;
    }

    /** Announces the transcoder to its instance, then starts its init. */
    public void start() {
        for (ILiveStreamTranscoderNotify notify : m_appInstance.getLiveStreamTranscoderListeners()) {
            notify.onLiveStreamTranscoderCreate(this, m_stream);
            notify.onLiveStreamTranscoderInit(this, m_stream);
        }
        for (ILiveStreamTranscoderActionNotify listener : m_actionListeners) {
            listener.onInitStart(this, m_stream.getName(), m_transcoderName, m_appInstance, new LiveStreamTranscoderItem());
            listener.onInitStop(this);
        }
    }

    public void addActionListener(ILiveStreamTranscoderActionNotify listener) {
        m_actionListeners.add(listener);
    }

    /** The action listeners, for a host or test to report the transcoder's sessions and codecs. */
    public List<ILiveStreamTranscoderActionNotify> getActionListeners() { return m_actionListeners; }

    public IMediaStream getStream() { return m_stream; }

    public void resetStream(IMediaStream stream) {
        for (ILiveStreamTranscoderActionNotify listener : m_actionListeners) {
            listener.onResetStream(this);
        }
    }

    public void shutdown(IMediaStream stream) {
        for (ILiveStreamTranscoderActionNotify listener : m_actionListeners) {
            listener.onShutdownStart(this);
            listener.onShutdownStop(this);
        }
        for (ILiveStreamTranscoderNotify notify : m_appInstance.getLiveStreamTranscoderListeners()) {
            notify.onLiveStreamTranscoderDestroy(this, stream);
        }
    }
}
