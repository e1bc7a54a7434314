package generated;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for DataSliceInfo complex type.</p><br>
 *
 * <p>The following schema fragment specifies the expected
 * content contained within this class.</p>
 *
 * <br><pre>
 * &lt;complexType name="DataSliceInfo"&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="id" type="{http://www.w3.org/2001/XMLSchema}string"/&gt;
 *         &lt;element name="tz" type="{http://www.w3.org/2001/XMLSchema}int"/&gt;
 *         &lt;element name="DataSliceRule" type="DataSliceRule"
 *         maxOccurs="unbounded" minOccurs="0"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 *
 *
 */

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DataSliceInfo", propOrder = {"id", "tz", "dataSliceRules"})
public class DataSliceInfo {

    @XmlElement(required = true)
    protected String id;
    // An int, so an absent tz element reads as 0 and cannot be told apart from a real 0.
    protected int tz;
    // Each rule is its own DataSliceRule element directly under DataSliceInfo, with no wrapper
    // element. The Java name is plural but the XML name is singular. Rule order is kept as in the
    // document.
    @XmlElement(name = "DataSliceRule")
    protected List<DataSliceRule> dataSliceRules;

    /**
     * Gets the value of the id property.
     *
     * @return possible object is {@link String }
     */
    public String getId() {
        return id;
    }

    /**
     * Sets the value of the id property.
     *
     * @param value allowed object is {@link String }
     */
    public void setId(String value) {
        this.id = value;
    }

    /**
     * Gets the value of the tz property.
     */
    public int getTz() {
        return tz;
    }

    /**
     * Sets the value of the tz property.
     */
    public void setTz(int value) {
        this.tz = value;
    }

    /**
     * Gets the value of the dataSliceRules property.
     *
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the dataSliceRules property.</p>
     *
     * <p>
     * For example, to add a new item, do as follows:</p><br>
     *
     * <pre>
     *    getDataSliceRules().add(newItem);
     * </pre>
     *
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link DataSliceRule }</p><br>
     */
    public List<DataSliceRule> getDataSliceRules() {
        // Never returns null. An empty list marshals to no DataSliceRule elements.
        if (dataSliceRules == null) {
            dataSliceRules = new ArrayList<DataSliceRule>();
        }
        return this.dataSliceRules;
    }

}
