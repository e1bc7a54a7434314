package generated;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for StartMediaCasterStreamRequest complex type.
 * <p/>
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p/>
 * <pre>
 * &lt;complexType name="StartMediaCasterStreamRequest">
 *   &lt;complexContent>
 *     &lt;extension base="{}BaseStreamActionType">
 *       &lt;sequence>
 *         &lt;element name="Type" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="StreamFile" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "StartMediaCasterStreamRequest", propOrder = {
        "type",
        "streamFile"
})
@XmlRootElement(name = "StartMediaCasterStreamRequest")
public class StartMediaCasterStreamRequest
        extends BaseStreamActionType {

    // Type is required by the schema but held as a free string; this class does not check its
    // value. Without schema validation, a missing Type leaves the field null. These elements
    // follow the inherited BaseStreamActionType content on the wire.
    @XmlElement(name = "Type", required = true)
    protected String type;
    // Optional; when null, no StreamFile element is written.
    @XmlElement(name = "StreamFile")
    protected String streamFile;

    /**
     * Gets the value of the type property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getType() {
        return type;
    }

    /**
     * Sets the value of the type property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setType(String value) {
        this.type = value;
    }

    /**
     * Gets the value of the streamFile property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getStreamFile() {
        return streamFile;
    }

    /**
     * Sets the value of the streamFile property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setStreamFile(String value) {
        this.streamFile = value;
    }

}
