/*
 * Keeps the agent's state for a periodic sync with a remote control API and builds and checks the
 * messages for it. updateProperties loads the endpoint, token and feature flags. addClient
 * registers connected clients, publish and unPublish queue stream events, and applyDenyList
 * reloads denied client ids from a response. createSyncRequest makes a signed request,
 * fillPPVRequest and fillPublishUnpublishRequest add optional sections to it, sendRequest posts
 * it, and validateSolution checks the reply against that same request's puzzle. Settings and event
 * queues are guarded by the instance monitor, and denyList and connectedClients each by their own
 * monitor. After stopProcessing, addClient, updateProperties, publish and unPublish do nothing.
 */
package com.dorsara.api;

import com.dorsara.gateways.HttpGateway;
import com.dorsara.statistics.ClientInfo;
import com.dorsara.statistics.ClientManager;

import generated.ApiAuthorizationProperties;
import generated.ApiSyncRequest;
import generated.ApiSyncResponse;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.apache.commons.codec.binary.Base64;
import org.apache.commons.codec.digest.DigestUtils;
import org.apache.commons.lang.StringUtils;
import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.Interval;

/**
 * Shared by the agent's callers, so every method that reads or writes a collection takes the
 * monitor that guards it.
 */
public class ApiManager
{
    /**
     * Endpoint the caller posts sync requests to; null until updateProperties receives non-null
     * properties.
     */
    private String url;
    private String ppvUrl;
    /**
     * Shared secret that is appended to the puzzle when the request signature and the expected
     * response solution are hashed.
     */
    private String token;

    // Feature flags
    private boolean sendPublishUnpublishNotifications;
    /**
     * Gates fillPPVRequest and whether sendRequest passes a response class.
     */
    private boolean payPerViewEnabled;
    /**
     * When false, validateSolution accepts any response without checking it.
     */
    private boolean mutualAuthorization;
    /**
     * Selects the JSON or the XML send path in sendRequest.
     */
    private boolean jsonOutput;
    /**
     * Event queues stay null until the first event arrives, and fillPublishUnpublishRequest sets
     * them back to null once drained.
     */
    private List<ApiSyncRequest.Publish> publish;
    private List<ApiSyncRequest.Unpublish> unpublish;
    /**
     * Client ids from the last response that contained a deny list; guarded by its own monitor.
     */
    private Set<String> denyList = new HashSet<>();

    /**
     * Set by stopProcessing and never reset in this class.
     */
    private boolean isProcessingStopped = false;
    private ClientManager clientManager;
    /**
     * Sync period in seconds; 30 is the default and is restored when properties are cleared.
     */
    private int syncInterval = 30;

    /**
     * Converts seconds to milliseconds, capped at one hour: 7200 gives 3,600,000, 30 gives 30,000,
     * and 0 passes through as 0.
     */
    public long getApiSyncInterval()
    {
        if (syncInterval > 3600)    // Limit interval to 1 hour
            return 3600 * 1000;
        else
            return syncInterval * 1000;
    }

    /**
     * Per-client data stored alongside each ClientInfo: the id used for the deny check and in PPV
     * reports, and the start of the next PPV time delta.
     */
    class ClientInfoAdditionalInfo
    {
        String id;          // Client id
        /**
         * Set at creation, so the first PPV delta counts from the moment the client was added.
         */
        DateTime last_sync_time = new DateTime(DateTimeZone.UTC);
    }

    // Map of all connected clients.
    // Used to enumerate active clients & track backref to infos.
    private Map<ClientInfo, ClientInfoAdditionalInfo> connectedClients = new HashMap<>();

    public ApiManager(ClientManager clientManager)
    {
        this.clientManager = clientManager;
    }

    // Stops all processing and clears collected state
    public void stopProcessing()
    {
        isProcessingStopped = true;

        synchronized(denyList) {
            denyList.clear();
        }

        synchronized(connectedClients) {
            connectedClients.clear();
        }

        synchronized(this) {
            if (publish != null)
                publish.clear();
            if (unpublish != null)
                unpublish.clear();
        }
    }

