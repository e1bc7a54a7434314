package generated;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for UnRegistrationWithLoginRequest complex type.</p>
 *
 * <p>The following schema fragment specifies the expected content contained within this class.</p>
 *
 * <pre>
 * &lt;complexType name="UnRegistrationWithLoginRequest">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="ID" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="Login" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="PasswordHash" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "UnRegistrationWithLoginRequest", propOrder = {
    "id",
    "login",
    "passwordHash"
})
@XmlRootElement(name = "UnRegistrationWithLoginRequest")
public class UnRegistrationWithLoginRequest {

    // ID is a String here, unlike the long IDs in Transcoders, and no format is checked. It may be
    // null after unmarshal despite required=true.
    @XmlElement(name = "ID", required = true)
    protected String id;
    // Any text is accepted. A null login writes no element.
    @XmlElement(name = "Login", required = true)
    protected String login;
    // PasswordHash is carried as opaque text. This class neither computes nor verifies it, and it
    // stays null when the element is missing.
    @XmlElement(name = "PasswordHash", required = true)
    protected String passwordHash;

    /**
     * Gets the value of the id property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getID() {
        // Returns null when ID was missing from the input.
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
     * Gets the value of the login property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getLogin() {
        return login;
    }

    /**
     * Sets the value of the login property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setLogin(String value) {
        this.login = value;
    }

    /**
     * Gets the value of the passwordHash property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getPasswordHash() {
        // Returns the text exactly as received or set, with no transformation.
        return passwordHash;
    }

    /**
     * Sets the value of the passwordHash property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setPasswordHash(String value) {
        this.passwordHash = value;
    }

}
