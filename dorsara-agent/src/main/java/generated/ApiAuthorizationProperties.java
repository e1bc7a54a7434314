package generated;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for ApiAuthorizationProperties complex type.
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ApiAuthorizationProperties", propOrder = {
    "url",
    "ppvurl",
    "token",
    "sendPublishUnpablishNotifications",
    "enablePPV",
    "mutualAuthorization",
    "jsonOutput",
    "apiSyncInterval"
})
@XmlRootElement(name = "ApiAuthorizationProperties")
public class ApiAuthorizationProperties {

    // URL and Token are marked required, but without schema validation a document lacking them
    // still unmarshals and leaves these fields null.
    @XmlElement(name = "URL", required = true)
    protected String url;
    // PPVURL is optional: a null value is left out when marshalling.
    @XmlElement(name = "PPVURL")
    protected String ppvurl;
    @XmlElement(name = "Token", required = true)
    protected String token;
    // defaultValue only applies when the element is present with empty content. If
    // SendPublishUnpablishNotifications is absent, the primitive field stays false, not true. The
    // same holds for EnablePPV, MutualAuthorization and JsonOutput below.
    @XmlElement(name = "SendPublishUnpablishNotifications", defaultValue = "true")
    protected boolean sendPublishUnpablishNotifications;
    @XmlElement(name = "EnablePPV", defaultValue = "false")
    protected boolean enablePPV;
    @XmlElement(name = "MutualAuthorization", defaultValue = "false")
    protected boolean mutualAuthorization;
    @XmlElement(name = "JsonOutput", defaultValue = "true")
    protected boolean jsonOutput;
    // An absent ApiSyncInterval leaves this at 0 rather than 30, so code reading it cannot assume
    // the default was applied. Being primitive, it and the booleans above are always marshalled,
    // even when never set, so a value of 0 or false cannot be told apart from a missing element.
    @XmlElement(name = "ApiSyncInterval", defaultValue = "30")
    protected int apiSyncInterval;

    /**
     * Gets the value of the url property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getURL() {
        return url;
    }

    /**
     * Sets the value of the url property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setURL(String value) {
        this.url = value;
    }

    /**
     * Gets the value of the ppvurl property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getPPVURL() {
        return ppvurl;
    }

    /**
     * Sets the value of the ppvurl property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setPPVURL(String value) {
        this.ppvurl = value;
    }

    /**
     * Gets the value of the token property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getToken() {
        return token;
    }

    /**
     * Sets the value of the token property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setToken(String value) {
        this.token = value;
    }

    /**
     * Gets the value of the sendPublishUnpablishNotifications property.
     * 
     */
    public boolean isSendPublishUnpablishNotifications() {
        return sendPublishUnpablishNotifications;
    }

    /**
     * Sets the value of the sendPublishUnpablishNotifications property.
     * 
     */
    public void setSendPublishUnpablishNotifications(boolean value) {
        this.sendPublishUnpablishNotifications = value;
    }

    /**
     * Gets the value of the enablePPV property.
     * 
     */
    public boolean isEnablePPV() {
        return enablePPV;
    }

    /**
     * Sets the value of the enablePPV property.
     * 
     */
    public void setEnablePPV(boolean value) {
        this.enablePPV = value;
    }

    /**
     * Gets the value of the mutualAuthorization property.
     * 
     */
    public boolean isMutualAuthorization() {
        return mutualAuthorization;
    }

    /**
     * Sets the value of the mutualAuthorization property.
     * 
     */
    public void setMutualAuthorization(boolean value) {
        this.mutualAuthorization = value;
    }

    /**
     * Gets the value of the jsonOutput property.
     * 
     */
    public boolean isJsonOutput() {
        return jsonOutput;
    }

    /**
     * Sets the value of the jsonOutput property.
     * 
     */
    public void setJsonOutput(boolean value) {
        this.jsonOutput = value;
    }

    /**
     * Gets the value of the apiSyncInterval property.
     * 
     */
    public int getApiSyncInterval() {
        return apiSyncInterval;
    }

    /**
     * Sets the value of the apiSyncInterval property.
     * 
     */
    public void setApiSyncInterval(int value) {
        this.apiSyncInterval = value;
    }

}
