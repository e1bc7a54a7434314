package generated;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for AudioCodec complex type.
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "AudioCodec", propOrder = {
    "codecStr",
    "codec",
    "audioObjectType",
    "audioChannels",
    "audioSampleFrequency",
    "audioSamplesPerFrame"
})
@XmlRootElement(name = "AudioCodec")
public class AudioCodec {

    // This root element is written in the order CodecStr, Codec, AudioObjectType, AudioChannels,
    // AudioSampleFrequency, AudioSamplesPerFrame. The three strings are required only in the
    // schema sense and stay null if a document omits them.
    @XmlElement(name = "CodecStr", required = true)
    protected String codecStr;
    @XmlElement(name = "Codec", required = true)
    protected String codec;
    @XmlElement(name = "AudioObjectType", required = true)
    protected String audioObjectType;
    // The three numeric fields are primitives, so they are always marshalled, as 0 when unset. A
    // missing element also reads back as 0, so 0 here cannot be told apart from absent.
    @XmlElement(name = "AudioChannels")
    protected int audioChannels;
    // This is held as a long rather than an int, so values above 2147483647 fit. The setter takes
    // any long and performs no range check.
    @XmlElement(name = "AudioSampleFrequency")
    protected long audioSampleFrequency;
    @XmlElement(name = "AudioSamplesPerFrame")
    protected long audioSamplesPerFrame;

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
     * Gets the value of the audioObjectType property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getAudioObjectType() {
        return audioObjectType;
    }

    /**
     * Sets the value of the audioObjectType property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setAudioObjectType(String value) {
        this.audioObjectType = value;
    }

    /**
     * Gets the value of the audioChannels property.
     * 
     */
    public int getAudioChannels() {
        return audioChannels;
    }

    /**
     * Sets the value of the audioChannels property.
     * 
     */
    public void setAudioChannels(int value) {
        this.audioChannels = value;
    }

    /**
     * Gets the value of the audioSampleFrequency property.
     * 
     */
    public long getAudioSampleFrequency() {
        return audioSampleFrequency;
    }

    /**
     * Sets the value of the audioSampleFrequency property.
     * 
     */
    public void setAudioSampleFrequency(long value) {
        this.audioSampleFrequency = value;
    }

    /**
     * Gets the value of the audioSamplesPerFrame property.
     * 
     */
    public long getAudioSamplesPerFrame() {
        return audioSamplesPerFrame;
    }

    /**
     * Sets the value of the audioSamplesPerFrame property.
     * 
     */
    public void setAudioSamplesPerFrame(long value) {
        this.audioSamplesPerFrame = value;
    }

}
