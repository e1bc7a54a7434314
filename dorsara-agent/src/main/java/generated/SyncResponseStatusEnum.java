package generated;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for SyncResponseStatusEnum.</p>
 *
 * <p>The following schema fragment specifies the expected content contained within this class.</p>
 * <pre>
 * &lt;simpleType name="SyncResponseStatusEnum">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="success"/>
 *     &lt;enumeration value="pending"/>
 *     &lt;enumeration value="unknownserver"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 *
 */
@XmlType(name = "SyncResponseStatusEnum")
@XmlEnum
public enum SyncResponseStatusEnum {

    /**
     * These literals are the exact XML text and are matched case-sensitively, so "Success" is not
     * accepted.
     */
    @XmlEnumValue("success")
    SUCCESS("success"),
    @XmlEnumValue("pending")
    PENDING("pending"),
    @XmlEnumValue("unknownserver")
    UNKNOWNSERVER("unknownserver");
    private final String value;

    SyncResponseStatusEnum(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Linear scan over the constants. A null or unmatched string throws IllegalArgumentException
     * carrying that string; it never returns null.
     */
    public static SyncResponseStatusEnum fromValue(String v) {
        for (SyncResponseStatusEnum c: SyncResponseStatusEnum.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
