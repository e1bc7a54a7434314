/*
 * Starts the agent against a temporary server home, then drives Wmsauth's HTTP, RTSP and RTMP
 * hooks with sessions and clients that carry or lack a signed link. The rules come from
 * conf/Dorsara.properties as Base64 of JAXB-marshalled XML. startAgent runs before each test and
 * keeps a fixed order: write the conf files, set the server home, run DorsaRaAgent.onServerCreate,
 * and only then build the "live" instance and pass it to onAppStart. The HTTP test also replaces
 * the rules through the AuthorizationManager that the agent keeps in the server properties. This
 * shows that new rules apply to new sessions, while a Cupertino session already accepted stays
 * accepted.
 */
package com.dorsara;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dorsara.security.AuthorizationManager;
import com.dorsara.security.AuthorizationRulesTest;
import com.wowza.wms.amf.AMFDataList;
import com.wowza.wms.application.Application;
import com.wowza.wms.application.ApplicationInstance;
import com.wowza.wms.bootstrap.Bootstrap;
import com.wowza.wms.client.Client;
import com.wowza.wms.httpstreamer.model.HTTPStreamerSession;
import com.wowza.wms.request.RequestFunction;
import com.wowza.wms.rtp.model.RTPSession;
import com.wowza.wms.server.Server;
import com.wowza.wms.vhost.VHost;

import generated.ProtocolType;
import generated.ServerAuthorizationProperties;
import generated.WmsAuthProperty;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.Properties;

import javax.xml.bind.JAXBContext;

import org.apache.commons.codec.binary.Base64;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Playback authorization through the Wmsauth module, with the rules the agent restored at start-up
 * from conf/Dorsara.properties: links are required for Cupertino, Smooth, RTSP and RTMP in "live".
 */
public class WmsauthTest {
    /**
     * Every session and client connects from this address, and link() signs for it too. The hash
     * covers the IP, so a link is only valid when both are the same value.
     */
    private static final String IP = "10.0.0.1";

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * This is the process-wide server singleton, and the agent's AuthorizationManager is later
     * read back from its properties under "dorsaraAuthorizationManager".
     */
    private final Server server = Server.getInstance();
    private final Wmsauth wmsauth = new Wmsauth();
    /**
     * This is assigned in startAgent after the agent has started, because onAppStart and every
     * session constructor need it.
     */
    private ApplicationInstance instance;

    /**
     * Builds one rule for application "live" that requires a link signed with "s3cret" for
     * Cupertino, Smooth, RTSP and RTMP. The hash labels the rule set, and timeTolerance sets how
     * far past its validity a link is still accepted: with 3600, link(1000, null) (stated 1000 s
     * ago, valid 60) passes, and with 0 it fails.
     */
    private static ServerAuthorizationProperties rules(String hash, int timeTolerance) {
        ServerAuthorizationProperties properties = new ServerAuthorizationProperties();
        properties.setServerAuthPropertiesHash(hash);
        ServerAuthorizationProperties.AuthRule rule = new ServerAuthorizationProperties.AuthRule();
        rule.setAppName("live");
        rule.setWmsAuth(new WmsAuthProperty());
        rule.getWmsAuth().setPassword("s3cret");
        rule.getWmsAuth().setTimeTolerance(timeTolerance);
        rule.getWmsAuth().getProtocols().addAll(Arrays.asList(ProtocolType.CUP, ProtocolType.SMO, ProtocolType.RTSP, ProtocolType.RTMP));
        properties.getAuthRules().add(rule);
        return properties;
    }

    /**
     * Takes alternating keys and values, so it needs an even count; an odd count reads past the
     * array. It writes under conf/, which startAgent creates first.
     */
    private void store(String fileName, String... keyValues) throws Exception {
        Properties properties = new Properties();
        for (int i = 0; i < keyValues.length; i += 2) {
            properties.setProperty(keyValues[i], keyValues[i + 1]);
        }
        OutputStream out = new FileOutputStream(new File(tmp.getRoot(), "conf/" + fileName));
        properties.store(out, null);
        out.close();
    }

    @Before
    public void startAgent() throws Exception {
        // The conf folder has to exist before store writes into it.
        new File(tmp.getRoot(), "conf").mkdir();
        store("Dorsara.password", "PanelUrl", "127.0.0.1:1", "PanelUuid", "uuid", "PanelPassword", "password");
        ByteArrayOutputStream xml = new ByteArrayOutputStream();
        // The rules are marshalled with the "generated" JAXB context and Base64-encoded, so the
        // whole XML fits into a single property value.
        JAXBContext.newInstance("generated").createMarshaller().marshal(rules("1", 3600), xml);
        store("Dorsara.properties", "ServerAuthorizationProperties", Base64.encodeBase64String(xml.toByteArray()));
        // The home is set before onServerCreate so that the agent finds the conf files written
        // just above.
        Bootstrap.setServerHome(tmp.getRoot().getPath());
        new DorsaRaAgent().onServerCreate(server);

        // The application name "live" is the one the rule's AppName selects.
        instance = new ApplicationInstance(new Application(new VHost("_defaultVHost_", tmp.getRoot().getPath()), "live"), "_definst_");
        wmsauth.onAppStart(instance);
    }

