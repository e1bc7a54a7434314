package generated;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for ApiSyncRequest complex type.
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ApiSyncRequest", propOrder = {
    "id",
    "signature",
    "puzzle",
    "publishes",
    "unpublishes",
    "payPerViewInfo"
})
@XmlRootElement(name = "ApiSyncRequest")
public class ApiSyncRequest {

    // This is the only class in this file with a root element, so it alone can be marshalled as a
    // document; the nested classes appear only inside it. Under FIELD access JAXB reads and writes
    // these fields directly, so the getters below, including their lazy list creation, are
    // bypassed during marshalling and unmarshalling.
    @XmlElement(name = "ID", required = true)
    protected String id;
    // Signature and Puzzle, like ID, are marked required. That only shapes the schema: without
    // schema validation a document lacking them still unmarshals and leaves these fields null.
    @XmlElement(name = "Signature", required = true)
    protected String signature;
    @XmlElement(name = "Puzzle", required = true)
    protected String puzzle;
    // Each entry is written as its own Publish element directly under the root, with no wrapper.
    // Because propOrder puts all Publish elements before all Unpublish elements, an interleaved
    // order in a source document is not kept on re-marshalling.
    @XmlElement(name = "Publish")
    protected List<ApiSyncRequest.Publish> publishes;
    // Unpublish has the same four fields as Publish but is a separate class, so entries cannot be
    // moved between the two lists without copying each field.
    @XmlElement(name = "Unpublish")
    protected List<ApiSyncRequest.Unpublish> unpublishes;
    // This is a single optional element: null means no PayPerViewInfo is written. There is no lazy
    // creation here as there is for the lists, so a caller must construct and set a PayPerViewInfo
    // before adding VHost entries to it.
    @XmlElement(name = "PayPerViewInfo")
    protected ApiSyncRequest.PayPerViewInfo payPerViewInfo;

    /**
     * Gets the value of the id property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getID() {
        return id;
    }

    /**
     * Sets the value of the id property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setID(String value) {
        this.id = value;
    }

    /**
     * Gets the value of the signature property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getSignature() {
        return signature;
    }

    /**
     * Sets the value of the signature property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setSignature(String value) {
        this.signature = value;
    }

    /**
     * Gets the value of the puzzle property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getPuzzle() {
        return puzzle;
    }

    /**
     * Sets the value of the puzzle property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setPuzzle(String value) {
        this.puzzle = value;
    }

    /**
     * Gets the value of the publishes property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the publish property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getPublishes().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link ApiSyncRequest.Publish }
     * 
     * 
     */
    public List<ApiSyncRequest.Publish> getPublishes() {
        // Creating the list on first call means this never returns null; a null list and an empty
        // list both marshal to no Publish elements.
        if (publishes == null) {
            publishes = new ArrayList<ApiSyncRequest.Publish>();
        }
        return this.publishes;
    }

    /**
     * Gets the value of the unpublishes property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the unpublish property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getUnpublishes().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link ApiSyncRequest.Unpublish }
     * 
     * 
     */
    public List<ApiSyncRequest.Unpublish> getUnpublishes() {
        // This uses the same lazy creation as getPublishes. Adding to the returned live list is
        // the only way to fill it, as there is no setter.
        if (unpublishes == null) {
            unpublishes = new ArrayList<ApiSyncRequest.Unpublish>();
        }
        return this.unpublishes;
    }

    /**
     * Gets the value of the payPerViewInfo property.
     * 
     * @return
     *     possible object is
     *     {@link ApiSyncRequest.PayPerViewInfo }
     *     
     */
    public ApiSyncRequest.PayPerViewInfo getPayPerViewInfo() {
        // This may return null when the element was absent or never set.
        return payPerViewInfo;
    }

    /**
     * Sets the value of the payPerViewInfo property.
     * 
     * @param value
     *     allowed object is
     *     {@link ApiSyncRequest.PayPerViewInfo }
     *     
     */
    public void setPayPerViewInfo(ApiSyncRequest.PayPerViewInfo value) {
        this.payPerViewInfo = value;
    }


