// Stands in for the Wowza server's API (stubs/wowza): a server listener, told as the server starts
// and stops.
package com.wowza.wms.server;

public interface IServerNotify2 {
    void onServerConfigLoaded(IServer server);

    void onServerCreate(IServer server);

    void onServerInit(IServer server);

    void onServerShutdownStart(IServer server);

    void onServerShutdownComplete(IServer server);
}
