/*
 * Binds the ResetMediaCasterStreamRequest root element; it declares no fields, so its content is
 * whatever BaseStreamActionType carries.
 */
package generated;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ResetMediaCasterStreamRequest")
@XmlRootElement(name = "ResetMediaCasterStreamRequest")
public class ResetMediaCasterStreamRequest
    extends BaseStreamActionType
{


}
