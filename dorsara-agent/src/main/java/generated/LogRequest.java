/*
 * JAXB maps the fields directly, writing ID, Token and then the log lines in the propOrder given.
 */
package generated;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;


@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "LogRequest", propOrder = {"id", "token",
        "logs"})
public class LogRequest {

    @XmlElement(name = "ID", required = true)
    protected String id;
    @XmlElement(name = "Token", required = true)
    protected String token;
    // The agent's log lines collected since the last upload, oldest first.
    @XmlElement(name = "Logs")
    protected List<String> logs;

    public String getID() {
        return id;
    }

    public void setID(String value) {
        this.id = value;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String value) {
        this.token = value;
    }

    // Created on first use and returned live, so callers such as LoggerManager.fillRequest add to
    // it directly; there is no setter.
    public List<String> getLogs() {
        if (logs == null) {
            logs = new ArrayList<String>();
        }
        return this.logs;
    }

}
