package com.dorsara;

import static org.junit.Assert.fail;

import com.dorsara.security.AuthorizationRulesTest;
import com.dorsara.stubs.host.ExampleHost;
import com.dorsara.stubs.panel.PanelStandIn;
import com.sun.net.httpserver.HttpServer;
import com.wowza.wms.application.ApplicationInstance;
import com.wowza.wms.server.Server;
import com.wowza.wms.vhost.VHostSingleton;

import generated.DataSliceInfo;
import generated.DataSlicesInfo;
import generated.ProtocolType;
import generated.ServerAuthorizationProperties;
import generated.SyncResponse;
import generated.SyncResponseStatusEnum;
import generated.WmsAuthProperty;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.Callable;
import java.util.stream.Stream;

import javax.xml.bind.JAXBContext;

import org.apache.commons.codec.binary.Base64;
import org.junit.rules.ExternalResource;
import org.junit.rules.TemporaryFolder;

/**
 * The agent as the example host runs it: a copy of stubs/wowza-home whose conf/Server.xml lists
 * DorsaRaAgent and whose conf/Dorsara.password points at the panel stand-in, on 127.0.0.1 with its
 * own folder. The server's state is static, so a test class holding this runs in a JVM of its own.
 */
public class HostedAgent extends ExternalResource {
    public static final String UUID = "server-uuid";
    public static final String LINK_PASSWORD = "s3cret";

    private final TemporaryFolder m_temp = new TemporaryFolder();
    private HttpServer m_panel;
    private ExampleHost m_host;
    public File home;
    public File panel;

    @Override
    protected void before() throws Throwable {
        m_temp.create();
        home = m_temp.newFolder("wowza");
        Path sample = Paths.get("../stubs/wowza-home");
        try (Stream<Path> paths = Files.walk(sample)) {
            for (Path path : (Iterable<Path>) paths::iterator) {
                Path target = home.toPath().resolve(sample.relativize(path).toString());
                if (!target.toFile().exists()) {
                    Files.copy(path, target);
                }
            }
        }
        File serverXml = new File(home, "conf/Server.xml");
        write(serverXml, read(serverXml).replace("<ServerListeners/>",
                "<ServerListeners><ServerListener><BaseClass>com.dorsara.DorsaRaAgent</BaseClass></ServerListener></ServerListeners>"));
        panel = m_temp.newFolder("panel");
        m_panel = PanelStandIn.start(0, panel);
        write(new File(home, "conf/Dorsara.password"), "PanelUrl=127.0.0.1:" + m_panel.getAddress().getPort()
                + "\nPanelUuid=" + UUID + "\nPanelPassword=panel-pw\n");
    }

    @Override
    protected void after() {
        try {
            quit();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        } finally {
            m_panel.stop(0);
            m_temp.delete();
        }
    }

    public String controlApiUrl(String path) {
        return "http://127.0.0.1:" + m_panel.getAddress().getPort() + "/" + path;
    }

    /**
     * Starts the host and runs the events while holding the server's properties, which the agent's
     * threads take before each pass: so the events come before the first sync. Returns their answers.
     */
    public List<String> start(String... events) throws Exception {
        m_host = new ExampleHost(home);
        List<String> answers = new ArrayList<String>();
        synchronized (Server.getInstance().getProperties()) {
            m_host.start();
            for (String event : events) {
                answers.add(m_host.handle(event));
            }
        }
        return answers;
    }

    public String handle(String event) throws Exception {
        return m_host.handle(event);
    }

    public void quit() throws Exception {
        if (m_host != null) {
            m_host.quit();
        }
    }

    public static ApplicationInstance instance(String application) {
        return (ApplicationInstance) VHostSingleton.getInstance("_defaultVHost_").getApplication(application).getAppInstance("_default_");
    }

