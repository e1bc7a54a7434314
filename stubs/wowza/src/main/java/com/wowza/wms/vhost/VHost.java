// Stands in for the Wowza server's API (stubs/wowza): a started virtual host whose folder holds
// applications/<name> and conf/<name> for each application. Startup streams are media caster
// streams that a host program lists.
package com.wowza.wms.vhost;

import com.wowza.wms.application.Application;
import com.wowza.wms.application.IApplication;
import com.wowza.wms.application.IApplicationInstance;
import com.wowza.wms.application.IApplicationNotify;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentSkipListMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * No configuration is read: only the applications/<name> folder decides whether an application can
 * start, unlike Wowza, which also loads the application's settings from
 * conf/<name>/Application.xml.
 */
public class VHost implements IVHost {
    private final String m_name;
    private final String m_homePath;
    private final Map<String, Application> m_applications = new ConcurrentSkipListMap<>();
    private final List<IApplicationNotify> m_applicationListeners = new CopyOnWriteArrayList<>();
    private final List<String[]> m_startupStreams = new CopyOnWriteArrayList<>();

    public VHost(String name, String homePath) {
        m_name = name;
        m_homePath = homePath;
    }

    public String getName() { return m_name; }

    public String getHomePath() { return m_homePath; }

    public IApplication getApplication(String name) {
        return name == null ? null : m_applications.get(name);
    }

    public List<String> getApplicationNames() {
        List<String> names = new ArrayList<>();
        File[] dirs = new File(m_homePath, "applications").listFiles(File::isDirectory);
        for (File dir : dirs == null ? new File[0] : dirs) {
            names.add(dir.getName());
        }
        Collections.sort(names);
        return names;
    }

    public boolean startApplicationInstance(String applicationName) {
        return startApplicationInstance(applicationName, "_default_");
    }

    public synchronized boolean startApplicationInstance(String applicationName, String appInstanceName) {
        if (applicationName == null || !folder("applications", applicationName).isDirectory()) {
            return false;
        }
        Application application = m_applications.get(applicationName);
        if (application == null) {
            application = new Application(this, applicationName);
            m_applications.put(applicationName, application);
            for (IApplicationNotify listener : m_applicationListeners) {
                listener.onApplicationCreate(application);
            }
        }
        application.startAppInstance(appInstanceName);
        return true;
    }

    /** Drops a loaded application; its instances are already shut down. */
    public void unloadApplication(Application application) {
        if (m_applications.remove(application.getName(), application)) {
            for (IApplicationNotify listener : m_applicationListeners) {
                listener.onApplicationDestroy(application);
            }
        }
    }

    public void removeApplication(String applicationName) {
        IApplication application = getApplication(applicationName);
        if (application != null) {
            application.shutdown(true);
        }
        delete(folder("applications", applicationName));
        delete(folder("conf", applicationName));
    }

    public void addApplicationListener(IApplicationNotify listener) {
        m_applicationListeners.add(listener);
    }

    /** Lists a media caster stream to start with startStartupStreams. */
    public void addStartupStream(String applicationName, String appInstanceName, String streamName, String mediaCasterType) {
        m_startupStreams.add(new String[]{applicationName, appInstanceName, streamName, mediaCasterType});
    }

    /**
     * Wowza takes its startup streams from the server's StartupStreams.xml; here only the entries
     * given to addStartupStream start, in the order they were added, and an entry whose
     * application folder is missing is skipped.
     */
    public void startStartupStreams() {
        for (String[] stream : m_startupStreams) {
            if (startApplicationInstance(stream[0], stream[1])) {
                getApplication(stream[0]).getAppInstance(stream[1]).startMediaCasterStream(stream[2], stream[3]);
            }
        }
    }

    public void stopStartupStreams() {
        for (String[] stream : m_startupStreams) {
            IApplication application = getApplication(stream[0]);
            IApplicationInstance instance = application == null ? null : application.getAppInstance(stream[1]);
            if (instance != null) {
                instance.stopMediaCasterStream(stream[2]);
            }
        }
    }

    /** Unloads every application. */
    public void shutdown() {
        for (Application application : m_applications.values()) {
            application.shutdown(true);
        }
    }

    /** parent/name under the vhost's folder; name must be a plain folder name. */
    private File folder(String parent, String name) {
        File dir = new File(new File(m_homePath, parent), name);
        if (name.isEmpty() || name.equals(".") || name.equals("..") || !dir.getParentFile().equals(new File(m_homePath, parent))) {
            throw new IllegalArgumentException("not a folder name: " + name);
        }
        return dir;
    }

    private static void delete(File dir) {
        if (!dir.exists()) {
            return;
        }
        try (Stream<Path> paths = Files.walk(dir.toPath())) {
            for (Path path : paths.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) {
                Files.delete(path);
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
