// Stands in for the Wowza server's API (stubs/wowza): hands out the server's log.
package com.wowza.wms.logging;

public class WMSLoggerFactory {
    public static WMSLogger getLogger(Class<?> source) {
        return new WMSLogger(source.getName());
    }
}
