package generated;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for ConfigurationBackupResponse complex
 * type.</p><br>
 *
 * <p>The following schema fragment specifies the expected
 * content contained within this class.</p>
 *
 * <br><pre>
 * &lt;complexType name="ConfigurationBackupResponse"&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="Status" type="SyncResponseStatusEnum"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 *
 *
 */

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ConfigurationBackupResponse", propOrder = {"status"})
@XmlRootElement(name = "ConfigurationBackupResponse")
public class ConfigurationBackupResponse {

    // The enum is written as an xs:string element named Status. With field access JAXB reads and
    // writes this field directly and never calls the accessors below. The field stays null if the
    // element is absent or never set, since required is only checked when a schema is set for
    // validation.
    @XmlElement(name = "Status", required = true)
    @XmlSchemaType(name = "string")
    protected SyncResponseStatusEnum status;

    /**
     * Gets the value of the status property.
     *
     * @return possible object is {@link
     * SyncResponseStatusEnum }
     */
    public SyncResponseStatusEnum getStatus() {
        return status;
    }

    /**
     * Sets the value of status.
     *
     * @param value allowed object is {@link
     *              SyncResponseStatusEnum }
     */
    public void setStatus(SyncResponseStatusEnum value) {
        this.status = value;
    }

}
