package generated;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for WMSServerState complex type.</p>
 *
 * <p>The following schema fragment specifies the expected content contained within this class.</p>
 *
 * <pre>
 * &lt;complexType name="WMSServerState">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="ServerType" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="ServerVersion" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="FullReport" type="{http://www.w3.org/2001/XMLSchema}boolean"/>
 *         &lt;element name="ServerAuthPropertiesHash" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="ApiStatus" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="VHost" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "WMSServerState", propOrder = {
    "serverType",
    "serverVersion",
    "fullReport",
    "serverAuthPropertiesHash",
    "apiStatus",
    "vHosts"
})
@XmlRootElement(name = "WMSServerState")
public class WMSServerState {

    // Field names must match the propOrder list, which fixes the element order. ServerType may be
    // null after unmarshal despite required=true.
    @XmlElement(name = "ServerType", required = true)
    protected String serverType;
    // Held as text; no version comparison or parsing is done here.
    @XmlElement(name = "ServerVersion", required = true)
    protected String serverVersion;
    // Primitive boolean, so an absent FullReport reads as false and is always emitted.
    @XmlElement(name = "FullReport")
    protected boolean fullReport;
    // Kept as a String, unlike the long hashes in other types. It is compared, if at all, as text,
    // and this class does not compute it.
    @XmlElement(name = "ServerAuthPropertiesHash", required = true)
    protected String serverAuthPropertiesHash;
    // Optional free text. It is null when absent and left out on output.
    @XmlElement(name = "ApiStatus")
    protected String apiStatus;
    // Each VHost is a direct child element with no wrapper, in list order. An empty list writes no
    // VHost elements.
    @XmlElement(name = "VHost")
    protected List<WMSServerState.VHost> vHosts;

    /**
     * Gets the value of the serverType property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getServerType() {
        return serverType;
    }

    /**
     * Sets the value of the serverType property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setServerType(String value) {
        this.serverType = value;
    }

    /**
     * Gets the value of the serverVersion property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getServerVersion() {
        return serverVersion;
    }

    /**
     * Sets the value of the serverVersion property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setServerVersion(String value) {
        this.serverVersion = value;
    }

    /**
     * Gets the value of the fullReport property.
     *
     */
    public boolean isFullReport() {
        return fullReport;
    }

    /**
     * Sets the value of the fullReport property.
     *
     */
    public void setFullReport(boolean value) {
        this.fullReport = value;
    }

