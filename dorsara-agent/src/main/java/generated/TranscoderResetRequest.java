package generated;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for TranscoderResetRequest complex type.</p>
 *
 * <p>The following schema fragment specifies the expected content contained within this class.</p>
 *
 * <pre>
 * &lt;complexType name="TranscoderResetRequest">
 *   &lt;complexContent>
 *     &lt;extension base="{}BaseActionType">
 *       &lt;sequence>
 *         &lt;element name="TrascoderId" type="{http://www.w3.org/2001/XMLSchema}long"/>
 *       &lt;/sequence>
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "TranscoderResetRequest", propOrder = {
    "trascoderId"
})
@XmlRootElement(name = "TranscoderResetRequest")
public class TranscoderResetRequest
    extends BaseActionType
{

    // The element is spelled TrascoderId and must match incoming documents exactly. Changing the
    // name here would stop the value binding. Primitive long, so a missing element reads as 0.
    // Fields inherited from BaseActionType are written before this one.
    @XmlElement(name = "TrascoderId")
    protected long trascoderId;

    /**
     * Gets the value of the trascoderId property.
     *
     */
    public long getTrascoderId() {
        return trascoderId;
    }

    /**
     * Sets the value of the trascoderId property.
     *
     */
    public void setTrascoderId(long value) {
        this.trascoderId = value;
    }

}
