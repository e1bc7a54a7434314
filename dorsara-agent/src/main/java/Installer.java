/*
 * Installs or uninstalls an agent on a streaming server host, driven by command-line options and,
 * when a console is available, interactive prompts. installerMain parses the options, finds the
 * server's configuration home by asking the gateway, then probing fixed per-OS paths, then
 * prompting, and then registers or unregisters with a remote host over HTTP. A successful
 * registration copies the agent jar and its library folder into the server's lib folder, with
 * skipCopyFile leaving out libraries the server already ships. Messages go to standard output and
 * to a log file in the working directory, which is closed on every exit path.
 */
import com.dorsara.gateways.HttpGateway;
import com.dorsara.gateways.ServerGateway;
import com.dorsara.gateways.WowzaGateway;
import com.dorsara.gateways.WowzaGatewayException;

import generated.RegistrationWithLoginResponse;
import generated.UnRegistrationWithLoginResponse;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.Console;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.util.Properties;
import java.util.UUID;

import joptsimple.OptionParser;
import joptsimple.OptionSet;

import org.apache.commons.lang.StringUtils;

public class Installer
{
    /**
     * Target lib folder under the server's configuration home; it is set just before the copies
     * start, and skipCopyFile lists it, so it must be assigned before any copyFile call.
     */
    File           m_wowza_library_path;
    private String m_userName;
    private String m_password;
    private String m_syncHost;
    private boolean m_skipListenerRegistration;
    /**
     * Stays null unless the slices option yields at least one non-empty entry.
     */
    private String[] m_slices;
    /**
     * True unless the skipSsl flag is given; it is passed to both the register and the unregister
     * calls.
     */
    private boolean m_secureRegistration;
    /**
     * Null when the process has no interactive console, for example when input is piped; the
     * prompting branches depend on it being non-null.
     */
    private Console m_console;
    private boolean m_uninstall;
    
    public Installer()
    {

    }
    
    /**
     * Copies one file byte for byte in 1024-byte chunks, unless skipCopyFile keeps whatever the
     * lib folder already has.
     */
    public void copyFile(File srcFile, File destFile) throws IOException
    {
        String libName = srcFile.getName();
        if (skipCopyFile(libName)) {
            // saving old version of library instead of copying new one
            return;
        }
        // The input stream is opened before the try, so if opening the output fails, the finally
        // block still closes the input.
        InputStream oInStream = new FileInputStream(srcFile);
        OutputStream oOutStream = null;
        try {
            oOutStream = new FileOutputStream(destFile);

            // Transfer bytes from input stream to output stream
            byte[] oBytes = new byte[1024];
            int nLength;
            BufferedInputStream oBuffInputStream = new BufferedInputStream(oInStream);
            // read returns -1 at end of stream, which ends the loop; closing the underlying stream
            // in finally also releases the buffered wrapper.
            while ((nLength = oBuffInputStream.read(oBytes)) > 0) {
                oOutStream.write(oBytes, 0, nLength);
            }
        } finally {
            oInStream.close();
            if (null != oOutStream) {
                oOutStream.close();
            }
        }
    }
    
