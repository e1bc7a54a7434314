// Stands in for the Wowza server's API (stubs/wowza): the configured virtual hosts, by name.
package com.wowza.wms.vhost;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentSkipListMap;

public class VHostList {
    private final Map<String, VHostItem> m_vhosts = new ConcurrentSkipListMap<>();

    public Map<String, VHostItem> getVHostMap() { return m_vhosts; }

    public List<VHostItem> getVHostItems() { return new ArrayList<>(m_vhosts.values()); }

    public List<String> getVHostNames() { return new ArrayList<>(m_vhosts.keySet()); }
}
