// Stands in for the Wowza server's API (stubs/wowza): the values of a client's call: its name, its
// id, a null, then its arguments.
package com.wowza.wms.amf;

import java.util.ArrayList;
import java.util.Arrays;

public class AMFDataList extends ArrayList<Object> {
    public AMFDataList(Object... values) {
        super(Arrays.asList(values));
    }

    public String getString(int index) {
        Object value = index < size() ? get(index) : null;
        return value == null ? null : value.toString();
    }
}
