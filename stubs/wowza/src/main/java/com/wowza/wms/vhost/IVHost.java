// Stands in for the Wowza server's API (stubs/wowza): a started virtual host.
package com.wowza.wms.vhost;

import com.wowza.wms.application.IApplication;
import com.wowza.wms.application.IApplicationNotify;

import java.util.List;

public interface IVHost {
    String getName();

    /** The vhost's folder, holding applications/ and conf/. */
    String getHomePath();

    /** The loaded application of that name, or null. */
    IApplication getApplication(String name);

    /** The applications under applications/, loaded or not. */
    List<String> getApplicationNames();

    /** Loads the application if needed and starts its _default_ instance. */
    boolean startApplicationInstance(String applicationName);

    /** Loads the application if needed and starts the instance; false without applications/<name>. */
    boolean startApplicationInstance(String applicationName, String appInstanceName);

    /** Unloads the application and deletes applications/<name> and conf/<name>. */
    void removeApplication(String applicationName);

    void addApplicationListener(IApplicationNotify listener);

    void startStartupStreams();

    void stopStartupStreams();
}
