/*
 * Runs Installer end to end. Each install test starts PanelStandIn with canned replies from the
 * panel folder, copies the sample wowza-home into a temporary home, and launches Installer in a
 * child JVM with the test's classpath. The assertions then read back the requests the panel
 * recorded, numbered in arrival order across all request kinds, and check the conf and lib folders
 * the installer changed. The last test calls copyFile directly to pin down which library jars are
 * skipped, given what the server's lib folder already holds.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dorsara.stubs.panel.PanelStandIn;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;
import java.util.stream.Stream;

import javax.xml.xpath.XPathFactory;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.xml.sax.InputSource;

/**
 * Runs Installer as a user does: its own JVM, a working folder holding WowzaAgentInstaller.jar and
 * dorsara-lib/, WMSCONFIG_HOME set to a copy of stubs/wowza-home, the panel stand-in on loopback.
 */
public class InstallerTest
{
    /**
     * Emptied after each test, so every test starts with fresh panel, home and work folders.
     */
    @Rule
    public TemporaryFolder m_temp = new TemporaryFolder();
    private HttpServer m_panel;
    private File m_panelFolder;
    private File m_home;
    private File m_work;

    private void setUpInstall() throws Exception
    {
        m_panelFolder = m_temp.newFolder("panel");
        write(new File(m_panelFolder, "replies/register_server"), "<RegistrationWithLoginResponse><Password>panel-pw</Password></RegistrationWithLoginResponse>");
        write(new File(m_panelFolder, "replies/unregister_server"), "{}");
        // The port actually bound is read back from m_panel to build the -h argument.
        m_panel = PanelStandIn.start(0, m_panelFolder);
        m_home = m_temp.newFolder("wowza");
        // Resolved against the working directory, so the tests expect to run from the module
        // folder next to stubs.
        final Path sample = Paths.get("../stubs/wowza-home");
        try (Stream<Path> paths = Files.walk(sample))
        {
            // Files.walk gives the root first and each folder before its contents, so folders
            // exist before files are copied into them; REPLACE_EXISTING lets the root land on the
            // home folder already created.
            for (Path path : (Iterable<Path>) paths::iterator)
            {
                Files.copy(path, m_home.toPath().resolve(sample.relativize(path).toString()), StandardCopyOption.REPLACE_EXISTING);
            }
        }
        m_work = m_temp.newFolder("work");
        // Installer is expected to copy this jar and dorsara-lib into the server's lib, skipping
        // jaxb-api.
        write(new File(m_work, "WowzaAgentInstaller.jar"), "agent");
        write(new File(m_work, "dorsara-lib/joda-time-2.12.7.jar"), "joda");
        write(new File(m_work, "dorsara-lib/jaxb-api-2.3.1.jar"), "jaxb");
    }

    @After
    public void tearDown()
    {
        if (m_panel != null)
        {
            m_panel.stop(0);
        }
    }

