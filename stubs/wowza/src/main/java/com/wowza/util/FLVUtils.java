// Stands in for the Wowza server's API (stubs/wowza): names of the FLV format's codec ids.
package com.wowza.util;

public class FLVUtils {
    private static final String[] VIDEO = {"", "JPEG", "H263", "SCREEN", "VP6", "VP6A", "SCREEN2", "H264"};
    private static final String[] AUDIO = {"PCM", "ADPCM", "MP3", "PCM", "NELLYMOSER", "NELLYMOSER", "NELLYMOSER",
            "G711A", "G711U", "", "AAC", "SPEEX", "", "", "MP3", ""};

    public static String videoCodecToString(int codec) {
        return codec > 0 && codec < VIDEO.length ? VIDEO[codec] : "Unknown";
    }

    public static String audioCodecToString(int codec) {
        return codec >= 0 && codec < AUDIO.length && !AUDIO[codec].isEmpty() ? AUDIO[codec] : "Unknown";
    }
}
