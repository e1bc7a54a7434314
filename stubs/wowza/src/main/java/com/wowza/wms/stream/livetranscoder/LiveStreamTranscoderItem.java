// Stands in for the Wowza server's API (stubs/wowza): a transcoder's settings (none here).
package com.wowza.wms.stream.livetranscoder;

public class LiveStreamTranscoderItem {
}
