package generated;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "RegistrationWithLoginResponse", propOrder = {
    "status",
    "password"
})
@XmlRootElement(name = "RegistrationWithLoginResponse")
public class RegistrationWithLoginResponse {

    // Status is optional and may be null after unmarshalling. Password is required and is written
    // after Status, as propOrder sets.
    @XmlElement(name = "Status")
    protected String status;
    // required is not enforced by marshalling itself. A null password is simply left out unless a
    // schema is set on the marshaller.
    @XmlElement(name = "Password", required = true)
    protected String password;

    /**
     * Gets the value of the status property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getStatus() {
        return status;
    }

    /**
     * Sets the value of the status property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setStatus(String value) {
        this.status = value;
    }

    /**
     * Gets the value of the password property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getPassword() {
        return password;
    }

    /**
     * Sets the value of the password property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setPassword(String value) {
        this.password = value;
    }

}
