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
 * <p>Java class for Transcoders complex type.</p>
 *
 * <p>The following schema fragment specifies the expected content contained within this class.</p>
 *
 * <pre>
 * &lt;complexType name="Transcoders">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="Hash" type="{http://www.w3.org/2001/XMLSchema}long"/>
 *         &lt;element name="Transcoder" maxOccurs="unbounded" minOccurs="0">
 *           &lt;complexType>
 *             &lt;complexContent>
 *               &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *                 &lt;sequence>
 *                   &lt;element name="ID" type="{http://www.w3.org/2001/XMLSchema}long"/>
 *                   &lt;element name="VHost" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *                   &lt;element name="AppName" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *                   &lt;element name="Instance" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *                   &lt;element name="StreamName" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *                   &lt;element name="TranscoderName" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *                   &lt;element name="StartTime" type="{http://www.w3.org/2001/XMLSchema}dateTime"/>
 *                   &lt;element name="LastStreamResetTime" type="{http://www.w3.org/2001/XMLSchema}dateTime"/>
 *                   &lt;element name="InputStream">
 *                     &lt;complexType>
 *                       &lt;complexContent>
 *                         &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *                           &lt;sequence>
 *                             &lt;element name="Video" type="{}VideoCodec" minOccurs="0"/>
 *                             &lt;element name="Audio" type="{}AudioCodec" minOccurs="0"/>
 *                           &lt;/sequence>
 *                         &lt;/restriction>
 *                       &lt;/complexContent>
 *                     &lt;/complexType>
 *                   &lt;/element>
 *                   &lt;element name="StreamNameGroup" maxOccurs="unbounded">
 *                     &lt;complexType>
 *                       &lt;complexContent>
 *                         &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *                           &lt;sequence>
 *                             &lt;element name="Name" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *                             &lt;element name="Stream" maxOccurs="unbounded">
 *                               &lt;complexType>
 *                                 &lt;complexContent>
 *                                   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *                                     &lt;sequence>
 *                                       &lt;element name="Name" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *                                       &lt;element name="Video" type="{}VideoCodec" minOccurs="0"/>
 *                                       &lt;element name="Audio" type="{}AudioCodec" minOccurs="0"/>
 *                                       &lt;element name="BitrateAudio" type="{http://www.w3.org/2001/XMLSchema}long"/>
 *                                       &lt;element name="BitrateVideo" type="{http://www.w3.org/2001/XMLSchema}long"/>
 *                                     &lt;/sequence>
 *                                   &lt;/restriction>
 *                                 &lt;/complexContent>
 *                               &lt;/complexType>
 *                             &lt;/element>
 *                           &lt;/sequence>
 *                         &lt;/restriction>
 *                       &lt;/complexContent>
 *                     &lt;/complexType>
 *                   &lt;/element>
 *                 &lt;/sequence>
 *               &lt;/restriction>
 *             &lt;/complexContent>
 *           &lt;/complexType>
 *         &lt;/element>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Transcoders", propOrder = {
    "hash",
    "transcoders"
})
public class Transcoders {

    // Primitive long: always written, and an absent Hash reads as 0. This class has no
    // @XmlRootElement, so it can only be marshalled nested in another element or wrapped in a
    // JAXBElement. Marshalling it alone as a root fails.
    @XmlElement(name = "Hash")
    protected long hash;
    // Each Transcoder is a direct child element with no wrapper, in list order. Removing the name
    // attribute would make the element name follow the field name instead.
    @XmlElement(name = "Transcoder")
    protected List<Transcoders.Transcoder> transcoders;

    /**
     * Gets the value of the hash property.
     *
     */
    public long getHash() {
        return hash;
    }

    /**
     * Sets the value of the hash property.
     *
     */
    public void setHash(long value) {
        this.hash = value;
    }

