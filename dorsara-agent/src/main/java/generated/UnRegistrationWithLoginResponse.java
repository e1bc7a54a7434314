/*
 * JAXB root element UnRegistrationWithLoginResponse holding one optional Status element, mapped by
 * field.
 */
package generated;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "UnRegistrationWithLoginResponse", propOrder = {
    "status"
})
@XmlRootElement(name = "UnRegistrationWithLoginResponse")
public class UnRegistrationWithLoginResponse {

    // Status is empty when the server was unregistered, and holds the panel's reason otherwise.
    @XmlElement(name = "Status")
    protected String status;

    // Null when the reply carries no Status element.
    public String getStatus() {
        return status;
    }

    public void setStatus(String value) {
        this.status = value;
    }

}
