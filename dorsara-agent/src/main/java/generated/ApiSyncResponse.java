package generated;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for ApiSyncResponse complex type.
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ApiSyncResponse", propOrder = {
    "solution",
    "denyList"
})
@XmlRootElement(name = "ApiSyncResponse")
public class ApiSyncResponse {

    // This root element is written as Solution then DenyList. Solution is marked required, but
    // without schema validation a response lacking it unmarshals with this field null.
    @XmlElement(name = "Solution", required = true)
    protected String solution;
    // DenyList is a wrapper element holding repeated ID elements. When it is absent this field
    // stays null, so there is no list to read until a DenyList is present or set.
    @XmlElement(name = "DenyList")
    protected ApiSyncResponse.DenyList denyList;

    /**
     * Gets the value of the solution property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getSolution() {
        return solution;
    }

    /**
     * Sets the value of the solution property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setSolution(String value) {
        this.solution = value;
    }

    /**
     * Gets the value of the denyList property.
     * 
     * @return
     *     possible object is
     *     {@link ApiSyncResponse.DenyList }
     *     
     */
    public ApiSyncResponse.DenyList getDenyList() {
        return denyList;
    }

    /**
     * Sets the value of the denyList property.
     * 
     * @param value
     *     allowed object is
     *     {@link ApiSyncResponse.DenyList }
     *     
     */
    public void setDenyList(ApiSyncResponse.DenyList value) {
        this.denyList = value;
    }


    /**
     * <p>Java class for anonymous complex type.
     * 
     * 
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "ids"
    })
    public static class DenyList {

        @XmlElement(name = "ID")
        protected List<String> ids;

        /**
         * Gets the value of the ids property.
         * 
         * <p>
         * This accessor method returns a reference to the live list,
         * not a snapshot. Therefore any modification you make to the
         * returned list will be present inside the JAXB object.
         * This is why there is not a <CODE>set</CODE> method for the id property.
         * 
         * <p>
         * For example, to add a new item, do as follows:
         * <pre>
         *    getIDS().add(newItem);
         * </pre>
         * 
         * 
         * <p>
         * Objects of the following type(s) are allowed in the list
         * {@link String }
         * 
         * 
         */
        public List<String> getIDS() {
            // This never returns null. A DenyList with an empty list marshals as an empty DenyList
            // element, which differs from having no DenyList at all.
            if (ids == null) {
                ids = new ArrayList<String>();
            }
            return this.ids;
        }

    }

}