    /**
     * Gets the value of the transcoders property.
     *
     * <p>This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the transcoders property.</p>
     *
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getTranscoders().add(newItem);
     * </pre>
     * </p>
     *
     *
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link Transcoders.Transcoder }
     *
     *
     */
    public List<Transcoders.Transcoder> getTranscoders() {
        // Created on first access, so this never returns null. With no setter, replace contents
        // through clear() and addAll() on this live list.
        if (transcoders == null) {
            transcoders = new ArrayList<Transcoders.Transcoder>();
        }
        return this.transcoders;
    }


    /**
     * <p>Java class for anonymous complex type.</p>
     *
     * <p>The following schema fragment specifies the expected content contained within this class.</p>
     *
     * <pre>
     * &lt;complexType>
     *   &lt;complexContent>
     *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
     *       &lt;sequence>
     *         &lt;element name="ID" type="{http://www.w3.org/2001/XMLSchema}long"/>
     *         &lt;element name="VHost" type="{http://www.w3.org/2001/XMLSchema}string"/>
     *         &lt;element name="AppName" type="{http://www.w3.org/2001/XMLSchema}string"/>
     *         &lt;element name="Instance" type="{http://www.w3.org/2001/XMLSchema}string"/>
     *         &lt;element name="StreamName" type="{http://www.w3.org/2001/XMLSchema}string"/>
     *         &lt;element name="TranscoderName" type="{http://www.w3.org/2001/XMLSchema}string"/>
     *         &lt;element name="StartTime" type="{http://www.w3.org/2001/XMLSchema}dateTime"/>
     *         &lt;element name="LastStreamResetTime" type="{http://www.w3.org/2001/XMLSchema}dateTime"/>
     *         &lt;element name="InputStream">
     *           &lt;complexType>
     *             &lt;complexContent>
     *               &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
     *                 &lt;sequence>
     *                   &lt;element name="Video" type="{}VideoCodec" minOccurs="0"/>
     *                   &lt;element name="Audio" type="{}AudioCodec" minOccurs="0"/>
     *                 &lt;/sequence>
     *               &lt;/restriction>
     *             &lt;/complexContent>
     *           &lt;/complexType>
     *         &lt;/element>
     *         &lt;element name="StreamNameGroup" maxOccurs="unbounded">
     *           &lt;complexType>
     *             &lt;complexContent>
     *               &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
     *                 &lt;sequence>
     *                   &lt;element name="Name" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
     *                   &lt;element name="Stream" maxOccurs="unbounded">
     *                     &lt;complexType>
     *                       &lt;complexContent>
     *                         &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
     *                           &lt;sequence>
     *                             &lt;element name="Name" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
     *                             &lt;element name="Video" type="{}VideoCodec" minOccurs="0"/>
     *                             &lt;element name="Audio" type="{}AudioCodec" minOccurs="0"/>
     *                             &lt;element name="BitrateAudio" type="{http://www.w3.org/2001/XMLSchema}long"/>
     *                             &lt;element name="BitrateVideo" type="{http://www.w3.org/2001/XMLSchema}long"/>
     *                           &lt;/sequence>
     *                         &lt;/restriction>
     *                       &lt;/complexContent>
     *                     &lt;/complexType>
     *                   &lt;/element>
     *                 &lt;/sequence>
     *               &lt;/restriction>
     *             &lt;/complexContent>
     *           &lt;/complexType>
     *         &lt;/element>
     *       &lt;/sequence>
     *     &lt;/restriction>
     *   &lt;/complexContent>
     * &lt;/complexType>
     * </pre>
     *
     *
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "id",
        "vHost",
        "appName",
        "instance",
        "streamName",
        "transcoderName",
        "startTime",
        "lastStreamResetTime",
        "inputStream",
        "streamNameGroups"
    })
    public static class Transcoder {

        // Primitive long, so a missing ID reads as 0. A value of 0 cannot mark a transcoder as
        // having no ID.
        @XmlElement(name = "ID")
        protected long id;
        // required=true only shapes the schema. A document missing VHost still unmarshals, with
        // this left null.
        @XmlElement(name = "VHost", required = true)
        protected String vHost;
        // Same as VHost: required by the schema but possibly null after unmarshal.
        @XmlElement(name = "AppName", required = true)
        protected String appName;
        // May be null after unmarshal despite required=true; no format is checked here.
        @XmlElement(name = "Instance", required = true)
        protected String instance;
        // May be null after unmarshal; any string is accepted.
        @XmlElement(name = "StreamName", required = true)
        protected String streamName;
        // May be null after unmarshal; any string is accepted.
        @XmlElement(name = "TranscoderName", required = true)
        protected String transcoderName;
        // XMLGregorianCalendar is mutable and is held by reference. The timezone is kept as parsed
        // and is undefined when the input text has no offset, so comparisons against zoned times
        // may not be ordered.
        @XmlElement(name = "StartTime", required = true)
        @XmlSchemaType(name = "dateTime")
        protected XMLGregorianCalendar startTime;
        // Same mutability and timezone rule as StartTime. Nothing here requires this to be after
        // StartTime.
        @XmlElement(name = "LastStreamResetTime", required = true)
        @XmlSchemaType(name = "dateTime")
        protected XMLGregorianCalendar lastStreamResetTime;
        // Required wrapper, but both of its children are optional. A present InputStream may still
        // carry neither Video nor Audio.
        @XmlElement(name = "InputStream", required = true)
        protected Transcoders.Transcoder.InputStream inputStream;
        // The schema demands at least one StreamNameGroup, but that is not checked here. An empty
        // list writes no elements, and the result fails validation against the schema.
        @XmlElement(name = "StreamNameGroup", required = true)
        protected List<Transcoders.Transcoder.StreamNameGroup> streamNameGroups;

        /**
         * Gets the value of the id property.
         *
         */
        public long getID() {
            return id;
        }

