// Stands in for the Wowza server's API (stubs/wowza): named values kept by the server, a vhost,
// an application, a client or a stream. Callers lock it themselves.
package com.wowza.wms.application;

import java.util.HashMap;

public class WMSProperties extends HashMap<String, Object> {
    public Object getProperty(String name) {
        return get(name);
    }

    public void setProperty(String name, Object value) {
        put(name, value);
    }

    public String getPropertyStr(String name) {
        Object value = get(name);
        return value == null ? null : value.toString();
    }

    /** A Boolean, or a string read as one; def when unset. */
    public boolean getPropertyBoolean(String name, boolean def) {
        Object value = get(name);
        return value == null ? def : Boolean.parseBoolean(value.toString());
    }
}
