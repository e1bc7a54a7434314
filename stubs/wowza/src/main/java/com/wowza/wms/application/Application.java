// Stands in for the Wowza server's API (stubs/wowza): an application loaded by a vhost, with its
// running instances. Its config is the real file under the vhost's folder.
package com.wowza.wms.application;

import com.wowza.util.IOPerformanceCounter;
import com.wowza.wms.vhost.IVHost;
import com.wowza.wms.vhost.VHost;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.NoSuchFileException;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentSkipListMap;

public class Application implements IApplication {
    private final VHost m_vhost;
    private final String m_name;
    private final WMSProperties m_properties = new WMSProperties();
    private final IOPerformanceCounter m_io = new IOPerformanceCounter();
    private final Map<String, ApplicationInstance> m_instances = new ConcurrentSkipListMap<>();
    private final long m_started = System.currentTimeMillis();

    public Application(VHost vhost, String name) {
        m_vhost = vhost;
        m_name = name;
    }

    public String getName() { return m_name; }

    public IVHost getVHost() { return m_vhost; }

    public WMSProperties getProperties() { return m_properties; }

    public IOPerformanceCounter getIoPerformanceCounter() { return m_io; }

    public IApplicationInstance getAppInstance(String name) {
        // An instance that is not running gives null in this stub, while the Wowza API's
        // getAppInstance loads and starts it.
        return name == null ? null : m_instances.get(name);
    }

    /** Starts the instance of that name unless it runs. */
    public synchronized ApplicationInstance startAppInstance(String name) {
        ApplicationInstance instance = m_instances.get(name);
        if (instance == null) {
            instance = new ApplicationInstance(this, name);
            m_instances.put(name, instance);
        }
        return instance;
    }

    public List<String> getAppInstanceNames() { return new ArrayList<>(m_instances.keySet()); }

    public void shutdownAppInstance(String name) {
        ApplicationInstance instance = m_instances.remove(name);
        if (instance != null) {
            instance.shutdown();
        }
    }

    public void shutdown(boolean force) {
        for (String name : getAppInstanceNames()) {
            shutdownAppInstance(name);
        }
        m_vhost.unloadApplication(this);
    }

    public String getConfigPath() {
        File conf = new File(m_vhost.getHomePath(), "conf");
        File own = new File(conf, m_name);
        return new File(own.isDirectory() ? own : conf, "Application.xml").getPath();
    }

    public String getApplicationPath() {
        return m_vhost.getHomePath() + File.separator + "applications" + File.separator + m_name;
    }

    public String getDateStarted() { return new Date(m_started).toString(); }

    public String getTimeRunning() { return String.valueOf((System.currentTimeMillis() - m_started) / 1000.0); }

    public String readAppConfig(String path) {
        try {
            return new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8);
        } catch (NoSuchFileException e) {
            return "";
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void writeAppConfig(String path, String config) {
        try {
            Files.write(Paths.get(path), config.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
