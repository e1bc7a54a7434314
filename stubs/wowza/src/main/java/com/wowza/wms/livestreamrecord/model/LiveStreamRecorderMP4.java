// Stands in for the Wowza server's API (stubs/wowza): records a live stream to an MP4 file.
package com.wowza.wms.livestreamrecord.model;

public class LiveStreamRecorderMP4 extends LiveStreamRecorderBase {
}