        /**
         * Sets the value of the id property.
         *
         */
        public void setID(long value) {
            this.id = value;
        }

        /**
         * Gets the value of the vHost property.
         *
         * @return
         *     possible object is
         *     {@link String }
         *
         */
        public String getVHost() {
            return vHost;
        }

        /**
         * Sets the value of the vHost property.
         *
         * @param value
         *     allowed object is
         *     {@link String }
         *
         */
        public void setVHost(String value) {
            this.vHost = value;
        }

        /**
         * Gets the value of the appName property.
         *
         * @return
         *     possible object is
         *     {@link String }
         *
         */
        public String getAppName() {
            return appName;
        }

        /**
         * Sets the value of the appName property.
         *
         * @param value
         *     allowed object is
         *     {@link String }
         *
         */
        public void setAppName(String value) {
            this.appName = value;
        }

        /**
         * Gets the value of the instance property.
         *
         * @return
         *     possible object is
         *     {@link String }
         *
         */
        public String getInstance() {
            return instance;
        }

        /**
         * Sets the value of the instance property.
         *
         * @param value
         *     allowed object is
         *     {@link String }
         *
         */
        public void setInstance(String value) {
            this.instance = value;
        }

        /**
         * Gets the value of the streamName property.
         *
         * @return
         *     possible object is
         *     {@link String }
         *
         */
        public String getStreamName() {
            return streamName;
        }

        /**
         * Sets the value of the streamName property.
         *
         * @param value
         *     allowed object is
         *     {@link String }
         *
         */
        public void setStreamName(String value) {
            this.streamName = value;
        }

        /**
         * Gets the value of the transcoderName property.
         *
         * @return
         *     possible object is
         *     {@link String }
         *
         */
        public String getTranscoderName() {
            return transcoderName;
        }

        /**
         * Sets the value of the transcoderName property.
         *
         * @param value
         *     allowed object is
         *     {@link String }
         *
         */
        public void setTranscoderName(String value) {
            this.transcoderName = value;
        }

