/*
 * Binds the ReloadVHostConfigRequest root element; it declares no fields, so all its content comes
 * from BaseActionType.
 */
package generated;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ReloadVHostConfigRequest")
@XmlRootElement(name = "ReloadVHostConfigRequest")
public class ReloadVHostConfigRequest
    extends BaseActionType
{


}
