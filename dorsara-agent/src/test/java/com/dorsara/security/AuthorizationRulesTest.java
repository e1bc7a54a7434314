/*
 * Calls AuthorizationManager.authorize against rule sets built in code. The tests cover scope
 * matching by vhost, application, instance and stream names; named IP ranges with allow, deny and
 * AllowPreferred; connection and bandwidth caps; signed links with time tolerance and protocol
 * lists; an ApiManager deny list; hash-gated updates; and the LoggerManager buffer that decisions
 * fill. Each test installs its rules with updateAuthorizationProperties before calling check.
 * JUnit creates a new instance for each test, so the manager, deny list and logging state start
 * fresh every time. The static link() is also used by WmsauthTest.
 */
package com.dorsara.security;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.dorsara.api.ApiManager;
import com.dorsara.logger.LoggerManager;
import com.dorsara.statistics.StreamProtocolEnum;
import com.wowza.wms.application.Application;
import com.wowza.wms.application.ApplicationInstance;
import com.wowza.wms.client.Client;
import com.wowza.wms.logging.WMSLoggerFactory;
import com.wowza.wms.vhost.VHost;

import generated.ApiSyncResponse;
import generated.AuthorizationProperty;
import generated.LogDetails;
import generated.LogRequest;
import generated.ProtocolType;
import generated.ServerAuthorizationProperties;
import generated.ServerAuthorizationProperties.AuthRule;
import generated.WmsAuthProperty;

import java.net.URLEncoder;
import java.util.Arrays;

import org.apache.commons.codec.binary.Base64;
import org.apache.commons.codec.digest.DigestUtils;
import org.junit.Test;

/**
 * The panel's rules as AuthorizationManager applies them, and the log lines they leave.
 */
public class AuthorizationRulesTest {
    /**
     * Every instance is built on this one vhost, so a rule naming _defaultVHost_ matches all of
     * them.
     */
    private final VHost vhost = new VHost("_defaultVHost_", System.getProperty("java.io.tmpdir"));
    /**
     * The client manager is null here, and the ApiManager is only used for its deny list, which
     * the authorization manager consults.
     */
    private final ApiManager apiManager = new ApiManager(null);
    private final LoggerManager loggerManager = new LoggerManager();
    private final AuthorizationManager manager = new AuthorizationManager(apiManager, loggerManager);

    private ApplicationInstance instance(String app, String name) {
        return new ApplicationInstance(new Application(vhost, app), name);
    }

    /**
     * Besides being compared with the constants, the result exposes client_id and timeout_fail,
     * which the link tests inspect.
     */
    private AuthorizationResult check(ApplicationInstance instance, String stream, String ip, String query, StreamProtocolEnum protocol) {
        return manager.authorize(instance, stream, ip, query, protocol, WMSLoggerFactory.getLogger(getClass()));
    }

    private AuthorizationResult check(ApplicationInstance instance, String ip) {
        // With no query and RTMP, only the IP-based rules decide the outcome.
        return check(instance, "stream", ip, null, StreamProtocolEnum.RTMP);
    }

    private static ServerAuthorizationProperties rules(String hash, AuthRule... authRules) {
        ServerAuthorizationProperties properties = new ServerAuthorizationProperties();
        properties.setServerAuthPropertiesHash(hash);
        for (String[] range : new String[][]{{"all", "0.0.0.0/0"}, {"office", "10.0.0.0/8,2001:db8::/32"}, {"lab", "10.1.0.0/16"}}) {
            ServerAuthorizationProperties.IpRange ipRange = new ServerAuthorizationProperties.IpRange();
            ipRange.setName(range[0]);
            ipRange.setValue(range[1]);
            properties.getIpRanges().add(ipRange);
        }
        for (AuthRule rule : authRules) {
            properties.getAuthRules().add(rule);
        }
        return properties;
    }

    /**
     * A null name leaves that part of the scope open. For example, a rule with only app "live"
     * matches instance "any" as well as "_definst_".
     */
    private static AuthRule rule(String vhost, String app, String instance, String stream) {
        AuthRule rule = new AuthRule();
        rule.setVHostName(vhost);
        rule.setAppName(app);
        rule.setAppInstanceName(instance);
        rule.setStreamName(stream);
        return rule;
    }