    /**
     * <p>Java class for anonymous complex type.
     * 
     * 
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "vHosts"
    })
    public static class PayPerViewInfo {

        // The nested types form a fixed tree: PayPerViewInfo holds VHost, which holds Application,
        // then Instance, then Stream, then Player, each level a list of the next. A player is
        // reached as, for example,
        // getVHosts().get(0).getApplications().get(0).getInstances().get(0).getStreams().get(0).getPlayers().get(0).
        // None of these types has a root element or a schema type name, so they only appear inside
        // ApiSyncRequest.
        @XmlElement(name = "VHost")
        protected List<ApiSyncRequest.PayPerViewInfo.VHost> vHosts;

        /**
         * Gets the value of the vHosts property.
         * 
         * <p>
         * This accessor method returns a reference to the live list,
         * not a snapshot. Therefore any modification you make to the
         * returned list will be present inside the JAXB object.
         * This is why there is not a <CODE>set</CODE> method for the vHost property.
         * 
         * <p>
         * For example, to add a new item, do as follows:
         * <pre>
         *    getVHosts().add(newItem);
         * </pre>
         * 
         * 
         * <p>
         * Objects of the following type(s) are allowed in the list
         * {@link ApiSyncRequest.PayPerViewInfo.VHost }
         * 
         * 
         */
        public List<ApiSyncRequest.PayPerViewInfo.VHost> getVHosts() {
            // The list is created lazily so callers can add VHost entries without a null check. A
            // non-null PayPerViewInfo with an empty list still writes an empty PayPerViewInfo
            // element.
            if (vHosts == null) {
                vHosts = new ArrayList<ApiSyncRequest.PayPerViewInfo.VHost>();
            }
            return this.vHosts;
        }