    // Check if we have information about client in denyList
    public boolean checkAccess(String client_id)
    {
        // Returns true when the id is on the deny list, so true means denied.
        synchronized(denyList) {
            return denyList.contains(client_id);
        }
    }

    // Add connected client
    public void addClient(ClientInfo clientInfo, String client_id)
    {
        if (isProcessingStopped)
            return;

        // Clients without an id are never tracked, so they are neither reported for PPV nor shut
        // down by the deny list.
        if (client_id == null)  // No id for this client
            return;

        synchronized(connectedClients) {
            ClientInfoAdditionalInfo ci = new ClientInfoAdditionalInfo();
            ci.id = client_id;
            // put replaces any entry under an equal ClientInfo key, which also restarts its delta
            // clock.
            connectedClients.put(clientInfo, ci);
        }
    }

    // Thrown on hashing errors or an invalid solution
    public static class ApiManagerException extends RuntimeException
    {
        public ApiManagerException(String msg) {
            super(msg);
        }
        public ApiManagerException(Exception e) {
            super(e);
        }
    }

    // Send pre-filled request to Control API and receive response
    public ApiSyncResponse sendRequest(HttpGateway httpGateway, String url, ApiSyncRequest request) throws Exception
    {
        // The response class is passed only when mutual authorization or PPV is on; with neither
        // flag set the gateway receives null, and the result then depends on HttpGateway.
        if (jsonOutput) {
            return httpGateway.sendJSONRequest(url, request,
                    (mutualAuthorization || payPerViewEnabled)?ApiSyncResponse.class:null);
        }
        else
            return httpGateway.sendXMLRequest(url, request,
                    (mutualAuthorization || payPerViewEnabled)?ApiSyncResponse.class:null);
    }

    // Fill instance deny list with new content
    public void applyDenyList(ApiSyncResponse response)
    {
        // A null response clears every denial instead of keeping the previous list.
        if (response == null) {
            // No response => clear lists
            synchronized(denyList) {
                denyList.clear();
            }
        } else {
            ApiSyncResponse.DenyList responseDenyList = response.getDenyList();
            Set<String> deniedIds = null;

            synchronized(denyList) {
                denyList.clear();
                if (responseDenyList != null) {
                    denyList.addAll(responseDenyList.getIDS());
                    // The ids are copied while the denyList lock is held, so the scan below runs
                    // under the connectedClients lock alone and never holds both monitors at once.
                    deniedIds = new HashSet<>(responseDenyList.getIDS());
                }
            }

            if (deniedIds != null) {

                List<ClientInfo> to_remove = new ArrayList<ClientInfo>();

                // Matching clients are only collected here; shutdownClients runs after the lock is
                // released. Clients already marked dead are skipped because fillPPVRequest removes
                // them.
                synchronized(connectedClients) {
                    for (Map.Entry<ClientInfo, ClientInfoAdditionalInfo> client: connectedClients.entrySet()) {
                        if (!client.getKey().dead && deniedIds.contains(client.getValue().id)) {
                            to_remove.add(client.getKey());
                        }
                    }
                }

                // Shutdown all denied clients
                if (to_remove.size() > 0)
                    clientManager.shutdownClients(to_remove);
            }
        }
    }

    public String getURL()
    {
        return url;
    }

    public String getPPVURL()
    {
        return ppvUrl;
    }

