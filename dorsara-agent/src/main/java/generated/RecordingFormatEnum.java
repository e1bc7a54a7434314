/*
 * Maps recording file formats to XML text; fromValue searches the constants for an exact,
 * case-sensitive match of that text.
 */
package generated;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "RecordingFormatEnum")
@XmlEnum
public enum RecordingFormatEnum {

    @XmlEnumValue("MP4")
    MP_4("MP4"),
    /**
     * With no XmlEnumValue, JAXB uses the constant name, which equals the stored text "FLV".
     */
    FLV("FLV");
    private final String value;

    RecordingFormatEnum(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    public static RecordingFormatEnum fromValue(String v) {
        for (RecordingFormatEnum c: RecordingFormatEnum.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
