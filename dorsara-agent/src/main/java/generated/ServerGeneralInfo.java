package generated;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * <p>Java class for ServerGeneralInfo complex type.
 * <p/>
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p/>
 * <pre>
 * &lt;complexType name="ServerGeneralInfo">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="ServerName" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="OS" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="OSArch" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="JVMName" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="JVMVersion" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="JVMVendor" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="IPList" minOccurs="0">
 *           &lt;complexType>
 *             &lt;complexContent>
 *               &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *                 &lt;sequence>
 *                   &lt;element name="IPAddress" type="{http://www.w3.org/2001/XMLSchema}string" maxOccurs="unbounded" minOccurs="0"/>
 *                 &lt;/sequence>
 *               &lt;/restriction>
 *             &lt;/complexContent>
 *           &lt;/complexType>
 *         &lt;/element>
 *         &lt;element name="SoftwareVersion" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="ServerTimeUTC" type="{http://www.w3.org/2001/XMLSchema}dateTime"/>
 *         &lt;element name="ServerTimeZone" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="SysInfo" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ServerGeneralInfo", propOrder = {
        "serverName",
        "os",
        "osArch",
        "jvmName",
        "jvmVersion",
        "jvmVendor",
        "ipList",
        "softwareVersion",
        "serverTimeUTC",
        "serverTimeZone",
        "sysInfo"
})
@XmlRootElement(name = "ServerGeneralInfo")
public class ServerGeneralInfo {

    // FIELD access binds these fields directly, so upper-case accessor names such as getOS have no
    // effect on the XML. propOrder must list the field names, not the element names. Required
    // elements are checked only if the unmarshaller validates against a schema; otherwise a
    // missing one leaves its field null.
    @XmlElement(name = "ServerName", required = true)
    protected String serverName;
    @XmlElement(name = "OS", required = true)
    protected String os;
    @XmlElement(name = "OSArch", required = true)
    protected String osArch;
    @XmlElement(name = "JVMName", required = true)
    protected String jvmName;
    @XmlElement(name = "JVMVersion", required = true)
    protected String jvmVersion;
    @XmlElement(name = "JVMVendor", required = true)
    protected String jvmVendor;
    // IPList is a wrapper element. Null means there was no IPList element at all, while a present
    // IPList may still hold zero addresses. Callers must null-check this before calling
    // getIPAddresses.
    @XmlElement(name = "IPList")
    protected IPList ipList;
    @XmlElement(name = "SoftwareVersion", required = true)
    protected String softwareVersion;
    // Stored as XMLGregorianCalendar so the dateTime text round-trips with whatever timezone
    // offset it carries, or with none. Nothing in this class converts the value to UTC.
    @XmlElement(name = "ServerTimeUTC", required = true)
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar serverTimeUTC;
    // Optional, so null when absent. It is a free string kept beside serverTimeUTC and is not
    // combined with it here.
    @XmlElement(name = "ServerTimeZone")
    protected String serverTimeZone;
    @XmlElement(name = "SysInfo", required = true)
    protected String sysInfo;

    /**
     * Gets the value of the serverName property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getServerName() {
        return serverName;
    }

    /**
     * Sets the value of the serverName property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setServerName(String value) {
        this.serverName = value;
    }

    /**
     * Gets the value of the os property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getOS() {
        return os;
    }

    /**
     * Sets the value of the os property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setOS(String value) {
        this.os = value;
    }

    /**
     * Gets the value of the osArch property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getOSArch() {
        return osArch;
    }

    /**
     * Sets the value of the osArch property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setOSArch(String value) {
        this.osArch = value;
    }

    /**
     * Gets the value of the jvmName property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getJVMName() {
        return jvmName;
    }

    /**
     * Sets the value of the jvmName property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setJVMName(String value) {
        this.jvmName = value;
    }

    /**
     * Gets the value of the jvmVersion property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getJVMVersion() {
        return jvmVersion;
    }

    /**
     * Sets the value of the jvmVersion property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setJVMVersion(String value) {
        this.jvmVersion = value;
    }

    /**
     * Gets the value of the jvmVendor property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getJVMVendor() {
        return jvmVendor;
    }

    /**
     * Sets the value of the jvmVendor property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setJVMVendor(String value) {
        this.jvmVendor = value;
    }

    /**
     * Gets the value of the ipList property.
     *
     * @return possible object is
     * {@link IPList }
     */
    public IPList getIPList() {
        // May return null; see the note on the field. Replacing the wrapper through the setter
        // detaches any address list obtained earlier from the old wrapper.
        return ipList;
    }

    /**
     * Sets the value of the ipList property.
     *
     * @param value allowed object is
     *              {@link IPList }
     */
    public void setIPList(IPList value) {
        this.ipList = value;
    }

    /**
     * Gets the value of the softwareVersion property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getSoftwareVersion() {
        return softwareVersion;
    }

    /**
     * Sets the value of the softwareVersion property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setSoftwareVersion(String value) {
        this.softwareVersion = value;
    }

    /**
     * Gets the value of the serverTimeUTC property.
     *
     * @return possible object is
     * {@link XMLGregorianCalendar }
     */
    public XMLGregorianCalendar getServerTimeUTC() {
        return serverTimeUTC;
    }

    /**
     * Sets the value of the serverTimeUTC property.
     *
     * @param value allowed object is
     *              {@link XMLGregorianCalendar }
     */
    public void setServerTimeUTC(XMLGregorianCalendar value) {
        this.serverTimeUTC = value;
    }

    /**
     * Gets the value of the serverTimeZone property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getServerTimeZone() {
        return serverTimeZone;
    }

    /**
     * Sets the value of the serverTimeZone property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setServerTimeZone(String value) {
        this.serverTimeZone = value;
    }

    /**
     * Gets the value of the sysInfo property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getSysInfo() {
        return sysInfo;
    }

    /**
     * Sets the value of the sysInfo property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setSysInfo(String value) {
        this.sysInfo = value;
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
     *         &lt;element name="IPAddress" type="{http://www.w3.org/2001/XMLSchema}string" maxOccurs="unbounded" minOccurs="0"/>
     *       &lt;/sequence>
     *     &lt;/restriction>
     *   &lt;/complexContent>
     * &lt;/complexType>
     * </pre>
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
                            "ipAddresses"
    })
    public static class IPList {

        // One entry per IPAddress element, each kept as raw string text. The field is null until
        // the first element is read or the getter is first called.
        @XmlElement(name = "IPAddress")
        protected List<String> ipAddresses;

        /**
         * Gets the value of the ipAddresses property.
         * <p/>
         * <p/>
         * This accessor method returns a reference to the live list,
         * not a snapshot. Therefore any modification you make to the
         * returned list will be present inside the JAXB object.
         * This is why there is not a <CODE>set</CODE> method for the ipAddresses property.
         * <p/>
         * <p/>
         * For example, to add a new item, do as follows:
         * <pre>
         *    getIPAddresses().add(newItem);
         * </pre>
         * <p/>
         * <p/>
         * <p/>
         * Objects of the following type(s) are allowed in the list
         * {@link String }
         */
        public List<String> getIPAddresses() {
            // The list is created on first access, so this getter never returns null. Edits to the
            // returned list go straight into the next marshal. An empty list still writes an empty
            // IPList element, because the wrapper itself is present.
            if (ipAddresses == null) {
                ipAddresses = new ArrayList<String>();
            }
            return this.ipAddresses;
        }

    }

}