    /**
     * Allow and deny entries are range names, not addresses, and are resolved through the ranges
     * added in rules().
     */
    private static AuthRule ipRule(String app, boolean allowPreferred, String[] allow, String... deny) {
        AuthRule rule = rule(null, app, null, null);
        rule.setAuth(new AuthorizationProperty());
        rule.getAuth().getAllowRules().addAll(Arrays.asList(allow));
        rule.getAuth().getDenyRules().addAll(Arrays.asList(deny));
        rule.setAllowPreferred(allowPreferred);
        return rule;
    }

    /**
     * The listed protocols are the only ones that need a link, and tolerance is the allowed drift
     * in seconds around the link's stated time.
     */
    private static AuthRule linkRule(String app, int tolerance, ProtocolType... protocols) {
        AuthRule rule = rule(null, app, null, null);
        rule.setWmsAuth(new WmsAuthProperty());
        rule.getWmsAuth().setPassword("s3cret");
        rule.getWmsAuth().setTimeTolerance(tolerance);
        rule.getWmsAuth().getProtocols().addAll(Arrays.asList(protocols));
        return rule;
    }

    /** The query string of a link as README.md, "Protected links", tells the panel to make it. */
    public static String link(String ip, String password, long time, long valid, String id) throws Exception {
        String hash = Base64.encodeBase64String(DigestUtils.md5((ip + "|" + password + "|" + time + "|" + valid + "|"
                + (id == null ? "" : id)).getBytes("UTF-8")));
        return "wmsauth_time=" + time + "&wmsauth_valid=" + valid + (id == null ? "" : "&wmsauth_id=" + id)
                + "&wmsauth_hash=" + URLEncoder.encode(hash, "UTF-8");
    }

    private static long now() {
        // Seconds, the unit of wmsauth_time.
        return System.currentTimeMillis() / 1000;
    }

    @Test
    public void rulesApplyToTheScopeTheirNamesSelect() {
        // This rule applies only to stream "secret" of instance "private" in app "vod" on the
        // default vhost. Its deny-all settings are borrowed from an ipRule.
        AuthRule vod = rule("_defaultVHost_", "vod", "private", "secret");
        vod.setAuth(ipRule(null, false, new String[0], "all").getAuth());
        AuthRule otherVhost = ipRule("vod", false, new String[0], "all");
        otherVhost.setVHostName("other");
        manager.updateAuthorizationProperties(rules("1", ipRule("live", false, new String[0], "all"), vod, otherVhost));

        assertEquals(AuthorizationResult.AUTHORIZATION_FAILED, check(instance("live", "_definst_"), "1.2.3.4"));
        assertEquals(AuthorizationResult.AUTHORIZATION_FAILED, check(instance("live", "any"), "1.2.3.4"));
        // App names match exactly, so "lives" is not caught by the "live" rule.
        assertEquals(AuthorizationResult.AUTHORIZATION_NOT_REQUIRED, check(instance("lives", "_definst_"), "1.2.3.4"));
        assertEquals(AuthorizationResult.AUTHORIZATION_FAILED, check(instance("vod", "private"), "secret", "1.2.3.4", null, StreamProtocolEnum.RTSP));
        assertEquals(AuthorizationResult.AUTHORIZATION_NOT_REQUIRED, check(instance("vod", "private"), "open", "1.2.3.4", null, StreamProtocolEnum.RTSP));
        assertEquals(AuthorizationResult.AUTHORIZATION_NOT_REQUIRED, check(instance("vod", "_definst_"), "secret", "1.2.3.4", null, StreamProtocolEnum.RTSP));
    }

    @Test
    public void allowAndDenyRangesWithAllowPreferred() {
        manager.updateAuthorizationProperties(rules("1",
                ipRule("allowDeny", false, new String[]{"office"}, "lab"),
                ipRule("preferred", true, new String[]{"office"}, "lab"),
                ipRule("denyOnly", false, new String[0], "lab")));
        ApplicationInstance allowDeny = instance("allowDeny", "_definst_");
        ApplicationInstance preferred = instance("preferred", "_definst_");
        ApplicationInstance denyOnly = instance("denyOnly", "_definst_");

        assertEquals(AuthorizationResult.AUTHORIZATION_SUCCESS, check(allowDeny, "10.2.3.4"));
        assertEquals(AuthorizationResult.AUTHORIZATION_SUCCESS, check(allowDeny, "2001:db8::1"));
        assertEquals(AuthorizationResult.AUTHORIZATION_FAILED, check(allowDeny, "10.1.2.3"));
        assertEquals(AuthorizationResult.AUTHORIZATION_FAILED, check(allowDeny, "192.168.1.1"));
        assertEquals(AuthorizationResult.AUTHORIZATION_SUCCESS, check(preferred, "10.1.2.3"));
        assertEquals(AuthorizationResult.AUTHORIZATION_FAILED, check(preferred, "192.168.1.1"));
        assertEquals(AuthorizationResult.AUTHORIZATION_SUCCESS, check(denyOnly, "192.168.1.1"));
        assertEquals(AuthorizationResult.AUTHORIZATION_FAILED, check(denyOnly, "10.1.2.3"));
    }

