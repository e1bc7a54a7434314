// Stands in for the Wowza server's API (stubs/wowza): the base of an application module.
package com.wowza.wms.module;

import com.wowza.wms.amf.AMFDataList;
import com.wowza.wms.client.Client;
import com.wowza.wms.client.IClient;
import com.wowza.wms.request.RequestFunction;
import com.wowza.wms.stream.IMediaStream;
import com.wowza.wms.stream.MediaStream;

public class ModuleBase {
    /**
     * Does what the server does by default with the call: a play starts the stream named by its
     * argument for the client, on the call's stream or a new one.
     */
    public void invokePrevious(IClient client, RequestFunction function, AMFDataList params) {
        if ("play".equals(params.getString(0))) {
            IMediaStream stream = function == null ? null : function.getStream();
            if (stream == null) {
                stream = new MediaStream(client.getAppInstance(), client);
            }
            ((MediaStream) stream).play(params.getString(3));
        }
    }

    public void sendClientOnStatusError(IClient client, String code, String description) {
        ((Client) client).getStatusErrors().add(code + ": " + description);
    }
}
