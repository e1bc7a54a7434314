// Stands in for the Wowza server's API (stubs/wowza): the names of an instance's running media
// caster streams, in the order they started.
package com.wowza.wms.mediacaster;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArraySet;

public class MediaCasterStreamMap extends CopyOnWriteArraySet<String> {
    public List<String> getMediaCasterNames() {
        return new ArrayList<>(this);
    }
}
