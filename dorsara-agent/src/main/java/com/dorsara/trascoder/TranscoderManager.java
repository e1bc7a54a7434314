/*
 * Decides whether transcoder tracking runs at all, adds a listener to each started application
 * instance, and answers the sync protocol from the shared TranscodersMap. A report compares the
 * map's change marker with the last value the panel sent through setPanelTranscodersHash. It lists
 * the transcoders only on a full report or when the two values differ. Shutdown and reset requests
 * find a transcoder by its entry id. Each method except setPanelTranscodersHash is synchronized on
 * the manager and returns at once after stopProcessing, which removes all listeners and drops the
 * map.
 */
package com.dorsara.trascoder;

import com.dorsara.XsdUtils;
import com.wowza.wms.application.IApplicationInstance;
import com.wowza.wms.transcoder.model.LiveStreamTranscoder;
import com.wowza.wms.transcoder.model.TranscoderStreamNameGroup;

import generated.SyncRequest;
import generated.Transcoders;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class TranscoderManager {

    private boolean isProcessingStopped = true;
    /**
     * Maps each application instance to its listener; null whenever processing is stopped.
     */
    private Map trascoderNotifies = null;
    private TranscodersMap trascoders = new TranscodersMap();

    /**
     * -1 means no value from the panel. The marker is a millisecond clock reading and so never
     * equals -1, which forces the full list.
     */
    private long m_panelTranscodersHash = -1;

    /**
     * Probes for the transcoder class. If loading throws, processing stays stopped, the listener map
     * stays null and no listener is ever added.
     */
    public TranscoderManager() {
        try {
            ClassLoader loader = getClass().getClassLoader();
            loader.loadClass("com.wowza.wms.transcoder.model.LiveStreamTranscoder");
            trascoderNotifies = new HashMap();
            isProcessingStopped = false;
        } catch (Exception e) {}
    }

    /**
     * A null from the caller resets the stored value to -1.
     */
    public void setPanelTranscodersHash(Long panelTranscodersHash) {
        if (panelTranscodersHash != null) {
            m_panelTranscodersHash = panelTranscodersHash.longValue();
        } else {
            m_panelTranscodersHash = -1;
        }
    }

    /**
     * Adds a listener for this instance that writes into the shared map.
     */
    public synchronized void onAppStart(IApplicationInstance appInstance) {
        if (isProcessingStopped) {
            return;
        }
        TranscoderUtils.addNotificationListener(appInstance, trascoders, trascoderNotifies);
    }

    private void cleanResources(IApplicationInstance appInstance) {
        TranscoderUtils.removeNotificationListener(appInstance, trascoderNotifies);
    }

    /**
     * Only the listener is removed here; map entries are not touched.
     */
    public synchronized void onAppStop(IApplicationInstance appInstance) {
        if (isProcessingStopped) {
            return;
        }
        cleanResources(appInstance);
    }

    public synchronized void stopProcessing() {
        if (isProcessingStopped) {
            return;
        }

        // cleanResources removes entries from the map, so iterate over a copy of the keys
        for (Object instance : new ArrayList<Object>(trascoderNotifies.keySet())) {
            cleanResources((IApplicationInstance)instance);
        }
        // The flag is set after the loop, so cleanResources still sees the listener map. From here
        // on, every method returns early before it can reach the fields nulled below.
        isProcessingStopped = true;
        trascoderNotifies = null;
        trascoders = null;
    }

    public synchronized void fillTranscoderInfo(SyncRequest request) {
        if (isProcessingStopped) {
            return;
        }
        // The marker is always sent, even when the list below is skipped. For example, if the
        // panel value equals the marker and the report is not full, only the marker goes out.
        long current_trascoder_hash = trascoders.getTranscoderHash();
        Transcoders trascodersInfo = request.getTranscodersInfo();
        trascodersInfo.setHash(current_trascoder_hash);

        if (request.getWMSServerInfo().isFullReport() || current_trascoder_hash != m_panelTranscodersHash) {

            // The lock is held for the whole walk, so callbacks cannot change entries, their codec
            // maps or their group lists in the middle of a report.
            synchronized (trascoders) {

                for (LiveStreamTrascoderInfo trascoderInfo : trascoders.values()) {
                    Transcoders.Transcoder transcoder = new Transcoders.Transcoder();
                    trascodersInfo.getTranscoders().add(transcoder);

                    transcoder.setID(trascoderInfo.getTrascoderId());
                    transcoder.setStreamName(trascoderInfo.getStreamName());
                    transcoder.setTranscoderName(trascoderInfo.getTranscoderName());

                    transcoder.setStartTime(XsdUtils.convertDateTimeInUTCToXMLGregorianCalendar(trascoderInfo.getStartTime()));
                    transcoder.setLastStreamResetTime(XsdUtils.convertDateTimeInUTCToXMLGregorianCalendar(trascoderInfo.getLastStreamResetTime()));

                    // The vhost, application and instance names come from the application instance
                    // stored at init start.
                    IApplicationInstance transcoderAppInstance = trascoderInfo.getAppInstance();
                    transcoder.setVHost(transcoderAppInstance.getVHost().getName());
                    transcoder.setAppName(transcoderAppInstance.getApplication().getName());
                    transcoder.setInstance(transcoderAppInstance.getName());

                    Transcoders.Transcoder.InputStream trascoder_input = new Transcoders.Transcoder.InputStream();
                    transcoder.setInputStream(trascoder_input);

                    // Either side may be null when no decode codec info has arrived.
                    trascoder_input.setAudio(trascoderInfo.getInputAudioCodec());
                    trascoder_input.setVideo(trascoderInfo.getInputVideoCodec());

                    for (TranscoderStreamNameGroup transcoderStreamNameGroup : trascoderInfo.getTranscoderStreamNameGroups()) {
                        transcoder.getStreamNameGroups().add(trascoderInfo.fillStreamNameGroup(transcoderStreamNameGroup));
                    }
                }
            }
        }
    }

    /**
     * The lookup runs under the map lock, but shutdown is called after the map lock is released,
     * still under the manager's lock that stopProcessing takes. Returns false when processing is
     * stopped or the id is unknown.
     */
    public synchronized boolean shutdownTranscoder(long id) {
        if (isProcessingStopped) {
            return false;
        }

        LiveStreamTranscoder transcoder = null;
        synchronized (trascoders) {
            for (Map.Entry<LiveStreamTranscoder, LiveStreamTrascoderInfo> trascoderEntry : trascoders.entrySet()) {
                if (trascoderEntry.getValue().getTrascoderId() == id) {
                    transcoder = trascoderEntry.getKey();
                    break;
                }
            }
        }
        if (transcoder != null) {
            transcoder.shutdown(transcoder.getStream());
            return true;
        }
        return false;
    }

    /**
     * Uses the same id lookup as shutdownTranscoder, then calls resetStream on the transcoder's
     * stream; returns false when processing is stopped or the id is unknown.
     */
    public synchronized boolean resetTranscoderStream(long id) {
        if (isProcessingStopped) {
            return false;
        }

        LiveStreamTranscoder transcoder = null;
        synchronized (trascoders) {
            for (Map.Entry<LiveStreamTranscoder, LiveStreamTrascoderInfo> trascoderEntry : trascoders.entrySet()) {
                if (trascoderEntry.getValue().getTrascoderId() == id) {
                    transcoder = trascoderEntry.getKey();
                    break;
                }
            }
        }
        if (transcoder != null) {
            transcoder.resetStream(transcoder.getStream());
            return true;
        }
        return false;
    }
}
