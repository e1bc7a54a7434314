package generated;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for ActionsResultsRequest complex type.
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ActionsResultsRequest", propOrder = {
    "id",
    "token",
    "actionResults"
})
@XmlRootElement(name = "ActionsResultsRequest")
public class ActionsResultsRequest {

    // JAXB binds these fields directly because of FIELD access, so the getters and setters are
    // bypassed during marshalling and unmarshalling. The names in propOrder are these field names,
    // so renaming a field also means updating propOrder. Elements are written as ID, Token, then
    // each action result.
    @XmlElement(name = "ID", required = true)
    protected String id;
    @XmlElement(name = "Token", required = true)
    protected String token;
    // Each result is a repeated actionResult element with no wrapper. The element type is
    // abstract, so each entry is written with the xsi:type of its concrete subclass.
    @XmlElement(name = "actionResult")
    protected List<BaseActionResultType> actionResults;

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
     * Gets the value of the token property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getToken() {
        return token;
    }

    /**
     * Sets the value of the token property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setToken(String value) {
        this.token = value;
    }

    /**
     * Gets the value of the actionResults property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the actionResult property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getActionResults().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link BaseActionResultType }
     * 
     * 
     */
    public List<BaseActionResultType> getActionResults() {
        // Creating the list on first call means this never returns null; a null list and an empty
        // list both marshal to no actionResult elements.
        if (actionResults == null) {
            actionResults = new ArrayList<BaseActionResultType>();
        }
        return this.actionResults;
    }

}
