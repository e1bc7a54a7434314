package generated;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for BaseVHostActionType complex type.
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "BaseVHostActionType", propOrder = {
    "vHostName"
})
@XmlSeeAlso({
    StartVHostRequest.class,
    StopVHostRequest.class,
    StartStartupStreamsRequest.class,
    StopStartupStreamsRequest.class
})
public abstract class BaseVHostActionType
    extends BaseActionType
{

    // This class is a sibling of BaseApplicationActionType under BaseActionType, so its subclasses
    // carry ID then VHostName and no application name. VHostName is required only in the schema
    // sense and is null until set.
    @XmlElement(name = "VHostName", required = true)
    protected String vHostName;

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

}
