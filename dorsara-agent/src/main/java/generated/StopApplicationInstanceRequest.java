package generated;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for StopApplicationInstanceRequest complex type.
 * <p/>
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p/>
 * <pre>
 * &lt;complexType name="StopApplicationInstanceRequest">
 *   &lt;complexContent>
 *     &lt;extension base="{}BaseApplicationInstanceActionType">
 *       &lt;sequence>
 *       &lt;/sequence>
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "StopApplicationInstanceRequest")
@XmlRootElement(name = "StopApplicationInstanceRequest")
public class StopApplicationInstanceRequest
        extends BaseApplicationInstanceActionType {


}
