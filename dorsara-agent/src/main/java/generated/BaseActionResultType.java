package generated;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for BaseActionResultType complex type.
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "BaseActionResultType", propOrder = {
    "id",
    "success",
    "errorMsg"
})
@XmlSeeAlso({
    // These subclasses are registered here so that a JAXB context built from this type, or from a
    // class holding a list of it, also knows them. A subclass missing from this list and not
    // otherwise added to the context fails to marshal.
    GetVHostApplicationAppInstanceListResponse.class,
    CreateApplicationResponse.class,
    DeleteApplicationResponse.class,
    ReadApplicationConfigResponse.class,
    StopStartupStreamsResponse.class,
    StartStartupStreamsResponse.class,
    StartApplicationInstanceResponse.class,
    StopApplicationInstanceResponse.class,
    StopVHostsResponse.class,
    StartVHostsResponse.class,
    StartVHostResponse.class,
    StopVHostResponse.class,
    ReloadVHostConfigResponse.class,
    StartMediaCasterStreamResponse.class,
    StartRecordingResponse.class,
    StopMediaCasterStreamResponse.class,
    StopRecordingResponse.class,
    ResetMediaCasterStreamResponse.class,
    TranscoderShutdownResponse.class,
    TranscoderResetResponse.class
})
public abstract class BaseActionResultType {

    // The class is abstract, so unmarshalling into it needs an xsi:type naming a concrete
    // subclass. ID, Success and ErrorMsg come first in every subclass's XML, ahead of the
    // subclass's own elements.
    @XmlElement(name = "ID", required = true)
    protected String id;
    @XmlElement(name = "Success")
    protected boolean success;
    @XmlElement(name = "ErrorMsg")
    protected String errorMsg;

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

    /**
     * Gets the value of the success property.
     * 
     */
    public boolean isSuccess() {
        return success;
    }

    /**
     * Sets the value of the success property.
     * 
     */
    public void setSuccess(boolean value) {
        this.success = value;
    }

    /**
     * Gets the value of the errorMsg property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getErrorMsg() {
        return errorMsg;
    }

    /**
     * Sets the value of the errorMsg property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setErrorMsg(String value) {
        this.errorMsg = value;
    }

}