    private static void write(File file, String text) throws Exception
    {
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), text.getBytes("UTF-8"));
    }

    private static String read(File file) throws Exception
    {
        return new String(Files.readAllBytes(file.toPath()), "UTF-8");
    }

    private String runInstaller(String... args) throws Exception
    {
        List<String> command = new ArrayList<String>(Arrays.asList(
                new File(System.getProperty("java.home"), "bin/java").getPath(), "-cp", System.getProperty("java.class.path"), "Installer",
                "-u", "admin@example.com", "-p", "secret", "-h", "127.0.0.1:" + m_panel.getAddress().getPort(), "-skipSsl"));
        command.addAll(Arrays.asList(args));
        // Merging stderr into stdout puts all of the installer's text in one stream, so the child
        // cannot stall on an unread stderr pipe.
        ProcessBuilder builder = new ProcessBuilder(command).directory(m_work).redirectErrorStream(true);
        builder.environment().put("WMSCONFIG_HOME", m_home.getPath());
        Process process = builder.start();
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        InputStream in = process.getInputStream();
        byte[] buffer = new byte[4096];
        // Reading to the end of the stream before waitFor keeps the child from blocking on a full
        // output pipe.
        for (int n; (n = in.read(buffer)) > 0; )
        {
            output.write(buffer, 0, n);
        }
        // The output serves as the failure message, so a nonzero exit shows what the installer
        // printed.
        assertEquals(output.toString(), 0, process.waitFor());
        return output.toString("UTF-8");
    }

    private Properties storedParams() throws Exception
    {
        Properties properties = new Properties();
        try (InputStream in = new FileInputStream(new File(m_home, "conf/Dorsara.password")))
        {
            properties.load(in);
        }
        return properties;
    }

    @Test
    public void installRegistersCopiesAndAddsTheListenerOnce() throws Exception
    {
        setUpInstall();
        write(new File(m_panelFolder, "replies/register_server.1"), "<RegistrationWithLoginResponse><Status>Wrong login</Status><Password/></RegistrationWithLoginResponse>");
        // The first run is expected to get the register_server.1 reply, fail, and leave lib
        // holding only the sample's .gitkeep.
        assertTrue(runInstaller().contains("Wrong login"));
        assertEquals(Arrays.asList(".gitkeep"), Arrays.asList(new File(m_home, "lib").list()));

        assertTrue(runInstaller().contains("Server successfully registered"));
        // A third run installs again; the count check below shows it adds no second listener.
        runInstaller();
        // Request 003 is the third run's registration request.
        String request = read(new File(m_panelFolder, "requests/003-register_server"));
        assertTrue(request.contains("<Login>admin@example.com</Login>"));
        Properties stored = storedParams();
        // The UUID sent to the panel must be the one stored in Dorsara.password.
        assertTrue(request.contains("<ID>" + stored.getProperty("PanelUuid") + "</ID>"));
        assertEquals("127.0.0.1:" + m_panel.getAddress().getPort(), stored.getProperty("PanelUrl"));
        assertEquals("panel-pw", stored.getProperty("PanelPassword"));
        assertEquals("1", XPathFactory.newInstance().newXPath().evaluate("count(/Root/Server/ServerListeners/ServerListener[BaseClass='com.dorsara.DorsaRaAgent'])",
                new InputSource(new File(m_home, "conf/Server.xml").getPath())));
        assertTrue(new File(m_home, "lib/WowzaAgentInstaller.jar").isFile());
        assertTrue(new File(m_home, "lib/dorsara-lib/joda-time-2.12.7.jar").isFile());
        assertFalse(new File(m_home, "lib/dorsara-lib/jaxb-api-2.3.1.jar").exists());
    }

    @Test
    public void uninstallUnregistersTheStoredUuidElseTheServerXmlOne() throws Exception
    {
        setUpInstall();
        runInstaller();
        assertTrue(runInstaller("-uninstall").contains("Server successfully unregistered"));
        // Request 002 is the uninstall; 001 was the install above.
        String request = read(new File(m_panelFolder, "requests/002-unregister_server"));
        assertTrue(request, request.contains("\"ID\":\"" + storedParams().getProperty("PanelUuid") + "\""));
        assertTrue(request.contains("\"Login\":\"admin@example.com\""));

        assertTrue(new File(m_home, "conf/Dorsara.password").delete());
        File serverXml = new File(m_home, "conf/Server.xml");
        // With no Dorsara.password left, uninstall must fall back to a PanelUuid property, which
        // is added after every literal <Properties> tag in Server.xml.
        write(serverXml, read(serverXml).replace("<Properties>", "<Properties><Property><Name>PanelUuid</Name><Value>xml-uuid</Value></Property>"));
        runInstaller("-uninstall");
        // Third request overall, after the install and the first uninstall.
        assertTrue(read(new File(m_panelFolder, "requests/003-unregister_server")).contains("\"ID\":\"xml-uuid\""));
    }

    @Test
    public void copyFileSkipsLibrariesTheServerAlreadyHas() throws Exception
    {
        File lib = m_temp.newFolder("lib");
        File source = m_temp.newFolder("source");
        File dest = m_temp.newFolder("dest");
        for (String name : new String[] {"httpcore-4.4.10.jar", "jackson-core-2.9.0.jar", "jakarta.xml.bind-api-2.3.2.jar"})
        {
            write(new File(lib, name), name);
        }
        Installer installer = new Installer();
        // Set directly so copyFile compares against this folder without an install run.
        installer.m_wowza_library_path = lib;
        // Expected to be copied: artifacts with no same-named jar in lib, including httpcore-nio
        // beside httpcore, and a jakarta.xml.bind-api whose major version differs from lib's
        // 2.3.2.
        String[] copied = {"httpcore-nio-4.4.15.jar", "httpclient-4.5.13.jar", "jakarta.xml.bind-api-3.0.1.jar", "commons-lang-2.6.jar"};
        // Expected to be skipped: another version of an artifact lib already has (httpcore,
        // jackson-core, jakarta.xml.bind-api 2), plus jaxb-api and the JAXB runtime jars, even
        // though lib holds none of those.
        String[] skipped = {"httpcore-4.4.15.jar", "jackson-core-2.12.7.jar", "jakarta.xml.bind-api-2.3.3.jar", "jaxb-api-2.3.1.jar",
                "jaxb-runtime-2.3.9.jar", "FastInfoset-1.2.16.jar", "istack-commons-runtime-3.0.12.jar", "stax-ex-1.8.jar", "txw2-2.3.9.jar"};
        for (String name : copied)
        {
            write(new File(source, name), name);
            installer.copyFile(new File(source, name), new File(dest, name));
            assertTrue(name, new File(dest, name).isFile());
        }
        for (String name : skipped)
        {
            write(new File(source, name), name);
            installer.copyFile(new File(source, name), new File(dest, name));
            assertFalse(name, new File(dest, name).exists());
        }
        // jaxb-runtime 2 goes in only next to a jaxb-runtime 3
        write(new File(lib, "jaxb-runtime-3.0.2.jar"), "jaxb3");
        // With jaxb-runtime-3.0.2 now in lib, the 2.3.9 runtime that was skipped above is copied.
        installer.copyFile(new File(source, "jaxb-runtime-2.3.9.jar"), new File(dest, "jaxb-runtime-2.3.9.jar"));
        assertTrue(new File(dest, "jaxb-runtime-2.3.9.jar").isFile());
    }
}
