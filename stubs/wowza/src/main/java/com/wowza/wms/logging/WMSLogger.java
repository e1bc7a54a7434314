// Stands in for the Wowza server's API (stubs/wowza): the server's log, here standard error.
package com.wowza.wms.logging;

public class WMSLogger {
    private final String m_name;

    public WMSLogger(String name) {
        m_name = name;
    }

    public void error(String message) {
        System.err.println("ERROR " + m_name + ": " + message);
    }

    public void error(String message, Throwable e) {
        error(message);
        e.printStackTrace();
    }
}
