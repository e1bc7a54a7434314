package generated;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for SyncResponse complex type.</p>
 *
 * <p>The following schema fragment specifies the expected content contained within this class.</p>
 *
 * <pre>
 * &lt;complexType name="SyncResponse">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="Status" type="{}SyncResponseStatusEnum"/>
 *         &lt;element name="ConnectedClients" type="{http://www.w3.org/2001/XMLSchema}long"/>
 *         &lt;element name="ServerAuthorizationProperties" type="{}ServerAuthorizationProperties"/>
 *         &lt;element name="ApiAuthorizationProperties" type="{}ApiAuthorizationProperties"/>
 *         &lt;element name="BackupConfig" type="{http://www.w3.org/2001/XMLSchema}boolean"/>
 *         &lt;element name="UniqueVisitors" type="{http://www.w3.org/2001/XMLSchema}boolean" default="false" minOccurs="0"/>
 *         &lt;element name="RtspPublisherFilterDisabled" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *         &lt;element name="TranscodersHash" type="{http://www.w3.org/2001/XMLSchema}long" minOccurs="0"/>
 *         &lt;element name="Actions" minOccurs="0">
 *           &lt;complexType>
 *             &lt;complexContent>
 *               &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *                 &lt;sequence>
 *                   &lt;element name="Action" type="{http://www.w3.org/2001/XMLSchema}string" maxOccurs="unbounded" minOccurs="0"/>
 *                 &lt;/sequence>
 *               &lt;/restriction>
 *             &lt;/complexContent>
 *           &lt;/complexType>
 *         &lt;/element>
 *         &lt;element name="LogDetails" type="{}LogDetails" minOccurs="0"/>
 *         &lt;element name="DataSlicesInfo" type="{}DataSlicesInfo" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SyncResponse", propOrder = {
    "status",
    "connectedClients",
    "serverAuthorizationProperties",
    "apiAuthorizationProperties",
    "backupConfig",
    "uniqueVisitors",
    "rtspPublisherFilterDisabled",
    "transcodersHash",
    "actions",
    "logDetails",
    "dataSlicesInfo"
})
@XmlRootElement(name = "SyncResponse")
public class SyncResponse {

    // Field names here must match the propOrder list above, and elements are written in that
    // order. Renaming a field without updating the list makes JAXB reject the class when the
    // context is built. Status is written as its enum string. A null status leaves the element
    // out, because required=true is not checked on marshal unless a schema is set on the
    // Marshaller.
    @XmlElement(name = "Status", required = true)
    @XmlSchemaType(name = "string")
    protected SyncResponseStatusEnum status;
    // Primitive long, so an absent ConnectedClients element reads as 0, the same as a real zero.
    // The element is always written on marshal.
    @XmlElement(name = "ConnectedClients")
    protected long connectedClients;
    // Required in the schema, but a document without it unmarshals with this left null. Callers
    // must not assume it is present.
    @XmlElement(name = "ServerAuthorizationProperties", required = true)
    protected ServerAuthorizationProperties serverAuthorizationProperties;
    // Same rule as ServerAuthorizationProperties: it may be null after unmarshal even though the
    // schema requires it.
    @XmlElement(name = "ApiAuthorizationProperties", required = true)
    protected ApiAuthorizationProperties apiAuthorizationProperties;
    // Primitive boolean, so a missing BackupConfig reads as false and is always emitted on output.
    @XmlElement(name = "BackupConfig")
    protected boolean backupConfig;
    // Optional in the schema, but as a primitive it is always written on marshal. The defaultValue
    // "false" equals the Java default, so an absent element and an explicit false both read as
    // false.
    @XmlElement(name = "UniqueVisitors", defaultValue = "false")
    protected boolean uniqueVisitors;
    // Optional in the schema yet primitive, so it cannot be left out of the output. An absent
    // element reads as false, the same as an explicit false.
    @XmlElement(name = "RtspPublisherFilterDisabled")
    protected boolean rtspPublisherFilterDisabled;
    // Boxed Long, unlike the other numbers here. An absent element stays null and a null value is
    // left out on marshal. Unboxing without a null check throws NullPointerException.
    @XmlElement(name = "TranscodersHash")
    protected Long transcodersHash;
    // A null wrapper means no Actions element at all. A wrapper with an empty list writes an empty
    // Actions element, and the two forms differ on the wire.
    @XmlElement(name = "Actions")
    protected SyncResponse.Actions actions;
    // Optional. It is null when absent and left out of the output when null.
    @XmlElement(name = "LogDetails")
    protected LogDetails logDetails;
    @XmlElement(name = "DataSlicesInfo")
    protected DataSlicesInfo dataSlicesInfo;

    /**
     * Gets the value of the status property.
     *
     * @return
     *     possible object is
     *     {@link SyncResponseStatusEnum }
     *
     */
    public SyncResponseStatusEnum getStatus() {
        // Returns null when Status was missing from the input.
        return status;
    }

    /**
     * Sets the value of the status property.
     *
     * @param value
     *     allowed object is
     *     {@link SyncResponseStatusEnum }
     *
     */
    public void setStatus(SyncResponseStatusEnum value) {
        this.status = value;
    }

    /**
     * Gets the value of the connectedClients property.
     *
     */
    public long getConnectedClients() {
        return connectedClients;
    }

    /**
     * Sets the value of the connectedClients property.
     *
     */
    public void setConnectedClients(long value) {
        this.connectedClients = value;
    }

