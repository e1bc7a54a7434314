package com.dorsara.security;

import com.dorsara.api.ApiManager;
import com.dorsara.logger.LoggerManager;
import com.dorsara.statistics.StreamProtocolEnum;
import com.dorsara.utility.IPRangeList;
import com.wowza.wms.application.IApplicationInstance;
import com.wowza.wms.logging.WMSLogger;

import generated.AuthorizationProperty;
import generated.ServerAuthorizationProperties;
import generated.WmsAuthProperty;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.codec.binary.Base64;
import org.apache.commons.codec.digest.DigestUtils;
import org.apache.commons.lang.StringUtils;

/**
 * Holds the panel's playback rules and checks requests against them.
 * An AuthRule applies to a request when each of its non-empty VHostName, AppName, AppInstanceName
 * and StreamName equals the request's. Every applying rule must pass:
 * - Auth: a client in an AllowRule range and in a DenyRule range is allowed only with
 *   AllowPreferred; one in a DenyRule range only is refused; one in no range is refused when the
 *   rule has AllowRule entries. MaxConnectionCount refuses a client when the application
 *   instance's connections, which already count the client being checked, pass it, so a limit of N
 *   admits N. MaxBandwidth (the outgoing rate in the unit of the server's counters, bytes per
 *   second) refuses a client once the application instance already has that rate.
 * - WmsAuth, for the protocols it lists: the link must carry a token (README.md, "Protected
 *   links") made with the rule's Password for the client's IP, within its validity widened by
 *   TimeTolerance seconds on both sides.
 * A rule with no Auth and no WmsAuth for the request's protocol does not apply.
 */
public class ServerSecuritySettings {
    public static final String PARAM_TIME = "wmsauth_time";
    public static final String PARAM_VALID = "wmsauth_valid";
    public static final String PARAM_ID = "wmsauth_id";
    public static final String PARAM_HASH = "wmsauth_hash";

    private enum Check { PASSED, FAILED, EXPIRED }

    private ApiManager m_apiManager;
    private LoggerManager m_loggerManager;
    private ServerAuthorizationProperties m_properties;
    private Map<String, IPRangeList> m_ipRanges = new HashMap<String, IPRangeList>();

    public ServerSecuritySettings(ApiManager apiManager, LoggerManager loggerManager) {
        m_apiManager = apiManager;
        m_loggerManager = loggerManager;
    }

    /**
     * Takes the rules when their hash differs from the held one; null drops the held rules.
     * Returns true when the rules changed.
     */
    public synchronized boolean updateSettings(ServerAuthorizationProperties properties) {
        if (null == properties) {
            if (null == m_properties) {
                return false;
            }
            clean();
            return true;
        }
        if (null != m_properties && StringUtils.equals(m_properties.getServerAuthPropertiesHash(), properties.getServerAuthPropertiesHash())) {
            return false;
        }
        m_ipRanges.clear();
        for (ServerAuthorizationProperties.IpRange range : properties.getIpRanges()) {
            try {
                m_ipRanges.put(range.getName(), new IPRangeList(range.getValue()));
            } catch (Exception ignored) {
                // a range without a value matches nothing
            }
        }
        m_properties = properties;
        return true;
    }

    public synchronized void clean() {
        m_properties = null;
        m_ipRanges.clear();
    }

    /**
     * Returns "0" while no rules are held.
     */
    public synchronized String getServerAuthPropertiesHash() {
        return null != m_properties ? m_properties.getServerAuthPropertiesHash() : "0";
    }

    public synchronized boolean isLoggingEnabled() {
        return null != m_properties && m_properties.isLogging();
    }

