// Stands in for the Wowza server's API (stubs/wowza): an application loaded by a vhost.
package com.wowza.wms.application;

import com.wowza.util.IOPerformanceCounter;
import com.wowza.wms.vhost.IVHost;

import java.util.List;

public interface IApplication {
    String getName();

    IVHost getVHost();

    WMSProperties getProperties();

    IOPerformanceCounter getIoPerformanceCounter();

    /** The running instance of that name, or null. */
    IApplicationInstance getAppInstance(String name);

    List<String> getAppInstanceNames();

    void shutdownAppInstance(String name);

    /** Shuts the instances down and unloads the application. */
    void shutdown(boolean force);

    /** conf/<name>/Application.xml under the vhost's folder, conf/Application.xml without conf/<name>. */
    String getConfigPath();

    /** applications/<name> under the vhost's folder. */
    String getApplicationPath();

    String getDateStarted();

    /** Seconds since the application was loaded. */
    String getTimeRunning();

    /** The text of the file at path, empty when there is none. */
    String readAppConfig(String path);

    void writeAppConfig(String path, String config);
}
