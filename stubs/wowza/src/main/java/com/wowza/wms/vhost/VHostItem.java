// Stands in for the Wowza server's API (stubs/wowza): a configured virtual host.
package com.wowza.wms.vhost;

public class VHostItem {
    private final String m_name;
    private final String m_configDir;

    public VHostItem(String name, String configDir) {
        m_name = name;
        m_configDir = configDir;
    }

    public String getName() { return m_name; }

    public String getConfigDir() { return m_configDir; }
}
