// Stands in for the Wowza server's API (stubs/wowza): told when a vhost loads or unloads an
// application.
package com.wowza.wms.application;

public interface IApplicationNotify {
    void onApplicationCreate(IApplication application);

    void onApplicationDestroy(IApplication application);
}
