// Stands in for the Wowza server's API (stubs/wowza): records a live stream to an FLV file.
package com.wowza.wms.livestreamrecord.model;

public class LiveStreamRecorderFLV extends LiveStreamRecorderBase {
}
