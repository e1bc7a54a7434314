// Stands in for the Wowza server's API (stubs/wowza): the started virtual hosts and the listeners
// told when one starts or stops.
package com.wowza.wms.vhost;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class VHostSingleton {
    private static final Map<String, VHost> s_vhosts = new ConcurrentHashMap<>();
    private static final List<IVHostNotify> s_listeners = new CopyOnWriteArrayList<>();

    /** The started vhost of that name, or null. */
    public static IVHost getInstance(String name) {
        return name == null ? null : s_vhosts.get(name);
    }

    public static void addVHostListener(IVHostNotify listener) {
        s_listeners.add(listener);
    }

    public static synchronized void startVHost(VHostItem item) {
        if (s_vhosts.containsKey(item.getName())) {
            return;
        }
        VHost vhost = new VHost(item.getName(), item.getConfigDir());
        s_vhosts.put(item.getName(), vhost);
        for (IVHostNotify listener : s_listeners) {
            listener.onVHostCreate(vhost);
        }
        for (IVHostNotify listener : s_listeners) {
            listener.onVHostInit(vhost);
        }
    }

    /** Unloads the vhost's applications and drops it. */
    public static synchronized void stopVHost(String name) {
        VHost vhost = s_vhosts.get(name);
        if (vhost == null) {
            return;
        }
        for (IVHostNotify listener : s_listeners) {
            listener.onVHostShutdownStart(vhost);
        }
        vhost.shutdown();
        s_vhosts.remove(name);
        for (IVHostNotify listener : s_listeners) {
            listener.onVHostShutdownComplete(vhost);
        }
    }
}
