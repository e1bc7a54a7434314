// Stands in for the Wowza server's API (stubs/wowza): names of AAC audio object types.
package com.wowza.wms.media.aac;

public class AACUtils {
    public static String profileObjectTypeToString(int objectType) {
        switch (objectType) {
            case 1: return "Main";
            case 2: return "LC";
            case 3: return "SSR";
            case 4: return "LTP";
            case 5: return "HE";
            case 29: return "HEv2";
            default: return "Unknown";
        }
    }
}
