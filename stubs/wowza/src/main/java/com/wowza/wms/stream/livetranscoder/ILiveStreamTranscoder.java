// Stands in for the Wowza server's API (stubs/wowza): a transcoder of a live stream.
package com.wowza.wms.stream.livetranscoder;

public interface ILiveStreamTranscoder {
}
