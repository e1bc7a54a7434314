/*
 * Maps recording start modes to the XML strings kept in each constant's value field, which differ
 * from the Java names in case and underscores.
 */
package generated;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "RecordingActionEnum")
@XmlEnum
public enum RecordingActionEnum {

    /**
     * Each annotation's text must equal its constructor argument, because fromValue reads the
     * field while JAXB reads the annotation.
     */
    @XmlEnumValue("StartRecording")
    START_RECORDING("StartRecording"),
    @XmlEnumValue("StartRecordingSegmentBySize")
    START_RECORDING_SEGMENT_BY_SIZE("StartRecordingSegmentBySize"),
    @XmlEnumValue("StartRecordingSegmentByDuration")
    START_RECORDING_SEGMENT_BY_DURATION("StartRecordingSegmentByDuration"),
    @XmlEnumValue("StartRecordingSegmentBySchedule")
    START_RECORDING_SEGMENT_BY_SCHEDULE("StartRecordingSegmentBySchedule");
    private final String value;

    RecordingActionEnum(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Scans every constant for an exact string match, so "startrecording" or null falls through to
     * IllegalArgumentException.
     */
    public static RecordingActionEnum fromValue(String v) {
        for (RecordingActionEnum c: RecordingActionEnum.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
