package generated;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for VideoCodec complex type.</p>
 *
 * <p>The following schema fragment specifies the expected content contained within this class.</p>
 *
 * <pre>
 * &lt;complexType name="VideoCodec">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="CodecStr" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="Codec" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="Profile" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="Level" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="DisplayWidthHeight" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="FrameWidthHeight" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="FrameRate" type="{http://www.w3.org/2001/XMLSchema}double"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "VideoCodec", propOrder = {
    "codecStr",
    "codec",
    "profile",
    "level",
    "displayWidthHeight",
    "frameWidthHeight",
    "frameRate"
})
@XmlRootElement(name = "VideoCodec")
public class VideoCodec {

    // This class enforces no relationship between CodecStr and Codec. Each may be null after
    // unmarshal despite required=true.
    @XmlElement(name = "CodecStr", required = true)
    protected String codecStr;
    @XmlElement(name = "Codec", required = true)
    protected String codec;
    // Free text; no profile values are checked here.
    @XmlElement(name = "Profile", required = true)
    protected String profile;
    // Kept as a string, so level text such as "3.1" is not converted to a number.
    @XmlElement(name = "Level", required = true)
    protected String level;
    // A single string holding both dimensions. This class does no parsing and accepts any text.
    @XmlElement(name = "DisplayWidthHeight", required = true)
    protected String displayWidthHeight;
    // Same as DisplayWidthHeight: one unparsed string, possibly null after unmarshal.
    @XmlElement(name = "FrameWidthHeight", required = true)
    protected String frameWidthHeight;
    // Primitive double, so an absent FrameRate reads as 0.0 and is always written. Fractional
    // rates such as 29.97 are kept, and xs:double also admits NaN and INF.
    @XmlElement(name = "FrameRate")
    protected double frameRate;

    /**
     * Gets the value of the codecStr property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getCodecStr() {
        return codecStr;
    }

    /**
     * Sets the value of the codecStr property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setCodecStr(String value) {
        this.codecStr = value;
    }

    /**
     * Gets the value of the codec property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getCodec() {
        return codec;
    }

    /**
     * Sets the value of the codec property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setCodec(String value) {
        this.codec = value;
    }

    /**
     * Gets the value of the profile property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getProfile() {
        return profile;
    }

    /**
     * Sets the value of the profile property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setProfile(String value) {
        this.profile = value;
    }

    /**
     * Gets the value of the level property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getLevel() {
        return level;
    }

    /**
     * Sets the value of the level property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setLevel(String value) {
        this.level = value;
    }

    /**
     * Gets the value of the displayWidthHeight property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getDisplayWidthHeight() {
        return displayWidthHeight;
    }

    /**
     * Sets the value of the displayWidthHeight property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setDisplayWidthHeight(String value) {
        this.displayWidthHeight = value;
    }

    /**
     * Gets the value of the frameWidthHeight property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getFrameWidthHeight() {
        return frameWidthHeight;
    }

    /**
     * Sets the value of the frameWidthHeight property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setFrameWidthHeight(String value) {
        this.frameWidthHeight = value;
    }

    /**
     * Gets the value of the frameRate property.
     *
     */
    public double getFrameRate() {
        // Returns 0.0 both for a missing element and for an explicit zero.
        return frameRate;
    }

    /**
     * Sets the value of the frameRate property.
     *
     */
    public void setFrameRate(double value) {
        this.frameRate = value;
    }

}