    @Test
    public void connectionAndBandwidthLimits() {
        // The connection cap is 2 and the bandwidth cap is 1000.0.
        AuthRule connections = ipRule("connections", false, new String[0]);
        connections.getAuth().setMaxConnectionCount(2);
        AuthRule bandwidth = ipRule("bandwidth", false, new String[0]);
        bandwidth.getAuth().setMaxBandwidth(1000.0);
        manager.updateAuthorizationProperties(rules("1", connections, bandwidth));

        // the server lists the player being checked before the check, as the stand-in's Client does
        ApplicationInstance instance = instance("connections", "_definst_");
        new Client(instance, "1.1.1.1", null, null);
        new Client(instance, "1.1.1.2", null, null);
        // With two clients listed, the count equals the cap of 2 and passes. The third client
        // makes 3, which exceeds it.
        assertEquals(AuthorizationResult.AUTHORIZATION_SUCCESS, check(instance, "1.1.1.2"));
        new Client(instance, "1.1.1.3", null, null);
        assertEquals(AuthorizationResult.AUTHORIZATION_FAILED, check(instance, "1.1.1.3"));

        instance = instance("bandwidth", "_definst_");
        // The middle rate 999 stays below the cap and passes, while 1000 fails, so the cap is
        // reached at equality.
        instance.getIOPerformanceCounter().setMessagesBytesRates(0, 999, 0);
        assertEquals(AuthorizationResult.AUTHORIZATION_SUCCESS, check(instance, "1.2.3.4"));
        instance.getIOPerformanceCounter().setMessagesBytesRates(0, 1000, 0);
        assertEquals(AuthorizationResult.AUTHORIZATION_FAILED, check(instance, "1.2.3.4"));
    }

    @Test
    public void linksValidExpiredAndForged() throws Exception {
        // The tolerance is 60 s, and only RTMP and Cupertino need a link.
        manager.updateAuthorizationProperties(rules("1", linkRule("live", 60, ProtocolType.RTMP, ProtocolType.CUP)));
        ApplicationInstance live = instance("live", "_definst_");
        String ip = "1.2.3.4";

        // A link stated 100 s ago with validity 600 is well inside its window, and the id from
        // wmsauth_id comes back in client_id.
        AuthorizationResult result = check(live, "s", ip, link(ip, "s3cret", now() - 100, 600, "user42"), StreamProtocolEnum.RTMP);
        assertEquals(AuthorizationResult.AUTHORIZATION_SUCCESS, result);
        assertEquals("user42", result.client_id);
        assertFalse(result.timeout_fail);
        // TimeTolerance widens the stated time on both sides
        assertEquals(AuthorizationResult.AUTHORIZATION_SUCCESS, check(live, "s", ip, link(ip, "s3cret", now() - 630, 600, null), StreamProtocolEnum.HTTP_CUPERTINO));
        assertEquals(AuthorizationResult.AUTHORIZATION_SUCCESS, check(live, "s", ip, "?" + link(ip, "s3cret", now() + 30, 600, null), StreamProtocolEnum.RTMP));

        // A link stated 700 s ago expired 100 s ago, which is beyond the 60 s tolerance. It fails
        // as a timeout rather than a forgery and still reports its id.
        result = check(live, "s", ip, link(ip, "s3cret", now() - 700, 600, "user42"), StreamProtocolEnum.RTMP);
        assertEquals(AuthorizationResult.AUTHORIZATION_FAILED, result);
        assertTrue(result.timeout_fail);
        assertEquals("user42", result.client_id);

        // All six cases fail without the timeout flag or an id. They are: a signature for another
        // IP; a wrong password; an expired link whose valid field was raised to 6000 after
        // signing, so the hash no longer matches; a start 600 s ahead, beyond the tolerance; a
        // query with only the time; and no query at all.
        String[] forged = {
                link("1.2.3.5", "s3cret", now(), 600, null),                          // made for another IP
                link(ip, "guess", now(), 600, "user42"),                              // wrong password
                link(ip, "s3cret", now() - 700, 600, null).replace("valid=600", "valid=6000"),
                link(ip, "s3cret", now() + 600, 600, null),                           // not valid yet
                "wmsauth_time=" + now(),
                null};
        for (String query : forged) {
            result = check(live, "s", ip, query, StreamProtocolEnum.RTMP);
            assertEquals(query, AuthorizationResult.AUTHORIZATION_FAILED, result);
            assertFalse(query, result.timeout_fail);
            assertNull(query, result.client_id);
        }
    }

