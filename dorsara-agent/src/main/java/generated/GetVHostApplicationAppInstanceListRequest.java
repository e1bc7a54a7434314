package generated;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for GetVHostApplicationAppInstanceListRequest
 * complex type.</p><br>
 *
 * <p>The following schema fragment specifies the expected
 * content contained within this class.</p>
 *
 * <br><pre>
 * &lt;complexType name="GetVHostApplicationAppInstanceListRequest"&gt;
 *   &lt;complexContent&gt;
 *     &lt;extension base="BaseActionType"&gt;
 *     &lt;/extension&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 *
 *
 */

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "GetVHostApplicationAppInstanceListRequest")
@XmlRootElement(name = "GetVHostApplicationAppInstanceListRequest")
public class GetVHostApplicationAppInstanceListRequest extends BaseActionType {

}