    // Update API Manager all props from generated.ApiAuthorizationProperties instance.
    // Returns "true" if anything changed; "null" properties reset settings and clear queues.
    public synchronized boolean updateProperties(ApiAuthorizationProperties properties)
    {
        if (isProcessingStopped)
            return false;

        // Null properties reset everything except mutualAuthorization and jsonOutput, which keep
        // their values.
        if (properties == null)
        {
            // "null" properties - shut down sync and clean up queues.
            if (url == null && token == null) { // nothing changed
                // With url and token both null the settings are already in the reset state, so the
                // call returns false.
                return false;
            }

            sendPublishUnpublishNotifications = false;
            payPerViewEnabled = false;
            publish = null;
            unpublish = null;

            url = null;
            ppvUrl = null;
            token = null;
            syncInterval = 30;

            // Clear deny list
            synchronized(denyList) {
                denyList.clear();
            }
            return true;
        }

        // StringUtils.equals treats two nulls as equal, so unchanged null fields count as
        // unchanged. All eight settings must match for the call to return false.
        if (StringUtils.equals(url, properties.getURL()) &&
                StringUtils.equals(ppvUrl, properties.getPPVURL()) &&
                StringUtils.equals(token, properties.getToken()) &&
                payPerViewEnabled == properties.isEnablePPV() &&
                sendPublishUnpublishNotifications == properties.isSendPublishUnpablishNotifications() &&
                mutualAuthorization == properties.isMutualAuthorization() &&
                jsonOutput == properties.isJsonOutput() && syncInterval == properties.getApiSyncInterval())
            return false;   // nothing has changed

        // A real change only replaces the settings; queued events and the deny list are left as
        // they are.
        url = properties.getURL();
        ppvUrl = properties.getPPVURL();
        token = properties.getToken();
        payPerViewEnabled = properties.isEnablePPV();
        sendPublishUnpublishNotifications = properties.isSendPublishUnpablishNotifications();
        mutualAuthorization = properties.isMutualAuthorization();
        jsonOutput = properties.isJsonOutput();
        syncInterval = properties.getApiSyncInterval();

        return true;
    }

    // Called when client starts publishing
    public synchronized void publish(String vHost, String appName, String appInstance, String streamName)
    {
        // Events raised while notifications are off are dropped, not held back until they are
        // turned on.
        if (isProcessingStopped || !sendPublishUnpublishNotifications)
            return;

        if (publish == null)
            publish = new ArrayList<ApiSyncRequest.Publish>();

        ApiSyncRequest.Publish event = new ApiSyncRequest.Publish();
        event.setVHostName(vHost);
        event.setAppName(appName);
        event.setAppInstanceName(appInstance);
        event.setStreamName(streamName);
        publish.add(event);
    }

    // Called when client stops publishing
    public synchronized void unPublish (String vHost, String appName, String appInstance, String streamName)
    {
        if (isProcessingStopped || !sendPublishUnpublishNotifications)
            return;

        if (unpublish == null)
            unpublish = new ArrayList<ApiSyncRequest.Unpublish>();

        ApiSyncRequest.Unpublish event = new ApiSyncRequest.Unpublish();
        event.setVHostName(vHost);
        event.setAppName(appName);
        event.setAppInstanceName(appInstance);
        event.setStreamName(streamName);
        unpublish.add(event);
    }

    // Used to fill in core API fields (server info and security)
    public synchronized ApiSyncRequest createSyncRequest(String serverId)
    {
        // The random puzzle makes each request unique, and validateSolution later hashes the same
        // puzzle to check the reply.
        ApiSyncRequest request = new ApiSyncRequest();
        request.setPuzzle(UUID.randomUUID().toString());
        request.setID(serverId);

        // Calculate puzzle hash
        String to_hash = request.getID() + request.getPuzzle() + token;
        try {
            request.setSignature(Base64.encodeBase64String(DigestUtils.md5(to_hash.getBytes("UTF-8"))));
        } catch (UnsupportedEncodingException e) {
            // Definitely never happens (JVM always supports UTF-8)
        }
        return request;
    }

