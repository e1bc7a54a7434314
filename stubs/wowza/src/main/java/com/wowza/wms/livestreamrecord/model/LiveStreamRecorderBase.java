// Stands in for the Wowza server's API (stubs/wowza): records a live stream to a file. The file is
// created (or appended to) at the path given and closed on stop; no media is written.
package com.wowza.wms.livestreamrecord.model;

import com.wowza.wms.application.IApplicationInstance;
import com.wowza.wms.stream.IMediaStream;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Map;

public class LiveStreamRecorderBase {
    private IApplicationInstance m_appInstance;
    private boolean m_versionFile;
    private OutputStream m_file;

    public void init(IApplicationInstance appInstance) {
        m_appInstance = appInstance;
    }

    /** With true, an existing file is kept under the next free name <name>_<n><ext>. */
    public void setVersionFile(boolean versionFile) {
        m_versionFile = versionFile;
    }

    public synchronized void startRecording(IMediaStream stream, String path, boolean append) throws IOException {
        File file = new File(path);
        if (m_versionFile && !append && file.exists()) {
            String name = file.getName();
            int dot = name.lastIndexOf('.') < 0 ? name.length() : name.lastIndexOf('.');
            File version;
            for (int n = 0; (version = new File(file.getParentFile(), name.substring(0, dot) + "_" + n + name.substring(dot))).exists(); n++) {
            }
            if (!file.renameTo(version)) {
                throw new IOException("cannot rename " + file + " to " + version);
            }
        }
        m_file = new FileOutputStream(file, append);
    }

    /** Segments are never cut, as no media arrives. */
    public void startRecordingSegmentBySize(IMediaStream stream, String path, Map<String, Object> properties, long sizeMB) throws IOException {
        startRecording(stream, path, false);
    }

    public void startRecordingSegmentByDuration(IMediaStream stream, String path, Map<String, Object> properties, long duration) throws IOException {
        startRecording(stream, path, false);
    }

    public void startRecordingSegmentBySchedule(IMediaStream stream, String path, Map<String, Object> properties, String schedule) throws IOException {
        startRecording(stream, path, false);
    }

    public synchronized void stopRecording() throws IOException {
        if (m_file != null) {
            m_file.close();
            m_file = null;
        }
    }
}
