package generated;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for GetVHostApplicationAppInstanceListResponse
 * complex type.</p><br>
 *
 * <p>The following schema fragment specifies the expected
 * content contained within this class.</p>
 *
 * <br><pre>
 * &lt;complexType name="GetVHostApplicationAppInstanceListResponse"&gt;
 *   &lt;complexContent&gt;
 *     &lt;extension base="BaseActionResultType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="VHost"
 *         type="GetVHostApplicationAppInstanceListResponse.VHost"
 *         maxOccurs="unbounded" minOccurs="0"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/extension&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 *
 *
 */

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "GetVHostApplicationAppInstanceListResponse", propOrder = {"vHosts"})
public class GetVHostApplicationAppInstanceListResponse extends BaseActionResultType {

    // The response nests four levels: VHost, then Application, then Instance, then
    // MediaCastStream, each a repeated element with no wrapper. The field name vHosts must stay in
    // step with propOrder, and its elements follow those of BaseActionResultType. This class has
    // no root element annotation, so on its own it marshals only inside another element or a
    // JAXBElement.
    @XmlElement(name = "VHost")
    protected List<VHost> vHosts;

    /**
     * Gets the value of the vHosts property.
     *
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the vHosts property.</p>
     *
     * <p>
     * For example, to add a new item, do as follows:</p><br>
     *
     * <pre>
     *    getVHosts().add(newItem);
     * </pre>
     *
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link VHost }</p><br>
     */
    public List<VHost> getVHosts() {
        // Created lazily. A response with no VHost elements, or one never unmarshalled, gives an
        // empty list rather than null.
        if (vHosts == null) {
            vHosts = new ArrayList<VHost>();
        }
        // The returned list is the one JAXB marshals, so adding to it changes the response output.
        return this.vHosts;
    }


    /**
     * <p>Java class for anonymous complex type.</p><br>
     *
     * <p>The following schema fragment specifies the expected
     * content contained within this class.</p>
     *
     * <br><pre>
     * &lt;complexType&gt;
     *   &lt;complexContent&gt;
     *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
     *       &lt;sequence&gt;
     *         &lt;element name="Name" type="{http://www.w3.org/2001/XMLSchema}string"/&gt;
     *         &lt;element name="Active" type="{http://www.w3.org/2001/XMLSchema}boolean"/&gt;
     *         &lt;element name="Application"
     *         type="GetVHostApplicationAppInstanceListResponse.VHost.Application"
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
    @XmlType(name = "", propOrder = {"name", "active", "applications"})
    public static class VHost {

        // The nested classes are anonymous XML types (their name is empty), so their shape exists
        // only inside this response and cannot be referenced by name from other types. Name is
        // required, but only schema validation enforces it.
        @XmlElement(name = "Name", required = true)
        protected String name;
        // A primitive boolean, so a missing Active element reads as false, the same as an inactive
        // host.
        @XmlElement(name = "Active")
        protected boolean active;
        // The host's applications in document order. The field is null until read from XML or
        // fetched through getApplications.
        @XmlElement(name = "Application")
        protected List<Application> applications;

        /**
         * Gets the value of the name property.
         *
         * @return possible object is {@link String }
         */
        public String getName() {
            return name;
        }

        /**
         * Sets the value of the name property.
         *
         * @param value allowed object is {@link String }
         */
        public void setName(String value) {
            this.name = value;
        }

        /**
         * Gets the value of the active property.
         */
        public boolean isActive() {
            // Returns false both for an inactive host and for one whose Active element was absent.
            return active;
        }

        /**
         * Sets the value of the active property.
         */
        public void setActive(boolean value) {
            this.active = value;
        }

        /**
         * Gets the value of the applications property.
         *
         * <p>
         * This accessor method returns a reference to the live list,
         * not a snapshot. Therefore any modification you make to the
         * returned list will be present inside the JAXB object.
         * This is why there is not a <CODE>set</CODE> method for the applications property.</p>
         *
         * <p>
         * For example, to add a new item, do as follows:</p><br>
         *
         * <pre>
         *    getApplications().add(newItem);
         * </pre>
         *
         * <p>
         * Objects of the following type(s) are allowed in the list
         * {@link Application }</p><br>
         */
        public List<Application> getApplications() {
            // Never returns null. An empty list writes no Application elements.
            if (applications == null) {
                applications = new ArrayList<Application>();
            }
            return this.applications;
        }


