/*
 * Maps protocol constants to XML text that is identical to each constant's name.
 */
package generated;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "ProtocolType")
@XmlEnum
public enum ProtocolType {

    SMO,
    CUP,
    SAN,
    DASH,
    DVR,
    RTSP,
    RTMP;

    public String value() {
        return name();
    }

    /**
     * Matching is case-sensitive, so "rtmp" throws IllegalArgumentException.
     */
    public static ProtocolType fromValue(String v) {
        return valueOf(v);
    }

}
