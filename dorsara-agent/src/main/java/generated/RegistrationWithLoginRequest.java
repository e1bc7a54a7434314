package generated;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Elements are written in propOrder order: ID, Login, PasswordHash, then any Slice elements.
 * propOrder holds field names, so renaming a field means editing this list too.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "RegistrationWithLoginRequest", propOrder = {
    "id",
    "login",
    "passwordHash",
    "slices"
})
@XmlRootElement(name = "RegistrationWithLoginRequest")
public class RegistrationWithLoginRequest {

    // With field access the XML name comes from this annotation, so the getID and setID accessor
    // names do not affect the element name. required only marks the schema, and a null id is left
    // out when marshalled without a schema.
    @XmlElement(name = "ID", required = true)
    protected String id;
    @XmlElement(name = "Login", required = true)
    protected String login;
    @XmlElement(name = "PasswordHash", required = true)
    protected String passwordHash;
    // Slice may repeat. Each element becomes one list entry in document order, and duplicates are
    // kept.
    @XmlElement(name = "Slice")
    protected List<String> slices;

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

    /**
     * Gets the value of the slices property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the slices property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getSlices().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link String }
     * 
     * 
     */
    public List<String> getSlices() {
        // The list is created on first access, so this getter never returns null. If the document
        // has no Slice elements, the caller gets an empty list.
        if (slices == null) {
            slices = new ArrayList<String>();
        }
        return this.slices;
    }

}
