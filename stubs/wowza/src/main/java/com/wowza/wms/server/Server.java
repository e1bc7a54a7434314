// Stands in for the Wowza server's API (stubs/wowza): the one server, with its properties, its
// configured vhosts (conf/VHosts.xml under the install folder) and the calls that start and stop
// them.
package com.wowza.wms.server;

import com.wowza.wms.application.WMSProperties;
import com.wowza.wms.bootstrap.Bootstrap;
import com.wowza.wms.vhost.VHostItem;
import com.wowza.wms.vhost.VHostList;
import com.wowza.wms.vhost.VHostSingleton;

import java.io.File;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathFactory;

import org.w3c.dom.Document;
import org.w3c.dom.NodeList;

public class Server implements IServer {
    private static final Server s_instance = new Server();

    private final WMSProperties m_properties = new WMSProperties();
    private final VHostList m_vhostList = new VHostList();
    private final String m_version = "Wowza Streaming Engine stand-in 1.0.0";

    public static Server getInstance() {
        return s_instance;
    }

    public WMSProperties getProperties() { return m_properties; }

    public VHostList getVHostList() { return m_vhostList; }

    public String getVersion() { return m_version; }

    /**
     * Reads the vhosts from conf/VHosts.xml: each Root/VHosts/VHost has a Name and an optional
     * ConfigDir, taken from the install folder; the install folder itself when there is none.
     */
    public synchronized void reloadVHostConfig() throws Exception {
        File home = new File(Bootstrap.getServerHome(2));
        Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                .parse(new File(home, "conf" + File.separator + "VHosts.xml"));
        XPath xPath = XPathFactory.newInstance().newXPath();
        NodeList vhosts = (NodeList) xPath.evaluate("Root/VHosts/VHost", doc, XPathConstants.NODESET);
        Map<String, VHostItem> items = m_vhostList.getVHostMap();
        items.clear();
        for (int i = 0; i < vhosts.getLength(); i++) {
            String name = xPath.evaluate("Name", vhosts.item(i)).trim();
            String configDir = xPath.evaluate("ConfigDir", vhosts.item(i)).trim();
            items.put(name, new VHostItem(name, configDir.isEmpty() ? home.getPath() : home.toPath().resolve(configDir).toString()));
        }
    }

    /** Starts a configured vhost; nothing happens for an unknown or started one. */
    public void startVHost(String name) {
        VHostItem item = m_vhostList.getVHostMap().get(name);
        if (item != null) {
            VHostSingleton.startVHost(item);
        }
    }

    public void stopVHost(String name) {
        VHostSingleton.stopVHost(name);
    }

    public void startVHosts() {
        for (VHostItem item : m_vhostList.getVHostItems()) {
            VHostSingleton.startVHost(item);
        }
    }

    public void stopVHosts() {
        for (String name : m_vhostList.getVHostNames()) {
            VHostSingleton.stopVHost(name);
        }
    }
}
