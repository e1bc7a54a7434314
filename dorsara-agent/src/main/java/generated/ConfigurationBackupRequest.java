package generated;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for ConfigurationBackupRequest complex type.
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ConfigurationBackupRequest", propOrder = {
    "id",
    "token",
    "config"
})
@XmlRootElement(name = "ConfigurationBackupRequest")
public class ConfigurationBackupRequest {

    // This root element is written as ID, Token, Config. All three are marked required, but JAXB
    // does not check that when marshalling, so a null field is simply left out.
    @XmlElement(name = "ID", required = true)
    protected String id;
    @XmlElement(name = "Token", required = true)
    protected String token;
    // Config is carried as element text, so characters such as < and & are escaped on marshalling
    // and restored on unmarshalling. Any markup inside it arrives as a plain string.
    @XmlElement(name = "Config", required = true)
    protected String config;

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
     * Gets the value of the config property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getConfig() {
        return config;
    }

    /**
     * Sets the value of the config property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setConfig(String value) {
        this.config = value;
    }

}
