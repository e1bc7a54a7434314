/*
 * Connects a Wowza media server to a remote management panel as a server listener. At server
 * creation it reads panel credentials and saved state from files in the server's conf folder,
 * builds the manager objects and publishes several of them in server properties for other modules.
 * At init it starts four daemon threads: panel sync, GeoIP download, API notification and log
 * upload. The threads share the managers, the panel credentials and a "PanelSyncDisabled" flag in
 * server properties, guarded by locking those properties; once the flag is set, each thread exits
 * at its next check. State received from the panel is saved as Base64-encoded XML entries in
 * Dorsara.properties so onServerCreate can restore it after a restart, and shutdown interrupts the
 * threads, then joins each and forces a stop.
 */
package com.dorsara;

import com.dorsara.api.ApiManager;
import com.dorsara.api.CommandManager;
import com.dorsara.gateways.HttpGateway;
import com.dorsara.gateways.ServerGateway;
import com.dorsara.logger.LoggerManager;
import com.dorsara.recorder.LiveStreamRecordManager;
import com.dorsara.security.AuthorizationManager;
import com.dorsara.statistics.ApplicationTrafficCounter;
import com.dorsara.statistics.ClientManager;
import com.dorsara.statistics.DataSliceManager;
import com.dorsara.statistics.StatsRecoveryManager;
import com.dorsara.trascoder.TranscoderManager;
import com.wowza.wms.amf.AMFDataList;
import com.wowza.wms.application.IApplication;
import com.wowza.wms.application.IApplicationNotify;
import com.wowza.wms.application.WMSProperties;
import com.wowza.wms.bootstrap.Bootstrap;
import com.wowza.wms.client.IClient;
import com.wowza.wms.httpstreamer.model.IHTTPStreamerSession;
import com.wowza.wms.logging.WMSLogger;
import com.wowza.wms.logging.WMSLoggerFactory;
import com.wowza.wms.request.RequestFunction;
import com.wowza.wms.server.IServer;
import com.wowza.wms.server.IServerNotify2;
import com.wowza.wms.server.Server;
import com.wowza.wms.vhost.IVHost;
import com.wowza.wms.vhost.IVHostNotify;
import com.wowza.wms.vhost.VHostSingleton;

import generated.ActionsResultsRequest;
import generated.ApiAuthorizationProperties;
import generated.ApiSyncRequest;
import generated.ApiSyncResponse;
import generated.DailyStats;
import generated.DataSlicesInfo;
import generated.LogDetails;
import generated.LogRequest;
import generated.ServerAuthorizationProperties;
import generated.ServerGeneralInfo;
import generated.SyncRequest;
import generated.SyncResponse;
import generated.SyncResponseStatusEnum;
import generated.Transcoders;
import generated.WMSServerState;

import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.StringReader;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;
import javax.xml.bind.Unmarshaller;

import org.apache.commons.codec.binary.Base64;
import org.apache.commons.compress.utils.IOUtils;
import org.apache.commons.lang.StringUtils;
import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

/**
 * The server drives this class through the IServerNotify2 callbacks; onServerCreate must have run
 * before onServerInit starts the threads, because every thread uses the managers it builds.
 */
public class DorsaRaAgent implements IServerNotify2 {
    /**
     * Filled in onServerInit; the same list is interrupted at shutdown start and joined at
     * shutdown complete, so any thread that is started must be added here to be stopped.
     */
    private List<BaseDorsaRaAgentThread> workingThreads = new ArrayList<BaseDorsaRaAgentThread>();
    private WMSLogger logger = WMSLoggerFactory.getLogger(DorsaRaAgent.class);
    /**
     * The managers are created in onServerCreate and shared by all worker threads; they stay null
     * until onServerCreate runs.
     */
    private ClientManager clientManager;
    private AuthorizationManager authorizationManager;
    private ApiManager apiManager;
    private CommandManager commandManager;
    private TranscoderManager transcoderManager;
    private LoggerManager loggerManager;
    private DataSliceManager dataSliceManager;
    private StatsRecoveryManager statsRecoveryManager;
    /**
     * JAXB pair for the "generated" package: the unmarshaller restores saved state in
     * onServerCreate and the marshaller encodes state in updateDorsaraParam. Both stay null if the
     * JAXB context cannot be created.
     */
    private Unmarshaller unmarshaller;
    private Marshaller marshaller;
    /**
     * Panel connection settings. A key in the Dorsara.password file overrides the server property,
     * and an empty value for any of the three sets the sync flag to disabled.
     */
    private String panelUrl, panelUuid, panelPassword;
    /**
     * Written by the API thread and read by the sync thread, which reports it to the panel. It is
     * set to null at the start of each API cycle and to the exception message on failure; volatile
     * so the sync thread sees the latest write.
     */
    private volatile String apiStatus;
    /**
     * Read from the "PsD" server property; when true, every panel call goes through the gateway's
     * unsecure* variant instead.
     */
    private boolean panelSslDisabled;
    private long syncInterval;

    {
        // Base interval in milliseconds (30000 = 30 s) between panel syncs. It is also the delay
        // between sync retries and the logger thread's wait while logging is disabled.
        syncInterval = 30000;
    };
    private volatile boolean isServerShutdownStarted = false;
    /**
     * Reflective handle to IHTTPStreamerSession.getHTTPHeader. It is looked up only when
     * PanelCdnOrigin is true and stays null otherwise or when the method does not exist.
     */
    private static Method getHTTPHeaderMethod;