    /** The agent's threads still running. */
    public static List<Thread> agentThreads() {
        List<Thread> threads = new ArrayList<Thread>();
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread.isAlive() && thread.getClass().getName().startsWith(DorsaRaAgent.class.getName() + "$")) {
                threads.add(thread);
            }
        }
        return threads;
    }

    /** Waits for condition; one that throws, as a read of a file the agent is writing may, is tried again. */
    public static void await(String what, int seconds, Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + seconds * 1000L;
        while (true) {
            try {
                if (condition.call()) {
                    return;
                }
            } catch (Exception e) {
                if (System.currentTimeMillis() > end) {
                    throw e;
                }
            }
            if (System.currentTimeMillis() > end) {
                fail("waited " + seconds + " s for " + what);
            }
            Thread.sleep(100);
        }
    }

    /** The n-th request (1 the first) the panel stand-in got at endpoint, waited for. */
    public String request(String endpoint, int n, int seconds) throws Exception {
        final File file = new File(panel, "requests");
        final String[] body = new String[1];
        await(n + ". request to " + endpoint, seconds, () -> {
            String[] names = file.list((dir, name) -> name.matches("\\d+-" + endpoint));
            if (names == null || names.length < n) {
                return false;
            }
            Arrays.sort(names);
            body[0] = read(new File(file, names[n - 1]));
            return !body[0].isEmpty();
        });
        return body[0];
    }

    /** The panel's answer to endpoint: a JAXB object as XML, else the text itself. */
    public void reply(String endpoint, Object value) throws Exception {
        write(new File(panel, "replies/" + endpoint), value instanceof String ? (String) value : xml(value));
    }

    /** Keeps value in conf/Dorsara.properties under name, as the agent keeps what the panel sent. */
    public void save(String name, Object value) throws Exception {
        Properties properties = saved();
        properties.setProperty(name, Base64.encodeBase64String(xml(value).getBytes(StandardCharsets.UTF_8)));
        try (OutputStream out = new FileOutputStream(new File(home, "conf/Dorsara.properties"))) {
            properties.store(out, null);
        }
    }

    public Properties saved() throws Exception {
        Properties properties = new Properties();
        File file = new File(home, "conf/Dorsara.properties");
        if (file.isFile()) {
            try (InputStream in = new FileInputStream(file)) {
                properties.load(in);
            }
        }
        return properties;
    }

    /** What the agent kept under name in conf/Dorsara.properties, null when nothing. */
    public <T> T saved(String name, Class<T> type) throws Exception {
        String value = saved().getProperty(name);
        return value == null ? null : type.cast(unmarshal(new String(Base64.decodeBase64(value), StandardCharsets.UTF_8)));
    }

    public static Object unmarshal(String xml) throws Exception {
        return JAXBContext.newInstance("generated").createUnmarshaller().unmarshal(new StringReader(xml));
    }

    public static String xml(Object value) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        JAXBContext.newInstance("generated").createMarshaller().marshal(value, out);
        return out.toString("UTF-8");
    }

    public static String read(File file) throws Exception {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }

    public static void write(File file, String text) throws Exception {
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
    }

    public static SyncResponse sync(SyncResponseStatusEnum status) {
        SyncResponse response = new SyncResponse();
        response.setStatus(status);
        return response;
    }

    /** Rules asking for a link (LINK_PASSWORD) in application live for these protocols. */
    public static ServerAuthorizationProperties rules(String hash, ProtocolType... protocols) {
        ServerAuthorizationProperties properties = new ServerAuthorizationProperties();
        properties.setServerAuthPropertiesHash(hash);
        ServerAuthorizationProperties.AuthRule rule = new ServerAuthorizationProperties.AuthRule();
        rule.setAppName("live");
        rule.setWmsAuth(new WmsAuthProperty());
        rule.getWmsAuth().setPassword(LINK_PASSWORD);
        rule.getWmsAuth().setTimeTolerance(60);
        rule.getWmsAuth().getProtocols().addAll(Arrays.asList(protocols));
        properties.getAuthRules().add(rule);
        return properties;
    }

    /** One data slice, "all", that takes every application. */
    public static DataSlicesInfo slices(String hash) {
        DataSlicesInfo slices = new DataSlicesInfo();
        slices.setDataSlicesHash(hash);
        DataSliceInfo all = new DataSliceInfo();
        all.setId("all");
        slices.getDataSliceInfos().add(all);
        return slices;
    }

    /** A link for a player at ip, valid for ten minutes. */
    public static String link(String ip, String id) throws Exception {
        return AuthorizationRulesTest.link(ip, LINK_PASSWORD, System.currentTimeMillis() / 1000, 600, id);
    }
}
