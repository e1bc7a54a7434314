package generated;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for DailyStatsRequest complex
 * type.</p><br>
 *
 * <p>The following schema fragment specifies the expected
 * content contained within this class.</p>
 *
 * <br><pre>
 * &lt;complexType name="DailyStatsRequest"&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="ID" type="{http://www.w3.org/2001/XMLSchema}string"/&gt;
 *         &lt;element name="Token" type="{http://www.w3.org/2001/XMLSchema}string"/&gt;
 *         &lt;element name="stats" type="DailyStatsGroup"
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
@XmlType(name = "DailyStatsRequest", propOrder = {"id", "token",
        "stats"})
public class DailyStatsRequest {

    // The XML element is ID and the accessors are getID and setID, but propOrder must name the
    // field, id. Because access is by field, renaming the accessors does not change the XML, while
    // renaming the field means updating propOrder.
    @XmlElement(name = "ID", required = true)
    protected String id;
    @XmlElement(name = "Token", required = true)
    protected String token;
    // The stats section has the same element name and type as in DailyStats. Unlike DailyStats,
    // this class has no root element annotation, so it marshals only inside another element or
    // wrapped in a JAXBElement.
    protected List<DailyStatsGroup> stats;

    /**
     * Gets the value of the id property.
     *
     * @return possible object is {@link String }
     */
    public String getID() {
        return id;
    }

    /**
     * Sets the value of the id property.
     *
     * @param value allowed object is {@link String }
     */
    public void setID(String value) {
        this.id = value;
    }

    /**
     * Gets the value of the token property.
     *
     * @return possible object is {@link String }
     */
    public String getToken() {
        return token;
    }

    /**
     * Sets the value of the token property.
     *
     * @param value allowed object is {@link String }
     */
    public void setToken(String value) {
        this.token = value;
    }

    /**
     * Gets the value of the stats property.
     *
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the stats property.</p>
     *
     * <p>
     * For example, to add a new item, do as follows:</p><br>
     *
     * <pre>
     *    getStats().add(newItem);
     * </pre>
     *
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link DailyStatsGroup }</p><br>
     */
    public List<DailyStatsGroup> getStats() {
        if (stats == null) {
            stats = new ArrayList<DailyStatsGroup>();
        }
        return this.stats;
    }

}
