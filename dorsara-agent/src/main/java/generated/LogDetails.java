package generated;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for LogDetails complex type.</p><br>
 *
 * <p>The following schema fragment specifies the expected
 * content contained within this class.</p>
 *
 * <br><pre>
 * &lt;complexType name="LogDetails"&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="LogLevel" type="{http://www.w3.org/2001/XMLSchema}string"/&gt;
 *         &lt;element name="LogKind" type="{http://www.w3.org/2001/XMLSchema}string"/&gt;
 *         &lt;element name="LogInterval" type="{http://www.w3.org/2001/XMLSchema}int" default="0"/&gt;
 *         &lt;element name="LogMaxLines" type="{http://www.w3.org/2001/XMLSchema}int" default="0"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 *
 *
 */

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "LogDetails", propOrder = {"logLevel", "logKind",
        "logInterval", "logMaxLines"})
@XmlRootElement(name = "LogDetails")
public class LogDetails {

    // LogLevel and LogKind are free strings, and no set of allowed values is checked here. Both
    // are required but can still be null if never set.
    @XmlElement(name = "LogLevel", required = true)
    protected String logLevel;
    @XmlElement(name = "LogKind", required = true)
    protected String logKind;
    // defaultValue matches the Java default of an int, so an absent LogInterval and one of 0 both
    // read as 0. Because a primitive cannot be omitted, 0 is always written on marshal.
    @XmlElement(name = "LogInterval", defaultValue = "0")
    protected int logInterval;
    // Same as LogInterval: the element is always present in marshalled output, with 0 when unset.
    @XmlElement(name = "LogMaxLines", defaultValue = "0")
    protected int logMaxLines;

    /**
     * Gets the value of the logLevel property.
     *
     * @return possible object is {@link String }
     */
    public String getLogLevel() {
        return logLevel;
    }

    /**
     * Sets the value of the logLevel property.
     *
     * @param value allowed object is {@link String }
     */
    public void setLogLevel(String value) {
        this.logLevel = value;
    }

    /**
     * Gets the value of the logKind property.
     *
     * @return possible object is {@link String }
     */
    public String getLogKind() {
        return logKind;
    }

    /**
     * Sets the value of the logKind property.
     *
     * @param value allowed object is {@link String }
     */
    public void setLogKind(String value) {
        this.logKind = value;
    }

    /**
     * Gets the value of the logInterval property.
     */
    public int getLogInterval() {
        return logInterval;
    }

    /**
     * Sets the value of the logInterval property.
     */
    public void setLogInterval(int value) {
        this.logInterval = value;
    }

    /**
     * Gets the value of the logMaxLines property.
     */
    public int getLogMaxLines() {
        return logMaxLines;
    }

    /**
     * Sets the value of the logMaxLines property.
     */
    public void setLogMaxLines(int value) {
        this.logMaxLines = value;
    }

}
