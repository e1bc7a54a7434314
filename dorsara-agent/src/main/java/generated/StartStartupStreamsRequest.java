package generated;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for StartStartupStreamsRequest complex type.
 * <p/>
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p/>
 * <pre>
 * &lt;complexType name="StartStartupStreamsRequest">
 *   &lt;complexContent>
 *     &lt;extension base="{}BaseVHostActionType">
 *       &lt;sequence>
 *       &lt;/sequence>
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "StartStartupStreamsRequest")
@XmlRootElement(name = "StartStartupStreamsRequest")
public class StartStartupStreamsRequest
        extends BaseVHostActionType {


}