    @Test
    public void unlistedProtocolPassesAndDenyListedClientIsRefused() throws Exception {
        // Only Cupertino and Smooth need a link, so RTSP and DASH pass unchecked, while Smooth
        // without a link fails.
        manager.updateAuthorizationProperties(rules("1", linkRule("live", 0, ProtocolType.CUP, ProtocolType.SMO)));
        ApplicationInstance live = instance("live", "_definst_");
        assertEquals(AuthorizationResult.AUTHORIZATION_NOT_REQUIRED, check(live, "s", "1.2.3.4", null, StreamProtocolEnum.RTSP));
        assertEquals(AuthorizationResult.AUTHORIZATION_NOT_REQUIRED, check(live, "s", "1.2.3.4", null, StreamProtocolEnum.HTTP_DASH));
        assertEquals(AuthorizationResult.AUTHORIZATION_FAILED, check(live, "s", "1.2.3.4", null, StreamProtocolEnum.HTTP_SMOOTH));

        ApiSyncResponse response = new ApiSyncResponse();
        response.setDenyList(new ApiSyncResponse.DenyList());
        response.getDenyList().getIDS().add("banned");
        // The deny list is applied to the same ApiManager that the authorization manager was built
        // with.
        apiManager.applyDenyList(response);
        // A fresh, correctly signed link for a deny-listed id is still refused, and it is not
        // reported as a timeout.
        AuthorizationResult result = check(live, "s", "1.2.3.4", link("1.2.3.4", "s3cret", now(), 60, "banned"), StreamProtocolEnum.HTTP_CUPERTINO);
        assertEquals(AuthorizationResult.AUTHORIZATION_FAILED, result);
        assertFalse(result.timeout_fail);
        // an expired link of a deny-listed client gets no Cupertino grace
        result = check(live, "s", "1.2.3.4", link("1.2.3.4", "s3cret", now() - 100, 60, "banned"), StreamProtocolEnum.HTTP_CUPERTINO);
        assertEquals(AuthorizationResult.AUTHORIZATION_FAILED, result);
        assertFalse(result.timeout_fail);
        // Another id with the same kind of link passes, which shows that the refusal comes from
        // the deny list alone.
        assertEquals(AuthorizationResult.AUTHORIZATION_SUCCESS,
                check(live, "s", "1.2.3.4", link("1.2.3.4", "s3cret", now(), 60, "fine"), StreamProtocolEnum.HTTP_CUPERTINO));
    }

    @Test
    public void rulesChangeOnlyWithTheirHashAndNullDropsThem() {
        ApplicationInstance live = instance("live", "_definst_");
        // With no rules installed the hash is "0", and passing null then returns false because
        // nothing changes.
        assertEquals("0", manager.getServerAuthPropertiesHash());
        assertFalse(manager.updateAuthorizationProperties(null));

        ServerAuthorizationProperties denyAll = rules("h1", ipRule("live", false, new String[0], "all"));
        denyAll.setLogging(true);
        // A new hash replaces the rules and returns true, and the logging flag is taken from the
        // new set.
        assertTrue(manager.updateAuthorizationProperties(denyAll));
        assertEquals("h1", manager.getServerAuthPropertiesHash());
        assertTrue(manager.isLoggingEnabled());
        // The same hash "h1" is ignored even though the rule list is empty, so deny-all stays in
        // force.
        assertFalse(manager.updateAuthorizationProperties(rules("h1")));
        assertEquals(AuthorizationResult.AUTHORIZATION_FAILED, check(live, "1.2.3.4"));

        // A different hash with no rules replaces everything, which switches logging off and
        // leaves no rule to apply.
        assertTrue(manager.updateAuthorizationProperties(rules("h2")));
        assertEquals("h2", manager.getServerAuthPropertiesHash());
        assertFalse(manager.isLoggingEnabled());
        assertEquals(AuthorizationResult.AUTHORIZATION_NOT_REQUIRED, check(live, "1.2.3.4"));

        assertTrue(manager.updateAuthorizationProperties(denyAll));
        // Passing null drops the installed rules and resets the hash to "0". A second null finds
        // nothing to drop and returns false.
        assertTrue(manager.updateAuthorizationProperties(null));
        assertEquals("0", manager.getServerAuthPropertiesHash());
        assertEquals(AuthorizationResult.AUTHORIZATION_NOT_REQUIRED, check(live, "1.2.3.4"));
        assertFalse(manager.updateAuthorizationProperties(null));

        manager.updateAuthorizationProperties(denyAll);
        // stopProcessing resets the hash as well, and later checks return STOP_PROCESSING instead
        // of evaluating rules.
        manager.stopProcessing();
        assertEquals("0", manager.getServerAuthPropertiesHash());
        assertEquals(AuthorizationResult.AUTHORIZATION_STOP_PROCESSING, check(live, "1.2.3.4"));
    }