        /**
         * Gets the value of the startTime property.
         *
         * @return
         *     possible object is
         *     {@link XMLGregorianCalendar }
         *
         */
        public XMLGregorianCalendar getStartTime() {
            // Returns the stored object, not a copy. Mutating it changes this transcoder's
            // StartTime.
            return startTime;
        }

        /**
         * Sets the value of the startTime property.
         *
         * @param value
         *     allowed object is
         *     {@link XMLGregorianCalendar }
         *
         */
        public void setStartTime(XMLGregorianCalendar value) {
            // Stores the caller's object without copying. Later changes made by the caller show
            // through here.
            this.startTime = value;
        }

        /**
         * Gets the value of the lastStreamResetTime property.
         *
         * @return
         *     possible object is
         *     {@link XMLGregorianCalendar }
         *
         */
        public XMLGregorianCalendar getLastStreamResetTime() {
            // Returns the stored calendar itself; copy it before changing fields.
            return lastStreamResetTime;
        }

        /**
         * Sets the value of the lastStreamResetTime property.
         *
         * @param value
         *     allowed object is
         *     {@link XMLGregorianCalendar }
         *
         */
        public void setLastStreamResetTime(XMLGregorianCalendar value) {
            // Keeps the given reference as is, so the caller and this object share one calendar.
            this.lastStreamResetTime = value;
        }

        /**
         * Gets the value of the inputStream property.
         *
         * @return
         *     possible object is
         *     {@link Transcoders.Transcoder.InputStream }
         *
         */
        public Transcoders.Transcoder.InputStream getInputStream() {
            return inputStream;
        }

        /**
         * Sets the value of the inputStream property.
         *
         * @param value
         *     allowed object is
         *     {@link Transcoders.Transcoder.InputStream }
         *
         */
        public void setInputStream(Transcoders.Transcoder.InputStream value) {
            this.inputStream = value;
        }

        /**
         * Gets the value of the streamNameGroups property.
         *
         * <p>This accessor method returns a reference to the live list,
         * not a snapshot. Therefore any modification you make to the
         * returned list will be present inside the JAXB object.
         * This is why there is not a <CODE>set</CODE> method for the streamNameGroups property.</p>
         *
         * <p>
         * For example, to add a new item, do as follows:
         * <pre>
         *    getStreamNameGroups().add(newItem);
         * </pre>
         * </p>
         *
         *
         * <p>
         * Objects of the following type(s) are allowed in the list
         * {@link Transcoders.Transcoder.StreamNameGroup }
         *
         *
         */
        public List<Transcoders.Transcoder.StreamNameGroup> getStreamNameGroups() {
            // Lazily created, so this is never null. Each entry writes one StreamNameGroup element
            // in list order.
            if (streamNameGroups == null) {
                streamNameGroups = new ArrayList<Transcoders.Transcoder.StreamNameGroup>();
            }
            return this.streamNameGroups;
        }


