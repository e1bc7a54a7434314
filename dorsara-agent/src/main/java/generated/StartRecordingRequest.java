package generated;

import java.math.BigInteger;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for StartRecordingRequest complex type.
 * <p/>
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p/>
 * <pre>
 * &lt;complexType name="StartRecordingRequest">
 *   &lt;complexContent>
 *     &lt;extension base="{}BaseStreamActionType">
 *       &lt;sequence>
 *         &lt;element name="Action" type="{}RecordingActionEnum"/>
 *         &lt;element name="RecordingOptions" type="{}RecordingOptionsEnum" minOccurs="0"/>
 *         &lt;element name="SegmentSizeMB" type="{http://www.w3.org/2001/XMLSchema}integer" minOccurs="0"/>
 *         &lt;element name="SegmentDuration" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="SegmentSchedule" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="Format" type="{}RecordingFormatEnum" minOccurs="0"/>
 *         &lt;element name="FileName" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "StartRecordingRequest", propOrder = {
        "action",
        "recordingOptions",
        "segmentSizeMB",
        "segmentDuration",
        "segmentSchedule",
        "format",
        "fileName"
})
@XmlRootElement(name = "StartRecordingRequest")
public class StartRecordingRequest
        extends BaseStreamActionType {

    // Action is required and is written as the enum's schema string value. Like the other required
    // fields, it stays null when the element is missing and no schema validation is set up.
    @XmlElement(name = "Action", required = true)
    @XmlSchemaType(name = "string")
    protected RecordingActionEnum action;
    // Optional enum that is null when absent. The segment fields below are independent elements,
    // and nothing here checks them against this option.
    @XmlElement(name = "RecordingOptions")
    @XmlSchemaType(name = "string")
    protected RecordingOptionsEnum recordingOptions;
    // Unbounded xs:integer maps to BigInteger, so null means absent and no range is enforced here;
    // negative values are not rejected. To get a primitive, use intValueExact or longValueExact,
    // because intValue silently truncates anything above 2147483647.
    @XmlElement(name = "SegmentSizeMB")
    protected BigInteger segmentSizeMB;
    // Duration and schedule are kept as unparsed strings. This class does not check their format,
    // so any text round-trips unchanged.
    @XmlElement(name = "SegmentDuration")
    protected String segmentDuration;
    @XmlElement(name = "SegmentSchedule")
    protected String segmentSchedule;
    // Optional; null means no Format element is written, and no default format is filled in here.
    @XmlElement(name = "Format")
    @XmlSchemaType(name = "string")
    protected RecordingFormatEnum format;
    // Optional file name, written exactly as given with no path handling in this class.
    @XmlElement(name = "FileName")
    protected String fileName;

    /**
     * Gets the value of the action property.
     *
     * @return possible object is
     * {@link RecordingActionEnum }
     */
    public RecordingActionEnum getAction() {
        return action;
    }

    /**
     * Sets the value of the action property.
     *
     * @param value allowed object is
     *              {@link RecordingActionEnum }
     */
    public void setAction(RecordingActionEnum value) {
        this.action = value;
    }

    /**
     * Gets the value of the recordingOptions property.
     *
     * @return possible object is
     * {@link RecordingOptionsEnum }
     */
    public RecordingOptionsEnum getRecordingOptions() {
        return recordingOptions;
    }

    /**
     * Sets the value of the recordingOptions property.
     *
     * @param value allowed object is
     *              {@link RecordingOptionsEnum }
     */
    public void setRecordingOptions(RecordingOptionsEnum value) {
        this.recordingOptions = value;
    }

    /**
     * Gets the value of the segmentSizeMB property.
     *
     * @return possible object is
     * {@link BigInteger }
     */
    public BigInteger getSegmentSizeMB() {
        return segmentSizeMB;
    }

    /**
     * Sets the value of the segmentSizeMB property.
     *
     * @param value allowed object is
     *              {@link BigInteger }
     */
    public void setSegmentSizeMB(BigInteger value) {
        this.segmentSizeMB = value;
    }

    /**
     * Gets the value of the segmentDuration property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getSegmentDuration() {
        return segmentDuration;
    }

    /**
     * Sets the value of the segmentDuration property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setSegmentDuration(String value) {
        this.segmentDuration = value;
    }

    /**
     * Gets the value of the segmentSchedule property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getSegmentSchedule() {
        return segmentSchedule;
    }

    /**
     * Sets the value of the segmentSchedule property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setSegmentSchedule(String value) {
        this.segmentSchedule = value;
    }

    /**
     * Gets the value of the format property.
     *
     * @return possible object is
     * {@link RecordingFormatEnum }
     */
    public RecordingFormatEnum getFormat() {
        return format;
    }

    /**
     * Sets the value of the format property.
     *
     * @param value allowed object is
     *              {@link RecordingFormatEnum }
     */
    public void setFormat(RecordingFormatEnum value) {
        this.format = value;
    }

    /**
     * Gets the value of the fileName property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getFileName() {
        return fileName;
    }

    /**
     * Sets the value of the fileName property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setFileName(String value) {
        this.fileName = value;
    }

}
