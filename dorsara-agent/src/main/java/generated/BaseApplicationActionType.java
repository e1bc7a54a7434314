package generated;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for BaseApplicationActionType complex type.
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "BaseApplicationActionType", propOrder = {
    "vHostName",
    "applicationName"
})
@XmlSeeAlso({
    // This registers the subclasses for JAXB. BaseApplicationInstanceActionType is itself abstract
    // and registers its own subclasses in turn.
    BaseApplicationInstanceActionType.class,
    ReadApplicationConfigRequest.class,
    DeleteApplicationRequest.class,
    CreateApplicationRequest.class
})
public abstract class BaseApplicationActionType
    extends BaseActionType
{

    // These are written after the inherited ID, so a subclass marshals ID, VHostName,
    // ApplicationName and then its own elements. Both names are required only in the schema sense
    // and remain null until set.
    @XmlElement(name = "VHostName", required = true)
    protected String vHostName;
    @XmlElement(name = "ApplicationName", required = true)
    protected String applicationName;

    /**
     * Gets the value of the vHostName property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getVHostName() {
        return vHostName;
    }

    /**
     * Sets the value of the vHostName property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setVHostName(String value) {
        this.vHostName = value;
    }

    /**
     * Gets the value of the applicationName property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getApplicationName() {
        return applicationName;
    }

    /**
     * Sets the value of the applicationName property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setApplicationName(String value) {
        this.applicationName = value;
    }

}
