package generated;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for TranscoderShutdownRequest complex type.</p>
 *
 * <p>The following schema fragment specifies the expected content contained within this class.</p>
 *
 * <pre>
 * &lt;complexType name="TranscoderShutdownRequest">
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
@XmlType(name = "TranscoderShutdownRequest", propOrder = {
    "trascoderId"
})
@XmlRootElement(name = "TranscoderShutdownRequest")
public class TranscoderShutdownRequest
    extends BaseActionType
{

    // Element name TrascoderId must match the XML exactly, whatever the Java name. Being
    // primitive, an absent element leaves 0 and the value is always written. Inherited
    // BaseActionType fields come first in the output.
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