        /**
         * <p>Java class for anonymous complex type.
         * 
         * 
         */
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "", propOrder = {
            "name",
            "applications"
        })
        public static class VHost {

            // With no name given, the element name is the lowercase field name, unlike the
            // capitalized element names at the top level. Renaming the field would change the XML.
            @XmlElement(required = true)
            protected String name;
            // Each Application is a repeated element directly inside VHost, written after name as
            // propOrder fixes.
            @XmlElement(name = "Application")
            protected List<ApiSyncRequest.PayPerViewInfo.VHost.Application> applications;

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
             * Gets the value of the applications property.
             * 
             * <p>
             * This accessor method returns a reference to the live list,
             * not a snapshot. Therefore any modification you make to the
             * returned list will be present inside the JAXB object.
             * This is why there is not a <CODE>set</CODE> method for the application property.
             * 
             * <p>
             * For example, to add a new item, do as follows:
             * <pre>
             *    getApplications().add(newItem);
             * </pre>
             * 
             * 
             * <p>
             * Objects of the following type(s) are allowed in the list
             * {@link ApiSyncRequest.PayPerViewInfo.VHost.Application }
             * 
             * 
             */
            public List<ApiSyncRequest.PayPerViewInfo.VHost.Application> getApplications() {
                // This never returns null; an empty list marshals a VHost holding only its name.
                if (applications == null) {
                    applications = new ArrayList<ApiSyncRequest.PayPerViewInfo.VHost.Application>();
                }
                return this.applications;
            }


            /**
             * <p>Java class for anonymous complex type.
             * 
             * 
             */
            @XmlAccessorType(XmlAccessType.FIELD)
            @XmlType(name = "", propOrder = {
                "name",
                "instances"
            })
            public static class Application {

                // The name is marked required like the VHost name and uses the same lowercase
                // element name. It is still null until set or read from a document that contains
                // it.
                @XmlElement(required = true)
                protected String name;
                // Instance elements repeat under Application with no wrapper, after its name.
                @XmlElement(name = "Instance")
                protected List<ApiSyncRequest.PayPerViewInfo.VHost.Application.Instance> instances;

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
                 * Gets the value of the instances property.
                 * 
                 * <p>
                 * This accessor method returns a reference to the live list,
                 * not a snapshot. Therefore any modification you make to the
                 * returned list will be present inside the JAXB object.
                 * This is why there is not a <CODE>set</CODE> method for the instance property.
                 * 
                 * <p>
                 * For example, to add a new item, do as follows:
                 * <pre>
                 *    getInstances().add(newItem);
                 * </pre>
                 * 
                 * 
                 * <p>
                 * Objects of the following type(s) are allowed in the list
                 * {@link ApiSyncRequest.PayPerViewInfo.VHost.Application.Instance }
                 * 
                 * 
                 */
                public List<ApiSyncRequest.PayPerViewInfo.VHost.Application.Instance> getInstances() {
                    // The list is created lazily; callers add Instance entries to the returned
                    // live list.
                    if (instances == null) {
                        instances = new ArrayList<ApiSyncRequest.PayPerViewInfo.VHost.Application.Instance>();
                    }
                    return this.instances;
                }


                /**
                 * <p>Java class for anonymous complex type.
                 * 
                 * 
                 */
                @XmlAccessorType(XmlAccessType.FIELD)
                @XmlType(name = "", propOrder = {
                    "name",
                    "streams"
                })
                public static class Instance {

                    // The name is required, and as at every level of this tree, the element name
                    // is the lowercase field name.
                    @XmlElement(required = true)
                    protected String name;
                    // Stream elements repeat inside Instance after its name.
                    @XmlElement(name = "Stream")
                    protected List<ApiSyncRequest.PayPerViewInfo.VHost.Application.Instance.Stream> streams;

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
                     * <p>
                     * This accessor method returns a reference to the live list,
                     * not a snapshot. Therefore any modification you make to the
                     * returned list will be present inside the JAXB object.
                     * This is why there is not a <CODE>set</CODE> method for the stream property.
                     * 
                     * <p>
                     * For example, to add a new item, do as follows:
                     * <pre>
                     *    getStreams().add(newItem);
                     * </pre>
                     * 
                     * 
                     * <p>
                     * Objects of the following type(s) are allowed in the list
                     * {@link ApiSyncRequest.PayPerViewInfo.VHost.Application.Instance.Stream }
                     * 
                     * 
                     */
                    public List<ApiSyncRequest.PayPerViewInfo.VHost.Application.Instance.Stream> getStreams() {
                        // This never returns null; an Instance with no streams marshals with its
                        // name only.
                        if (streams == null) {
                            streams = new ArrayList<ApiSyncRequest.PayPerViewInfo.VHost.Application.Instance.Stream>();
                        }
                        return this.streams;
                    }


                    /**
                     * <p>Java class for anonymous complex type.
                     * 
                     * 
                     */
                    @XmlAccessorType(XmlAccessType.FIELD)
                    @XmlType(name = "", propOrder = {
                        "name",
                        "players"
                    })
                    public static class Stream {

                        // Without an annotation this field is still bound under FIELD access, as
                        // element name. Unlike the name at every other level of this tree, it is
                        // not marked required.
                        protected String name;
                        // Player is the only repeated element under Stream, and nothing nests
                        // below it.
                        @XmlElement(name = "Player")
                        protected List<ApiSyncRequest.PayPerViewInfo.VHost.Application.Instance.Stream.Player> players;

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
                         * Gets the value of the players property.
                         * 
                         * <p>
                         * This accessor method returns a reference to the live list,
                         * not a snapshot. Therefore any modification you make to the
                         * returned list will be present inside the JAXB object.
                         * This is why there is not a <CODE>set</CODE> method for the player property.
                         * 
                         * <p>
                         * For example, to add a new item, do as follows:
                         * <pre>
                         *    getPlayers().add(newItem);
                         * </pre>
                         * 
                         * 
                         * <p>
                         * Objects of the following type(s) are allowed in the list
                         * {@link ApiSyncRequest.PayPerViewInfo.VHost.Application.Instance.Stream.Player }
                         * 
                         * 
                         */
                        public List<ApiSyncRequest.PayPerViewInfo.VHost.Application.Instance.Stream.Player> getPlayers() {
                            // The list is created lazily; an empty list writes a Stream holding at
                            // most its name.
                            if (players == null) {
                                players = new ArrayList<ApiSyncRequest.PayPerViewInfo.VHost.Application.Instance.Stream.Player>();
                            }
                            return this.players;
                        }


                        /**
                         * <p>Java class for anonymous complex type.
                         * 
                         * 
                         */
                        @XmlAccessorType(XmlAccessType.FIELD)
                        @XmlType(name = "", propOrder = {
                            "id",
                            "ip",
                            "sessionid",
                            "delta"
                        })
                        public static class Player {

                            // The element names id, ip and sessionid come straight from these
                            // lowercase field names, so renaming a field changes the XML. All
                            // three are marked required, yet a field stays null if a document
                            // leaves it out.
                            @XmlElement(required = true)
                            protected String id;
                            @XmlElement(required = true)
                            protected String ip;
                            @XmlElement(required = true)
                            protected String sessionid;
                            // Unannotated and primitive, delta is written as element delta on
                            // every marshal, as 0 when never set. An absent element also
                            // unmarshals to 0, so 0 cannot be told apart from missing.
                            protected long delta;

                            /**
                             * Gets the value of the id property.
                             * 
                             * @return
                             *     possible object is
                             *     {@link String }
                             *     
                             */
                            public String getId() {
                                return id;
                            }

                            /**
                             * Sets the value of the id property.
                             * 
                             * @param value
                             *     allowed object is
                             *     {@link String }
                             *     
                             */
                            public void setId(String value) {
                                this.id = value;
                            }

                            /**
                             * Gets the value of the ip property.
                             * 
                             * @return
                             *     possible object is
                             *     {@link String }
                             *     
                             */
                            public String getIp() {
                                return ip;
                            }

                            /**
                             * Sets the value of the ip property.
                             * 
                             * @param value
                             *     allowed object is
                             *     {@link String }
                             *     
                             */
                            public void setIp(String value) {
                                this.ip = value;
                            }

                            /**
                             * Gets the value of the sessionid property.
                             * 
                             * @return
                             *     possible object is
                             *     {@link String }
                             *     
                             */
                            public String getSessionid() {
                                return sessionid;
                            }

                            /**
                             * Sets the value of the sessionid property.
                             * 
                             * @param value
                             *     allowed object is
                             *     {@link String }
                             *     
                             */
                            public void setSessionid(String value) {
                                this.sessionid = value;
                            }

                            /**
                             * Gets the value of the delta property.
                             * 
                             */
                            public long getDelta() {
                                return delta;
                            }

                            /**
                             * Sets the value of the delta property.
                             * 
                             */
                            public void setDelta(long value) {
                                this.delta = value;
                            }

                        }

                    }

                }

            }

        }

    }


    /**
     * <p>Java class for anonymous complex type.
     * 
     * 
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "vHostName",
        "appName",
        "appInstanceName",
        "streamName"
    })
    public static class Publish {

        // Publish names one stream by four parts, written in the order VHostName, AppName,
        // AppInstanceName, StreamName. All four are required in the schema sense only; a null
        // field is left out when marshalling.
        @XmlElement(name = "VHostName", required = true)
        protected String vHostName;
        @XmlElement(name = "AppName", required = true)
        protected String appName;
        @XmlElement(name = "AppInstanceName", required = true)
        protected String appInstanceName;
        @XmlElement(name = "StreamName", required = true)
        protected String streamName;

        /**
         * Gets the value of the vHostName property.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        public String getVHostName() {
            return vHostName;
        }

        /**
         * Sets the value of the vHostName property.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public void setVHostName(String value) {
            this.vHostName = value;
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
         * Gets the value of the appInstanceName property.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        public String getAppInstanceName() {
            return appInstanceName;
        }

        /**
         * Sets the value of the appInstanceName property.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public void setAppInstanceName(String value) {
            this.appInstanceName = value;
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

    }


    /**
     * <p>Java class for anonymous complex type.
     * 
     * 
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "vHostName",
        "appName",
        "appInstanceName",
        "streamName"
    })
    public static class Unpublish {

        // This uses the same four-part stream address and element order as Publish. The two
        // classes share no supertype, so code handling both must treat each separately.
        @XmlElement(name = "VHostName", required = true)
        protected String vHostName;
        @XmlElement(name = "AppName", required = true)
        protected String appName;
        @XmlElement(name = "AppInstanceName", required = true)
        protected String appInstanceName;
        @XmlElement(name = "StreamName", required = true)
        protected String streamName;

        /**
         * Gets the value of the vHostName property.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        public String getVHostName() {
            return vHostName;
        }

        /**
         * Sets the value of the vHostName property.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public void setVHostName(String value) {
            this.vHostName = value;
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
         * Gets the value of the appInstanceName property.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        public String getAppInstanceName() {
            return appInstanceName;
        }

        /**
         * Sets the value of the appInstanceName property.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public void setAppInstanceName(String value) {
            this.appInstanceName = value;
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

    }

}
