package generated;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for AuthorizationProperty complex type.
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "AuthorizationProperty", propOrder = {
    "allowRules",
    "denyRules",
    "maxConnectionCount",
    "maxBandwidth"
})
@XmlRootElement(name = "AuthorizationProperty")
public class AuthorizationProperty {

    // AllowRule and DenyRule are repeated elements with no wrapper. They are written as all
    // AllowRule elements, then all DenyRule elements, then the two limits, so an interleaved input
    // order is not kept on re-marshalling.
    @XmlElement(name = "AllowRule")
    protected List<String> allowRules;
    @XmlElement(name = "DenyRule")
    protected List<String> denyRules;
    // These limits use wrapper types, not primitives: null means the element is absent and nothing
    // is written. Unboxing a null value into an int or double throws NullPointerException, so
    // readers must test for null first.
    @XmlElement(name = "MaxConnectionCount")
    protected Integer maxConnectionCount;
    // The value is read as an xs:double, so a form such as 1.5E6 is accepted as well as 1500000.
    @XmlElement(name = "MaxBandwidth")
    protected Double maxBandwidth;

    /**
     * Gets the value of the allowRules property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the allowRule property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getAllowRules().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link String }
     * 
     * 
     */
    public List<String> getAllowRules() {
        // This never returns null; with no rules both lists are empty and no rule elements are
        // written.
        if (allowRules == null) {
            allowRules = new ArrayList<String>();
        }
        return this.allowRules;
    }

    /**
     * Gets the value of the denyRules property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the denyRule property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getDenyRules().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link String }
     * 
     * 
     */
    public List<String> getDenyRules() {
        if (denyRules == null) {
            denyRules = new ArrayList<String>();
        }
        return this.denyRules;
    }

    /**
     * Gets the value of the maxConnectionCount property.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getMaxConnectionCount() {
        return maxConnectionCount;
    }

    /**
     * Sets the value of the maxConnectionCount property.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setMaxConnectionCount(Integer value) {
        this.maxConnectionCount = value;
    }

    /**
     * Gets the value of the maxBandwidth property.
     * 
     * @return
     *     possible object is
     *     {@link Double }
     *     
     */
    public Double getMaxBandwidth() {
        return maxBandwidth;
    }

    /**
     * Sets the value of the maxBandwidth property.
     * 
     * @param value
     *     allowed object is
     *     {@link Double }
     *     
     */
    public void setMaxBandwidth(Double value) {
        this.maxBandwidth = value;
    }

}
