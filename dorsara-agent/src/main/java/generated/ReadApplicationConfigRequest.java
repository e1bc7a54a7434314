/*
 * Binds the ReadApplicationConfigRequest root XML element; it declares no fields, so its content
 * is whatever BaseApplicationActionType carries.
 */
package generated;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ReadApplicationConfigRequest")
@XmlRootElement(name = "ReadApplicationConfigRequest")
public class ReadApplicationConfigRequest
    extends BaseApplicationActionType
{


}
