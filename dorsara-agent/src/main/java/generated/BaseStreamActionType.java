package generated;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for BaseStreamActionType complex type.
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "BaseStreamActionType", propOrder = {
    "stream"
})
@XmlSeeAlso({
    StopRecordingRequest.class,
    StartRecordingRequest.class,
    ResetMediaCasterStreamRequest.class,
    StopMediaCasterStreamRequest.class,
    StartMediaCasterStreamRequest.class
})
public abstract class BaseStreamActionType
    extends BaseApplicationInstanceActionType
{

    // This is the deepest base in this chain: a subclass marshals ID, VHostName, ApplicationName,
    // AppInstance, Stream, then its own elements. Stream is required while AppInstance above it is
    // not, so a stream action may carry no instance name.
    @XmlElement(name = "Stream", required = true)
    protected String stream;

    /**
     * Gets the value of the stream property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getStream() {
        return stream;
    }

    /**
     * Sets the value of the stream property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setStream(String value) {
        this.stream = value;
    }

}