        /**
         * <p>Java class for anonymous complex type.</p>
         *
         * <p>The following schema fragment specifies the expected content contained within this class.</p>
         *
         * <pre>
         * &lt;complexType>
         *   &lt;complexContent>
         *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
         *       &lt;sequence>
         *         &lt;element name="Video" type="{}VideoCodec" minOccurs="0"/>
         *         &lt;element name="Audio" type="{}AudioCodec" minOccurs="0"/>
         *       &lt;/sequence>
         *     &lt;/restriction>
         *   &lt;/complexContent>
         * &lt;/complexType>
         * </pre>
         *
         *
         */
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "", propOrder = {
            "video",
            "audio"
        })
        public static class InputStream {

            // Null when Video is absent. When present, it has required children of its own.
            @XmlElement(name = "Video")
            protected VideoCodec video;
            // Null when the input carries no Audio element; it is left out on output when null.
            @XmlElement(name = "Audio")
            protected AudioCodec audio;

            /**
             * Gets the value of the video property.
             *
             * @return
             *     possible object is
             *     {@link VideoCodec }
             *
             */
            public VideoCodec getVideo() {
                return video;
            }

            /**
             * Sets the value of the video property.
             *
             * @param value
             *     allowed object is
             *     {@link VideoCodec }
             *
             */
            public void setVideo(VideoCodec value) {
                this.video = value;
            }

            /**
             * Gets the value of the audio property.
             *
             * @return
             *     possible object is
             *     {@link AudioCodec }
             *
             */
            public AudioCodec getAudio() {
                return audio;
            }

            /**
             * Sets the value of the audio property.
             *
             * @param value
             *     allowed object is
             *     {@link AudioCodec }
             *
             */
            public void setAudio(AudioCodec value) {
                this.audio = value;
            }

        }


        /**
         * <p>Java class for anonymous complex type.</p>
         *
         * <p>The following schema fragment specifies the expected content contained within this class.</p>
         *
         * <pre>
         * &lt;complexType>
         *   &lt;complexContent>
         *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
         *       &lt;sequence>
         *         &lt;element name="Name" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
         *         &lt;element name="Stream" maxOccurs="unbounded">
         *           &lt;complexType>
         *             &lt;complexContent>
         *               &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
         *                 &lt;sequence>
         *                   &lt;element name="Name" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
         *                   &lt;element name="Video" type="{}VideoCodec" minOccurs="0"/>
         *                   &lt;element name="Audio" type="{}AudioCodec" minOccurs="0"/>
         *                   &lt;element name="BitrateAudio" type="{http://www.w3.org/2001/XMLSchema}long"/>
         *                   &lt;element name="BitrateVideo" type="{http://www.w3.org/2001/XMLSchema}long"/>
         *                 &lt;/sequence>
         *               &lt;/restriction>
         *             &lt;/complexContent>
         *           &lt;/complexType>
         *         &lt;/element>
         *       &lt;/sequence>
         *     &lt;/restriction>
         *   &lt;/complexContent>
         * &lt;/complexType>
         * </pre>
         *
         *
         */
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "", propOrder = {
            "name",
            "streams"
        })
        public static class StreamNameGroup {

            // Optional. It is null when absent, and a null Name writes no element.
            @XmlElement(name = "Name")
            protected String name;
            // The schema needs at least one Stream, but an empty list is accepted here and writes
            // nothing.
            @XmlElement(name = "Stream", required = true)
            protected List<Transcoders.Transcoder.StreamNameGroup.Stream> streams;

            /**
             * Gets the value of the name property.
             *
             * @return
             *     possible object is
             *     {@link String }
             *
             */
            public String getName() {
                return name;
            }

            /**
             * Sets the value of the name property.
             *
             * @param value
             *     allowed object is
             *     {@link String }
             *
             */
            public void setName(String value) {
                this.name = value;
            }

            /**
             * Gets the value of the streams property.
             *
             * <p>This accessor method returns a reference to the live list,
             * not a snapshot. Therefore any modification you make to the
             * returned list will be present inside the JAXB object.
             * This is why there is not a <CODE>set</CODE> method for the streams property.</p>
             *
             * <p>
             * For example, to add a new item, do as follows:
             * <pre>
             *    getStreams().add(newItem);
             * </pre>
             * </p>
             *
             *
             * <p>
             * Objects of the following type(s) are allowed in the list
             * {@link Transcoders.Transcoder.StreamNameGroup.Stream }
             *
             *
             */
            public List<Transcoders.Transcoder.StreamNameGroup.Stream> getStreams() {
                // Never returns null, because the list is created on first call. Changes to the
                // returned list change this group.
                if (streams == null) {
                    streams = new ArrayList<Transcoders.Transcoder.StreamNameGroup.Stream>();
                }
                return this.streams;
            }


            /**
             * <p>Java class for anonymous complex type.</p>
             *
             * <p>The following schema fragment specifies the expected content contained within this class.</p>
             *
             * <pre>
             * &lt;complexType>
             *   &lt;complexContent>
             *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
             *       &lt;sequence>
             *         &lt;element name="Name" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
             *         &lt;element name="Video" type="{}VideoCodec" minOccurs="0"/>
             *         &lt;element name="Audio" type="{}AudioCodec" minOccurs="0"/>
             *         &lt;element name="BitrateAudio" type="{http://www.w3.org/2001/XMLSchema}long"/>
             *         &lt;element name="BitrateVideo" type="{http://www.w3.org/2001/XMLSchema}long"/>
             *       &lt;/sequence>
             *     &lt;/restriction>
             *   &lt;/complexContent>
             * &lt;/complexType>
             * </pre>
             *
             *
             */
            @XmlAccessorType(XmlAccessType.FIELD)
            @XmlType(name = "", propOrder = {
                "name",
                "video",
                "audio",
                "bitrateAudio",
                "bitrateVideo"
            })
            public static class Stream {

                // Optional stream name. It is null when absent, and then left out on marshal.
                @XmlElement(name = "Name")
                protected String name;
                // Null when this stream has no Video element.
                @XmlElement(name = "Video")
                protected VideoCodec video;
                // Null when this stream has no Audio element.
                @XmlElement(name = "Audio")
                protected AudioCodec audio;
                // Primitive long, so it is always written and an absent value reads as 0. It is
                // still written as 0 when Audio is null.
                @XmlElement(name = "BitrateAudio")
                protected long bitrateAudio;
                // Primitive long: an absent element reads as 0 and the value is always emitted. It
                // is independent of whether Video is set.
                @XmlElement(name = "BitrateVideo")
                protected long bitrateVideo;

                /**
                 * Gets the value of the name property.
                 *
                 * @return
                 *     possible object is
                 *     {@link String }
                 *
                 */
                public String getName() {
                    return name;
                }

                /**
                 * Sets the value of the name property.
                 *
                 * @param value
                 *     allowed object is
                 *     {@link String }
                 *
                 */
                public void setName(String value) {
                    this.name = value;
                }

                /**
                 * Gets the value of the video property.
                 *
                 * @return
                 *     possible object is
                 *     {@link VideoCodec }
                 *
                 */
                public VideoCodec getVideo() {
                    return video;
                }

                /**
                 * Sets the value of the video property.
                 *
                 * @param value
                 *     allowed object is
                 *     {@link VideoCodec }
                 *
                 */
                public void setVideo(VideoCodec value) {
                    this.video = value;
                }

                /**
                 * Gets the value of the audio property.
                 *
                 * @return
                 *     possible object is
                 *     {@link AudioCodec }
                 *
                 */
                public AudioCodec getAudio() {
                    return audio;
                }

                /**
                 * Sets the value of the audio property.
                 *
                 * @param value
                 *     allowed object is
                 *     {@link AudioCodec }
                 *
                 */
                public void setAudio(AudioCodec value) {
                    this.audio = value;
                }

                /**
                 * Gets the value of the bitrateAudio property.
                 *
                 */
                public long getBitrateAudio() {
                    // Returns 0 both for an explicit zero and for a missing element.
                    return bitrateAudio;
                }

                /**
                 * Sets the value of the bitrateAudio property.
                 *
                 */
                public void setBitrateAudio(long value) {
                    this.bitrateAudio = value;
                }

                /**
                 * Gets the value of the bitrateVideo property.
                 *
                 */
                public long getBitrateVideo() {
                    // A 0 here cannot be told apart from an absent BitrateVideo.
                    return bitrateVideo;
                }

                /**
                 * Sets the value of the bitrateVideo property.
                 *
                 */
                public void setBitrateVideo(long value) {
                    this.bitrateVideo = value;
                }

            }

        }

    }
}