    public synchronized AuthorizationResult checkPermissions(IApplicationInstance applicationInstance, String streamName,
            String clientIp, String queryString, StreamProtocolEnum protocol, WMSLogger logger) {
        String vHostName = applicationInstance.getApplication().getVHost().getName();
        String appName = applicationInstance.getApplication().getName();
        String instanceName = applicationInstance.getName();
        Map<String, String> params = parseQuery(queryString);
        boolean applied = false;
        boolean failed = false;
        boolean expired = false;
        String clientId = null;
        if (null != m_properties) {
            for (ServerAuthorizationProperties.AuthRule rule : m_properties.getAuthRules()) {
                if (!selects(rule.getVHostName(), vHostName) || !selects(rule.getAppName(), appName)
                        || !selects(rule.getAppInstanceName(), instanceName) || !selects(rule.getStreamName(), streamName)) {
                    continue;
                }
                AuthorizationProperty auth = rule.getAuth();
                if (null != auth) {
                    applied = true;
                    failed |= !checkAuth(auth, rule.isAllowPreferred(), applicationInstance, clientIp);
                }
                WmsAuthProperty wmsAuth = rule.getWmsAuth();
                if (null != wmsAuth && wmsAuth.getProtocols().contains(StreamProtocolEnum.convertClientType(protocol))) {
                    applied = true;
                    Check check = checkLink(wmsAuth, clientIp, params);
                    expired |= Check.EXPIRED == check;
                    failed |= Check.FAILED == check;
                    if (Check.FAILED != check) {
                        clientId = params.get(PARAM_ID);
                    }
                }
            }
        }
        if (null != clientId && m_apiManager.checkAccess(clientId)) {
            failed = true;
        }

        AuthorizationResult result;
        String level;
        if (!applied) {
            result = AuthorizationResult.AUTHORIZATION_NOT_REQUIRED;
            level = LoggerManager.DEBUG;
        } else if (failed || expired) {
            result = AuthorizationResult.AUTHORIZATION_FAILED;
            level = LoggerManager.WARN;
        } else {
            result = AuthorizationResult.AUTHORIZATION_SUCCESS;
            level = LoggerManager.INFO;
        }
        result.client_id = clientId;
        result.timeout_fail = expired && !failed;
        m_loggerManager.log(level, LoggerManager.KIND_AUTH, result.name() + (result.timeout_fail ? " (link expired)" : "")
                + " vhost=[" + vHostName + "] app=[" + appName + "] instance=[" + instanceName + "] stream=[" + streamName
                + "] client=[" + clientIp + "] id=[" + clientId + "] protocol=[" + protocol.name() + "] qst=[" + queryString + "]");
        return result;
    }

    private static boolean selects(String ruleName, String name) {
        return StringUtils.isEmpty(ruleName) || ruleName.equals(name);
    }

    private boolean checkAuth(AuthorizationProperty auth, boolean allowPreferred, IApplicationInstance applicationInstance, String clientIp) {
        boolean allowed = inRanges(auth.getAllowRules(), clientIp);
        boolean denied = inRanges(auth.getDenyRules(), clientIp);
        if (denied && !(allowed && allowPreferred)) {
            return false;
        }
        if (!allowed && !denied && !auth.getAllowRules().isEmpty()) {
            return false;
        }
        if (null != auth.getMaxConnectionCount() && applicationInstance.getConnectionCount() > auth.getMaxConnectionCount()) {
            return false;
        }
        if (null != auth.getMaxBandwidth()
                && applicationInstance.getIOPerformanceCounter().getMessagesOutBytesRate() >= auth.getMaxBandwidth()) {
            return false;
        }
        return true;
    }

    private boolean inRanges(List<String> rangeNames, String clientIp) {
        for (String name : rangeNames) {
            IPRangeList ranges = m_ipRanges.get(name);
            if (null != ranges && IPRangeList.IpRangeCheckResult.BELONG == ranges.check(clientIp)) {
                return true;
            }
        }
        return false;
    }

    private static Check checkLink(WmsAuthProperty wmsAuth, String clientIp, Map<String, String> params) {
        String hash = params.get(PARAM_HASH);
        long time;
        long valid;
        try {
            time = Long.parseLong(params.get(PARAM_TIME));
            valid = Long.parseLong(params.get(PARAM_VALID));
        } catch (NumberFormatException e) {
            return Check.FAILED;
        }
        if (null == hash || !hash.equals(linkHash(clientIp, wmsAuth.getPassword(), time, valid, params.get(PARAM_ID)))) {
            return Check.FAILED;
        }
        long now = System.currentTimeMillis() / 1000;
        if (now < time - wmsAuth.getTimeTolerance()) {
            return Check.FAILED;
        }
        return now > time + valid + wmsAuth.getTimeTolerance() ? Check.EXPIRED : Check.PASSED;
    }

    /**
     * Base64 of the MD5 of "IP|Password|time|valid|id" in UTF-8, id empty when the link has none.
     */
    private static String linkHash(String clientIp, String password, long time, long valid, String clientId) {
        String toHash = clientIp + "|" + password + "|" + time + "|" + valid + "|" + StringUtils.defaultString(clientId);
        try {
            return Base64.encodeBase64String(DigestUtils.md5(toHash.getBytes("UTF-8")));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static Map<String, String> parseQuery(String queryString) {
        Map<String, String> params = new HashMap<String, String>();
        for (String pair : StringUtils.split(StringUtils.removeStart(StringUtils.defaultString(queryString), "?"), '&')) {
            try {
                params.put(URLDecoder.decode(StringUtils.substringBefore(pair, "="), "UTF-8"),
                        URLDecoder.decode(StringUtils.substringAfter(pair, "="), "UTF-8"));
            } catch (Exception ignored) {
                // a pair that does not decode is no token part
            }
        }
        return params;
    }
}