    /**
     * Returns the client IP, preferring the first entry of the x-forwarded-for header when the
     * header method was found. Example: "client, proxy1, proxy2" yields "client", while a value
     * without a comma is returned unchanged. A missing header or any reflection failure falls back
     * to the session's own IP address.
     */
    public static String getHttpIpAddress(IHTTPStreamerSession session) {
        if (null != getHTTPHeaderMethod) {
            try {
                String ip = (String) getHTTPHeaderMethod.invoke(session, "x-forwarded-for");
                if (null != ip) {
                    int index = StringUtils.indexOf(ip, ',');
                    if (-1 != index) {
                        // if proxy chain more then one proxy
                        // take original IP address from the chain
                        ip = StringUtils.substring(ip, 0, index);
                    }
                    return ip;
                }
            } catch (Exception ignored) {
            }
        }
        return session.getIpAddress();
    }

    /**
     * Merges params into conf/Dorsara.properties under the server home. It loads the existing
     * entries, removes each key whose value is null, overwrites the rest and rewrites the whole
     * file. Write errors and close errors propagate as IOException.
     */
    private void updateDorsaraParams(Map<String, String> params) throws IOException {
        String configPath = Bootstrap.getServerHome(2);
        configPath = new File(configPath).getAbsolutePath() + File.separator + "conf";
        Properties properties = new Properties();
        InputStream input = null;
        try {
            input = new FileInputStream(new File(configPath, "Dorsara.properties"));
            properties.load(input);
        } catch (FileNotFoundException ignored) {

        } finally {
            if (null != input) {
                input.close();
            }
        }
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (null != entry.getValue()) {
                properties.setProperty(entry.getKey(), entry.getValue());
            } else {
                properties.remove(entry.getKey());
            }
        }
        OutputStream out = null;
        try {
            out = new FileOutputStream(new File(configPath, "Dorsara.properties"));
            properties.store(out, null);
        } finally {
            if (null != out) {
                out.close();
            }
        }
    }

    /**
     * Saves one value under name as Base64 of its UTF-8 JAXB XML, the format onServerCreate
     * decodes. A null value or any marshalling failure leaves encodedString null, which makes
     * updateDorsaraParams delete the key.
     */
    private void updateDorsaraParam(String name, Object value) throws IOException {
        String encodedString = null;
        if (null != value) {
            try {
                ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
                marshaller.marshal(value, outputStream);
                encodedString = Base64.encodeBase64String(outputStream.toString("UTF-8").getBytes("UTF-8"));
            } catch (Exception swallowed) {

            }
        }
        Map<String, String> props = new HashMap<String, String>();
        props.put(name, encodedString);
        updateDorsaraParams(props);
    }

    /**
     * Reads a properties file from the conf folder into a plain map. A missing or unreadable file
     * gives an empty map and is logged only when logIfFailed is true. Callers treat an absent key
     * as "fall back to the server property".
     */
    private Map<String, String> getDorsaraParams(String fileName, boolean logIfFailed) {
        String configPath = "";
        Map<String, String> map = new HashMap<String, String>();
        try {
            configPath = Bootstrap.getServerHome(2);
            configPath = new File(configPath).getAbsolutePath() + File.separator + "conf";
            Properties properties = new Properties();
            InputStream in = new FileInputStream(new File(configPath, fileName));
            try {
                properties.load(in);
            } finally {
                in.close();
            }
            Enumeration<?> namesEnum = properties.propertyNames();
            while (namesEnum.hasMoreElements()) {
                String name = (String)namesEnum.nextElement(); 
                String value = properties.getProperty(name);
                map.put(name, value);
            }
        } catch (IOException e) {
            if (logIfFailed) {
                logger.error("Failed to read " + fileName +" from " + configPath + " folder", e);
            }
        }
        return map;
    }

    /**
     * Base for the four worker threads. Each thread lazily creates its own HttpGateway, so no
     * gateway is shared between threads.
     */
    private abstract class BaseDorsaRaAgentThread extends Thread {
        private HttpGateway httpGateway;

        /**
         * Called only from the owning thread's run method, so the lazy creation runs on a single
         * thread.
         */
        protected HttpGateway getHttpGateway() {
            if (null != httpGateway) {
                return httpGateway;
            }
            httpGateway = new HttpGateway();
            return httpGateway;
        }

        /**
         * Stops the client, authorization and transcoder managers, then sets PanelSyncDisabled
         * under the server-properties lock. That flag is what makes the GeoIP, API and logger
         * threads return at their next check; the API and logger threads stop their own managers.
         */
        protected void cleanResources(Server server) {
            clientManager.stopProcessing();
            authorizationManager.stopProcessing();
            transcoderManager.stopProcessing();
            synchronized (server.getProperties()) {
                WMSProperties props = server.getProperties();
                props.setProperty("PanelSyncDisabled", Boolean.TRUE);
            }
        }
    }

    private class DorsaRaAgentWorkingThread extends BaseDorsaRaAgentThread {
        private DorsaRaAgentWorkingThread() {

        }

        /**
         * Each cycle exits if sync is disabled, builds a SyncRequest from server, client,
         * transcoder and data-slice state, sends it with up to three attempts, then applies the
         * panel's answer. Non-fatal exceptions are logged, and the loop sleeps syncInterval before
         * the next cycle. An interrupt or an Error runs cleanResources and ends the thread.
         */
        public void run() {
            Server server = Server.getInstance();
            while (!isInterrupted()) {
                try {
                    synchronized (server.getProperties()) {
                        WMSProperties props = server.getProperties();
                        if (props.getPropertyBoolean("PanelSyncDisabled", false)) {
                            cleanResources(server);
                            return;
                        }
                    }
                    SyncRequest request = new SyncRequest();
                    request.setServerInfo(new ServerGeneralInfo());
                    ServerGateway.fillServerGeneralInfo(request.getServerInfo());
                    request.setWMSServerInfo(new WMSServerState());
                    request.getWMSServerInfo().setServerAuthPropertiesHash(authorizationManager.getServerAuthPropertiesHash());
                    request.getWMSServerInfo().setServerType("wowza");
                    request.getWMSServerInfo().setApiStatus(apiStatus);
                    // The returned count is kept so it can be compared with the panel's
                    // connected-client count after the response.
                    int clientCount = clientManager.fillClientInfo(request);
                    request.setTranscodersInfo(new Transcoders());
                    transcoderManager.fillTranscoderInfo(request);
                    request.setDataSlicesHash(dataSliceManager.getHash());

                    SyncResponse response = null;
                    // Tries up to three times and waits syncInterval after each failed attempt
                    // except the last. An InterruptedException is rethrown at once. On the third
                    // failure (retry == 2) the current vhost stats are folded into the daily stats
                    // and both stat sets are saved to disk, then the exception goes to the outer
                    // handler. Example: at 30 s, three failures take about 60 s of retry waits
                    // before the regular 30 s sleep.
                    for (int retry = 0; retry < 3; retry++) {
                        try {
                            if (!panelSslDisabled) {
                                response = getHttpGateway().synchronize(panelUrl, panelUuid, panelPassword, request);
                            } else {
                                response = getHttpGateway().unsecureSynchronize(panelUrl, panelUuid, panelPassword, request);
                            }
                            break;
                        } catch (Exception e) {
                            if (e instanceof InterruptedException) {
                                throw e;
                            } else {
                                if (retry == 2) {
                                    try {
                                        DateTime now = new DateTime(DateTimeZone.UTC);
                                        statsRecoveryManager.updateDailyStats(request.getWMSServerInfo().getVHosts(), now);
                                        statsRecoveryManager.updateReady(now);
                                        updateDorsaraParam("ReadyDailyStatsEncodedProperties",statsRecoveryManager.getDailyStatsReadyToReport());
                                        updateDorsaraParam("DailyStatsEncodedProperties",statsRecoveryManager.getDailyStats());
                                    } catch (Exception swallowed) {
                                    }
                                    throw e;
                                }
                            }
                        }
                        // Reached only after a failed attempt, because a successful call breaks
                        // out first.
                        synchronized (this) {
                            wait(syncInterval);
                        }
                    }
                    // response is non-null here: the loop either broke after a successful call or
                    // threw. On UNKNOWNSERVER the managers are stopped, sync is disabled for all
                    // threads, and both saved stat sets are replaced by empty DailyStats before
                    // this thread ends.
                    if (response.getStatus().equals(SyncResponseStatusEnum.UNKNOWNSERVER)) {
                        logger.error("dorsara.com returned RegistrationResponseStatusEnum.UNKNOWNSERVER. this means that we need to stop further activities");
                        cleanResources(server);
                        try {
                            updateDorsaraParam("ReadyDailyStatsEncodedProperties",new DailyStats());
                            updateDorsaraParam("DailyStatsEncodedProperties",new DailyStats());
                        } catch (Exception swallowed) {
                        }
                        return;
                    }
                    // Any status other than SUCCESS or UNKNOWNSERVER applies nothing and just
                    // waits for the next cycle.
                    if (response.getStatus().equals(SyncResponseStatusEnum.SUCCESS)) {
                        loggerManager.setLoggingProperties(response.getLogDetails());
                        clientManager.setRtspPublisherFilterDisabled(response.isRtspPublisherFilterDisabled());
                        // The authorization, API and data-slice settings are written to the
                        // properties file only when the matching manager's update method returns
                        // true.
                        if (authorizationManager.updateAuthorizationProperties(response.getServerAuthorizationProperties())) {
                            updateDorsaraParam("ServerAuthorizationProperties",response.getServerAuthorizationProperties());
                        }

                        if (apiManager.updateProperties(response.getApiAuthorizationProperties())) {
                            updateDorsaraParam("ApiAuthorizationProperties",response.getApiAuthorizationProperties());
                        }
                        // The client cache is marked valid only when the panel's count equals the
                        // count just sent. For example, 12 sent and 12 returned marks it valid,
                        // while 12 and 11 marks it invalid; the outer Exception handler also
                        // invalidates it.
                        if (response.getConnectedClients() == clientCount) {
                            clientManager.setCacheValidity(true);
                        } else {
                            clientManager.setCacheValidity(false);
                        }
                        clientManager.setUniqueUsers(response.isUniqueVisitors());

                        transcoderManager.setPanelTranscodersHash(response.getTranscodersHash());
                        if (dataSliceManager.updateDataSlicesProperties(response.getDataSlicesInfo())) {
                            updateDorsaraParam("DataSlicesProperties",response.getDataSlicesInfo());
                        }
                        // Actions run only when the response carries a non-empty list. Dispatch
                        // and result upload have their own handlers, so a failure is logged
                        // without skipping the stats-recovery step below.
                        if (null != response.getActions() && 0 != response.getActions().getActions().size()) {
                            try {
                                ActionsResultsRequest actionsResultsRequest = commandManager.dispatch(response.getActions().getActions(), server, DorsaRaAgent.this.logger);
                                try {
                                    if (!panelSslDisabled) {
                                        getHttpGateway().sendActionsResults(panelUrl, panelUuid, panelPassword, actionsResultsRequest);
                                    } else {
                                        getHttpGateway().unsecureSendActionsResults(panelUrl, panelUuid, panelPassword, actionsResultsRequest);
                                    }
                                } catch (Exception e) {
                                    logger.error("DorsaRaAgent thread(action branch) failed with exception", e);
                                }
                            } catch (Exception e) {
                                logger.error("DorsaRaAgent thread(action branch) failed with exception", e);
                            }

                        }
                        // When stats are ready, both sets are saved before the upload, so a failed
                        // upload leaves them on disk. After a successful upload the ready set is
                        // reset and saved again; any exception here is swallowed.
                        statsRecoveryManager.updateReady(new DateTime(DateTimeZone.UTC));
                        if (statsRecoveryManager.isReady()) {
                            try {
                                updateDorsaraParam("ReadyDailyStatsEncodedProperties", statsRecoveryManager.getDailyStatsReadyToReport());
                                updateDorsaraParam("DailyStatsEncodedProperties",statsRecoveryManager.getDailyStats());

                                if (!panelSslDisabled) {
                                    getHttpGateway().statRecovery(panelUrl, panelUuid, panelPassword, statsRecoveryManager.getDailyStatsReadyToReport());
                                } else {
                                    getHttpGateway().unsecureStatRecovery(panelUrl, panelUuid, panelPassword, statsRecoveryManager.getDailyStatsReadyToReport());
                                }
                                statsRecoveryManager.readyReset();
                                updateDorsaraParam("ReadyDailyStatsEncodedProperties", statsRecoveryManager.getDailyStatsReadyToReport());
                            } catch (Exception ignored) {}
                        }
                    }
                } catch (InterruptedException e) {
                    // An interrupt while processing, as sent by onServerShutdownStart, stops the
                    // managers and ends the thread.
                    cleanResources(server);
                    return;
                } catch (Exception e) {
                    logger.error("DorsaRaAgent thread failed with exception", e);
                    // The client cache is invalidated because this cycle's response was not
                    // applied.
                    clientManager.setCacheValidity(false);
                } catch (Error e) {
                    // Need to shutdown our thread
                    logger.error("Fatal error has stopped dorsara working thread. Please send logs to support@panel-vendor.example", e);
                    // An Error disables sync for every thread through cleanResources, then is
                    // rethrown so this thread dies.
                    cleanResources(server);
                    throw e;
                }
                // Waits on this thread's own monitor; an interrupt wakes it early with
                // InterruptedException.
                synchronized (this) {
                    try {
                        wait(syncInterval);
                    } catch (InterruptedException e) {
                        cleanResources(server);
                        return;
                    }
                }
            }
        }
    }

    private class DorsaRaAgentGeoIpUpdateThread extends BaseDorsaRaAgentThread {
        private DorsaRaAgentGeoIpUpdateThread() {

        }

        /**
         * Every 10 minutes, checks the panel for a newer GeoIP jar and writes it to
         * lib/dorsara-lib/geoip2 under the server home (not conf). The installed version is
         * tracked in the PanelGeoIpVersion server property. Once a version is recorded, at most
         * one check runs per calendar day.
         */
        public void run() {
            Server server = Server.getInstance();
            String configPath = Bootstrap.getServerHome(2);
            configPath = new File(configPath).getAbsolutePath();
            // Day of month of the last check; -1 ensures the first eligible pass is never skipped.
            int last_processed_day = -1;
            while (!isInterrupted()) {
                try {
                    String geoipVersion = null;
                    DateTime now;
                    // Keeps sleeping until GeoIP updates are enabled and either no version is
                    // recorded or the day of month has changed. Returns if sync has been disabled.
                    while (true) {
                        synchronized (this) {
                            // 10 min sleep
                            wait(10*60*1000);
                        }

                        now = new DateTime();
                        synchronized (server.getProperties()) {
                            WMSProperties props = server.getProperties();
                            if (props.getPropertyBoolean("PanelSyncDisabled", false)) {
                                return;
                            }
                            boolean geoIpUpdateEnabled = props.getPropertyBoolean("PanelGeoUpdateEnabled", false);
                            if (!geoIpUpdateEnabled) {
                                continue;
                            }
                            geoipVersion = props.getPropertyStr("PanelGeoIpVersion");
                        }
                        // With no recorded version, this skip never applies, so a check happens
                        // every 10 minutes until one is installed.
                        if (null != geoipVersion && last_processed_day == now.getDayOfMonth()) {
                            continue;
                        }
                        break;
                    };
                    // Set before the download, so a failed attempt waits for the next day unless
                    // no version is recorded yet.
                    last_processed_day = now.getDayOfMonth();

                    String geoipDirectory = configPath + File.separatorChar + "lib" + File.separatorChar + "dorsara-lib" + File.separatorChar + "geoip2";
                    File geoIpDirectory = new File(geoipDirectory);
                    // mkdir creates only the last directory level; on failure the pass is
                    // abandoned until the next wake-up.
                    if (!geoIpDirectory.exists()) {
                        if (!geoIpDirectory.mkdir()) {
                            logger.error("cannot create directory [" + geoipDirectory + "] for geoip");
                            continue;
                        }
                    } else {
                        if (!geoIpDirectory.isDirectory()) {
                            logger.error("remove [" + geoipDirectory + "] and geo ip functionality will start working");
                            continue;
                        }
                    }
                    long installedVersion = -1;
                    if (null != geoipVersion) {
                        // Versions are compared as integers with the dots removed, for example
                        // "1.2.3" becomes 123. A value of -1 means none is installed, so any
                        // published version counts as newer.
                        installedVersion = Long.parseLong(StringUtils.remove(geoipVersion, '.'));
                    }
                    byte[] versionInfo;
                    if (!panelSslDisabled) {
                        versionInfo = getHttpGateway().getPublicFileContent(panelUrl, "geoip/version-geo2");
                    } else {
                        versionInfo = getHttpGateway().unsecureGetPublicFileContent(panelUrl, "geoip/version-geo2");
                    }
                    // The version text is decoded as UTF-8 and stripped of line breaks; a
                    // non-numeric result throws NumberFormatException, which is logged below.
                    String version = new String(versionInfo, "UTF-8");
                    version = StringUtils.remove(StringUtils.remove(version, '\n'), '\r');
                    long currentVersion = Long.parseLong(StringUtils.remove(version, '.'));

                    // A download happens only when the panel's version is strictly greater than
                    // the installed one.
                    if (currentVersion <= installedVersion) {
                        continue;
                    }
                    byte[] jar;
                    if (!panelSslDisabled) {
                        // The jar name uses the published version string with its dots kept.
                        jar = getHttpGateway().getPublicFileContent(panelUrl, "geoip/dorsara-geoip-" + version + ".jar");
                    } else {
                        jar = getHttpGateway().unsecureGetPublicFileContent(panelUrl, "geoip/dorsara-geoip-" + version + ".jar");
                    }
                    OutputStream outputStream = null;
                    InputStream in = null;
                    try {
                        outputStream = new BufferedOutputStream(new FileOutputStream(geoipDirectory + File.separatorChar + "dorsara-geoip-" + version + ".jar"));
                        in = new ByteArrayInputStream(jar);
                        IOUtils.copy(in, outputStream);
                    } finally {
                        if (null != outputStream) {
                            outputStream.close();
                        }
                        if (null != in) {
                            in.close();
                        }
                    }
                    // The version is recorded only after the jar is fully written, so a failed
                    // write leaves the old value for a later check.
                    synchronized (server.getProperties()) {
                        WMSProperties props = server.getProperties();
                        props.setProperty("PanelGeoIpVersion", version);
                    }
                } catch (InterruptedException e) {
                    // This thread owns no manager, so an interrupt just ends it.
                    return;
                } catch (Exception e) {
                    logger.error("DorsaRaAgentGeoIpUpdateThread thread failed with exception", e);
                } catch (Error e) {
                    // Need to shutdown our thread
                    logger.error("Fatal error has stopped DorsaRaAgentGeoIpUpdateThread thread. Please send logs to support@panel-vendor.example", e);
                    // Rethrowing ends only this thread; unlike the sync thread, it does not
                    // disable the others.
                    throw e;
                }
            }
        }
    }

    private class DorsaRaAgentApiManagerThread extends BaseDorsaRaAgentThread {
        private DorsaRaAgentApiManagerThread() {

        }

        /**
         * Each cycle waits the API manager's own interval and clears apiStatus, then runs two
         * phases. The first handles main-URL publish/unpublish notifications, and PPV too when no
         * separate PPV URL is set; the second sends a PPV-only request when a separate PPV URL
         * exists. Failures set apiStatus to the exception message for the next panel sync.
         */
        public void run() {
            Server server = Server.getInstance();
            while (!isInterrupted()) {
                synchronized (server.getProperties()) {
                    WMSProperties props = server.getProperties();
                    if (props.getPropertyBoolean("PanelSyncDisabled", false)) {
                        apiManager.stopProcessing();
                        return;
                    }
                }
                // Read every cycle, so an interval changed through updateProperties applies from
                // the next wait.
                long apiSyncInterval = apiManager.getApiSyncInterval();
                synchronized (this) {
                    try {
                        wait(apiSyncInterval);
                    } catch (InterruptedException e) {
                        apiManager.stopProcessing();
                        return;
                    }
                }
                apiStatus = null;
                String url = apiManager.getURL();
                String ppvurl = apiManager.getPPVURL();
                try {
                    boolean publish_unpublish_notification_required = false;
                    boolean ppv_notification_required = false;
                    // Phase one is skipped entirely when the main URL is empty.
                    if (!StringUtils.isEmpty(url)) {
                        ApiSyncRequest request = apiManager.createSyncRequest(panelUuid);
                        // A null request from createSyncRequest means this phase sends nothing.
                        if (null != request) {
                            // Use PPV if both PPV and publish/unpublich get required if no separate ppv url is configured
                            if (StringUtils.isEmpty(ppvurl)) {
                                publish_unpublish_notification_required = apiManager.fillPublishUnpublishRequest(request);
                                ppv_notification_required = apiManager.fillPPVRequest(request);
                            } else {
                                publish_unpublish_notification_required = apiManager.fillPublishUnpublishRequest(request);
                            }

                            // The request is sent only if at least one fill call returned true.
                            if (publish_unpublish_notification_required || ppv_notification_required) {
                                ApiSyncResponse response = apiManager.sendRequest(getHttpGateway(), url, request);
                                // publish/unpublich get required if no separate ppv url is configured
                                if (StringUtils.isEmpty(ppvurl)) {
                                    apiManager.validateSolution(request, response);
                                    apiManager.applyDenyList(response);
                                }
                            }
                        }
                    }
                } catch (InterruptedException e) {
                    apiManager.stopProcessing();
                    return;
                } catch (Exception e) {
                    logger.error("DorsaRaAgentApiManagerThread thread failed with exception", e);
                    apiStatus = e.getMessage();
                    // Use PPV if both PPV and publish/unpublich get required if no separate ppv url is configured
                    if (StringUtils.isEmpty(ppvurl)) {
                        apiManager.applyDenyList(null);
                    }
                } catch (Error e) {
                    // Need to shutdown our thread
                    logger.error("Fatal error has stopped DorsaRaAgentApiManagerThread thread. Please send logs to support@panel-vendor.example", e);
                    apiManager.stopProcessing();
                    throw e;
                }
                try {
                    // The PPV URL is re-read so phase two uses the current value even if it
                    // changed during phase one.
                    ppvurl = apiManager.getPPVURL();
                    if (!StringUtils.isEmpty(ppvurl)) {
                        ApiSyncRequest request = apiManager.createSyncRequest(panelUuid);
                        if ((null != request) && apiManager.fillPPVRequest(request)) {
                            ApiSyncResponse response = apiManager.sendRequest(getHttpGateway(), ppvurl, request);
                            apiManager.validateSolution(request, response);
                            apiManager.applyDenyList(response);
                        }
                    }
                } catch (InterruptedException e) {
                    apiManager.stopProcessing();
                    return;
                } catch (Exception e) {
                    logger.error("DorsaRaAgentApiManagerThread thread failed with exception", e);
                    apiStatus = e.getMessage();
                    // A failed PPV call always applies a null deny list, whether or not phase one
                    // succeeded.
                    apiManager.applyDenyList(null);
                } catch (Error e) {
                    // Need to shutdown our thread
                    logger.error("Fatal error has stopped DorsaRaAgentApiManagerThread thread. Please send logs to support@panel-vendor.example", e);
                    apiManager.stopProcessing();
                    throw e;
                }
            }
        }
    }

    private class DorsaRaAgentLoggerThread extends BaseDorsaRaAgentThread {
        private DorsaRaAgentLoggerThread() {

        }

        /**
         * Uploads collected log entries to the panel at the logger manager's interval and applies
         * the logging settings returned with the reply. While logging is disabled, it waits
         * syncInterval per cycle and sends nothing.
         */
        public void run() {
            Server server = Server.getInstance();
            while (!isInterrupted()) {
                synchronized (server.getProperties()) {
                    WMSProperties props = server.getProperties();
                    if (props.getPropertyBoolean("PanelSyncDisabled", false)) {
                        loggerManager.stopProcessing();
                        return;
                    }
                }
                long logSyncInterval;
                if (loggerManager.isLoggingDisabled()) {
                    logSyncInterval = syncInterval;
                } else {
                    logSyncInterval = loggerManager.getLogInterval();
                }

                synchronized (this) {
                    try {
                        wait(logSyncInterval);
                    } catch (InterruptedException e) {
                        loggerManager.stopProcessing();
                        return;
                    }
                }
                try {
                    if (!loggerManager.isLoggingDisabled()) {
                        LogRequest request = new LogRequest();
                        loggerManager.fillRequest(request);
                        // An empty batch sends no request and leaves the logging settings
                        // unchanged.
                        if (request.getLogs().size() > 0) {
                            LogDetails details;
                            if (!panelSslDisabled) {
                                details = getHttpGateway().sendLogs(panelUrl, panelUuid, panelPassword, request);
                            } else {
                                details = getHttpGateway().unsecureSendLogs(panelUrl, panelUuid, panelPassword, request);

                            }
                            loggerManager.setLoggingProperties(details);
                        }
                    }
                } catch (InterruptedException e) {
                    loggerManager.stopProcessing();
                    return;
                } catch (Exception e) {
                    logger.error("DorsaRaAgentLoggerManagerThread thread failed with exception", e);
                } catch (Error e) {
                    // Need to shutdown our thread
                    logger.error("Fatal error has stopped DorsaRaAgentApiManagerThread thread. Please send logs to support@panel-vendor.example", e);
                    loggerManager.stopProcessing();
                    throw e;
                };
            }
        }
    }

    /**
     * Registers a vhost listener that adds an application listener to each created vhost. Each
     * created application then gets an ApplicationTrafficCounter in its properties and the Wmsauth
     * module in its config file.
     */
    public void onServerConfigLoaded(IServer server) {
        // hook vhost create event
        VHostSingleton.addVHostListener(new IVHostNotify() {

            public void onVHostShutdownStart(IVHost vhost) {
            }

            public void onVHostShutdownComplete(IVHost vhost) {
            }

            public void onVHostInit(IVHost vhost) {
            }

            public void onVHostCreate(IVHost vhost) {
                vhost.addApplicationListener(new IApplicationNotify(){

                    public void onApplicationDestroy(IApplication application) {
                        synchronized (application.getProperties()) {
                            application.getProperties().remove("dorsaraApplicationTrafficCounter");
                        }
                    }

                    public void onApplicationCreate(IApplication application) {
                        synchronized (application.getProperties()) {
                            // The counter is stored under "dorsaraApplicationTrafficCounter" for
                            // lookup elsewhere; onApplicationDestroy removes it so it does not
                            // outlive the application.
                            application.getProperties().put("dorsaraApplicationTrafficCounter", new ApplicationTrafficCounter(application));
                        }
                        StringBuffer buffer = new StringBuffer(application.readAppConfig(application.getConfigPath()));

                        // Edits the config text only when no Wmsauth module is named and a
                        // </Modules> tag exists, so repeated creates never add a duplicate. The
                        // module entry goes just before the closing tag, and the file is written
                        // back.
                        if ((-1 == buffer.indexOf("<Name>Wmsauth</Name>")) &&
                             (-1 != buffer.indexOf("</Modules>"))) {
                            buffer.insert(buffer.indexOf("</Modules>"), "\n" +
                                    "\t\t\t<Module><Name>Wmsauth</Name><Description>Wmsauth</Description><Class>com.dorsara.Wmsauth</Class></Module>\n" +
                                    "\t\t");
                            application.writeAppConfig(application.getConfigPath(), buffer.toString());
                        }
                    }

                });
            }

            public void onVHostClientConnect(IVHost vhost, IClient inClient, RequestFunction function, AMFDataList params) {
            }
        });
    }

    /**
     * Prepares everything the threads use: JAXB, credentials, managers and restored state. If JAXB
     * setup fails, the unmarshaller stays null and each restore step below fails inside its own
     * try, is logged and leaves the defaults.
     */
    public void onServerCreate(IServer server) {
        JAXBContext jc = null;
        try {
            jc = JAXBContext.newInstance("generated");
            unmarshaller = jc.createUnmarshaller();
            marshaller = jc.createMarshaller();
        } catch (JAXBException e) {
            logger.error("onServerCreate failed with exception", e);
        }
        // The password file is optional (logIfFailed false). A key present there wins over the
        // server property even if its value is empty.
        Map<String, String> dorsaraPasswordProps = getDorsaraParams("Dorsara.password", false);
        synchronized (server.getProperties()) {
            WMSProperties props = server.getProperties();
            panelUrl = dorsaraPasswordProps.containsKey("PanelUrl") ? dorsaraPasswordProps.get("PanelUrl") : props.getPropertyStr("PanelUrl");
            panelUuid = dorsaraPasswordProps.containsKey("PanelUuid") ? dorsaraPasswordProps.get("PanelUuid") :  props.getPropertyStr("PanelUuid");
            panelPassword = dorsaraPasswordProps.containsKey("PanelPassword") ? dorsaraPasswordProps.get("PanelPassword") :  props.getPropertyStr("PanelPassword");
            panelSslDisabled = props.getPropertyBoolean("PsD", false);
            // Any missing credential disables sync; the threads still start but return at their
            // first check, the GeoIP thread after its first 10-minute wait.
            if ((StringUtils.isEmpty(panelUrl) || StringUtils.isEmpty(panelUuid)) || StringUtils.isEmpty(panelPassword)) {
                props.setProperty("PanelSyncDisabled", Boolean.TRUE);
                logger.error("PanelUrl, PanelUuid and PanelPassword params not specified. Agent will not work properly");
            }
            // One specific bare host value is replaced by a fixed full host name; any other value
            // is kept as given.
            if (!StringUtils.isEmpty(panelUrl) && panelUrl.equals("dorsara.com")) {
                panelUrl = "wowza.dorsara.com";
            }

            // Construction order follows constructor dependencies: ApiManager takes the
            // ClientManager, and AuthorizationManager takes the ApiManager and LoggerManager. The
            // dorsara* properties expose the managers to other modules.
            clientManager = new ClientManager(server);
            props.setProperty("dorsaraClientManager", clientManager);
            apiManager = new ApiManager(clientManager);
            props.setProperty("dorsaraApiManager", apiManager);
            loggerManager = new LoggerManager();
            authorizationManager = new AuthorizationManager(apiManager, loggerManager);
            props.setProperty("dorsaraAuthorizationManager", authorizationManager);

            Map<String, String> dorsaraProps = getDorsaraParams("Dorsara.properties", false);

            // Reverses updateDorsaraParam: Base64, then UTF-8 XML, then a JAXB object. The
            // properties-file value wins and the server property is the fallback.
            String wmsauthEncodedString = dorsaraProps.containsKey("ServerAuthorizationProperties") ? dorsaraProps.get("ServerAuthorizationProperties") : props.getPropertyStr("ServerAuthorizationProperties");
            if (null != wmsauthEncodedString) {
                try {
                    String decodedString = new String(Base64.decodeBase64(wmsauthEncodedString), "UTF-8");
                    ServerAuthorizationProperties properties = (ServerAuthorizationProperties) unmarshaller.unmarshal(new StringReader(decodedString));

                    authorizationManager.updateAuthorizationProperties(properties);
                } catch (Exception e) {
                    logger.error("onServerCreate failed with exception", e);
                }
            }
            dataSliceManager = new DataSliceManager();
            String dataSliceEncodedString = dorsaraProps.containsKey("DataSlicesProperties") ? dorsaraProps.get("DataSlicesProperties") : props.getPropertyStr("DataSlicesProperties");
            if (null != dataSliceEncodedString) {
                try {
                    String decodedString = new String(Base64.decodeBase64(dataSliceEncodedString), "UTF-8");
                    DataSlicesInfo properties = (DataSlicesInfo) unmarshaller.unmarshal(new StringReader(decodedString));
                    dataSliceManager.updateDataSlicesProperties(properties);
                } catch (Exception e) {
                    logger.error("onServerCreate failed with exception", e);
                }
            }

            statsRecoveryManager = new StatsRecoveryManager(dataSliceManager);
            String dailyStatsEncodedString = dorsaraProps.containsKey("DailyStatsEncodedProperties") ? dorsaraProps.get("DailyStatsEncodedProperties") : props.getPropertyStr("DailyStatsEncodedProperties");
            String readyDailyStatsEncodedString = dorsaraProps.containsKey("ReadyDailyStatsEncodedProperties") ? dorsaraProps.get("ReadyDailyStatsEncodedProperties") : props.getPropertyStr("ReadyDailyStatsEncodedProperties");
            // Daily stats are restored only when both the current and the ready set are present; a
            // lone set is ignored.
            if (null != dailyStatsEncodedString && null != readyDailyStatsEncodedString) {
                try {
                    String decodedString = new String(Base64.decodeBase64(dailyStatsEncodedString), "UTF-8");
                    DailyStats dailyStats = (DailyStats) unmarshaller.unmarshal(new StringReader(decodedString));
                    decodedString = new String(Base64.decodeBase64(readyDailyStatsEncodedString), "UTF-8");
                    DailyStats readyDailyStats = (DailyStats) unmarshaller.unmarshal(new StringReader(decodedString));
                    statsRecoveryManager.initDailyStats(readyDailyStats, dailyStats);
                } catch (Exception e) {
                    logger.error("onServerCreate failed with exception", e);
                }
            }

            transcoderManager = new TranscoderManager();
            LiveStreamRecordManager recordmanager = new LiveStreamRecordManager();
            commandManager = new CommandManager(unmarshaller, recordmanager, transcoderManager);
            props.setProperty("dorsaraLiveRecorderManager", recordmanager);
            props.setProperty("dorsaraTranscoderManager", transcoderManager);

            // The header method is looked up only for a CDN origin; otherwise getHttpIpAddress
            // always uses the session's IP.
            if (props.getPropertyBoolean("PanelCdnOrigin", false)) {
                try {
                    getHTTPHeaderMethod = IHTTPStreamerSession.class.getMethod("getHTTPHeader", new Class[]{String.class});
                } catch (NoSuchMethodException ignore) {
                }
            }

            // Unlike the other restores, there is no server-property fallback here: only the
            // properties file is read.
            String apiManagerEncodedString = dorsaraProps.get("ApiAuthorizationProperties");
            if (null != apiManagerEncodedString) {
                try {
                    String decodedString = new String(Base64.decodeBase64(apiManagerEncodedString), "UTF-8");
                    ApiAuthorizationProperties properties = (ApiAuthorizationProperties) unmarshaller.unmarshal(new StringReader(decodedString));
                    apiManager.updateProperties(properties);
                } catch (Exception e) {
                    logger.error("onServerCreate failed with exception", e);
                }
            }
        }
    }

    /**
     * Starts the four worker threads as daemons, so they do not keep the JVM alive. All of them
     * share this instance's managers and credentials.
     */
    public void onServerInit(IServer server) {
        Server.getInstance();
        workingThreads.add(new DorsaRaAgentWorkingThread());
        workingThreads.add(new DorsaRaAgentGeoIpUpdateThread());
        workingThreads.add(new DorsaRaAgentApiManagerThread());
        workingThreads.add(new DorsaRaAgentLoggerThread());
        for (BaseDorsaRaAgentThread workingThread : workingThreads) {
            workingThread.setDaemon(true);
            workingThread.start();
        }
    }

    /**
     * The interrupt wakes each thread from its wait; its InterruptedException handler stops its
     * managers and returns.
     */
    public void onServerShutdownStart(IServer server) {
        isServerShutdownStarted = true;
        for (BaseDorsaRaAgentThread workingThread : workingThreads) {
            workingThread.interrupt();
        }
    }

    /**
     * Waits up to 5 s for the thread to end, then forcibly stops it if it is still alive. If the
     * calling thread is interrupted during the join, that is logged with ripMsg and the alive
     * check still runs.
     */
    private void waitAndStopThread(Thread tr, String ripMsg) {
        try {
            tr.join(5000);
        } catch (InterruptedException e) {
            logger.error(ripMsg, e);
        }
        if (tr.isAlive()) {
            //noinspection deprecation
            tr.stop();	// stop thread forcibly
        }
    }

    /**
     * Joins the threads one after another, so with four threads this can take up to about 20 s.
     */
    public void onServerShutdownComplete(IServer server) {
        for (BaseDorsaRaAgentThread workingThread : workingThreads) {
            waitAndStopThread(workingThread, "error during " + workingThread.getClass().getName() + " thread releasing");
        }
    }

}
