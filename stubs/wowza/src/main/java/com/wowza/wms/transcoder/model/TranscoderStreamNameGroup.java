// Stands in for the Wowza server's API (stubs/wowza): a named group of a transcoder's renditions.
package com.wowza.wms.transcoder.model;

import java.util.ArrayList;
import java.util.List;

public class TranscoderStreamNameGroup {
    private final String m_name;
    private final List<TranscoderStreamNameGroupMember> m_members = new ArrayList<>();

    public TranscoderStreamNameGroup(String name) {
        m_name = name;
    }

    public String getName() { return m_name; }

    public List<TranscoderStreamNameGroupMember> getMembers() { return m_members; }
}