    // Build PayPerView request from all currently connected clients.
    // Return "true" if request was generated, false otherwise
    public synchronized boolean fillPPVRequest(ApiSyncRequest request)
    {
        // When PPV is off the request gets no PayPerViewInfo section.
        if (!payPerViewEnabled)
            return false;

        ApiSyncRequest.PayPerViewInfo payPerViewInfo = new ApiSyncRequest.PayPerViewInfo();
        request.setPayPerViewInfo(payPerViewInfo);

        // Players are grouped by vHost, then application, then instance, then stream, and the
        // groups become the nested request objects below.
        Map<String, Map<String, Map<String, Map<String, List<ApiSyncRequest.PayPerViewInfo.VHost.Application.Instance.Stream.Player>>>>> currentPayPerViewState =
                new HashMap<>();

        // First enumerate clients and build a structure
        synchronized(connectedClients) {
            Iterator<Map.Entry<ClientInfo, ClientInfoAdditionalInfo>> it = connectedClients.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry<ClientInfo, ClientInfoAdditionalInfo> entry = it.next();
                ClientInfo clientInfo = entry.getKey();
                ClientInfoAdditionalInfo clientAdditionalInfo = entry.getValue();
                // Calculate time delta
                DateTime now = new DateTime(DateTimeZone.UTC);
                // The delta is the time since this client's last report, and last_sync_time is
                // then moved to now. A client added at t and reported at t+30 s and t+60 s gets
                // 30000 ms each time.
                Interval interval = new Interval(clientAdditionalInfo.last_sync_time, now);
                long duration = interval.toDurationMillis();
                clientAdditionalInfo.last_sync_time = now;

                Map<String, Map<String, Map<String, List<ApiSyncRequest.PayPerViewInfo.VHost.Application.Instance.Stream.Player>>>> vHostInfo =
                        currentPayPerViewState.get(clientInfo.vHostName);
                if (vHostInfo == null) {
                    vHostInfo = new HashMap<>();
                    currentPayPerViewState.put(clientInfo.vHostName, vHostInfo);
                }

                Map<String, Map<String, List<ApiSyncRequest.PayPerViewInfo.VHost.Application.Instance.Stream.Player>>> appInfo =
                        vHostInfo.get(clientInfo.application);
                if (appInfo == null) {
                    appInfo = new HashMap<>();
                    vHostInfo.put(clientInfo.application, appInfo);
                }

                Map<String, List<ApiSyncRequest.PayPerViewInfo.VHost.Application.Instance.Stream.Player>> instanceInfo =
                        appInfo.get(clientInfo.applicationInstance);
                if (instanceInfo == null) {
                    instanceInfo = new HashMap<>();
                    appInfo.put(clientInfo.applicationInstance, instanceInfo);
                }

                List<ApiSyncRequest.PayPerViewInfo.VHost.Application.Instance.Stream.Player> streamInfo =
                        instanceInfo.get(clientInfo.streamName);
                if (streamInfo == null) {
                    streamInfo = new ArrayList<>();
                    instanceInfo.put(clientInfo.streamName, streamInfo);
                }

                ApiSyncRequest.PayPerViewInfo.VHost.Application.Instance.Stream.Player player =
                        new ApiSyncRequest.PayPerViewInfo.VHost.Application.Instance.Stream.Player();
                streamInfo.add(player);
                player.setId(clientAdditionalInfo.id);
                player.setIp(clientInfo.ip);
                player.setSessionid(clientInfo.sessionId);
                player.setDelta(duration);

                // A dead client is still reported once, with its final delta, and then removed
                // through the iterator, which avoids a ConcurrentModificationException from the
                // loop.
                if (entry.getKey().dead) {
                    // Okay, we're done with this client, remove it from connectedClients
                    it.remove();
                }
            }
        }

