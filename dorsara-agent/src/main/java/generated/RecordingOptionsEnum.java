/*
 * Maps the choices for handling an existing recording file to their XML strings; value returns the
 * stored string and fromValue reverses it.
 */
package generated;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "RecordingOptionsEnum")
@XmlEnum
public enum RecordingOptionsEnum {

    @XmlEnumValue("VersionExistingFile")
    VERSION_EXISTING_FILE("VersionExistingFile"),
    @XmlEnumValue("AppendToExistingFile")
    APPEND_TO_EXISTING_FILE("AppendToExistingFile"),
    @XmlEnumValue("OverwriteExistingFile")
    OVERWRITE_EXISTING_FILE("OverwriteExistingFile");
    private final String value;

    RecordingOptionsEnum(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Searches the three constants in turn; null or a differently cased string such as
     * "appendtoexistingfile" throws IllegalArgumentException with the input as message.
     */
    public static RecordingOptionsEnum fromValue(String v) {
        for (RecordingOptionsEnum c: RecordingOptionsEnum.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
