package generated;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for DailyStatsItem complex type.</p><br>
 *
 * <p>The following schema fragment specifies the expected
 * content contained within this class.</p>
 *
 * <br><pre>
 * &lt;complexType name="DailyStatsItem"&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="id" type="{http://www.w3.org/2001/XMLSchema}string"/&gt;
 *         &lt;element name="rtmp" type="{http://www.w3.org/2001/XMLSchema}long" minOccurs="0"/&gt;
 *         &lt;element name="rtsp" type="{http://www.w3.org/2001/XMLSchema}long" minOccurs="0"/&gt;
 *         &lt;element name="hls" type="{http://www.w3.org/2001/XMLSchema}long" minOccurs="0"/&gt;
 *         &lt;element name="smo" type="{http://www.w3.org/2001/XMLSchema}long" minOccurs="0"/&gt;
 *         &lt;element name="hds" type="{http://www.w3.org/2001/XMLSchema}long" minOccurs="0"/&gt;
 *         &lt;element name="dash" type="{http://www.w3.org/2001/XMLSchema}long" minOccurs="0"/&gt;
 *         &lt;element name="dvr" type="{http://www.w3.org/2001/XMLSchema}long" minOccurs="0"/&gt;
 *         &lt;element name="playtime" type="{http://www.w3.org/2001/XMLSchema}long"/&gt;
 *         &lt;element name="in" type="{http://www.w3.org/2001/XMLSchema}long"/&gt;
 *         &lt;element name="out" type="{http://www.w3.org/2001/XMLSchema}long"/&gt;
 *         &lt;element name="lost" type="{http://www.w3.org/2001/XMLSchema}long"/&gt;
 *         &lt;element name="inRate" type="{http://www.w3.org/2001/XMLSchema}double"/&gt;
 *         &lt;element name="outRate" type="{http://www.w3.org/2001/XMLSchema}double"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 *
 *
 */

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DailyStatsItem", propOrder = {"id", "rtmp", "rtsp",
        "hls", "smo", "hds", "dash", "dvr", "playtime", "in", "out",
        "lost", "inRate", "outRate"})
public class DailyStatsItem {

    // The only String element here. It stays null if unset, even though it is marked required.
    @XmlElement(required = true)
    protected String id;
    // The seven counters from rtmp through dvr are Long because their elements are optional. Null
    // means the element is absent and is left out on marshal, while 0 is written as an explicit 0.
    // If they were primitives, an absent value could no longer be told from zero.
    protected Long rtmp;
    protected Long rtsp;
    protected Long hls;
    protected Long smo;
    protected Long hds;
    protected Long dash;
    protected Long dvr;
    // From playtime on, the fields are primitives for required elements. An absent element, or an
    // item never filled in, reads as 0 and is still written as 0, so a missing value looks the
    // same as a real zero.
    protected long playtime;
    protected long in;
    protected long out;
    protected long lost;
    // The rates are doubles while the counts are longs. Each is set on its own and is not derived
    // here from in or out.
    protected double inRate;
    protected double outRate;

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
     * Gets the value of the rtmp property.
     *
     * @return possible object is {@link Long }
     */
    public Long getRtmp() {
        // May return null. Unboxing it into a long without a check throws NullPointerException.
        return rtmp;
    }

    /**
     * Sets the value of the rtmp property.
     *
     * @param value allowed object is {@link Long }
     */
    public void setRtmp(Long value) {
        // Passing null removes the rtmp element from the marshalled XML.
        this.rtmp = value;
    }

    /**
     * Gets the value of the rtsp property.
     *
     * @return possible object is {@link Long }
     */
    public Long getRtsp() {
        return rtsp;
    }

    /**
     * Sets the value of the rtsp property.
     *
     * @param value allowed object is {@link Long }
     */
    public void setRtsp(Long value) {
        this.rtsp = value;
    }

    /**
     * Gets the value of the hls property.
     *
     * @return possible object is {@link Long }
     */
    public Long getHls() {
        return hls;
    }

    /**
     * Sets the value of the hls property.
     *
     * @param value allowed object is {@link Long }
     */
    public void setHls(Long value) {
        this.hls = value;
    }

    /**
     * Gets the value of the smo property.
     *
     * @return possible object is {@link Long }
     */
    public Long getSmo() {
        return smo;
    }

    /**
     * Sets the value of the smo property.
     *
     * @param value allowed object is {@link Long }
     */
    public void setSmo(Long value) {
        this.smo = value;
    }

    /**
     * Gets the value of the hds property.
     *
     * @return possible object is {@link Long }
     */
    public Long getHds() {
        return hds;
    }

    /**
     * Sets the value of the hds property.
     *
     * @param value allowed object is {@link Long }
     */
    public void setHds(Long value) {
        this.hds = value;
    }

    /**
     * Gets the value of the dash property.
     *
     * @return possible object is {@link Long }
     */
    public Long getDash() {
        return dash;
    }

    /**
     * Sets the value of the dash property.
     *
     * @param value allowed object is {@link Long }
     */
    public void setDash(Long value) {
        this.dash = value;
    }

    /**
     * Gets the value of the dvr property.
     *
     * @return possible object is {@link Long }
     */
    public Long getDvr() {
        return dvr;
    }

    /**
     * Sets the value of the dvr property.
     *
     * @param value allowed object is {@link Long }
     */
    public void setDvr(Long value) {
        this.dvr = value;
    }

    /**
     * Gets the value of the playtime property.
     */
    public long getPlaytime() {
        // Never null, unlike the Long getters above; 0 when unset.
        return playtime;
    }

    /**
     * Sets the value of the playtime property.
     */
    public void setPlaytime(long value) {
        this.playtime = value;
    }

    /**
     * Gets the value of the in property.
     */
    public long getIn() {
        return in;
    }

    /**
     * Sets the value of the in property.
     */
    public void setIn(long value) {
        this.in = value;
    }

    /**
     * Gets the value of the out property.
     */
    public long getOut() {
        return out;
    }

    /**
     * Sets the value of the out property.
     */
    public void setOut(long value) {
        this.out = value;
    }

    /**
     * Gets the value of the lost property.
     */
    public long getLost() {
        return lost;
    }

    /**
     * Sets the value of the lost property.
     */
    public void setLost(long value) {
        this.lost = value;
    }

    /**
     * Gets the value of the inRate property.
     */
    public double getInRate() {
        return inRate;
    }

    /**
     * Sets the value of the inRate property.
     */
    public void setInRate(double value) {
        this.inRate = value;
    }

    /**
     * Gets the value of the outRate property.
     */
    public double getOutRate() {
        return outRate;
    }

    /**
     * Sets the value of the outRate property.
     */
    public void setOutRate(double value) {
        this.outRate = value;
    }

}