    /**
     * Decides by file-name prefix whether a bundled library is left out; the order of the checks
     * matters because several prefixes overlap.
     */
    private boolean skipCopyFile(String libName){

        // A jaxb-runtime-2 jar is copied only when the lib folder already holds a jaxb-runtime-3
        // jar; with none present, or if the folder cannot be listed (null), it is skipped. This
        // check must come before the general jaxb- rule, which would otherwise catch it.
        if(StringUtils.startsWith(libName, "jaxb-runtime-2"))
        {
            String[] fileList = m_wowza_library_path.list(new FilenameFilter()
            {
                @Override
                public boolean accept(File dir, String name)
                {
                    return StringUtils.startsWith(name, "jaxb-runtime-3");
                }
            });
            return (fileList == null) || (fileList.length <= 0);
        }
        
        // Every other jaxb- jar is never copied.
        if(StringUtils.startsWith(libName, "jaxb-"))
        {
            return true; //skip this file
        }
        
        if (StringUtils.startsWith(libName, "FastInfoset-") ||
            StringUtils.startsWith(libName, "istack-commons-runtime-") ||
            StringUtils.startsWith(libName, "stax-ex-") ||
            StringUtils.startsWith(libName, "txw2-"))
        {
            //always skip these files
            return true;
        }

        // Needed before the loop below: a name like httpcore-nio-4.4.jar also starts with
        // httpcore- and would otherwise be treated as that library. Returning false here copies it
        // unconditionally.
        if(StringUtils.startsWith(libName, "httpcore-nio-"))
        {
            return false;
        }

        final String[] libsToSkip = {
                "httpclient-",
                "httpcore-",
                "jackson-annotations-",
                "jackson-core-",
                "jackson-databind-",
                "javax.activation-api-",
                "jakarta.xml.bind-api-2",
                "jakarta.activation"
            };

        // skip library if some version of it already exists in wowza lib folder
        for (final String libToSkip : libsToSkip)
        {
            // The first matching prefix decides the result: the jar is skipped only if the lib
            // folder already contains some file with that prefix, in any version. For example,
            // httpclient-4.5.jar is skipped when httpclient-4.3.jar is already there and copied
            // when no httpclient- file exists.
            if (StringUtils.startsWith(libName, libToSkip))
            {
                String[] fileList = m_wowza_library_path.list(new FilenameFilter()
                {
                    @Override
                    public boolean accept(File dir, String name)
                    {
                        return StringUtils.startsWith(name, libToSkip);
                    }
                });
                
                return (fileList != null) && (fileList.length > 0);
            }
        }
        
        return false;
    }

    /**
     * Recursively mirrors a file or directory tree into the destination. When the source is a
     * plain file and the destination is an existing directory, the file goes inside it under its
     * own name, so WowzaAgentInstaller.jar copied to lib becomes lib/WowzaAgentInstaller.jar.
     */
    public void copyFolder(File srcFolder, File destFolder) throws IOException
    {
        if (srcFolder.isDirectory()) {
            // Create folder in dest if doesn't exist
            if (!destFolder.exists()) {
                // mkdir creates one level only, so the parent of destFolder must already exist.
                destFolder.mkdir();
            }
            // Look over all children and recursive call copy
            String[] oChildren = srcFolder.list();
            for (int i = 0; i < oChildren.length; i++) {
                copyFolder(new File(srcFolder, oChildren[i]), new File(destFolder, oChildren[i]));
            }
        }
        else {
            if (destFolder.isDirectory()) {
                copyFile(srcFolder, new File(destFolder, srcFolder.getName()));
            }
            else {
                copyFile(srcFolder, destFolder);
            }
        }
    }

    /**
     * With a log file, the stack trace goes only to the file and the caller prints the console
     * banner. Without one, this method prints its own banner, message and trace to standard error,
     * so each failure shows exactly one banner.
     */
    private void outputLog(PrintStream logFile, Exception e)
    {
        if (logFile != null) {
            e.printStackTrace(logFile);
            logFile.println();
        }
        else {
            System.err.println("=========================================================================================================");
            System.err.println("Something went wrong during installation. Please copy the text below and contact support@vendor.example");
            System.err.println("Error message: " + e.getMessage());
            System.err.println("=========================================================================================================");
            System.err.println("Stack trace: ");
            e.printStackTrace(System.err);
        }
    }

    /**
     * Silently drops the message when no log file could be opened.
     */
    private void outputLog(PrintStream logFile, String msg)
    {
        if (logFile != null) {
            logFile.println(msg);
        }
    }

    /**
     * Every user-facing message goes to standard output and is mirrored to the log when one
     * exists.
     */
    private void outputMsg(PrintStream logFile, String msg)
    {
        System.out.println(msg);
        outputLog(logFile, msg);
    }
    
    /**
     * Performs a single read of at most 255 bytes from standard input and decodes only the bytes
     * actually read as UTF-8.
     */
    private String readStringFromInStream() throws IOException{
        byte[] input = new byte[255];
        int readBytes = System.in.read(input);
        return new String(input, 0, readBytes, "UTF-8");
    }

