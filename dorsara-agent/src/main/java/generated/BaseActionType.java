package generated;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for BaseActionType complex type.
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "BaseActionType", propOrder = {
    "id"
})
@XmlSeeAlso({
    // Listing the subclasses lets JAXB resolve them, including the intermediate abstract bases,
    // from a context that only names this type.
    TranscoderResetRequest.class,
    TranscoderShutdownRequest.class,
    ReloadVHostConfigRequest.class,
    StartVHostsRequest.class,
    StopVHostsRequest.class,
    BaseVHostActionType.class,
    BaseApplicationActionType.class,
    GetVHostApplicationAppInstanceListRequest.class
})
public abstract class BaseActionType {

    // ID is the first element of every action, before any subclass fields.
    @XmlElement(name = "ID", required = true)
    protected String id;

    /**
     * Gets the value of the id property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getID() {
        return id;
    }

    /**
     * Sets the value of the id property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setID(String value) {
        this.id = value;
    }

}
