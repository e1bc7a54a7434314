// Stands in for the Wowza server's API (stubs/wowza): one part of a transcoding session (no media
// here).
package com.wowza.wms.transcoder.model;

public class TranscoderSessionDestination {
}