    private void initializeCmdParams(String[] args) {
        // The spec u:p:h: declares -u, -p and -h as short options that each require an argument;
        // the remaining options are flags, except slices, which takes a value. Unrecognized
        // options make parse throw, and since this runs outside the try in installerMain, that
        // exception leaves main.
        final OptionParser parser = new OptionParser("u:p:h:");
        parser.accepts("skipListenerRegistration");
        parser.accepts("skipSsl");
        parser.accepts("uninstall");
        parser.accepts("slices").withRequiredArg();

        final OptionSet options = parser.parse(args);

        m_userName = options.has("u") ? (String)options.valueOf("u") : null;
        m_password = options.has("p") ? (String)options.valueOf("p") : null;
        m_syncHost = options.has("h") ? (String)options.valueOf("h") : null;
        m_skipListenerRegistration = options.has("skipListenerRegistration");
        m_secureRegistration = !options.has("skipSsl");
        m_uninstall = options.has("uninstall");

        if (options.has("slices")) {
            // split ignores empty tokens, so a,,b yields [a, b], while an empty string or a lone
            // comma yields nothing and leaves m_slices null.
            String[] slices = StringUtils.split((String)options.valueOf("slices"), ",");
            if (slices == null || slices.length == 0) {
                // empty slices list is not an error, leave it as is
            } else {
                m_slices = slices;
            }
        }
    }

    /**
     * Without a console nothing can be prompted for, so missing credentials end the process with
     * exit status 1 before any file or network work.
     */
    private void checkInputParams() {
        if (StringUtils.isEmpty(m_userName) || StringUtils.isEmpty(m_password)) {
            System.err.println("Console object doesn't exist, -u and -p parameters are empty");
            System.err.println("please specify company admin login using -u and password using -p");
            System.exit(1);
        }
    }

