/*
 * Finds the Wowza conf folder from a path the caller sets once, else from the WMSCONFIG_HOME
 * environment variable, and resolves it again on every file access. installServerListener parses
 * conf/Server.xml and, when no listener names the agent class yet, adds one under the root's
 * Server/ServerListeners and writes the document back with matching indentation. It then always
 * stores the panel URL, UUID and password in conf/Dorsara.password. getDorsaRaProperties loads
 * that file back, and getUuidFromServerXML looks for a PanelUuid property in Server.xml. The only
 * shared state is the static folder path.
 */
package com.dorsara.gateways;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * The Wowza install folder as the installer sees it, outside the server: conf/Server.xml and the
 * panel credentials in conf/Dorsara.password that DorsaRaAgent.onServerCreate reads.
 */
public class WowzaGateway
{
    private static final String AGENT_CLASS = "com.dorsara.DorsaRaAgent";
    /**
     * Static and unsynchronized; once it holds a non-empty path it is never replaced, because
     * setWmsConfigHomeIfEmpty only fills it while it is null or empty.
     */
    private static String m_wmsConfigHome;

    /**
     * The folder set by setWmsConfigHomeIfEmpty, else the WMSCONFIG_HOME environment variable.
     */
    public static String getWmsConfigHome() throws WowzaGatewayException
    {
        if (m_wmsConfigHome != null && !m_wmsConfigHome.isEmpty())
        {
            return m_wmsConfigHome;
        }
        String home = System.getenv("WMSCONFIG_HOME");
        if (home == null || home.isEmpty())
        {
            throw new WowzaGatewayException("Wowza installation folder is unknown: WMSCONFIG_HOME environment variable is not set");
        }
        return home;
    }

    /**
     * A null or empty path leaves the field open, so a later call can still set it.
     */
    public static void setWmsConfigHomeIfEmpty(String path)
    {
        if (m_wmsConfigHome == null || m_wmsConfigHome.isEmpty())
        {
            m_wmsConfigHome = path;
        }
    }

    private static File getConfFile(String name) throws WowzaGatewayException
    {
        // E.g. home /opt/wowza and name Server.xml give /opt/wowza/conf/Server.xml; an unknown
        // home throws before any file is opened.
        return new File(new File(getWmsConfigHome(), "conf"), name);
    }

    /**
     * The first child element of parent with that name, or null.
     */
    private static Element getChild(Node parent, String name)
    {
        // Only direct children are searched. A null parent gives null, so chained lookups such as
        // getChild(getChild(root, "Server"), ...) return null instead of throwing when an outer
        // element is missing.
        for (Node node = (parent == null) ? null : parent.getFirstChild(); node != null; node = node.getNextSibling())
        {
            if (node.getNodeType() == Node.ELEMENT_NODE && node.getNodeName().equals(name))
            {
                return (Element) node;
            }
        }
        return null;
    }

    private static String getChildText(Node parent, String name)
    {
        Element child = getChild(parent, name);
        // Trimmed so an indented value such as "\n  com.dorsara.DorsaRaAgent\n" compares equal to
        // the bare class name.
        return (child == null) ? null : child.getTextContent().trim();
    }

    private static Document readServerXml() throws Exception
    {
        return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(getConfFile("Server.xml"));
    }

