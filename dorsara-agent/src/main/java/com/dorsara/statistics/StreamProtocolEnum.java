/*
 * Lists the client protocols a stream can be served with and maps each to its ProtocolType report
 * code. Any value not named in the switch, here only RTSP, maps to RTSP, and a null argument
 * throws NullPointerException at the switch.
 */
package com.dorsara.statistics;

import generated.ProtocolType;

public enum StreamProtocolEnum {
    HTTP_SMOOTH,
    HTTP_CUPERTINO,
    HTTP_SANJOSE,
    HTTP_DASH,
    HTTP_DVR,
    RTSP,
    RTMP;

    public static ProtocolType convertClientType(StreamProtocolEnum type) {
        switch (type) {
            case HTTP_SMOOTH:
                return ProtocolType.SMO;
            case HTTP_CUPERTINO:
                return ProtocolType.CUP;
            case HTTP_SANJOSE:
                return ProtocolType.SAN;
            case HTTP_DASH:
                return ProtocolType.DASH;
            case HTTP_DVR:
                return ProtocolType.DVR;
            case RTMP:
                return ProtocolType.RTMP;
            default:
                return ProtocolType.RTSP;
        }
    }
}
