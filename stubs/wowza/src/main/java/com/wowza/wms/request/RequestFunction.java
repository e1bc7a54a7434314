// Stands in for the Wowza server's API (stubs/wowza): a call a client makes, on the stream it is
// made on (null for a new stream).
package com.wowza.wms.request;

import com.wowza.wms.stream.IMediaStream;

public class RequestFunction {
    private final IMediaStream m_stream;

    public RequestFunction(IMediaStream stream) {
        m_stream = stream;
    }

    public IMediaStream getStream() { return m_stream; }
}