    /**
     * Gets the value of the serverAuthorizationProperties property.
     *
     * @return
     *     possible object is
     *     {@link ServerAuthorizationProperties }
     *
     */
    public ServerAuthorizationProperties getServerAuthorizationProperties() {
        return serverAuthorizationProperties;
    }

    /**
     * Sets the value of the serverAuthorizationProperties property.
     *
     * @param value
     *     allowed object is
     *     {@link ServerAuthorizationProperties }
     *
     */
    public void setServerAuthorizationProperties(ServerAuthorizationProperties value) {
        this.serverAuthorizationProperties = value;
    }

    /**
     * Gets the value of the apiAuthorizationProperties property.
     *
     * @return
     *     possible object is
     *     {@link ApiAuthorizationProperties }
     *
     */
    public ApiAuthorizationProperties getApiAuthorizationProperties() {
        return apiAuthorizationProperties;
    }

    /**
     * Sets the value of the apiAuthorizationProperties property.
     *
     * @param value
     *     allowed object is
     *     {@link ApiAuthorizationProperties }
     *
     */
    public void setApiAuthorizationProperties(ApiAuthorizationProperties value) {
        this.apiAuthorizationProperties = value;
    }

    /**
     * Gets the value of the backupConfig property.
     *
     */
    public boolean isBackupConfig() {
        return backupConfig;
    }

    /**
     * Sets the value of the backupConfig property.
     *
     */
    public void setBackupConfig(boolean value) {
        this.backupConfig = value;
    }

    /**
     * Gets the value of the uniqueVisitors property.
     *
     */
    public boolean isUniqueVisitors() {
        return uniqueVisitors;
    }

    /**
     * Sets the value of the uniqueVisitors property.
     *
     */
    public void setUniqueVisitors(boolean value) {
        this.uniqueVisitors = value;
    }

    /**
     * Gets the value of the rtspPublisherFilterDisabled property.
     *
     */
    public boolean isRtspPublisherFilterDisabled() {
        return rtspPublisherFilterDisabled;
    }

    /**
     * Sets the value of the rtspPublisherFilterDisabled property.
     *
     */
    public void setRtspPublisherFilterDisabled(boolean value) {
        this.rtspPublisherFilterDisabled = value;
    }

    /**
     * Gets the value of the transcodersHash property.
     *
     * @return
     *     possible object is
     *     {@link Long }
     *
     */
    public Long getTranscodersHash() {
        // Null means TranscodersHash was absent; check before unboxing to long.
        return transcodersHash;
    }

    /**
     * Sets the value of the transcodersHash property.
     *
     * @param value
     *     allowed object is
     *     {@link Long }
     *
     */
    public void setTranscodersHash(Long value) {
        this.transcodersHash = value;
    }

    /**
     * Gets the value of the actions property.
     *
     * @return
     *     possible object is
     *     {@link SyncResponse.Actions }
     *
     */
    public SyncResponse.Actions getActions() {
        // Null when the Actions element was absent. Getting the Action list requires a non-null
        // wrapper first.
        return actions;
    }

    /**
     * Sets the value of the actions property.
     *
     * @param value
     *     allowed object is
     *     {@link SyncResponse.Actions }
     *
     */
    public void setActions(SyncResponse.Actions value) {
        this.actions = value;
    }

    /**
     * Gets the value of the logDetails property.
     *
     * @return
     *     possible object is
     *     {@link LogDetails }
     *
     */
    public LogDetails getLogDetails() {
        return logDetails;
    }

    /**
     * Sets the value of the logDetails property.
     *
     * @param value
     *     allowed object is
     *     {@link LogDetails }
     *
     */
    public void setLogDetails(LogDetails value) {
        this.logDetails = value;
    }

    /**
     * Gets the value of the dataSlicesInfo property.
     *
     * @return
     *     possible object is
     *     {@link DataSlicesInfo }
     *
     */
    public DataSlicesInfo getDataSlicesInfo() {
        return dataSlicesInfo;
    }

    /**
     * Sets the value of the dataSlicesInfo property.
     *
     * @param value
     *     allowed object is
     *     {@link DataSlicesInfo }
     *
     */
    public void setDataSlicesInfo(DataSlicesInfo value) {
        this.dataSlicesInfo = value;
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
     *         &lt;element name="Action" type="{http://www.w3.org/2001/XMLSchema}string" maxOccurs="unbounded" minOccurs="0"/>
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
        "actions"
    })
    public static class Actions {

        // Each entry is written as its own Action element inside the Actions wrapper, in list
        // order. Duplicates are kept.
        @XmlElement(name = "Action")
        protected List<String> actions;

        /**
         * Gets the value of the actions property.
         *
         * <p>This accessor method returns a reference to the live list,
         * not a snapshot. Therefore any modification you make to the
         * returned list will be present inside the JAXB object.
         * This is why there is not a <CODE>set</CODE> method for the actions property.</p>
         *
         * <p>
         * For example, to add a new item, do as follows:
         * <pre>
         *    getActions().add(newItem);
         * </pre>
         * </p>
         *
         *
         * <p>
         * Objects of the following type(s) are allowed in the list
         * {@link String }
         * </p>
         *
         *
         */
        public List<String> getActions() {
            // Created on first access, so this getter never returns null. An empty list writes no
            // Action elements.
            if (actions == null) {
                actions = new ArrayList<String>();
            }
            return this.actions;
        }

    }

}
