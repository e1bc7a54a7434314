package generated;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for BaseApplicationInstanceActionType complex type.
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "BaseApplicationInstanceActionType", propOrder = {
    "appInstance"
})
@XmlSeeAlso({
    // This registers the subclasses, including the abstract BaseStreamActionType.
    BaseStreamActionType.class,
    StopApplicationInstanceRequest.class,
    StartApplicationInstanceRequest.class
})
public abstract class BaseApplicationInstanceActionType
    extends BaseApplicationActionType
{

    // AppInstance is optional, unlike the names above it: null leaves the element out. It follows
    // ApplicationName, giving the order ID, VHostName, ApplicationName, AppInstance.
    @XmlElement(name = "AppInstance")
    protected String appInstance;

    /**
     * Gets the value of the appInstance property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getAppInstance() {
        return appInstance;
    }

    /**
     * Sets the value of the appInstance property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setAppInstance(String value) {
        this.appInstance = value;
    }

}
