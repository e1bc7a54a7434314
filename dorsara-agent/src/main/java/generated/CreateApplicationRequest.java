package generated;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for CreateApplicationRequest complex
 * type.</p><br>
 *
 * <p>The following schema fragment specifies the expected
 * content contained within this class.</p>
 *
 * <br><pre>
 * &lt;complexType name="CreateApplicationRequest"&gt;
 *   &lt;complexContent&gt;
 *     &lt;extension base="BaseApplicationActionType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="Config" type="{http://www.w3.org/2001/XMLSchema}string"
 *         minOccurs="0"/&gt;
 *         &lt;element name="PublishPassword" type="{http://www.w3.org/2001/XMLSchema}string"
 *         minOccurs="0"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/extension&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 *
 *
 */

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CreateApplicationRequest", propOrder = {"config",
        "publishPassword"})
@XmlRootElement(name = "CreateApplicationRequest")
public class CreateApplicationRequest extends BaseApplicationActionType {

    // Both elements are optional. A null field is left out of the XML rather than written as an
    // empty element. The propOrder entries must keep these exact field names, or building the JAXB
    // context fails.
    @XmlElement(name = "Config")
    protected String config;
    // These elements follow those of BaseApplicationActionType in the XML, in the order config
    // then publishPassword.
    @XmlElement(name = "PublishPassword")
    protected String publishPassword;

    /**
     * Gets the value of the config property.
     *
     * @return possible object is {@link String }
     */
    public String getConfig() {
        return config;
    }

    /**
     * Sets the value of the config property.
     *
     * @param value allowed object is {@link String }
     */
    public void setConfig(String value) {
        this.config = value;
    }

    /**
     * Gets the value of the publishPassword property.
     *
     * @return possible object is {@link String }
     */
    public String getPublishPassword() {
        return publishPassword;
    }

    /**
     * Sets the value of the publishPassword property.
     *
     * @param value allowed object is {@link String }
     */
    public void setPublishPassword(String value) {
        this.publishPassword = value;
    }

}