    private void installerMain(String[] args) {
        initializeCmdParams(args);
        
        
        try {
            // System.console() returns null when the process is not attached to an interactive
            // terminal; the null check below covers that case.
            m_console = System.console();
        } catch (Exception e) {
            checkInputParams();
        }
        
        if(m_console == null){
            checkInputParams();
        }
        
        PrintStream logFile = null;
        try {
            try {
                // The log is buffered and only guaranteed written when it is closed in the finally
                // block. Failure to create it is not fatal: logFile stays null and messages go
                // only to the console.
                logFile = new PrintStream(new BufferedOutputStream(new FileOutputStream("dorsara-install.log")));
            }
            catch (Exception e) {
                System.err.println("WARNING: installer was not able to create installation log file.");
            }
            
            boolean dedicated_location_used = false;
            try {
                // A WowzaGatewayException here means the configuration home is not yet known. The
                // fallback then probes fixed install paths, checking the newer Streaming Engine
                // layout before the Media Server one, on Linux and macOS only.
                WowzaGateway.getWmsConfigHome();
            } catch (WowzaGatewayException e) {
                String os = ServerGateway.getServerOS().toLowerCase();
                if (os.contains("linux")) {
                    File serverXml = new File("/usr/local/WowzaStreamingEngine/conf/Server.xml");
                    if (serverXml.isFile() && serverXml.exists()) {
                        WowzaGateway.setWmsConfigHomeIfEmpty("/usr/local/WowzaStreamingEngine");
                        dedicated_location_used = true;
                    }
                    else {
                        serverXml = new File("/usr/local/WowzaMediaServer/conf/Server.xml");
                        if (serverXml.isFile() && serverXml.exists()) {
                            WowzaGateway.setWmsConfigHomeIfEmpty("/usr/local/WowzaMediaServer");
                            dedicated_location_used = true;
                        }
                    }
                }
                else if (os.contains("mac")) {
                    File serverXml = new File("/Library/WowzaStreamingEngine/conf/Server.xml");
                    if (serverXml.isFile() && serverXml.exists()) {
                        WowzaGateway.setWmsConfigHomeIfEmpty("/Library/WowzaStreamingEngine");
                        dedicated_location_used = true;
                    } else {
                        serverXml = new File("/Library/WowzaMediaServer/conf/Server.xml");
                        if (serverXml.isFile() && serverXml.exists()) {
                            WowzaGateway.setWmsConfigHomeIfEmpty("/Library/WowzaMediaServer");
                            dedicated_location_used = true;
                        }
                    }
                }
            }

            
            
            outputMsg(logFile, "Welcome dorsara for Wowza Media Server(c) integration installer v."+ ServerGateway.getManifestInfo());
            
            // dedicated_location_used is true only when one of the probed paths matched, so the
            // user is told how to override it.
            if(dedicated_location_used){
                outputMsg(logFile, "");
                outputMsg(logFile, "Wowza installation was found in [" + WowzaGateway.getWmsConfigHome() + "]");
                outputMsg(logFile, "Installer will use this path and if you need to install to different location please: interrupt installer, set WMSCONFIG_HOME environment variable to appropriate value and restart");
                outputMsg(logFile, "");
            }else{
                if(m_console != null){
                    try{
                        WowzaGateway.getWmsConfigHome();
                        outputMsg(logFile, "Installer will try to install component to [" + WowzaGateway.getWmsConfigHome() + "]");
                    }catch (WowzaGatewayException e){
                        // The labeled break is taken only after a valid path is accepted, which
                        // jumps past the interruption check. A plain break, on empty input or end
                        // of input (null), falls through to that check, where found is therefore
                        // always false.
                        fillWowzaHomePath:{
                            boolean found = false;
                            while(true){
                                String  wowza_server_path;
                                outputMsg(logFile, "Please enter full path to Wowza WowzaStreamingEngine/WowzaMediaServer installation folder or Press Enter to interrupt installer");
                                wowza_server_path = m_console.readLine();
                                if(wowza_server_path == null || wowza_server_path.isEmpty()){
                                    break;
                                }

                                String server_xml_path = wowza_server_path + File.separator + "conf" + File.separator + "Server.xml";
                                File serverXml = new File(server_xml_path);
                                if (serverXml.isFile() && serverXml.exists()){
                                    WowzaGateway.setWmsConfigHomeIfEmpty(wowza_server_path);
                                    outputMsg(logFile, "Installer will try to install component to [" + WowzaGateway.getWmsConfigHome() + "]");
                                    found = true;
                                    break fillWowzaHomePath;
                                }else{
                                    outputMsg(logFile, "Cannot find " + server_xml_path + " file. Probably specified path to Wowza server incorrect or installer doesn't have necessary permissions");
                                }
                            }
                            //if we reach this place - installer was interrupted
                            if(!found){
                                outputMsg(logFile, "Installer was interrupted by user.");
                                // Returning here still runs the finally block, so the log is
                                // closed.
                                return;
                            }
                        }

                    }
                }else{
                    // Without a console there is no prompt: if the home is still unknown, this
                    // call throws and the outer catch reports the installation as failed.
                    WowzaGateway.getWmsConfigHome();
                    outputMsg(logFile, "Installer will try to install component to [" + WowzaGateway.getWmsConfigHome() + "]");
                }
            }
            
            String serverName;
            if (m_syncHost == null) {
                serverName = "vendor.example";
            } else {
                serverName = m_syncHost;
            }
        
            // A fresh identifier is generated on each run and sent with the registration.
            // Uninstall does not use it; it reads the stored identifier instead.
            final String uuid = UUID.randomUUID().toString();

            if(!m_uninstall){
                outputMsg(logFile, "Installer will try to register on [" + serverName + "]");            
            }else{
                outputMsg(logFile, "Installer will try to unregister on [" + serverName + "]");             
            }
            
            // With no console, checkInputParams has already exited on missing credentials, so this
            // prompt is reached only when a console exists.
            if (StringUtils.isEmpty(m_userName) || StringUtils.isEmpty(m_password)) {
                outputMsg(logFile, "Please enter your company admin account login(email)");
                m_userName = m_console.readLine();
                outputMsg(logFile, "Please enter your company admin password");
                m_password = new String(m_console.readPassword());
            }

            if (StringUtils.isEmpty(m_userName)) {
                throw new Exception("login(email) must be not empty");
            }

            if (StringUtils.isEmpty(m_password)) {
                throw new Exception("password must be not empty");
            }

            if(!m_uninstall){
                final RegistrationWithLoginResponse response;
                try {
                    response = new HttpGateway().register(serverName, uuid, m_userName, m_password, m_slices, m_secureRegistration);
                } catch (Exception e) {
                    outputMsg(logFile, "Cannot connect to : " + serverName + " . Please make sure you can connect to https://" + serverName + " from your wowza server host");
                    throw e;
                }
        
                // A non-empty status means the remote host refused the registration; the method
                // returns before any file is copied or any configuration is changed.
                if (!StringUtils.isEmpty(response.getStatus())) {
                    outputMsg(logFile, "Server was not registered because of following reason:");
                    outputMsg(logFile, response.getStatus());
                    return;
                }
                
                try {
                    // m_wowza_library_path is assigned before copyFolder because skipCopyFile
                    // lists this folder.
                    m_wowza_library_path = new File(WowzaGateway.getWmsConfigHome(), "lib");

                    copyFolder(new File("WowzaAgentInstaller.jar"), m_wowza_library_path);
                    copyFolder(new File("dorsara-lib"), new File(m_wowza_library_path, "dorsara-lib"));
                    
                    
                    // Both branches pass the same host, identifier and returned password; the flag
                    // only chooses which gateway call receives them.
                    if(!m_skipListenerRegistration){
                        WowzaGateway.installServerListener(serverName, uuid, response.getPassword());
                    }else{
                        WowzaGateway.saveDorsaRaParams(serverName, uuid, response.getPassword());
                    }
                } catch (Exception e) {
                    outputMsg(logFile, "Please make sure installation script have PERMISSIONS to copy and change files in " + WowzaGateway.getWmsConfigHome());
                    throw e;
                }
    
                outputMsg(logFile, "Server successfully registered. Please restart Wowza Server for changes to take place.");         
            }else{
                // The identifier stored during installation is looked up first under PanelUuid,
                // with Server.xml as a fallback; if both are empty, nothing is sent.
                Properties prop = new Properties();
                WowzaGateway.getDorsaRaProperties(prop);
                String registeredUuid = prop.getProperty("PanelUuid", null);
                
                if(StringUtils.isEmpty(registeredUuid)){
                    registeredUuid = WowzaGateway.getUuidFromServerXML();
                }
                
                if(StringUtils.isEmpty(registeredUuid)){
                   outputMsg(logFile, "Cannot find PanelUuid");
                   return;
                }
                
                outputMsg(logFile, "trying to uninstall ID=" + registeredUuid);
                final UnRegistrationWithLoginResponse response;
                try {
                    response = new HttpGateway().unregister(serverName, registeredUuid, m_userName, m_password, m_secureRegistration);           
                    // As with registration, a non-empty status is a refusal and ends the run
                    // without an error trace.
                    if (!StringUtils.isEmpty(response.getStatus())) {
                        outputMsg(logFile, "Server cannot be unregistered from the panel because of the following reason:");
                        outputMsg(logFile, response.getStatus());
                        return;
                    }
                    outputMsg(logFile, "Server successfully unregistered from the panel");
                } catch (Exception e) {
                    outputMsg(logFile, "Cannot connect to : " + serverName + " . Please make sure you can connect to https://" + serverName + " from your wowza server host");
                    throw e;
                }
            }
        
        }catch (Exception e) {
            // When a log exists, this short banner points the user to it and the trace goes to the
            // file; otherwise outputLog prints the full details to standard error.
            if (logFile != null) {
                System.err.println("");
                System.err.println("=========================================================================================================");
                System.err.println("Installation failed. Please email support@vendor.example and attach 'dorsara-install.log' created by installer");
                System.err.println("=========================================================================================================");
                System.err.println("Error message: " + e.getMessage());
            }
            outputLog(logFile, e);
        }
        finally {
            if (logFile != null) {
                logFile.close();
            }
        }
    }

    /**
     * installerMain catches failures after option parsing, so mainly parse errors from
     * initializeCmdParams reach this throws clause.
     */
    public static void main(String[] args) throws Exception {
        Installer installer = new Installer();
        installer.installerMain(args);
    }
}
