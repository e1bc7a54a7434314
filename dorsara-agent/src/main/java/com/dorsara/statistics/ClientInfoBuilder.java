/*
 * Collects the ClientInfo constructor arguments one at a time, with each setter returning the
 * builder so calls can chain. createClientInfo then passes all of them on in one call.
 */
package com.dorsara.statistics;

import com.wowza.wms.application.IApplicationInstance;

public class ClientInfoBuilder {
    private String ip;
    private String streamName;
    private IApplicationInstance applicationInstance;
    private StreamProtocolEnum protocol;
    private String sessionId;

    public ClientInfoBuilder setProtocol(StreamProtocolEnum protocol) {
        this.protocol = protocol;
        return this;
    }

    public ClientInfoBuilder setIp(String ip) {
        this.ip = ip;
        return this;
    }

    public ClientInfoBuilder setStreamName( String streamName ) {
        this.streamName = streamName;
        return this;
    }

    public ClientInfoBuilder setApplicationInstance( IApplicationInstance applicationInstance ) {
        this.applicationInstance = applicationInstance;
        return this;
    }

    public ClientInfoBuilder setSessionId(String sessionId) {
        this.sessionId = sessionId;
        return this;
    }

    /**
     * Each call makes a new ClientInfo from the current values. The application instance must be
     * set first, since the constructor reads names through it.
     */
    public ClientInfo createClientInfo() {
        return new ClientInfo(ip, streamName, applicationInstance, protocol, sessionId);

    }
}
