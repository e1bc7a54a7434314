package generated;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for DataSliceRule complex type.</p><br>
 *
 * <p>The following schema fragment specifies the expected
 * content contained within this class.</p>
 *
 * <br><pre>
 * &lt;complexType name="DataSliceRule"&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="incl" type="{http://www.w3.org/2001/XMLSchema}boolean"/&gt;
 *         &lt;element name="app" type="{http://www.w3.org/2001/XMLSchema}string"/&gt;
 *         &lt;element name="strm" type="{http://www.w3.org/2001/XMLSchema}string"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 *
 *
 */

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DataSliceRule", propOrder = {"incl", "app", "strm"})
public class DataSliceRule {

    // A primitive boolean, so a rule whose incl element is missing reads as false. This class does
    // not apply rules; it only carries incl, app and strm.
    protected boolean incl;
    // app and strm are required but are only checked by schema validation. Without it, either can
    // be null after unmarshalling.
    @XmlElement(required = true)
    protected String app;
    @XmlElement(required = true)
    protected String strm;

    /**
     * Gets the value of the incl property.
     */
    public boolean isIncl() {
        // Boolean accessors use the is prefix. With field access this does not affect the XML.
        return incl;
    }

    /**
     * Sets the value of the incl property.
     */
    public void setIncl(boolean value) {
        this.incl = value;
    }

    /**
     * Gets the value of the app property.
     *
     * @return possible object is {@link String }
     */
    public String getApp() {
        return app;
    }

    /**
     * Sets the value of the app property.
     *
     * @param value allowed object is {@link String }
     */
    public void setApp(String value) {
        this.app = value;
    }

    /**
     * Gets the value of the strm property.
     *
     * @return possible object is {@link String }
     */
    public String getStrm() {
        return strm;
    }

    /**
     * Sets the value of the strm property.
     *
     * @param value allowed object is {@link String }
     */
    public void setStrm(String value) {
        this.strm = value;
    }

}
