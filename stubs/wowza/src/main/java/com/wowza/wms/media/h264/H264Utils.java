// Stands in for the Wowza server's API (stubs/wowza): names of H.264 profile and level ids.
package com.wowza.wms.media.h264;

public class H264Utils {
    public static String profileIDCToString(int profile) {
        switch (profile) {
            case 66: return "Baseline";
            case 77: return "Main";
            case 88: return "Extended";
            case 100: return "High";
            default: return "Unknown";
        }
    }

    /** Level 31 gives "3.1". */
    public static String levelIDCToString(int level) {
        return (level / 10) + "." + (level % 10);
    }
}
