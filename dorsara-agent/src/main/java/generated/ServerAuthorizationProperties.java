package generated;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for ServerAuthorizationProperties complex type.
 * <p/>
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p/>
 * <pre>
 * &lt;complexType name="ServerAuthorizationProperties">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="ServerAuthPropertiesHash" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="Logging" type="{http://www.w3.org/2001/XMLSchema}boolean" default="false"/>
 *         &lt;element name="AuthRule" maxOccurs="unbounded" minOccurs="0">
 *           &lt;complexType>
 *             &lt;complexContent>
 *               &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *                 &lt;sequence>
 *                   &lt;element name="VHostName" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *                   &lt;element name="AppName" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *                   &lt;element name="AppInstanceName" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *                   &lt;element name="StreamName" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *                   &lt;element name="Auth" type="{}AuthorizationProperty" minOccurs="0"/>
 *                   &lt;element name="WmsAuth" type="{}WmsAuthProperty" minOccurs="0"/>
 *                   &lt;element name="AllowPreferred" type="{http://www.w3.org/2001/XMLSchema}boolean" default="false" minOccurs="0"/>
 *                 &lt;/sequence>
 *               &lt;/restriction>
 *             &lt;/complexContent>
 *           &lt;/complexType>
 *         &lt;/element>
 *         &lt;element name="IpRange" maxOccurs="unbounded" minOccurs="0">
 *           &lt;complexType>
 *             &lt;complexContent>
 *               &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *                 &lt;sequence>
 *                   &lt;element name="Name" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *                   &lt;element name="Value" type="{http://www.w3.org/2001/XMLSchema}string"/>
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
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ServerAuthorizationProperties", propOrder = {
        "serverAuthPropertiesHash",
        "logging",
        "authRules",
        "ipRanges"
})
@XmlRootElement(name = "ServerAuthorizationProperties")
public class ServerAuthorizationProperties {

    // FIELD access makes JAXB read and write these fields directly, so the accessors below play no
    // part in the mapping. Every field name must appear in propOrder; renaming a field without
    // updating propOrder makes JAXB context creation fail. The required flag shapes the schema,
    // but JAXB does not enforce it on its own: without schema validation, a missing element leaves
    // this field null.
    @XmlElement(name = "ServerAuthPropertiesHash", required = true)
    protected String serverAuthPropertiesHash;
    // A primitive boolean cannot tell an absent Logging element from an explicit false, since both
    // read as false. The defaultValue only comes into play when the element is present but empty.
    @XmlElement(name = "Logging", defaultValue = "false")
    protected boolean logging;
    // Each AuthRule element becomes one list entry, in document order. The field stays null when
    // the document has none, so callers should go through getAuthRules rather than read the field.
    @XmlElement(name = "AuthRule")
    protected List<AuthRule> authRules;
    // Same shape as authRules: one entry per IpRange element, and null until the first element is
    // read or the getter is first called.
    @XmlElement(name = "IpRange")
    protected List<IpRange> ipRanges;

    /**
     * Gets the value of the serverAuthPropertiesHash property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getServerAuthPropertiesHash() {
        return serverAuthPropertiesHash;
    }

    /**
     * Sets the value of the serverAuthPropertiesHash property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setServerAuthPropertiesHash(String value) {
        this.serverAuthPropertiesHash = value;
    }

    /**
     * Gets the value of the logging property.
     */
    public boolean isLogging() {
        return logging;
    }

    /**
     * Sets the value of the logging property.
     */
    public void setLogging(boolean value) {
        this.logging = value;
    }

    /**
     * Gets the value of the authRules property.
     * <p/>
     * <p/>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the authRules property.
     * <p/>
     * <p/>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getAuthRules().add(newItem);
     * </pre>
     * <p/>
     * <p/>
     * <p/>
     * Objects of the following type(s) are allowed in the list
     * {@link AuthRule }
     */
    public List<AuthRule> getAuthRules() {
        // The list is created on first access, so this getter never returns null. It returns the
        // field itself, and entries added to it are marshalled in list order. A null field and an
        // empty list both marshal to no AuthRule elements at all.
        if (authRules == null) {
            authRules = new ArrayList<AuthRule>();
        }
        return this.authRules;
    }

    /**
     * Gets the value of the ipRanges property.
     * <p/>
     * <p/>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the ipRanges property.
     * <p/>
     * <p/>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getIpRanges().add(newItem);
     * </pre>
     * <p/>
     * <p/>
     * <p/>
     * Objects of the following type(s) are allowed in the list
     * {@link IpRange }
     */
    public List<IpRange> getIpRanges() {
        // Same lazy creation as getAuthRules. There is no setter, so callers edit this list in
        // place. An empty list writes no IpRange elements.
        if (ipRanges == null) {
            ipRanges = new ArrayList<IpRange>();
        }
        return this.ipRanges;
    }


