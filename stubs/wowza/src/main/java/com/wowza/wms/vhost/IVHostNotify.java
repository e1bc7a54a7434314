// Stands in for the Wowza server's API (stubs/wowza): told when a vhost starts or stops.
package com.wowza.wms.vhost;

import com.wowza.wms.amf.AMFDataList;
import com.wowza.wms.client.IClient;
import com.wowza.wms.request.RequestFunction;

public interface IVHostNotify {
    void onVHostCreate(IVHost vhost);

    void onVHostInit(IVHost vhost);

    void onVHostShutdownStart(IVHost vhost);

    void onVHostShutdownComplete(IVHost vhost);

    void onVHostClientConnect(IVHost vhost, IClient client, RequestFunction function, AMFDataList params);
}