    /**
     * Gets the value of the serverAuthPropertiesHash property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getServerAuthPropertiesHash() {
        return serverAuthPropertiesHash;
    }

    /**
     * Sets the value of the serverAuthPropertiesHash property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setServerAuthPropertiesHash(String value) {
        this.serverAuthPropertiesHash = value;
    }

    /**
     * Gets the value of the apiStatus property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getApiStatus() {
        return apiStatus;
    }

    /**
     * Sets the value of the apiStatus property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setApiStatus(String value) {
        this.apiStatus = value;
    }

    /**
     * Gets the value of the vHosts property.
     *
     * <p>This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the vHosts property.</p>
     *
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getVHosts().add(newItem);
     * </pre>
     * </p>
     *
     *
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link WMSServerState.VHost }
     *
     *
     */
    public List<WMSServerState.VHost> getVHosts() {
        // Lazily created, so it never returns null. Use the returned live list to add or remove
        // hosts.
        if (vHosts == null) {
            vHosts = new ArrayList<WMSServerState.VHost>();
        }
        return this.vHosts;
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
     *         &lt;element name="name" type="{http://www.w3.org/2001/XMLSchema}string"/>
     *         &lt;element name="Application" maxOccurs="unbounded" minOccurs="0">
     *           &lt;complexType>
     *             &lt;complexContent>
     *               &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
     *                 &lt;sequence>
     *                   &lt;element name="name" type="{http://www.w3.org/2001/XMLSchema}string"/>
     *                   &lt;element name="messageIn" type="{http://www.w3.org/2001/XMLSchema}long"/>
     *                   &lt;element name="messageOut" type="{http://www.w3.org/2001/XMLSchema}long"/>
     *                   &lt;element name="messageLost" type="{http://www.w3.org/2001/XMLSchema}long"/>
     *                   &lt;element name="messageInRate" type="{http://www.w3.org/2001/XMLSchema}double"/>
     *                   &lt;element name="messageOutRate" type="{http://www.w3.org/2001/XMLSchema}double"/>
     *                   &lt;element name="messageLostRate" type="{http://www.w3.org/2001/XMLSchema}double"/>
     *                   &lt;element name="Instance" maxOccurs="unbounded" minOccurs="0">
     *                     &lt;complexType>
     *                       &lt;complexContent>
     *                         &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
     *                           &lt;sequence>
     *                             &lt;element name="name" type="{http://www.w3.org/2001/XMLSchema}string"/>
     *                             &lt;element name="Stream" maxOccurs="unbounded" minOccurs="0">
     *                               &lt;complexType>
     *                                 &lt;complexContent>
     *                                   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
     *                                     &lt;sequence>
     *                                       &lt;element name="name" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
     *                                       &lt;element name="messageIn" type="{http://www.w3.org/2001/XMLSchema}long"/>
     *                                       &lt;element name="messageOut" type="{http://www.w3.org/2001/XMLSchema}long"/>
     *                                       &lt;element name="messageLost" type="{http://www.w3.org/2001/XMLSchema}long"/>
     *                                       &lt;element name="messageInRate" type="{http://www.w3.org/2001/XMLSchema}double"/>
     *                                       &lt;element name="messageOutRate" type="{http://www.w3.org/2001/XMLSchema}double"/>
     *                                       &lt;element name="messageLostRate" type="{http://www.w3.org/2001/XMLSchema}double"/>
     *                                       &lt;element name="Players" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
     *                                       &lt;element name="DisconnectedPlayers" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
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
    @XmlType(name = "", propOrder = {
        "name",
        "applications"
    })
    public static class VHost {

        // @XmlElement without a name, so the element is named after the field: lowercase "name",
        // unlike the capitalised names elsewhere. Renaming the field renames the element on the
        // wire.
        @XmlElement(required = true)
        protected String name;
        // Each Application is written as a direct child of VHost, in list order, with no wrapper.
        @XmlElement(name = "Application")
        protected List<WMSServerState.VHost.Application> applications;

        /**
         * Gets the value of the name property.
         *
         * @return
         *     possible object is
         *     {@link String }
         *
         */
        public String getName() {
            // Null when name was absent, even though the schema requires it.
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
         * Gets the value of the applications property.
         *
         * <p>This accessor method returns a reference to the live list,
         * not a snapshot. Therefore any modification you make to the
         * returned list will be present inside the JAXB object.
         * This is why there is not a <CODE>set</CODE> method for the applications property.</p>
         *
         * <p>
         * For example, to add a new item, do as follows:
         * <pre>
         *    getApplications().add(newItem);
         * </pre>
         * </p>
         *
         *
         * <p>
         * Objects of the following type(s) are allowed in the list
         * {@link WMSServerState.VHost.Application }
         *
         *
         */
        public List<WMSServerState.VHost.Application> getApplications() {
            // Never null after this call, since the list is created on first access.
            if (applications == null) {
                applications = new ArrayList<WMSServerState.VHost.Application>();
            }
            return this.applications;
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
         *         &lt;element name="name" type="{http://www.w3.org/2001/XMLSchema}string"/>
         *         &lt;element name="messageIn" type="{http://www.w3.org/2001/XMLSchema}long"/>
         *         &lt;element name="messageOut" type="{http://www.w3.org/2001/XMLSchema}long"/>
         *         &lt;element name="messageLost" type="{http://www.w3.org/2001/XMLSchema}long"/>
         *         &lt;element name="messageInRate" type="{http://www.w3.org/2001/XMLSchema}double"/>
         *         &lt;element name="messageOutRate" type="{http://www.w3.org/2001/XMLSchema}double"/>
         *         &lt;element name="messageLostRate" type="{http://www.w3.org/2001/XMLSchema}double"/>
         *         &lt;element name="Instance" maxOccurs="unbounded" minOccurs="0">
         *           &lt;complexType>
         *             &lt;complexContent>
         *               &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
         *                 &lt;sequence>
         *                   &lt;element name="name" type="{http://www.w3.org/2001/XMLSchema}string"/>
         *                   &lt;element name="Stream" maxOccurs="unbounded" minOccurs="0">
         *                     &lt;complexType>
         *                       &lt;complexContent>
         *                         &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
         *                           &lt;sequence>
         *                             &lt;element name="name" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
         *                             &lt;element name="messageIn" type="{http://www.w3.org/2001/XMLSchema}long"/>
         *                             &lt;element name="messageOut" type="{http://www.w3.org/2001/XMLSchema}long"/>
         *                             &lt;element name="messageLost" type="{http://www.w3.org/2001/XMLSchema}long"/>
         *                             &lt;element name="messageInRate" type="{http://www.w3.org/2001/XMLSchema}double"/>
         *                             &lt;element name="messageOutRate" type="{http://www.w3.org/2001/XMLSchema}double"/>
         *                             &lt;element name="messageLostRate" type="{http://www.w3.org/2001/XMLSchema}double"/>
         *                             &lt;element name="Players" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
         *                             &lt;element name="DisconnectedPlayers" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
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
            "name",
            "messageIn",
            "messageOut",
            "messageLost",
            "messageInRate",
            "messageOutRate",
            "messageLostRate",
            "instances"
        })
        public static class Application {

            // The element name comes from the field name, "name". It may be null after unmarshal
            // despite required=true.
            @XmlElement(required = true)
            protected String name;
            // No annotation, but FIELD access still maps it to an element named after the field,
            // "messageIn", so renaming it changes the XML. Primitive, so it reads as 0 when
            // absent.
            protected long messageIn;
            // Mapped to element "messageOut" by field name; a missing element reads as 0.
            protected long messageOut;
            // Mapped to element "messageLost" by field name. Nothing here requires it to be no
            // larger than messageIn.
            protected long messageLost;
            // Element "messageInRate" by field name. An absent value reads as 0.0, and nothing
            // here derives it from the counters.
            protected double messageInRate;
            // Element "messageOutRate" by field name; it reads as 0.0 when missing.
            protected double messageOutRate;
            // Element "messageLostRate" by field name; it reads as 0.0 when missing and is always
            // written.
            protected double messageLostRate;
            // Each Instance is a direct child of Application, in list order, with no wrapper.
            @XmlElement(name = "Instance")
            protected List<WMSServerState.VHost.Application.Instance> instances;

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
             * Gets the value of the messageIn property.
             *
             */
            public long getMessageIn() {
                // Returns 0 both for an explicit zero and for an absent messageIn.
                return messageIn;
            }

            /**
             * Sets the value of the messageIn property.
             *
             */
            public void setMessageIn(long value) {
                this.messageIn = value;
            }

            /**
             * Gets the value of the messageOut property.
             *
             */
            public long getMessageOut() {
                return messageOut;
            }

            /**
             * Sets the value of the messageOut property.
             *
             */
            public void setMessageOut(long value) {
                this.messageOut = value;
            }

            /**
             * Gets the value of the messageLost property.
             *
             */
            public long getMessageLost() {
                return messageLost;
            }

            /**
             * Sets the value of the messageLost property.
             *
             */
            public void setMessageLost(long value) {
                this.messageLost = value;
            }

            /**
             * Gets the value of the messageInRate property.
             *
             */
            public double getMessageInRate() {
                return messageInRate;
            }

            /**
             * Sets the value of the messageInRate property.
             *
             */
            public void setMessageInRate(double value) {
                this.messageInRate = value;
            }

            /**
             * Gets the value of the messageOutRate property.
             *
             */
            public double getMessageOutRate() {
                return messageOutRate;
            }

            /**
             * Sets the value of the messageOutRate property.
             *
             */
            public void setMessageOutRate(double value) {
                this.messageOutRate = value;
            }

            /**
             * Gets the value of the messageLostRate property.
             *
             */
            public double getMessageLostRate() {
                return messageLostRate;
            }

            /**
             * Sets the value of the messageLostRate property.
             *
             */
            public void setMessageLostRate(double value) {
                this.messageLostRate = value;
            }

            /**
             * Gets the value of the instances property.
             *
             * <p>This accessor method returns a reference to the live list,
             * not a snapshot. Therefore any modification you make to the
             * returned list will be present inside the JAXB object.
             * This is why there is not a <CODE>set</CODE> method for the instances property.</p>
             *
             * <p>
             * For example, to add a new item, do as follows:
             * <pre>
             *    getInstances().add(newItem);
             * </pre>
             * </p>
             *
             *
             * <p>
             * Objects of the following type(s) are allowed in the list
             * {@link WMSServerState.VHost.Application.Instance }
             *
             *
             */
            public List<WMSServerState.VHost.Application.Instance> getInstances() {
                // Created on first call, so callers never see null. An empty list marshals to no
                // Instance elements.
                if (instances == null) {
                    instances = new ArrayList<WMSServerState.VHost.Application.Instance>();
                }
                return this.instances;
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
             *         &lt;element name="name" type="{http://www.w3.org/2001/XMLSchema}string"/>
             *         &lt;element name="Stream" maxOccurs="unbounded" minOccurs="0">
             *           &lt;complexType>
             *             &lt;complexContent>
             *               &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
             *                 &lt;sequence>
             *                   &lt;element name="name" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
             *                   &lt;element name="messageIn" type="{http://www.w3.org/2001/XMLSchema}long"/>
             *                   &lt;element name="messageOut" type="{http://www.w3.org/2001/XMLSchema}long"/>
             *                   &lt;element name="messageLost" type="{http://www.w3.org/2001/XMLSchema}long"/>
             *                   &lt;element name="messageInRate" type="{http://www.w3.org/2001/XMLSchema}double"/>
             *                   &lt;element name="messageOutRate" type="{http://www.w3.org/2001/XMLSchema}double"/>
             *                   &lt;element name="messageLostRate" type="{http://www.w3.org/2001/XMLSchema}double"/>
             *                   &lt;element name="Players" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
             *                   &lt;element name="DisconnectedPlayers" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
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
            public static class Instance {

                // Lowercase element "name" from the field name. It may be null after unmarshal
                // even though the schema requires it.
                @XmlElement(required = true)
                protected String name;
                // Each Stream is a direct child of Instance, in list order; none are required.
                @XmlElement(name = "Stream")
                protected List<WMSServerState.VHost.Application.Instance.Stream> streams;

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
                 * {@link WMSServerState.VHost.Application.Instance.Stream }
                 *
                 *
                 */
                public List<WMSServerState.VHost.Application.Instance.Stream> getStreams() {
                    // Lazily created, so this is never null. Changes to the returned list show up
                    // in this instance.
                    if (streams == null) {
                        streams = new ArrayList<WMSServerState.VHost.Application.Instance.Stream>();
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
                 *         &lt;element name="name" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
                 *         &lt;element name="messageIn" type="{http://www.w3.org/2001/XMLSchema}long"/>
                 *         &lt;element name="messageOut" type="{http://www.w3.org/2001/XMLSchema}long"/>
                 *         &lt;element name="messageLost" type="{http://www.w3.org/2001/XMLSchema}long"/>
                 *         &lt;element name="messageInRate" type="{http://www.w3.org/2001/XMLSchema}double"/>
                 *         &lt;element name="messageOutRate" type="{http://www.w3.org/2001/XMLSchema}double"/>
                 *         &lt;element name="messageLostRate" type="{http://www.w3.org/2001/XMLSchema}double"/>
                 *         &lt;element name="Players" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
                 *         &lt;element name="DisconnectedPlayers" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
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
                    "messageIn",
                    "messageOut",
                    "messageLost",
                    "messageInRate",
                    "messageOutRate",
                    "messageLostRate",
                    "players",
                    "disconnectedPlayers"
                })
                public static class Stream {

                    // No annotation, so the element is "name" from the field name. It is optional
                    // here, and a null name writes no element.
                    protected String name;
                    // Element "messageIn" by field name; primitive, so it reads as 0 when absent.
                    protected long messageIn;
                    // Element "messageOut" by field name; it is always written.
                    protected long messageOut;
                    // Element "messageLost" by field name; nothing ties it to messageIn.
                    protected long messageLost;
                    // Element "messageInRate" by field name; it reads as 0.0 when absent.
                    protected double messageInRate;
                    // Element "messageOutRate" by field name; it reads as 0.0 when absent.
                    protected double messageOutRate;
                    // Element "messageLostRate" by field name; it reads as 0.0 when absent.
                    protected double messageLostRate;
                    // One string rather than a list. This class does not parse it, and it is null
                    // when absent.
                    @XmlElement(name = "Players")
                    protected String players;
                    // Also a single unparsed string, null when absent and left out on output.
                    @XmlElement(name = "DisconnectedPlayers")
                    protected String disconnectedPlayers;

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
                     * Gets the value of the messageIn property.
                     *
                     */
                    public long getMessageIn() {
                        // Returns 0 both for a missing element and for a real zero.
                        return messageIn;
                    }

                    /**
                     * Sets the value of the messageIn property.
                     *
                     */
                    public void setMessageIn(long value) {
                        this.messageIn = value;
                    }

                    /**
                     * Gets the value of the messageOut property.
                     *
                     */
                    public long getMessageOut() {
                        return messageOut;
                    }

                    /**
                     * Sets the value of the messageOut property.
                     *
                     */
                    public void setMessageOut(long value) {
                        this.messageOut = value;
                    }

                    /**
                     * Gets the value of the messageLost property.
                     *
                     */
                    public long getMessageLost() {
                        return messageLost;
                    }

                    /**
                     * Sets the value of the messageLost property.
                     *
                     */
                    public void setMessageLost(long value) {
                        this.messageLost = value;
                    }

                    /**
                     * Gets the value of the messageInRate property.
                     *
                     */
                    public double getMessageInRate() {
                        return messageInRate;
                    }

                    /**
                     * Sets the value of the messageInRate property.
                     *
                     */
                    public void setMessageInRate(double value) {
                        this.messageInRate = value;
                    }

                    /**
                     * Gets the value of the messageOutRate property.
                     *
                     */
                    public double getMessageOutRate() {
                        return messageOutRate;
                    }

                    /**
                     * Sets the value of the messageOutRate property.
                     *
                     */
                    public void setMessageOutRate(double value) {
                        this.messageOutRate = value;
                    }

                    /**
                     * Gets the value of the messageLostRate property.
                     *
                     */
                    public double getMessageLostRate() {
                        return messageLostRate;
                    }

                    /**
                     * Sets the value of the messageLostRate property.
                     *
                     */
                    public void setMessageLostRate(double value) {
                        this.messageLostRate = value;
                    }

                    /**
                     * Gets the value of the players property.
                     *
                     * @return
                     *     possible object is
                     *     {@link String }
                     *
                     */
                    public String getPlayers() {
                        // Returns the raw text or null; splitting it into players is not done
                        // here.
                        return players;
                    }

                    /**
                     * Sets the value of the players property.
                     *
                     * @param value
                     *     allowed object is
                     *     {@link String }
                     *
                     */
                    public void setPlayers(String value) {
                        this.players = value;
                    }

                    /**
                     * Gets the value of the disconnectedPlayers property.
                     *
                     * @return
                     *     possible object is
                     *     {@link String }
                     *
                     */
                    public String getDisconnectedPlayers() {
                        return disconnectedPlayers;
                    }

                    /**
                     * Sets the value of the disconnectedPlayers property.
                     *
                     * @param value
                     *     allowed object is
                     *     {@link String }
                     *
                     */
                    public void setDisconnectedPlayers(String value) {
                        this.disconnectedPlayers = value;
                    }

                }

            }

        }

    }
}
