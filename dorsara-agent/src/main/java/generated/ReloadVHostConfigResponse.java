/*
 * Adds no fields to BaseActionResultType and, lacking XmlRootElement, is not itself declared a
 * root element.
 */
package generated;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ReloadVHostConfigResponse")
public class ReloadVHostConfigResponse
    extends BaseActionResultType
{


}
