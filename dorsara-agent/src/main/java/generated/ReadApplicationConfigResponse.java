package generated;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Fields inherited from BaseActionResultType are written before Config.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ReadApplicationConfigResponse", propOrder = {
    "config"
})
public class ReadApplicationConfigResponse
    extends BaseActionResultType
{

    // propOrder lists the field name config, not the XML name Config. The two must stay in step,
    // or building the JAXB context fails.
    @XmlElement(name = "Config", required = true)
    protected String config;

    /**
     * Gets the value of the config property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getConfig() {
        return config;
    }

    /**
     * Sets the value of the config property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setConfig(String value) {
        this.config = value;
    }

}
