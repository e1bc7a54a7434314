package generated;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for DataSlicesInfo complex type.</p><br>
 *
 * <p>The following schema fragment specifies the expected
 * content contained within this class.</p>
 *
 * <br><pre>
 * &lt;complexType name="DataSlicesInfo"&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="DataSlicesHash" type="{http://www.w3.org/2001/XMLSchema}string"
 *         minOccurs="0"/&gt;
 *         &lt;element name="DataSliceInfo" type="DataSliceInfo"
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
@XmlType(name = "DataSlicesInfo", propOrder = {"dataSlicesHash", "dataSliceInfos"})
@XmlRootElement(name = "DataSlicesInfo")
public class DataSlicesInfo {

    // Optional, and null means no DataSlicesHash element is written. Nothing here computes the
    // hash or updates it when the DataSliceInfo list changes.
    @XmlElement(name = "DataSlicesHash")
    protected String dataSlicesHash;
    // Repeated DataSliceInfo elements with no wrapper. The field name differs from the element
    // name, so propOrder refers to dataSliceInfos.
    @XmlElement(name = "DataSliceInfo")
    protected List<DataSliceInfo> dataSliceInfos;

    /**
     * Gets the value of the dataSlicesHash property.
     *
     * @return possible object is {@link String }
     */
    public String getDataSlicesHash() {
        return dataSlicesHash;
    }

    /**
     * Sets the value of the dataSlicesHash property.
     *
     * @param value allowed object is {@link String }
     */
    public void setDataSlicesHash(String value) {
        this.dataSlicesHash = value;
    }

    /**
     * Gets the value of the dataSliceInfos property.
     *
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the dataSliceInfos property.</p>
     *
     * <p>
     * For example, to add a new item, do as follows:</p><br>
     *
     * <pre>
     *    getDataSliceInfos().add(newItem);
     * </pre>
     *
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link DataSliceInfo }</p><br>
     */
    public List<DataSliceInfo> getDataSliceInfos() {
        // Created on first access. Asking for the list of an object read from XML without that
        // element gives an empty list, not null.
        if (dataSliceInfos == null) {
            dataSliceInfos = new ArrayList<DataSliceInfo>();
        }
        return this.dataSliceInfos;
    }

}