    /**
     * Signs a link stated age seconds before now with a validity of 60. For example, age 1000
     * gives a link that expired 940 s ago but still falls inside the 3600 s tolerance.
     */
    private static String link(long age, String id) throws Exception {
        return AuthorizationRulesTest.link(IP, "s3cret", System.currentTimeMillis() / 1000 - age, 60, id);
    }

    /**
     * The outcome of onHTTPSessionCreate can only be seen afterwards through the session's
     * isRejected flag.
     */
    private HTTPStreamerSession httpSession(int protocol, String query) {
        HTTPStreamerSession session = new HTTPStreamerSession(instance, protocol, "stream", IP, "player", query);
        wmsauth.onHTTPSessionCreate(session);
        return session;
    }

    @Test
    public void httpPlaybackNeedsALinkAndKeepsAuthorizedCupertinoSessions() throws Exception {
        String oldLink = link(1000, null);
        HTTPStreamerSession cupertino = httpSession(Wmsauth.DORSARA_SESSIONPROTOCOL_CUPERTINOSTREAMING, oldLink);
        assertFalse(cupertino.isRejected());
        assertFalse(httpSession(Wmsauth.DORSARA_SESSIONPROTOCOL_SMOOTHSTREAMING, oldLink).isRejected());
        assertTrue(httpSession(Wmsauth.DORSARA_SESSIONPROTOCOL_SMOOTHSTREAMING, null).isRejected());
        // The hash was computed over wmsauth_valid=60. Rewriting it to 61 after signing makes the
        // link a forgery, so it is rejected even though it is fresh.
        assertTrue(httpSession(Wmsauth.DORSARA_SESSIONPROTOCOL_CUPERTINOSTREAMING, link(0, null).replace("wmsauth_valid=60", "wmsauth_valid=61")).isRejected());
        // WebM is not among the rule's protocols, so it plays without any link.
        assertFalse(httpSession(Wmsauth.DORSARA_SESSIONPROTOCOL_WEBMSTREAMING, null).isRejected());

        // the panel narrows TimeTolerance: the old link has expired now
        ((AuthorizationManager) server.getProperties().getProperty("dorsaraAuthorizationManager")).updateAuthorizationProperties(rules("2", 0));
        wmsauth.onHTTPSessionCreate(cupertino);
        assertFalse(cupertino.isRejected());
        assertTrue(httpSession(Wmsauth.DORSARA_SESSIONPROTOCOL_CUPERTINOSTREAMING, oldLink).isRejected());
        assertTrue(httpSession(Wmsauth.DORSARA_SESSIONPROTOCOL_SMOOTHSTREAMING, oldLink).isRejected());
    }

    @Test
    public void rtspPlaybackNeedsALink() throws Exception {
        // The fifth argument is the query string, and an empty one means no link.
        RTPSession denied = new RTPSession(instance, "rtsp://127.0.0.1/live/stream", IP, "player", "", null);
        wmsauth.onRTPSessionCreate(denied);
        assertTrue(denied.isRejected());
        RTPSession allowed = new RTPSession(instance, "rtsp://127.0.0.1/live/stream", IP, "player", link(0, null), null);
        wmsauth.onRTPSessionCreate(allowed);
        assertFalse(allowed.isRejected());
    }

    @Test
    public void rtmpPlayFailsWithoutALink() throws Exception {
        // The fourth argument is the query, so null means the client sends no link. For a refused
        // play, the client gets exactly one status error and no play stream.
        Client denied = new Client(instance, IP, "LNX 9,0,124,2", null);
        wmsauth.play(denied, new RequestFunction(null), new AMFDataList("play", 0, null, "stream"));
        assertEquals(Arrays.asList("NetStream.Play.Failed: AuthorizationFailed"), denied.getStatusErrors());
        assertTrue(denied.getPlayStreams().isEmpty());

        // A link carrying id "user42" is accepted, and the id is stored on the client under
        // dorsaraWmsAuthId.
        Client allowed = new Client(instance, IP, "LNX 9,0,124,2", link(0, "user42"));
        wmsauth.play(allowed, new RequestFunction(null), new AMFDataList("play", 0, null, "stream"));
        assertTrue(allowed.getStatusErrors().isEmpty());
        assertEquals(1, allowed.getPlayStreams().size());
        assertEquals("user42", allowed.getProperties().getProperty("dorsaraWmsAuthId"));
    }
}
