package generated;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * <p>Java class for DailyStatsGroup complex type.</p><br>
 *
 * <p>The following schema fragment specifies the expected
 * content contained within this class.</p>
 *
 * <br><pre>
 * &lt;complexType name="DailyStatsGroup"&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="date" type="{http://www.w3.org/2001/XMLSchema}date"/&gt;
 *         &lt;element name="items" type="DailyStatsItem"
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
@XmlType(name = "DailyStatsGroup", propOrder = {"date", "items"})
public class DailyStatsGroup {

    // Written in xs:date form. Nothing here checks that a date is present, so the field can be
    // null even though required is set. Nothing stops several groups from sharing one date.
    @XmlElement(required = true)
    @XmlSchemaType(name = "date")
    protected XMLGregorianCalendar date;
    // Null until getItems is called or an items element is read.
    protected List<DailyStatsItem> items;

    /**
     * Gets the value of the date property.
     *
     * @return possible object is {@link
     * XMLGregorianCalendar }
     */
    public XMLGregorianCalendar getDate() {
        return date;
    }

    /**
     * Sets the value of date.
     *
     * @param value allowed object is {@link
     *              XMLGregorianCalendar }
     */
    public void setDate(XMLGregorianCalendar value) {
        this.date = value;
    }

    /**
     * Gets the value of the items property.
     *
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the items property.</p>
     *
     * <p>
     * For example, to add a new item, do as follows:</p><br>
     *
     * <pre>
     *    getItems().add(newItem);
     * </pre>
     *
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link DailyStatsItem }</p><br>
     */
    public List<DailyStatsItem> getItems() {
        // Created lazily, so the returned list is never null, and changes to it go straight into
        // the marshalled output.
        if (items == null) {
            items = new ArrayList<DailyStatsItem>();
        }
        return this.items;
    }

}