    /**
     * Adds com.dorsara.DorsaRaAgent to the ServerListeners of conf/Server.xml unless it is there,
     * indented like its parent, and stores the panel parameters.
     */
    public static void installServerListener(String panelHost, String uuid, String password) throws Exception
    {
        Document doc = readServerXml();
        Element listeners = getChild(getChild(doc.getDocumentElement(), "Server"), "ServerListeners");
        if (listeners == null)
        {
            throw new WowzaGatewayException("Cannot find Root/Server/ServerListeners in " + getConfFile("Server.xml"));
        }
        boolean found = false;
        for (Node node = listeners.getFirstChild(); node != null; node = node.getNextSibling())
        {
            // Text and comment nodes have other node names and never match; one matching listener
            // is enough, and duplicates are left as they are.
            found |= node.getNodeName().equals("ServerListener") && AGENT_CLASS.equals(getChildText(node, "BaseClass"));
        }
        if (!found)
        {
            // The whitespace text before ServerListeners ends with that element's own indentation,
            // which becomes the base for the new lines.
            Node previous = listeners.getPreviousSibling();
            String text = (previous != null && previous.getNodeType() == Node.TEXT_NODE) ? previous.getNodeValue() : "\n";
            // Keeps what follows the last line break. E.g. previous text "\n\t\t" gives indent
            // "\n\t\t", so the ServerListener goes at "\n\t\t\t" and BaseClass at "\n\t\t\t\t".
            // With no text node before it, the indent is just "\n".
            String indent = "\n" + text.substring(text.lastIndexOf('\n') + 1);
            Node last = listeners.getLastChild();
            // A trailing whitespace-only text node holds the line break before </ServerListeners>;
            // inserting before it keeps the closing tag on its own line. A null closing makes
            // insertBefore append at the end instead.
            Node closing = (last != null && last.getNodeType() == Node.TEXT_NODE && last.getNodeValue().trim().isEmpty()) ? last : null;
            Element listener = doc.createElement("ServerListener");
            Element baseClass = doc.createElement("BaseClass");
            baseClass.setTextContent(AGENT_CLASS);
            listener.appendChild(doc.createTextNode(indent + "\t\t"));
            listener.appendChild(baseClass);
            listener.appendChild(doc.createTextNode(indent + "\t"));
            listeners.insertBefore(doc.createTextNode(indent + "\t"), closing);
            listeners.insertBefore(listener, closing);
            if (closing == null)
            {
                listeners.appendChild(doc.createTextNode(indent));
            }
            // The declaration and the final line break are written here: the transformer would put
            // no line break after either.
            Transformer transformer = TransformerFactory.newInstance().newTransformer();
            transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
            // Opening the stream truncates Server.xml; the whole parsed document, comments
            // included, is then written back.
            OutputStream out = new FileOutputStream(getConfFile("Server.xml"));
            try
            {
                out.write("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n".getBytes("UTF-8"));
                transformer.transform(new DOMSource(doc), new StreamResult(out));
                out.write('\n');
            }
            finally
            {
                out.close();
            }
        }
        // Runs whether or not the listener was added, so installing again rewrites the stored
        // panel parameters.
        saveDorsaRaParams(panelHost, uuid, password);
    }

    /**
     * Writes conf/Dorsara.password with PanelUrl, PanelUuid and PanelPassword.
     */
    public static void saveDorsaRaParams(String panelHost, String uuid, String password) throws Exception
    {
        Properties properties = new Properties();
        // Properties rejects null keys and values, so all three arguments must be non-null.
        properties.setProperty("PanelUrl", panelHost);
        properties.setProperty("PanelUuid", uuid);
        properties.setProperty("PanelPassword", password);
        OutputStream out = new FileOutputStream(getConfFile("Dorsara.password"));
        try
        {
            properties.store(out, null);
        }
        finally
        {
            out.close();
        }
    }

    /**
     * Loads conf/Dorsara.password into properties; leaves them as they are when there is no file.
     */
    public static void getDorsaRaProperties(Properties properties) throws Exception
    {
        File file = getConfFile("Dorsara.password");
        // A missing file, or a folder of that name, leaves the caller's values untouched.
        if (!file.isFile())
        {
            return;
        }
        InputStream in = new FileInputStream(file);
        try
        {
            properties.load(in);
        }
        finally
        {
            in.close();
        }
    }

    /**
     * The value of the server property PanelUuid (Root/Server/Properties/Property) in
     * conf/Server.xml, or null.
     */
    public static String getUuidFromServerXML() throws Exception
    {
        Element properties = getChild(getChild(readServerXml().getDocumentElement(), "Server"), "Properties");
        for (Node node = (properties == null) ? null : properties.getFirstChild(); node != null; node = node.getNextSibling())
        {
            // The first Property named PanelUuid wins. Its Value text comes back trimmed, or null
            // when it has no Value child.
            if (node.getNodeName().equals("Property") && "PanelUuid".equals(getChildText(node, "Name")))
            {
                return getChildText(node, "Value");
            }
        }
        return null;
    }
}
