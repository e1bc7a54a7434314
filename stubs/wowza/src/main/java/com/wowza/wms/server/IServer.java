// Stands in for the Wowza server's API (stubs/wowza): the server as its listeners see it.
package com.wowza.wms.server;

import com.wowza.wms.application.WMSProperties;
import com.wowza.wms.vhost.VHostList;

public interface IServer {
    WMSProperties getProperties();

    String getVersion();

    VHostList getVHostList();
}