        /**
         * <p>Java class for anonymous complex type.</p><br>
         *
         * <p>The following schema fragment specifies the expected
         * content contained within this class.</p>
         *
         * <br><pre>
         * &lt;complexType&gt;
         *   &lt;complexContent&gt;
         *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
         *       &lt;sequence&gt;
         *         &lt;element name="Name" type="{http://www.w3.org/2001/XMLSchema}string"/&gt;
         *         &lt;element name="Active" type="{http://www.w3.org/2001/XMLSchema}boolean"/&gt;
         *         &lt;element name="ConfigPath" type="{http://www.w3.org/2001/XMLSchema}string"/&gt;
         *         &lt;element name="ApplicationPath" type="{http://www.w3.org/2001/XMLSchema}string"/&gt;
         *         &lt;element name="DateStarted" type="{http://www.w3.org/2001/XMLSchema}string"/&gt;
         *         &lt;element name="TimeRunning" type="{http://www.w3.org/2001/XMLSchema}string"/&gt;
         *         &lt;element name="Instance"
         *         type="GetVHostApplicationAppInstanceListResponse.VHost.Application.Instance"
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
        @XmlType(name = "", propOrder = {"name", "active", "configPath",
                "applicationPath", "dateStarted", "timeRunning", "instances"})
        public static class Application {

            // Only Name carries required. ConfigPath through TimeRunning may be null, and a null
            // one is simply omitted when marshalling.
            @XmlElement(name = "Name", required = true)
            protected String name;
            // Same rule as VHost: a missing Active element reads as false.
            @XmlElement(name = "Active")
            protected boolean active;
            @XmlElement(name = "ConfigPath")
            protected String configPath;
            @XmlElement(name = "ApplicationPath")
            protected String applicationPath;
            // DateStarted and TimeRunning are kept as raw strings. Nothing here parses them, so
            // their format is whatever the sender wrote.
            @XmlElement(name = "DateStarted")
            protected String dateStarted;
            @XmlElement(name = "TimeRunning")
            protected String timeRunning;
            // Instance elements come last in the sequence, after all the scalar elements, as
            // propOrder lists them.
            @XmlElement(name = "Instance")
            protected List<Instance> instances;

            /**
             * Gets the value of the name property.
             *
             * @return possible object is {@link String }
             */
            public String getName() {
                return name;
            }

            /**
             * Sets the value of the name property.
             *
             * @param value allowed object is {@link String }
             */
            public void setName(String value) {
                this.name = value;
            }

            /**
             * Gets the value of the active property.
             */
            public boolean isActive() {
                // false both when the application is inactive and when Active was absent.
                return active;
            }

            /**
             * Sets the value of the active property.
             */
            public void setActive(boolean value) {
                this.active = value;
            }

            /**
             * Gets the value of the configPath property.
             *
             * @return possible object is {@link String }
             */
            public String getConfigPath() {
                // May be null. The path is returned as received, with nothing here checking it.
                return configPath;
            }

            /**
             * Sets the value of the configPath property.
             *
             * @param value allowed object is {@link String }
             */
            public void setConfigPath(String value) {
                this.configPath = value;
            }

            /**
             * Gets the value of the applicationPath property.
             *
             * @return possible object is {@link String }
             */
            public String getApplicationPath() {
                return applicationPath;
            }

            /**
             * Sets the value of the applicationPath property.
             *
             * @param value allowed object is {@link String }
             */
            public void setApplicationPath(String value) {
                this.applicationPath = value;
            }

            /**
             * Gets the value of the dateStarted property.
             *
             * @return possible object is {@link String }
             */
            public String getDateStarted() {
                return dateStarted;
            }

            /**
             * Sets the value of the dateStarted property.
             *
             * @param value allowed object is {@link String }
             */
            public void setDateStarted(String value) {
                this.dateStarted = value;
            }

            /**
             * Gets the value of the timeRunning property.
             *
             * @return possible object is {@link String }
             */
            public String getTimeRunning() {
                return timeRunning;
            }

            /**
             * Sets the value of the timeRunning property.
             *
             * @param value allowed object is {@link String }
             */
            public void setTimeRunning(String value) {
                this.timeRunning = value;
            }

            /**
             * Gets the value of the instances property.
             *
             * <p>
             * This accessor method returns a reference to the live list,
             * not a snapshot. Therefore any modification you make to the
             * returned list will be present inside the JAXB object.
             * This is why there is not a <CODE>set</CODE> method for the instances property.</p>
             *
             * <p>
             * For example, to add a new item, do as follows:</p><br>
             *
             * <pre>
             *    getInstances().add(newItem);
             * </pre>
             *
             * <p>
             * Objects of the following type(s) are allowed in the list
             * {@link Instance }</p><br>
             */
            public List<Instance> getInstances() {
                // Never returns null. Changes to the returned list are what gets marshalled.
                if (instances == null) {
                    instances = new ArrayList<Instance>();
                }
                return this.instances;
            }