    private static LogDetails logDetails(String level, String kind, int interval, int maxLines) {
        LogDetails details = new LogDetails();
        details.setLogLevel(level);
        details.setLogKind(kind);
        details.setLogInterval(interval);
        details.setLogMaxLines(maxLines);
        return details;
    }

    @Test
    public void decisionsAreLoggedByLevelAndKindUpToMaxLines() {
        manager.updateAuthorizationProperties(rules("1", ipRule("live", false, new String[0], "lab")));
        ApplicationInstance live = instance("live", "_definst_");
        ApplicationInstance open = instance("open", "_definst_");
        LogRequest request = new LogRequest();

        // Before any logging properties are set, logging is disabled and decisions leave no lines.
        check(live, "10.1.0.1");
        assertTrue(loggerManager.isLoggingDisabled());
        loggerManager.fillRequest(request);
        assertEquals(0, request.getLogs().size());

        // Lower-case level and kind are accepted. The interval is scaled by 1000, so 5 gives 5000,
        // and at most 2 lines are kept.
        loggerManager.setLoggingProperties(logDetails("warn", "auth", 5, 2));
        assertFalse(loggerManager.isLoggingDisabled());
        assertEquals(5000, loggerManager.getLogInterval());
        check(live, "10.1.0.1");      // denied: WARN
        check(live, "10.2.0.1");      // allowed: INFO
        check(open, "10.1.0.1");      // no rule: DEBUG
        loggerManager.fillRequest(request);
        // At warn level only the denial is kept, even though three decisions were made.
        assertEquals(1, request.getLogs().size());
        assertTrue(request.getLogs().get(0), request.getLogs().get(0).contains("AUTHORIZATION_FAILED"));
        assertTrue(request.getLogs().get(0), request.getLogs().get(0).contains("10.1.0.1"));

        // An interval of 0 gives 30000. At DEBUG level all three decisions qualify, but maxLines
        // keeps the first two, so the second line is the allowed check.
        loggerManager.setLoggingProperties(logDetails("DEBUG", "AUTH", 0, 2));
        assertEquals(30000, loggerManager.getLogInterval());
        request = new LogRequest();
        check(live, "10.1.0.1");
        check(live, "10.2.0.1");
        check(open, "10.1.0.1");
        loggerManager.fillRequest(request);
        assertEquals(2, request.getLogs().size());
        assertTrue(request.getLogs().get(1), request.getLogs().get(1).contains("AUTHORIZATION_SUCCESS"));
        request = new LogRequest();
        // fillRequest drains the buffer, so a second fill with nothing new returns no lines.
        loggerManager.fillRequest(request);
        assertEquals(0, request.getLogs().size());

        // Kind "transcoder" excludes authorization decisions.
        loggerManager.setLoggingProperties(logDetails("DEBUG", "transcoder", 0, 2));
        check(live, "10.1.0.1");
        loggerManager.fillRequest(request);
        assertEquals(0, request.getLogs().size());

        loggerManager.setLoggingProperties(logDetails("DEBUG", "all", 0, 2));
        check(live, "10.1.0.1");
        // Setting null disables logging and discards the line collected under "all", so the next
        // fill is empty.
        loggerManager.setLoggingProperties(null);
        assertTrue(loggerManager.isLoggingDisabled());
        loggerManager.fillRequest(request);
        assertEquals(0, request.getLogs().size());
    }
}
