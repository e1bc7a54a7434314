// Stands in for the server program that hosts the agent (stubs/wowza), not the Wowza server: with
// the stand-in's classes it does the host's part only. It makes an install folder the server home,
// loads conf/Server.xml's properties and server listeners, starts the vhosts of conf/VHosts.xml and
// each application under applications/ with the modules its Application.xml lists, then runs one
// event a line (README, "Start the agent"): players, publishing, transcoders, sleep and quit.
package com.dorsara.stubs.host;

import com.wowza.util.IOPerformanceCounter;
import com.wowza.wms.amf.AMFDataList;
import com.wowza.wms.application.ApplicationInstance;
import com.wowza.wms.application.IApplicationInstance;
import com.wowza.wms.bootstrap.Bootstrap;
import com.wowza.wms.client.Client;
import com.wowza.wms.httpstreamer.model.HTTPStreamerSession;
import com.wowza.wms.media.model.MediaCodecInfoAudio;
import com.wowza.wms.media.model.MediaCodecInfoVideo;
import com.wowza.wms.medialist.MediaListRendition;
import com.wowza.wms.module.ModuleBase;
import com.wowza.wms.request.RequestFunction;
import com.wowza.wms.rtp.model.RTPSession;
import com.wowza.wms.rtp.model.RTPStream;
import com.wowza.wms.server.IServerNotify2;
import com.wowza.wms.server.Server;
import com.wowza.wms.stream.IMediaStream;
import com.wowza.wms.stream.MediaStream;
import com.wowza.wms.transcoder.model.ILiveStreamTranscoderActionNotify;
import com.wowza.wms.transcoder.model.LiveStreamTranscoder;
import com.wowza.wms.transcoder.model.TranscoderSessionAudioEncode;
import com.wowza.wms.transcoder.model.TranscoderSessionVideoEncode;
import com.wowza.wms.transcoder.model.TranscoderStreamNameGroup;
import com.wowza.wms.transcoder.model.TranscoderStreamNameGroupMember;
import com.wowza.wms.vhost.IVHost;
import com.wowza.wms.vhost.VHostSingleton;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class ExampleHost {
    private static final String USER_AGENT = "Mozilla/5.0 (X11; Linux x86_64) ExampleHost";
    private static final String FLASH_VER = "LNX 32,0,0,465";

    private final File m_home;
    private final Server m_server = Server.getInstance();
    private final XPath m_xPath = XPathFactory.newInstance().newXPath();
    private final List<IServerNotify2> m_listeners = new ArrayList<>();
    private final Map<String, ApplicationInstance> m_instances = new LinkedHashMap<>();
    private final Map<IApplicationInstance, List<Object>> m_modules = new HashMap<>();
    private final Map<String, Object> m_players = new HashMap<>();
    private final Map<String, MediaStream> m_published = new HashMap<>();
    private int m_nextId = 1;
    private boolean m_stopped;

    public ExampleHost(File home) {
        m_home = home.getAbsoluteFile();
    }

    public void start() throws Exception {
        Bootstrap.setServerHome(m_home.getPath());
        m_server.getProperties().clear();
        Document serverXml = parse(new File(m_home, "conf/Server.xml"));
        NodeList properties = nodes(serverXml, "Root/Server/Properties/Property");
        for (int i = 0; i < properties.getLength(); i++) {
            String value = text(properties.item(i), "Value"), type = text(properties.item(i), "Type");
            m_server.getProperties().setProperty(text(properties.item(i), "Name"), type.equals("Boolean") ? Boolean.valueOf(value)
                    : type.equals("Integer") ? Integer.valueOf(value) : type.equals("Long") ? (Object) Long.valueOf(value) : value);
        }
        // As the server loads its lib/: the agent's classes and the threads it starts use this loader.
        List<URL> jars = new ArrayList<>();
        for (File dir : new File[]{new File(m_home, "lib"), new File(m_home, "lib/dorsara-lib")}) {
            File[] files = dir.listFiles((d, name) -> name.endsWith(".jar"));
            for (File jar : files == null ? new File[0] : files) {
                jars.add(jar.toURI().toURL());
            }
        }
        ClassLoader loader = new URLClassLoader(jars.toArray(new URL[0]), getClass().getClassLoader());
        Thread.currentThread().setContextClassLoader(loader);
        for (Object listener : create(loader, nodes(serverXml, "Root/Server/ServerListeners/ServerListener/BaseClass"))) {
            m_listeners.add((IServerNotify2) listener);
        }
        m_listeners.forEach(listener -> listener.onServerConfigLoaded(m_server));
        m_listeners.forEach(listener -> listener.onServerCreate(m_server));
        m_listeners.forEach(listener -> listener.onServerInit(m_server));

        m_server.reloadVHostConfig();
        m_server.stopVHosts(); // in one JVM, a host or test before this one may have left them running
        m_server.startVHosts();
        for (String vhostName : m_server.getVHostList().getVHostNames()) {
            IVHost vhost = VHostSingleton.getInstance(vhostName);
            // Every application the vhost lists is started at startup here, with only its
            // _default_ instance; the Wowza server loads an application instance when a client
            // first connects to it.
            for (String appName : vhost.getApplicationNames()) {
                vhost.startApplicationInstance(appName); // the application listeners run here
                ApplicationInstance instance = (ApplicationInstance) vhost.getApplication(appName).getAppInstance("_default_");
                m_instances.putIfAbsent(appName, instance);
                m_modules.put(instance, create(loader, nodes(parse(new File(instance.getApplication().getConfigPath())), "Root/Application/Modules/Module/Class")));
                call(instance, "onAppStart", instance); // a module's onAppStart adds its transcoder listeners to the instance
            }
        }
    }

    /** Runs one event line; returns the line to print, "" for none. */
    public String handle(String line) throws Exception {
        String[] f = line.trim().split("\\s+");
        switch (f[0]) {
            case "http": {
                HTTPStreamerSession session = new HTTPStreamerSession(instance(f[1]), Integer.parseInt(f[2]), f[4], f[3], USER_AGENT, query(f[5]));
                if (f.length > 6 && !f[6].equals("-")) {
                    session.setHTTPHeader("x-forwarded-for", f[6]);
                }
                call(session.getAppInstance(), "onHTTPSessionCreate", session);
                return answer(session, session.isRejected());
            }
            case "rtsp": {
                RTPSession session = new RTPSession(instance(f[1]), "rtsp://127.0.0.1:554/" + f[1] + "/" + f[3], f[2], USER_AGENT,
                        query(f[4]), new RTPStream(true, false));
                call(session.getAppInstance(), "onRTPSessionCreate", session);
                return answer(session, session.isRejected());
            }
            case "rtmp": {
                // Every player gets the same fixed user agent and Flash version; on the Wowza
                // server these come from what each client sends.
                Client client = new Client(instance(f[1]), f[2], FLASH_VER, query(f[4]));
                MediaStream stream = new MediaStream(client.getAppInstance(), client);
                call(client.getAppInstance(), "onStreamCreate", stream);
                play(client, new RequestFunction(stream), new AMFDataList("play", 0.0, null, f[3]));
                boolean rejected = client.getStatusErrors().stream().anyMatch(error -> error.startsWith("NetStream.Play.Failed"));
                if (rejected) {
                    leave(stream);
                }
                return answer(stream, rejected);
            }
            case "traffic":
                traffic(m_players.get(f[1]), Long.parseLong(f[2]), Long.parseLong(f[3]));
                break;
            case "leave":
                leave(m_players.remove(f[1]));
                break;
            case "publish": {
                MediaStream stream = new MediaStream(instance(f[1]), new Client(instance(f[1]), "127.0.0.1", "FMLE/3.0", ""));
                call(stream.getClient().getAppInstance(), "onStreamCreate", stream);
                stream.publish(f[2]);
                m_published.put(f[1] + "/" + f[2], stream);
                break;
            }
            case "unpublish":
                leave(m_published.remove(f[1] + "/" + f[2]));
                break;
            case "transcode":
                transcode(instance(f[1]), f[2]);
                break;
            case "sleep":
                Thread.sleep((long) (Double.parseDouble(f[1]) * 1000));
                break;
            case "quit":
                quit();
                break;
            default:
                throw new IllegalArgumentException("unknown event: " + line);
        }
        return "";
    }

    public void quit() throws Exception {
        if (m_stopped) return;
        m_stopped = true;
        m_listeners.forEach(listener -> listener.onServerShutdownStart(m_server));
        for (IApplicationInstance instance : m_modules.keySet()) {
            call(instance, "onAppStop", instance);
        }
        m_server.stopVHosts();
        m_listeners.forEach(listener -> listener.onServerShutdownComplete(m_server));
    }

    /** The server calls the last module's play, which hands the call on with invokePrevious. */
    private void play(Client client, RequestFunction function, AMFDataList params) throws Exception {
        Object module = null;
        for (Object candidate : m_modules.get(client.getAppInstance())) {
            module = method(candidate, "play", 3) != null ? candidate : module;
        }
        if (module == null) {
            new ModuleBase().invokePrevious(client, function, params);
        } else {
            invoke(method(module, "play", 3), module, client, function, params);
        }
    }

    /** Sets a player's byte totals and moves its instance's and application's by the same amounts. */
    private void traffic(Object player, long in, long out) {
        IOPerformanceCounter counter = player instanceof MediaStream ? ((MediaStream) player).getMediaIOPerformance()
                : player instanceof RTPSession ? ((RTPSession) player).getIOPerformanceCounter() : ((HTTPStreamerSession) player).getIOPerformanceCounter();
        IApplicationInstance instance = instanceOf(player);
        long addIn = in - counter.getMessagesInBytes(), addOut = out - counter.getMessagesOutBytes();
        counter.setMessagesBytes(in, out, counter.getMessagesLossBytes());
        counter.setMessagesOutCount(out / 1000); // no messages here: one a thousand bytes sent
        for (IOPerformanceCounter total : new IOPerformanceCounter[]{instance.getIOPerformanceCounter(), instance.getApplication().getIoPerformanceCounter()}) {
            total.setMessagesBytes(total.getMessagesInBytes() + addIn, total.getMessagesOutBytes() + addOut, total.getMessagesLossBytes());
        }
    }

    /** A player or publisher goes away, as the server tells the modules. */
    private void leave(Object player) throws Exception {
        IApplicationInstance instance = instanceOf(player);
        if (player instanceof HTTPStreamerSession) {
            ((HTTPStreamerSession) player).shutdown();
            call(instance, "onHTTPSessionDestroy", player);
        } else if (player instanceof RTPSession) {
            ((RTPSession) player).shutdown();
            call(instance, "onRTPSessionDestroy", player);
        } else {
            MediaStream stream = (MediaStream) player;
            stream.shutdown();
            call(instance, "onStreamDestroy", stream);
            stream.getClient().shutdownClient();
        }
    }

    /** Starts a transcoder on a published stream and reports its codecs and one stream name group. */
    private void transcode(ApplicationInstance instance, String streamName) {
        IMediaStream source = instance.getStreams().getStream(streamName);
        if (source == null) {
            throw new IllegalArgumentException("not published: " + streamName);
        }
        // No media is decoded or encoded: the codec infos and renditions passed to the listeners
        // below are fixed values, whatever the source carries, while the Wowza Transcoder reports
        // the codecs it actually decodes and encodes.
        LiveStreamTranscoder transcoder = new LiveStreamTranscoder("transrate", source, instance);
        transcoder.start();
        MediaCodecInfoVideo sourceVideo = new MediaCodecInfoVideo(7, 100, 31, 1280, 720, 1280, 720, 30);
        MediaCodecInfoVideo video360 = new MediaCodecInfoVideo(7, 77, 30, 640, 360, 640, 360, 30);
        MediaCodecInfoAudio audio = new MediaCodecInfoAudio(10, 2, 2, 48000, 1024);
        TranscoderStreamNameGroup group = new TranscoderStreamNameGroup(streamName + "_all");
        group.getMembers().add(new TranscoderStreamNameGroupMember(new MediaListRendition(streamName, sourceVideo.toCodecsStr(), audio.toCodecsStr(), 2500000, 128000)));
        group.getMembers().add(new TranscoderStreamNameGroupMember(new MediaListRendition(streamName + "_360p", video360.toCodecsStr(), audio.toCodecsStr(), 800000, 96000)));
        for (ILiveStreamTranscoderActionNotify listener : transcoder.getActionListeners()) {
            listener.onSessionVideoDecodeCodecInfo(transcoder, sourceVideo);
            listener.onSessionAudioDecodeCodecInfo(transcoder, audio);
            listener.onSessionVideoEncodeCodecInfo(transcoder, new TranscoderSessionVideoEncode(), video360);
            listener.onSessionAudioEncodeCodecInfo(transcoder, new TranscoderSessionAudioEncode(), audio);
            listener.onRegisterStreamNameGroup(transcoder, group);
        }
    }

    private String answer(Object player, boolean rejected) {
        String id = Integer.toString(m_nextId++);
        m_players.put(id, rejected ? null : player);
        return "player " + id + (rejected ? " rejected" : " allowed");
    }

    private ApplicationInstance instance(String appName) {
        return Objects.requireNonNull(m_instances.get(appName), "no application " + appName);
    }

    private static IApplicationInstance instanceOf(Object player) {
        Objects.requireNonNull(player, "no such player");
        return player instanceof MediaStream ? ((MediaStream) player).getClient().getAppInstance()
                : player instanceof RTPSession ? ((RTPSession) player).getAppInstance() : ((HTTPStreamerSession) player).getAppInstance();
    }

    private static String query(String field) {
        return field.equals("-") ? "" : field;
    }

    /** Calls the method of that name on each of the instance's modules that has it, as the server does. */
    private void call(IApplicationInstance instance, String name, Object... args) throws Exception {
        for (Object module : m_modules.getOrDefault(instance, Collections.emptyList())) {
            Method method = method(module, name, args.length);
            if (method != null) {
                invoke(method, module, args);
            }
        }
    }

    private static Method method(Object module, String name, int parameterCount) {
        for (Method method : module.getClass().getMethods()) {
            if (method.getName().equals(name) && method.getParameterCount() == parameterCount) {
                return method;
            }
        }
        return null;
    }

    private static void invoke(Method method, Object module, Object... args) throws Exception {
        try {
            method.invoke(module, args);
        } catch (InvocationTargetException e) {
            throw e.getCause() instanceof Exception ? (Exception) e.getCause() : e;
        }
    }

    /** An object of each class named in the nodes, loaded as the server loads its lib/. */
    private static List<Object> create(ClassLoader loader, NodeList classNames) throws Exception {
        List<Object> objects = new ArrayList<>();
        for (int i = 0; i < classNames.getLength(); i++) {
            objects.add(loader.loadClass(classNames.item(i).getTextContent().trim()).getDeclaredConstructor().newInstance());
        }
        return objects;
    }

    private static Document parse(File file) throws Exception {
        return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(file);
    }

    private NodeList nodes(Object context, String path) throws Exception {
        return (NodeList) m_xPath.evaluate(path, context, XPathConstants.NODESET);
    }

    private String text(Node node, String path) throws Exception {
        return m_xPath.evaluate(path, node).trim();
    }

    /** Home from args[0], else WMSCONFIG_HOME; then one event a line from standard input until quit or its end. */
    public static void main(String[] args) throws Exception {
        String home = args.length > 0 ? args[0] : System.getenv("WMSCONFIG_HOME");
        ExampleHost host = new ExampleHost(new File(Objects.requireNonNull(home, "give the install folder or set WMSCONFIG_HOME")));
        host.start();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null && !(line = line.trim()).equals("quit"); ) {
            try {
                String answer = line.isEmpty() || line.startsWith("#") ? "" : host.handle(line);
                if (!answer.isEmpty()) {
                    System.out.println(answer);
                }
            } catch (Exception e) {
                System.err.println("failed: " + line + ": " + e);
            }
        }
        host.quit();
    }
}