            /**
             * <p>Java class for anonymous complex type.</p><br>
             *
             * <p>The following schema fragment specifies the expected
             * content contained within this class.</p>
             *
             * <br><pre>
             * &lt;complexType&gt;
             *   &lt;complexContent&gt;
             *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
             *       &lt;sequence&gt;
             *         &lt;element name="Name" type="{http://www.w3.org/2001/XMLSchema}string"/&gt;
             *         &lt;element name="MediaCastStream" maxOccurs="unbounded" minOccurs="0"&gt;
             *           &lt;complexType&gt;
             *             &lt;complexContent&gt;
             *               &lt;restriction
             *               base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
             *                 &lt;sequence&gt;
             *                   &lt;element name="Name" type="{http://www.w3.org/2001/XMLSchema}string"/&gt;
             *                   &lt;element name="Recording" type="{http://www.w3.org/2001/XMLSchema}boolean"/&gt;
             *                 &lt;/sequence&gt;
             *               &lt;/restriction&gt;
             *             &lt;/complexContent&gt;
             *           &lt;/complexType&gt;
             *         &lt;/element&gt;
             *       &lt;/sequence&gt;
             *     &lt;/restriction&gt;
             *   &lt;/complexContent&gt;
             * &lt;/complexType&gt;
             * </pre>
             *
             *
             */

            @XmlAccessorType(XmlAccessType.FIELD)
            @XmlType(name = "", propOrder = {"name", "mediaCastStreams"})
            public static class Instance {

                // An instance holds only its name and its streams. The element order is Name
                // first, then every MediaCastStream.
                @XmlElement(name = "Name", required = true)
                protected String name;
                // The element type is declared inline in the schema as an anonymous type, so it is
                // bound to the nested MediaCastStream class rather than a named type.
                @XmlElement(name = "MediaCastStream")
                protected List<MediaCastStream> mediaCastStreams;

                /**
                 * Gets the value of the name property.
                 *
                 * @return possible object is {@link String }
                 */
                public String getName() {
                    // May be null if the instance was built without setName or the Name element
                    // was missing.
                    return name;
                }

                /**
                 * Sets the value of the name property.
                 *
                 * @param value allowed object is {@link String }
                 */
                public void setName(String value) {
                    this.name = value;
                }

                /**
                 * Gets the value of the mediaCastStreams property.
                 *
                 * <p>
                 * This accessor method returns a reference to the live list,
                 * not a snapshot. Therefore any modification you make to the
                 * returned list will be present inside the JAXB object.
                 * This is why there is not a <CODE>set</CODE> method for the mediaCastStreams property.</p>
                 *
                 * <p>
                 * For example, to add a new item, do as follows:</p><br>
                 *
                 * <pre>
                 *    getMediaCastStreams().add(newItem);
                 * </pre>
                 *
                 * <p>
                 * Objects of the following type(s) are allowed in the list
                 * {@link MediaCastStream }</p><br>
                 */
                public List<MediaCastStream> getMediaCastStreams() {
                    // Created lazily. An instance with no streams yields an empty list, never
                    // null.
                    if (mediaCastStreams == null) {
                        mediaCastStreams = new ArrayList<MediaCastStream>();
                    }
                    return this.mediaCastStreams;
                }


                /**
                 * <p>Java class for anonymous complex type.</p><br>
                 *
                 * <p>The following schema fragment specifies the expected
                 * content contained within this class.</p>
                 *
                 * <br><pre>
                 * &lt;complexType&gt;
                 *   &lt;complexContent&gt;
                 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
                 *       &lt;sequence&gt;
                 *         &lt;element name="Name" type="{http://www.w3.org/2001/XMLSchema}string"/&gt;
                 *         &lt;element name="Recording" type="{http://www.w3.org/2001/XMLSchema}boolean"/&gt;
                 *       &lt;/sequence&gt;
                 *     &lt;/restriction&gt;
                 *   &lt;/complexContent&gt;
                 * &lt;/complexType&gt;
                 * </pre>
                 *
                 *
                 */

                @XmlAccessorType(XmlAccessType.FIELD)
                @XmlType(name = "", propOrder = {"name", "recording"})
                public static class MediaCastStream {

                    // Streams are told apart only by Name. Nothing here rejects two streams with
                    // the same name in one instance.
                    @XmlElement(name = "Name", required = true)
                    protected String name;
                    // A primitive boolean, so a missing Recording element reads as false, the same
                    // as not recording.
                    @XmlElement(name = "Recording")
                    protected boolean recording;

                    /**
                     * Gets the value of the name property.
                     *
                     * @return possible object is {@link String }
                     */
                    public String getName() {
                        return name;
                    }

                    /**
                     * Sets the value of the name property.
                     *
                     * @param value allowed object is {@link String }
                     */
                    public void setName(String value) {
                        this.name = value;
                    }

                    /**
                     * Gets the value of the recording property.
                     */
                    public boolean isRecording() {
                        // Also false when Recording was absent from the XML.
                        return recording;
                    }

                    /**
                     * Sets the value of the recording property.
                     */
                    public void setRecording(boolean value) {
                        this.recording = value;
                    }

                }

            }

        }

    }

}
