// Stands in for the Wowza server's API (stubs/wowza): where the server is installed.
package com.wowza.wms.bootstrap;

public class Bootstrap {
    private static volatile String s_serverHome;

    /** The install folder that was set, else the WMSCONFIG_HOME environment variable. */
    public static String getServerHome(int which) {
        return s_serverHome != null ? s_serverHome : System.getenv("WMSCONFIG_HOME");
    }

    public static void setServerHome(String serverHome) {
        s_serverHome = serverHome;
    }
}
