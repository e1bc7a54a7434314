// Stands in for the Wowza server's API (stubs/wowza): the streams published in an application
// instance, by name.
package com.wowza.wms.stream;

import java.util.concurrent.ConcurrentHashMap;

public class MediaStreamMap extends ConcurrentHashMap<String, IMediaStream> {
    public IMediaStream getStream(String name) {
        return name == null ? null : get(name);
    }
}