        // Now squash structure to requests
        for (Map.Entry<String, Map<String, Map<String, Map<String, List<ApiSyncRequest.PayPerViewInfo.VHost.Application.Instance.Stream.Player>>>>> vHostInfo:
                currentPayPerViewState.entrySet()) {

            // Builds one request node per map key. The nodes follow HashMap iteration order, so
            // their order is not fixed from one call to the next.
            ApiSyncRequest.PayPerViewInfo.VHost vHost = new ApiSyncRequest.PayPerViewInfo.VHost();
            vHost.setName(vHostInfo.getKey());
            payPerViewInfo.getVHosts().add(vHost);

            for (Map.Entry<String, Map<String, Map<String, List<ApiSyncRequest.PayPerViewInfo.VHost.Application.Instance.Stream.Player>>>> appInfo:
                    vHostInfo.getValue().entrySet()) {

                ApiSyncRequest.PayPerViewInfo.VHost.Application application = new ApiSyncRequest.PayPerViewInfo.VHost.Application();
                application.setName(appInfo.getKey());
                vHost.getApplications().add(application);

                for (Map.Entry<String, Map<String, List<ApiSyncRequest.PayPerViewInfo.VHost.Application.Instance.Stream.Player>>> instanceInfo:
                        appInfo.getValue().entrySet()) {

                    ApiSyncRequest.PayPerViewInfo.VHost.Application.Instance instance = new ApiSyncRequest.PayPerViewInfo.VHost.Application.Instance();
                    instance.setName(instanceInfo.getKey());
                    application.getInstances().add(instance);

                    for (Map.Entry<String, List<ApiSyncRequest.PayPerViewInfo.VHost.Application.Instance.Stream.Player>> streamInfo:
                            instanceInfo.getValue().entrySet()) {

                        ApiSyncRequest.PayPerViewInfo.VHost.Application.Instance.Stream stream = new ApiSyncRequest.PayPerViewInfo.VHost.Application.Instance.Stream();
                        stream.setName(streamInfo.getKey());
                        instance.getStreams().add(stream);
                        stream.getPlayers().addAll(streamInfo.getValue());

                    }
                }
            }
        }

        // Returns true even with no connected clients, and the request then carries an empty
        // PayPerViewInfo.
        return true;
    }

    // If properties have notifications turned on and accumulate publish/unpublish requests, copy them
    // to given request argument and reset lists. Returns "true" if request was filled.
    public synchronized boolean fillPublishUnpublishRequest(ApiSyncRequest request)
    {
        if (!sendPublishUnpublishNotifications)
            return false;

        // Returns false when both queues are null or empty, so the caller can tell that there is
        // nothing to report.
        if ((publish == null || publish.size() <= 0) && (unpublish == null || unpublish.size() <= 0))
            return false;

        if (publish != null && publish.size() > 0) {
            request.getPublishes().addAll(publish);
            // The queue is set to null rather than cleared, so the request keeps the events it was
            // given and the next publish starts a new list; each event is sent only once.
            publish = null;
        }

        if (unpublish!= null && unpublish.size() > 0) {
            request.getUnpublishes().addAll(unpublish);
            unpublish = null;
        }

        return true;
    }

    // Check if solution is correct
    public void validateSolution(ApiSyncRequest request, ApiSyncResponse response)
    {
        // With mutual authorization off the response is never inspected.
        if (!mutualAuthorization)
            return;

        String pattern;

        try
        {
            // The expected solution hashes only the puzzle and the token, without the server id
            // that the request signature includes.
            String to_hash = request.getPuzzle() + token;
            pattern = Base64.encodeBase64String(DigestUtils.md5(to_hash.getBytes("UTF-8")));
        }
        catch (Exception e)
        {
            // This can only happen if JVM doesn't support UTF-8 or MD5 - unthinkable
            throw new ApiManagerException(e);
        }

        // A missing or mismatched solution throws ApiManagerException, so the caller must handle
        // it before trusting the response.
        if (StringUtils.equals(pattern, response.getSolution()))
            return;             // Okay, solution was valid

        // Invalid solution - throw exception
        throw new ApiManagerException("Solution is invalid.");
    }
}
