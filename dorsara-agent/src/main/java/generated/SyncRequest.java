package generated;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for SyncRequest complex type.
 * <p/>
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p/>
 * <pre>
 * &lt;complexType name="SyncRequest">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="ID" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="Token" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="ServerInfo" type="{}ServerGeneralInfo"/>
 *         &lt;element name="WMSServerInfo" type="{}WMSServerState"/>
 *         &lt;element name="TranscodersInfo" type="{}Transcoders"/>
 *         &lt;element name="DataSlicesHash" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SyncRequest", propOrder = {
        "id",
        "token",
        "serverInfo",
        "wmsServerInfo",
        "transcodersInfo",
        "dataSlicesHash"
})
@XmlRootElement(name = "SyncRequest")
public class SyncRequest {

    // All six elements are required by the schema, but JAXB does not enforce that without schema
    // validation, so any field here may be null after unmarshalling. A renamed field needs the
    // same change in propOrder, or JAXB context creation fails.
    @XmlElement(name = "ID", required = true)
    protected String id;
    @XmlElement(name = "Token", required = true)
    protected String token;
    // Nested objects are held by reference. Changing the ServerGeneralInfo after passing it in
    // changes what this request marshals.
    @XmlElement(name = "ServerInfo", required = true)
    protected ServerGeneralInfo serverInfo;
    @XmlElement(name = "WMSServerInfo", required = true)
    protected WMSServerState wmsServerInfo;
    @XmlElement(name = "TranscodersInfo", required = true)
    protected Transcoders transcodersInfo;
    // Carried as an opaque string; this class neither computes nor compares it.
    @XmlElement(name = "DataSlicesHash", required = true)
    protected String dataSlicesHash;

    /**
     * Gets the value of the id property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getID() {
        return id;
    }

    /**
     * Sets the value of the id property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setID(String value) {
        this.id = value;
    }

    /**
     * Gets the value of the token property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getToken() {
        return token;
    }

    /**
     * Sets the value of the token property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setToken(String value) {
        this.token = value;
    }

    /**
     * Gets the value of the serverInfo property.
     *
     * @return possible object is
     * {@link ServerGeneralInfo }
     */
    public ServerGeneralInfo getServerInfo() {
        return serverInfo;
    }

    /**
     * Sets the value of the serverInfo property.
     *
     * @param value allowed object is
     *              {@link ServerGeneralInfo }
     */
    public void setServerInfo(ServerGeneralInfo value) {
        this.serverInfo = value;
    }

    /**
     * Gets the value of the wmsServerInfo property.
     *
     * @return possible object is
     * {@link WMSServerState }
     */
    public WMSServerState getWMSServerInfo() {
        return wmsServerInfo;
    }

    /**
     * Sets the value of the wmsServerInfo property.
     *
     * @param value allowed object is
     *              {@link WMSServerState }
     */
    public void setWMSServerInfo(WMSServerState value) {
        this.wmsServerInfo = value;
    }

    /**
     * Gets the value of the transcodersInfo property.
     *
     * @return possible object is
     * {@link Transcoders }
     */
    public Transcoders getTranscodersInfo() {
        return transcodersInfo;
    }

    /**
     * Sets the value of the transcodersInfo property.
     *
     * @param value allowed object is
     *              {@link Transcoders }
     */
    public void setTranscodersInfo(Transcoders value) {
        this.transcodersInfo = value;
    }

    /**
     * Gets the value of the dataSlicesHash property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getDataSlicesHash() {
        return dataSlicesHash;
    }

    /**
     * Sets the value of the dataSlicesHash property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setDataSlicesHash(String value) {
        this.dataSlicesHash = value;
    }

}
