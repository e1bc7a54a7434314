// Stands in for the Wowza server's API (stubs/wowza): a packet of stream data (no media here).
package com.wowza.wms.amf;

public class AMFPacket {
}
