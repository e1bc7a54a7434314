/*
 * Starts and stops Wowza live stream recordings through reflection, so the agent runs with either
 * the newer livestreamrecord model classes or the older liverecord plugin classes. The constructor
 * resolves the recorder constructors and methods once. startRecording checks the request, stops
 * any recorder already running on that stream, builds an FLV or MP4 recorder, registers it in a
 * per-application map keyed by stream name, and starts a plain or segmented recording. A listener
 * attached to the stream stops and unregisters the recorder on unpublish. removeRecorder,
 * removeRecorders and getRecordingInfo share that map under its own lock.
 */
package com.dorsara.recorder;

import com.wowza.wms.application.IApplicationInstance;
import com.wowza.wms.application.WMSProperties;
import com.wowza.wms.logging.WMSLoggerFactory;
import com.wowza.wms.stream.IMediaStream;
import com.wowza.wms.stream.IMediaStreamActionNotify;

import generated.RecordingActionEnum;
import generated.RecordingFormatEnum;
import generated.RecordingOptionsEnum;
import generated.StartRecordingRequest;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class LiveStreamRecordManager {

    /**
     * Class loader of this class, used to look up the Wowza recorder classes by name.
     */
    private ClassLoader m_loader;
    /**
     * No-argument constructors of the recorder class for each format; startRecording picks one per
     * request.
     */
    private Constructor liveStreamRecorderMP4Constructor;
    private Constructor liveStreamRecorderFLVConstructor;
    /**
     * Reflected recorder methods, resolved once in the constructor. With the older classes, init
     * and the three segment methods stay null, and that null is how callers detect a server
     * without segmented recording.
     */
    Method liveStreamRecorderBase_init;
    Method liveStreamRecorderBase_stopRecording;
    Method liveStreamRecorderBase_setVersionFile;
    Method liveStreamRecorderBase_startRecordingSegmentBySize;
    Method liveStreamRecorderBase_startRecordingSegmentByDuration;
    Method liveStreamRecorderBase_startRecordingSegmentBySchedule;
    Method liveStreamRecorderBase_startRecording;

    /**
     * Set only after one of the two class sets resolves fully; startRecording refuses to run while
     * it is false.
     */
    private boolean initialized = false;

    // One recorder can be running per stream
    private Map<IApplicationInstance, Map<String, Object>> recorders = new HashMap<IApplicationInstance, Map<String, Object>>();

    /**
     * Tries the newer classes first and drops to the older ones on any failure. If the older ones
     * fail too, the outer catch swallows the exception and initialized stays false.
     */
    @SuppressWarnings({"unchecked", "TryWithIdenticalCatches"})
    public LiveStreamRecordManager()
    {
        try {
            m_loader = this.getClass().getClassLoader();
            try {
                Class liveStreamRecorderMP4Class = m_loader.loadClass("com.wowza.wms.livestreamrecord.model.LiveStreamRecorderMP4");
                liveStreamRecorderMP4Constructor = liveStreamRecorderMP4Class.getConstructor();
                Class liveStreamRecorderFLVClass = m_loader.loadClass("com.wowza.wms.livestreamrecord.model.LiveStreamRecorderFLV");
                liveStreamRecorderFLVConstructor = liveStreamRecorderFLVClass.getConstructor();

                Class liveStreamRecorderBase = m_loader.loadClass("com.wowza.wms.livestreamrecord.model.LiveStreamRecorderBase");

                liveStreamRecorderBase_init = liveStreamRecorderBase.getMethod("init",  new Class[]{IApplicationInstance.class});
                liveStreamRecorderBase_stopRecording = liveStreamRecorderBase.getMethod("stopRecording");
                liveStreamRecorderBase_setVersionFile = liveStreamRecorderBase.getMethod("setVersionFile", new Class[]{boolean.class});
                liveStreamRecorderBase_startRecordingSegmentBySize = liveStreamRecorderBase.getMethod("startRecordingSegmentBySize", new Class[] {IMediaStream.class, String.class, Map.class, long.class});
                liveStreamRecorderBase_startRecordingSegmentByDuration = liveStreamRecorderBase.getMethod("startRecordingSegmentByDuration", new Class[] {IMediaStream.class, String.class, Map.class, long.class});
                liveStreamRecorderBase_startRecordingSegmentBySchedule = liveStreamRecorderBase.getMethod("startRecordingSegmentBySchedule", new Class[] {IMediaStream.class, String.class, Map.class, String.class});
                liveStreamRecorderBase_startRecording = liveStreamRecorderBase.getMethod("startRecording",  new Class[] {IMediaStream.class, String.class, boolean.class});

            } catch (Exception e) {
                // Fall back to the older live record plugin classes, dropping any method found on
                // the newer ones
                liveStreamRecorderBase_init = null;
                liveStreamRecorderBase_startRecordingSegmentBySize = null;
                liveStreamRecorderBase_startRecordingSegmentByDuration = null;
                liveStreamRecorderBase_startRecordingSegmentBySchedule = null;
                Class liveStreamRecorderMP4Class = m_loader.loadClass("com.wowza.wms.plugin.integration.liverecord.LiveStreamRecorderMP4");
                liveStreamRecorderMP4Constructor = liveStreamRecorderMP4Class.getConstructor();
                Class liveStreamRecorderFLVClass = m_loader.loadClass("com.wowza.wms.plugin.integration.liverecord.LiveStreamRecorderFLV");
                liveStreamRecorderFLVConstructor = liveStreamRecorderFLVClass.getConstructor();

                Class liveStreamRecorderBase = m_loader.loadClass("com.wowza.wms.plugin.integration.liverecord.ILiveStreamRecord");

                liveStreamRecorderBase_stopRecording = liveStreamRecorderBase.getMethod("stopRecording");
                liveStreamRecorderBase_setVersionFile = liveStreamRecorderBase.getMethod("setVersionFile", new Class[]{boolean.class});
                liveStreamRecorderBase_startRecording = liveStreamRecorderBase.getMethod("startRecording",  new Class[] {IMediaStream.class, String.class, boolean.class});
            }

            initialized = true;
        } catch (Exception e) {
        }
    }

    /**
     * Synchronized on the manager, so two starts cannot interleave their stop-then-create steps
     * for the same stream. The steps run in order: the request is checked, the old recorder is
     * stopped, and the new recorder is built, registered, configured and started. The unpublish
     * listener is attached last.
     */
    @SuppressWarnings({"unchecked"})
    public synchronized void startRecording(final IApplicationInstance appInstance, final IMediaStream mediaStream, StartRecordingRequest action) throws Exception {
        if(!initialized) {
            throw new IllegalArgumentException("Stream recording is not supported by this server or not properly setup");
        }

        String streamStorageDir = appInstance.getStreamStorageDir();
        File storageDir = new File(streamStorageDir);
        if(!storageDir.isDirectory() || !storageDir.exists()) {
            throw new IllegalArgumentException(streamStorageDir + " directory doesn't exists");
        }

        // Resolved before anything else changes, so a file name that escapes the storage directory
        // throws before a running recording is stopped.
        String recordingPath = resolveRecordingPath(streamStorageDir, action.getFileName());
        // Segmented recording is refused with the older classes before a running recording is
        // touched.
        if (!RecordingActionEnum.START_RECORDING.equals(action.getAction()) && liveStreamRecorderBase_startRecordingSegmentBySize == null) {
            throw new IllegalArgumentException("This operation available starting from Wowza 3.5");
        }

        // Keeps at most one recorder per stream name: any recorder already registered under that
        // name is stopped and dropped first. Nothing happens if none is registered.
        removeRecorder(appInstance, action.getStream());

        Object recorder;
        // FLV selects the FLV recorder; every other format value falls through to MP4.
        if(action.getFormat().equals(RecordingFormatEnum.FLV)) {
            recorder = liveStreamRecorderFLVConstructor.newInstance();
        } else {
            recorder= liveStreamRecorderMP4Constructor.newInstance();
        }

        // Only the newer classes have init; with the older classes this field is null and the
        // recorder is used without it.
        if(liveStreamRecorderBase_init != null)
            liveStreamRecorderBase_init.invoke(recorder, appInstance);

        addRecorder(appInstance, recorder, action.getStream());

        // Only VERSION_EXISTING_FILE turns versioning on; any other option sets it false
        // explicitly, so the recorder never keeps its own default.
        if(action.getRecordingOptions().equals(RecordingOptionsEnum.VERSION_EXISTING_FILE)) {
            liveStreamRecorderBase_setVersionFile.invoke(recorder, true);
        } else {
            liveStreamRecorderBase_setVersionFile.invoke(recorder, false);
        }

        if (!streamStorageDir.endsWith(File.separator))
            streamStorageDir += File.separator;

        // Based on message select right option
        if (action.getAction().equals(RecordingActionEnum.START_RECORDING_SEGMENT_BY_SIZE)) {
            if(liveStreamRecorderBase_startRecordingSegmentBySize == null) {
                throw new IllegalArgumentException("This operation available starting from Wowza 3.5");
            }
            // The size is passed in megabytes as a long, and the properties map argument is null.
            liveStreamRecorderBase_startRecordingSegmentBySize.invoke(recorder, mediaStream, recordingPath, null, action.getSegmentSizeMB().longValue());

        } else if (action.getAction().equals(RecordingActionEnum.START_RECORDING_SEGMENT_BY_DURATION)) {
            if(liveStreamRecorderBase_startRecordingSegmentByDuration == null) {
                throw new IllegalArgumentException("This operation available starting from Wowza 3.5");
            }
            // The duration arrives as text and is parsed here: "3600" becomes 3600L, while
            // non-numeric text throws NumberFormatException to the caller.
            liveStreamRecorderBase_startRecordingSegmentByDuration.invoke(recorder, mediaStream, recordingPath, null, Long.parseLong(action.getSegmentDuration()));

        } else if (action.getAction().equals(RecordingActionEnum.START_RECORDING_SEGMENT_BY_SCHEDULE)) {
            if(liveStreamRecorderBase_startRecordingSegmentBySchedule == null) {
                throw new IllegalArgumentException("This operation available starting from Wowza 3.5");
            }
            liveStreamRecorderBase_startRecordingSegmentBySchedule.invoke(recorder, mediaStream, recordingPath, null, action.getSegmentSchedule());

        } else {
            // make a recording
            liveStreamRecorderBase_startRecording.invoke(recorder, mediaStream, recordingPath, action.getRecordingOptions().equals(RecordingOptionsEnum.APPEND_TO_EXISTING_FILE));
        }

        // On unpublish, stops and forgets the recorder for that stream name, then detaches itself.
        // A failed stop is logged and the listener still detaches; later exceptions are swallowed.
        IMediaStreamActionNotify actionNotify = new IMediaStreamActionNotify() {
            @Override
            public void onPublish(IMediaStream stream, String streamName, boolean isRecord, boolean isAppend) {

            }

            @Override
            public void onPlay(IMediaStream stream, String streamName, double playStart, double playLen, int playReset) {

            }

            @Override
            public void onSeek(IMediaStream stream, double location) {

            }
            @Override
            public void onUnPublish(IMediaStream stream, String streamName, boolean isRecord, boolean isAppend) {
                // Uses the name reported at unpublish, which matches the map key only when it
                // equals the stream name from the start request.
                try {
                    removeRecorder(appInstance, streamName);
                } catch (Exception e) {
                    WMSLoggerFactory.getLogger(LiveStreamRecordManager.class).error("Stopping the recording of " + streamName + " failed", e);
                }
                try {
                    // clear self
                    WMSProperties props = stream.getProperties();
                    IMediaStreamActionNotify actionNotify = null;
                    // Reads under the same properties lock that startRecording uses when it stores
                    // the listener.
                    synchronized (props) {
                        actionNotify = (IMediaStreamActionNotify) stream.getProperties().get("dorsaraRecorderstreamActionNotifier");
                    }
                    if(actionNotify != null) {
                        stream.removeClientListener(actionNotify);
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void onPause(IMediaStream stream, boolean isPause, double location) {

            }

            @Override
            public void onStop(IMediaStream stream) {

            }
        };
        // Remember to remove it
        WMSProperties props = mediaStream.getProperties();
        // Stored under a fixed key so onUnPublish can find and remove it. Starting again on the
        // same stream overwrites the key with the newer listener and removes the older one.
        IMediaStreamActionNotify previousNotify;
        // The read and the replacement of the stored listener happen under one lock, so the
        // listener being replaced is the one removed.
        synchronized(props)
        {
            previousNotify = (IMediaStreamActionNotify) props.get("dorsaraRecorderstreamActionNotifier");
            props.put("dorsaraRecorderstreamActionNotifier", actionNotify);
        }
        if (previousNotify != null) {
            mediaStream.removeClientListener(previousNotify);
        }
        // Added after the key is stored, so the listener can always find itself in the properties
        // when unpublish fires.
        mediaStream.addClientListener(actionNotify);
    }

    /**
     * Rejects file names whose canonical path falls outside the storage directory, but returns the
     * plain joined path. For example, with storage "/data/content", the name "sub/a.mp4" yields
     * "/data/content/sub/a.mp4", while "../x.mp4" canonicalizes to "/data/x.mp4" and throws.
     */
    private static String resolveRecordingPath(String storageDir, String fileName) throws IOException
    {
        String prefix = storageDir.endsWith(File.separator) ? storageDir : storageDir + File.separator;
        String basePath = new File(storageDir).getCanonicalPath();
        // The trailing separator stops a sibling such as "/data/contentX" from passing the prefix
        // test against "/data/content".
        if (!basePath.endsWith(File.separator))
            basePath += File.separator;
        String targetPath = new File(prefix + fileName).getCanonicalPath();
        if (!targetPath.startsWith(basePath)) {
            throw new IllegalArgumentException("Recording file name must point inside " + storageDir);
        }
        return prefix + fileName;
    }

    /**
     * Creates the per-application map on first use. A second recorder under the same name replaces
     * the first without stopping it, which is why startRecording removes the old one beforehand.
     */
    private void addRecorder(IApplicationInstance appInstance, Object recorder, String streamName)
    {
        synchronized (recorders) {
            Map<String, Object> instanceMap = recorders.get(appInstance);
            if(instanceMap == null) {
                instanceMap = new HashMap<String, Object>();
                recorders.put(appInstance, instanceMap);
            }
            instanceMap.put(streamName, recorder);
        }
    }

    /**
     * Unregisters under the lock but stops outside it, so a slow stop does not block other map
     * access. An application whose last stream is removed is dropped from the outer map. Unknown
     * applications or names return without effect.
     */
    public void removeRecorder(IApplicationInstance appInstance, String streamName) throws InvocationTargetException, IllegalAccessException
    {
        Object recorder;
        synchronized (recorders) {
            Map<String, Object> instanceMap = recorders.get(appInstance);
            if (instanceMap == null)
                return;
            recorder = instanceMap.remove(streamName);
            if (instanceMap.size() == 0) {
                recorders.remove(appInstance);
            }
            if (recorder == null)
                return;
        }
        liveStreamRecorderBase_stopRecording.invoke(recorder);
    }

    /**
     * Returns a copy of the names currently recording, or null when there are none.
     */
    public Set<String> getRecordingInfo(IApplicationInstance appInstance)
    {
        synchronized (recorders) {
            Map<String, Object> instanceMap = recorders.get(appInstance);
            if(instanceMap == null)
                return null;
            // A copy, so callers can iterate it while recorders are added or removed.
            return new HashSet<String>(instanceMap.keySet());
        }
    }

    /**
     * Detaches the whole per-application map under the lock, then stops each recorder outside it.
     * An exception from one stop propagates and ends the loop, leaving the remaining recorders
     * unstopped.
     */
    @SuppressWarnings("UnusedDeclaration")
    public void removeRecorders(IApplicationInstance appInstance) throws InvocationTargetException, IllegalAccessException
    {
        Map<String, Object> instanceMap = null;
        synchronized (recorders) {
            instanceMap = recorders.remove(appInstance);
            if(instanceMap == null)
                return;
        }

        for(Object recorder : instanceMap.values()) {
            liveStreamRecorderBase_stopRecording.invoke(recorder);
        }
    }
}
