package generated;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for WmsAuthProperty complex type.</p>
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.</p>
 * 
 * <pre>
 * &lt;complexType name="WmsAuthProperty">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="TimeTolerance" type="{http://www.w3.org/2001/XMLSchema}int"/>
 *         &lt;element name="Password" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="Protocol" type="{}ProtocolType" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "WmsAuthProperty", propOrder = {
    "timeTolerance",
    "password",
    "protocols"
})
@XmlRootElement(name = "WmsAuthProperty")
public class WmsAuthProperty {

    // Primitive int, so a missing TimeTolerance reads as 0 and is always written. No unit or range
    // is checked here.
    @XmlElement(name = "TimeTolerance")
    protected int timeTolerance;
    // Stored and written exactly as set; this class applies no hashing or masking. It may be null
    // after unmarshal despite required=true.
    @XmlElement(name = "Password", required = true)
    protected String password;
    // Each ProtocolType is written as its string value in its own Protocol element, in list order.
    // Duplicates are kept.
    @XmlElement(name = "Protocol")
    @XmlSchemaType(name = "string")
    protected List<ProtocolType> protocols;

    /**
     * Gets the value of the timeTolerance property.
     * 
     */
    public int getTimeTolerance() {
        return timeTolerance;
    }

    /**
     * Sets the value of the timeTolerance property.
     * 
     */
    public void setTimeTolerance(int value) {
        this.timeTolerance = value;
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
        // Returns the stored text as is, or null when it was missing.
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

    /**
     * Gets the value of the protocols property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the protocols property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getProtocols().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link ProtocolType }
     * 
     * 
     */
    public List<ProtocolType> getProtocols() {
        // Created on first access, so it never returns null. An empty list writes no Protocol
        // elements.
        if (protocols == null) {
            protocols = new ArrayList<ProtocolType>();
        }
        return this.protocols;
    }

}
