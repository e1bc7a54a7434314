package generated;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for DailyStats complex type.</p><br>
 *
 * <p>The following schema fragment specifies the expected
 * content contained within this class.</p>
 *
 * <br><pre>
 * &lt;complexType name="DailyStats"&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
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
@XmlType(name = "DailyStats", propOrder = {"stats"})
@XmlRootElement(name = "DailyStats")
public class DailyStats {

    // An absent stats element leaves this null. Each stats element read adds one group, in
    // document order.
    protected List<DailyStatsGroup> stats;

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
        // The list is created on first access, so callers never get null. An empty list marshals
        // to no stats elements at all, the same XML as null.
        if (stats == null) {
            stats = new ArrayList<DailyStatsGroup>();
        }
        return this.stats;
    }

}