    /**
     * <p>Java class for anonymous complex type.
     * <p/>
     * <p>The following schema fragment specifies the expected content contained within this class.
     * <p/>
     * <pre>
     * &lt;complexType>
     *   &lt;complexContent>
     *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
     *       &lt;sequence>
     *         &lt;element name="VHostName" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
     *         &lt;element name="AppName" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
     *         &lt;element name="AppInstanceName" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
     *         &lt;element name="StreamName" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
     *         &lt;element name="Auth" type="{}AuthorizationProperty" minOccurs="0"/>
     *         &lt;element name="WmsAuth" type="{}WmsAuthProperty" minOccurs="0"/>
     *         &lt;element name="AllowPreferred" type="{http://www.w3.org/2001/XMLSchema}boolean" default="false" minOccurs="0"/>
     *       &lt;/sequence>
     *     &lt;/restriction>
     *   &lt;/complexContent>
     * &lt;/complexType>
     * </pre>
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
                            "vHostName",
                            "appName",
                            "appInstanceName",
                            "streamName",
                            "auth",
                            "wmsAuth",
                            "allowPreferred"
    })
    public static class AuthRule {

        // Every AuthRule element is optional, so any of these fields may be null after
        // unmarshalling. The class has no root element annotation and is written only as a child
        // of ServerAuthorizationProperties. Output order follows propOrder.
        @XmlElement(name = "VHostName")
        protected String vHostName;
        @XmlElement(name = "AppName")
        protected String appName;
        @XmlElement(name = "AppInstanceName")
        protected String appInstanceName;
        @XmlElement(name = "StreamName")
        protected String streamName;
        // Auth and WmsAuth are separate optional elements. Both, either or neither may be set, and
        // nothing in this class checks the combination.
        @XmlElement(name = "Auth")
        protected AuthorizationProperty auth;
        @XmlElement(name = "WmsAuth")
        protected WmsAuthProperty wmsAuth;
        // As with logging, an absent AllowPreferred element and an explicit false both read as
        // false.
        @XmlElement(name = "AllowPreferred", defaultValue = "false")
        protected boolean allowPreferred;

        /**
         * Gets the value of the vHostName property.
         *
         * @return possible object is
         * {@link String }
         */
        public String getVHostName() {
            return vHostName;
        }

        /**
         * Sets the value of the vHostName property.
         *
         * @param value allowed object is
         *              {@link String }
         */
        public void setVHostName(String value) {
            this.vHostName = value;
        }

        /**
         * Gets the value of the appName property.
         *
         * @return possible object is
         * {@link String }
         */
        public String getAppName() {
            return appName;
        }

        /**
         * Sets the value of the appName property.
         *
         * @param value allowed object is
         *              {@link String }
         */
        public void setAppName(String value) {
            this.appName = value;
        }

        /**
         * Gets the value of the appInstanceName property.
         *
         * @return possible object is
         * {@link String }
         */
        public String getAppInstanceName() {
            return appInstanceName;
        }

        /**
         * Sets the value of the appInstanceName property.
         *
         * @param value allowed object is
         *              {@link String }
         */
        public void setAppInstanceName(String value) {
            this.appInstanceName = value;
        }

        /**
         * Gets the value of the streamName property.
         *
         * @return possible object is
         * {@link String }
         */
        public String getStreamName() {
            return streamName;
        }

        /**
         * Sets the value of the streamName property.
         *
         * @param value allowed object is
         *              {@link String }
         */
        public void setStreamName(String value) {
            this.streamName = value;
        }

        /**
         * Gets the value of the auth property.
         *
         * @return possible object is
         * {@link AuthorizationProperty }
         */
        public AuthorizationProperty getAuth() {
            return auth;
        }

        /**
         * Sets the value of the auth property.
         *
         * @param value allowed object is
         *              {@link AuthorizationProperty }
         */
        public void setAuth(AuthorizationProperty value) {
            this.auth = value;
        }

        /**
         * Gets the value of the wmsAuth property.
         *
         * @return possible object is
         * {@link WmsAuthProperty }
         */
        public WmsAuthProperty getWmsAuth() {
            return wmsAuth;
        }

        /**
         * Sets the value of the wmsAuth property.
         *
         * @param value allowed object is
         *              {@link WmsAuthProperty }
         */
        public void setWmsAuth(WmsAuthProperty value) {
            this.wmsAuth = value;
        }

        /**
         * Gets the value of the allowPreferred property.
         */
        public boolean isAllowPreferred() {
            return allowPreferred;
        }

        /**
         * Sets the value of the allowPreferred property.
         */
        public void setAllowPreferred(boolean value) {
            this.allowPreferred = value;
        }

    }


    /**
     * <p>Java class for anonymous complex type.
     * <p/>
     * <p>The following schema fragment specifies the expected content contained within this class.
     * <p/>
     * <pre>
     * &lt;complexType>
     *   &lt;complexContent>
     *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
     *       &lt;sequence>
     *         &lt;element name="Name" type="{http://www.w3.org/2001/XMLSchema}string"/>
     *         &lt;element name="Value" type="{http://www.w3.org/2001/XMLSchema}string"/>
     *       &lt;/sequence>
     *     &lt;/restriction>
     *   &lt;/complexContent>
     * &lt;/complexType>
     * </pre>
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
                            "name",
                            "value"
    })
    public static class IpRange {

        // The schema requires both Name and Value, but without validation either may still be
        // null. Value is kept as the raw text from the document and is not parsed here.
        @XmlElement(name = "Name", required = true)
        protected String name;
        @XmlElement(name = "Value", required = true)
        protected String value;

        /**
         * Gets the value of the name property.
         *
         * @return possible object is
         * {@link String }
         */
        public String getName() {
            return name;
        }

        /**
         * Sets the value of the name property.
         *
         * @param value allowed object is
         *              {@link String }
         */
        public void setName(String value) {
            this.name = value;
        }

        /**
         * Gets the value of the value property.
         *
         * @return possible object is
         * {@link String }
         */
        public String getValue() {
            return value;
        }

        /**
         * Sets the value of the value property.
         *
         * @param value allowed object is
         *              {@link String }
         */
        public void setValue(String value) {
            this.value = value;
        }

    }

}
