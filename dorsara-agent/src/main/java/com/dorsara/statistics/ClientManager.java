/*
 * Tracks viewer sessions reported by a Wowza server and turns them into the per-stream player
 * lists and traffic totals of a SyncRequest. HTTP, RTMP and RTSP sessions are grouped into
 * ClientInfo entries stored in one map, keyed by a hash of vhost, application, instance, session
 * id and protocol. addClient and getClientInfo share that key, and every access to the map runs
 * under the map's own lock. Each fillClientInfo pass registers the sessions the server currently
 * lists, marks entries it no longer sees as dead and removes them, then sums rates per stream and
 * writes the vhost, application, instance and stream tree into the request. setCacheValidity
 * decides whether a pass lists every connected player or only those not yet synced, and
 * stopProcessing empties the map and blocks further additions.
 */
package com.dorsara.statistics;

import com.dorsara.DorsaRaAgent;
import com.dorsara.Wmsauth;
import com.dorsara.utility.Pair;
import com.wowza.util.IOPerformanceCounter;
import com.wowza.wms.application.IApplication;
import com.wowza.wms.application.IApplicationInstance;
import com.wowza.wms.application.WMSProperties;
import com.wowza.wms.client.IClient;
import com.wowza.wms.httpstreamer.model.IHTTPStreamerSession;
import com.wowza.wms.logging.WMSLogger;
import com.wowza.wms.logging.WMSLoggerFactory;
import com.wowza.wms.rtp.model.RTPSession;
import com.wowza.wms.rtp.model.RTPStream;
import com.wowza.wms.server.IServer;
import com.wowza.wms.stream.IMediaStream;
import com.wowza.wms.stream.MediaStream;
import com.wowza.wms.vhost.IVHost;
import com.wowza.wms.vhost.VHostSingleton;

import generated.SyncRequest;
import generated.WMSServerState;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang.StringUtils;

public class ClientManager {
    private WMSLogger logger = WMSLoggerFactory.getLogger(ClientManager.class);

    /**
     * When false, fillClientInfo flags the report as full and lists every connected player; when
     * true, only players not yet synced are listed.
     */
    private boolean cacheIsValid = false;
    private IServer server;
    /**
     * Buckets of ClientInfo keyed by getHashKey. One bucket can hold several entries whose key
     * strings hash alike, and ClientInfo equality tells them apart. The map object itself is the
     * lock for every read and write of it in this class.
     */
    private Map<Integer, List<ClientInfo>> connectedClientsInfo = new HashMap<>();
    /**
     * Set by stopProcessing; from then on addClient returns null for every call.
     */
    private boolean isProcessingStopped = false;
    /**
     * When false, RTSP sessions in publish mode, or with no RTSP stream yet, are kept out of the
     * map, and entries that report publish mode are dropped from it on each pass.
     */
    private boolean rtspPublisherFilterDisabled = false;
    /**
     * Becomes true the first time reading a session's elapsed time throws. After that, elapsed
     * time is no longer read for any client.
     */
    private boolean old_wowza_server = false;
    /**
     * When true, the unique user agent hash is appended as a fifth field to each disconnected
     * player record.
     */
    private boolean unique_user_enabled = false;
    /**
     * Refreshed at the start of every fillClientInfo pass, and asked for one
     * StreamPerformanceCounter per reported stream.
     */
    private StreamsPerformanceCounter streams_counter = new StreamsPerformanceCounter();

    public void setRtspPublisherFilterDisabled(boolean rtspPublisherFilterDisabled) {
        this.rtspPublisherFilterDisabled = rtspPublisherFilterDisabled;
    }

    /**
     * Shuts down every HTTP, RTP and RTMP session held by the given entries. The session sets are
     * copied while holding the map lock, and the shutdown calls run after the lock is released, so
     * the lock is not held while the server handles them. The entries themselves are not removed
     * here; removal is left to fillClientInfo, which drops entries the server no longer lists.
     */
    public void shutdownClients(List<ClientInfo> to_remove) {
        List<IHTTPStreamerSession> httpSessions = new ArrayList<>();
        List<RTPSession> rtpSessions = new ArrayList<>();
        List<IMediaStream> streams = new ArrayList<>();

        synchronized (connectedClientsInfo) {
            for(ClientInfo victim : to_remove) {
                if(victim.httpSessions != null) {
                    httpSessions.addAll(victim.httpSessions);
                }
                if(victim.rtpSessions != null) {
                    rtpSessions.addAll(victim.rtpSessions);
                }
                if(victim.streams != null) {
                    streams.addAll(victim.streams);
                }
            }
        }
        // Inactive HTTP sessions are skipped entirely; active ones are shut down and then
        // rejected.
        for(IHTTPStreamerSession session : httpSessions) {
            if(session.isActive()) {
                session.shutdown();
                session.rejectSession();
            }
        }
        // RTP sessions are always rejected, but shutdown is called only when the session is not
        // already a shut-down client.
        for(RTPSession session : rtpSessions) {
            if(!session.isShutdownClient())
                session.shutdown();
            session.rejectSession();
        }
        // RTMP streams are shut down without any state check.
        for(IMediaStream stream : streams) {
            stream.shutdown();
        }
    }

    /**
     * Mode of an entry's sessions as judged by getClientMode; only RTSP entries can come out as
     * PUBLISH.
     */
    public enum PLAYSTREAMMODE {
        PLAY, PUBLISH, UNKNOWN
    }

    /**
     * The server is read for its version and vhost list on each fillClientInfo pass.
     */
    public ClientManager(IServer serverInstance) {
        this.server = serverInstance;
    }

    /**
     * Registers an HTTP streaming session under the protocol the caller chose. The IP comes from
     * DorsaRaAgent.getHttpIpAddress, the same source fillClientInfo uses for its lookup, so both
     * produce equal entries.
     */
    public ClientInfo addClient(IHTTPStreamerSession httpSession, StreamProtocolEnum protocol) {
        return addClient(httpSession.getSessionId(), DorsaRaAgent.getHttpIpAddress(httpSession), httpSession.getStreamName(), httpSession.getAppInstance(), protocol, httpSession);
    }

    public ClientInfo addClient(RTPSession rtpSession) {
        // the stream name is taken from the last path segment of the session URI
        return addClient(rtpSession.getSessionId(), rtpSession.getIp(), StringUtils.substringAfterLast(rtpSession.getUri(), "/"), rtpSession.getAppInstance(), StreamProtocolEnum.RTSP, rtpSession);
    }

    /**
     * Registers an RTMP stream under its owning client's numeric id, turned into a string to match
     * the key format of the other session kinds. The stream must be a MediaStream instance,
     * because the private addClient casts it to that class.
     */
    public ClientInfo addClient(IMediaStream stream, String streamName) {
        return addClient(Integer.toString(stream.getClient().getClientId()), stream.getClient().getIp(), streamName, stream.getClient().getAppInstance(), StreamProtocolEnum.RTMP, stream);
    }

    /**
     * Looks up an existing ClientInfo by building a pattern from the same fields addClient uses
     * and matching it with indexOf inside the bucket. It reads the map without locking; its
     * callers already hold the connectedClientsInfo lock.
     */
    private ClientInfo getClientInfo(String session_id, String ip, String streamName, IApplicationInstance applicationInstance, StreamProtocolEnum streamProtocolType) {
        // The bucket key uses only vhost, application, instance, session id and protocol; IP and
        // stream name are matched afterwards through ClientInfo equality in indexOf.
        Integer hashKey = getHashKey(session_id, applicationInstance, streamProtocolType);
        List<ClientInfo> clients = connectedClientsInfo.get(hashKey);
        if(null == clients) {
            return null;
        }
        // A temporary entry with no sessions attached, built only so indexOf can compare it with
        // the stored entries.
        ClientInfo patternClientInfo = new ClientInfoBuilder()
            .setApplicationInstance(applicationInstance)
            .setIp(ip)
            .setStreamName(streamName)
            .setProtocol(streamProtocolType)
            .setSessionId(session_id)
            .createClientInfo();
        int index = clients.indexOf(patternClientInfo);
        if(index == -1) {
            return null;
        }

        return clients.get(index);
    }

    /**
     * Joins vhost name, application name, instance name, session id and protocol ordinal with no
     * separator, then takes the String hash. For example, vhost "v", app "live", instance "i",
     * session "42" and an ordinal of 3 give the string "vlivei423". Different field splits can
     * therefore yield the same string, and unrelated strings can share a hash. Both cases land in
     * one bucket and are separated by the list lookup.
     */
    private Integer getHashKey(String session_id, IApplicationInstance applicationInstance, StreamProtocolEnum streamProtocolType) {
        StringBuilder hashMixture = new StringBuilder()
            .append(applicationInstance.getApplication().getVHost().getName())
            .append(applicationInstance.getApplication().getName())
            .append(applicationInstance.getName())
            .append(session_id)
            .append(streamProtocolType.ordinal());
        return hashMixture.toString().hashCode();
    }

    /**
     * Returns the stored entry for the session, creating it when missing, and attaches sessionInfo
     * to that entry's session set for its protocol. The key is computed before taking the lock
     * because it reads only the arguments. Returns null once stopProcessing has run.
     */
    private ClientInfo addClient(String session_id, String ip, String streamName, IApplicationInstance applicationInstance, StreamProtocolEnum streamProtocolType, Object sessionInfo) {
        Integer hashKey = getHashKey(session_id, applicationInstance, streamProtocolType);
        synchronized(connectedClientsInfo) {
            // Checked under the lock that stopProcessing clears the map with, so nothing is added
            // after it.
            if(isProcessingStopped) {
                return null;
            }
            List<ClientInfo> clients = connectedClientsInfo.get(hashKey);
            // Built up front to serve both as the entry to store and as the pattern for indexOf;
            // it is discarded when an equal entry already exists.
            ClientInfo clientInfo = new ClientInfoBuilder()
                .setApplicationInstance(applicationInstance)
                .setIp(ip)
                .setStreamName(streamName)
                .setProtocol(streamProtocolType)
                .setSessionId(session_id)
                .createClientInfo();
            // First entry for this key: the bucket is created, the new entry gets a session set
            // for its protocol, and its user agent and user agent hash are taken from this first
            // session.
            if(clients == null) {
                clients = new ArrayList<>();
                connectedClientsInfo.put(hashKey, clients);
                switch (streamProtocolType) {
                    case HTTP_CUPERTINO:
                    case HTTP_SANJOSE:
                    case HTTP_SMOOTH:
                    case HTTP_DASH:
                    case HTTP_DVR:
                        clientInfo.httpSessions = new HashSet<>();
                        clientInfo.httpSessions.add((IHTTPStreamerSession)sessionInfo);
                        clientInfo.setUserAgent(((IHTTPStreamerSession)sessionInfo).getUserAgent());
                        clientInfo.setUserAgentHash(ip, ((IHTTPStreamerSession)sessionInfo).getUserAgent());
                        break;
                    case RTMP:
                        clientInfo.streams = new HashSet<>();
                        clientInfo.streams.add((MediaStream)sessionInfo);
                        // For RTMP, the client's Flash version string is stored through
                        // setRTMPUserAgent and also feeds the user agent hash.
                        clientInfo.setRTMPUserAgent(((MediaStream)sessionInfo).getClient().getFlashVer());
                        clientInfo.setUserAgentHash(ip, ((MediaStream)sessionInfo).getClient().getFlashVer());
                        break;
                    case RTSP:
                        clientInfo.rtpSessions = new HashSet<>();
                        clientInfo.rtpSessions.add((RTPSession)sessionInfo);
                        clientInfo.setUserAgent(((RTPSession)sessionInfo).getUserAgent());
                        clientInfo.setUserAgentHash(ip, ((RTPSession)sessionInfo).getUserAgent());
                }
                clients.add(clientInfo);
            } else {
                // An equal entry already exists, so only the session is added to its set, and the
                // user agent fields stay those of the session that created the entry. Adding the
                // same session again leaves the HashSet unchanged.
                int index = clients.indexOf(clientInfo);
                if(index != -1) {
                    clientInfo = clients.get(index);
                    switch (streamProtocolType) {
                        case HTTP_CUPERTINO:
                        case HTTP_SANJOSE:
                        case HTTP_SMOOTH:
                        case HTTP_DASH:
                        case HTTP_DVR:
                            clientInfo.httpSessions.add((IHTTPStreamerSession)sessionInfo);
                            break;
                        case RTMP:
                            clientInfo.streams.add((MediaStream)sessionInfo);
                            break;
                        case RTSP:
                            clientInfo.rtpSessions.add((RTPSession)sessionInfo);
                            break;
                    }
                } else {
                    // Same key but no equal entry, because the IP or stream name differs or the
                    // hash clashes: a new entry is set up exactly as for an empty bucket and
                    // appended.
                    switch (streamProtocolType) {
                        case HTTP_CUPERTINO:
                        case HTTP_SANJOSE:
                        case HTTP_SMOOTH:
                        case HTTP_DASH:
                        case HTTP_DVR:
                            clientInfo.httpSessions = new HashSet<>();
                            clientInfo.httpSessions.add((IHTTPStreamerSession)sessionInfo);
                            clientInfo.setUserAgent(((IHTTPStreamerSession)sessionInfo).getUserAgent());
                            clientInfo.setUserAgentHash(ip, ((IHTTPStreamerSession)sessionInfo).getUserAgent());
                            break;
                        case RTMP:
                            clientInfo.streams = new HashSet<>();
                            clientInfo.streams.add((MediaStream) sessionInfo);
                            clientInfo.setRTMPUserAgent(((MediaStream)sessionInfo).getClient().getFlashVer());
                            clientInfo.setUserAgentHash(ip, ((MediaStream)sessionInfo).getClient().getFlashVer());
                            break;
                        case RTSP:
                            clientInfo.rtpSessions = new HashSet<>();
                            clientInfo.rtpSessions.add((RTPSession) sessionInfo);
                            clientInfo.setUserAgent(((RTPSession)sessionInfo).getUserAgent());
                            clientInfo.setUserAgentHash(ip, ((RTPSession)sessionInfo).getUserAgent());
                            break;
                    }

                    clients.add(clientInfo);
                }
            }

            // Every branch that gets this far returns the stored entry, which is what
            // fillClientInfo puts into its active set.
            return clientInfo;
        }
    }

    /**
     * Adds one entry's sessions to the report tree and returns the player-list pair of its stream.
     * The vhost, application and instance maps are created on demand. A new stream gets a fresh
     * pair of builders, a report Stream named after it and a counter, and the pair object is the
     * key under which streamPlayers keeps those two. When connected is false, each session also
     * adds its elapsed time, is counted as disconnected and is removed from the entry's set.
     */
    private Pair<StringBuilder, StringBuilder> processClient(ClientInfo clientInfo,
                                                             Map<String, Map<String, Map<String, Map<String, Pair<StringBuilder, StringBuilder>>>>> groupedPlayers,
                                                             Map<Pair<StringBuilder, StringBuilder>, Pair<WMSServerState.VHost.Application.Instance.Stream, StreamPerformanceCounter>> streamPlayers,
                                                             boolean connected) {
        Map<String, Map<String, Map<String, Pair<StringBuilder, StringBuilder>>>> vHost = groupedPlayers.get(clientInfo.vHostName);
        if(vHost == null) {
            vHost = new HashMap<>();
            groupedPlayers.put(clientInfo.vHostName, vHost);
        }
        Map<String, Map<String, Pair<StringBuilder, StringBuilder>>> applicationInfo = vHost.get(clientInfo.application);
        if(applicationInfo == null) {
            applicationInfo = new HashMap<>();
            vHost.put(clientInfo.application, applicationInfo);
        }
        Map<String, Pair<StringBuilder, StringBuilder>> applicationInstance = applicationInfo.get(clientInfo.applicationInstance);
        if(applicationInstance == null) {
            applicationInstance = new HashMap<>();
            applicationInfo.put(clientInfo.applicationInstance, applicationInstance);
        }
        Pair<StringBuilder, StringBuilder> players = applicationInstance.get(clientInfo.streamName);
        StreamPerformanceCounter traffic_stream_counter = null;
        WMSServerState.VHost.Application.Instance.Stream stream;
        // Later entries for the same stream reuse its Stream and counter, so rates from all of the
        // stream's players add up on one Stream.
        if(players == null) {
            players = new Pair<>(new StringBuilder(), new StringBuilder());
            applicationInstance.put(clientInfo.streamName, players);

            stream = new WMSServerState.VHost.Application.Instance.Stream();
            // The counter comes from streams_counter, whose updateStreamCounters ran at the start
            // of the pass.
            traffic_stream_counter = streams_counter.getStreamCounter(clientInfo);
            streamPlayers.put(players, new Pair<>(stream, traffic_stream_counter));
            stream.setName(clientInfo.streamName);
        } else {
            Pair<WMSServerState.VHost.Application.Instance.Stream, StreamPerformanceCounter> info = streamPlayers.get(players);
            stream = info.getFirst();
            traffic_stream_counter = info.getSecond();
        }

        switch (clientInfo.protocol) {
            case HTTP_CUPERTINO:
            case HTTP_SANJOSE:
            case HTTP_SMOOTH:
            case HTTP_DASH:
            case HTTP_DVR:
                for(Iterator<IHTTPStreamerSession> it = clientInfo.httpSessions.iterator(); it.hasNext();) {
                    IHTTPStreamerSession session = it.next();
                    IOPerformanceCounter counter = session.getIOPerformanceCounter();
                    // Rates are summed across sessions: two sessions sending 1000 and 500 bytes
                    // per second out raise the stream's out rate by 1500.
                    stream.setMessageInRate(stream.getMessageInRate() + counter.getMessagesInBytesRate());
                    stream.setMessageOutRate(stream.getMessageOutRate() + counter.getMessagesOutBytesRate());
                    stream.setMessageLostRate(stream.getMessageLostRate() + counter.getMessagesLossBytesRate());
                    // For HTTP, the elapsed seconds of all sessions are summed: sessions of 10.4 s
                    // and 20.6 s round to 10 and 21, adding 31 to elapsedTime.
                    if(!connected) {
                        if(!old_wowza_server) {
                            try {
                                long elapsedSec = Math.round(session.getElapsedTime().getTimeSeconds());
                                clientInfo.elapsedTime += elapsedSec;
                            } catch(Throwable e) {
                                // Any Throwable, including a missing method, sets old_wowza_server
                                // and stops elapsed-time reads for all later sessions; the session
                                // is still counted as disconnected below.
                                old_wowza_server = true;
                            }
                        }

                        traffic_stream_counter.add_disconnected(session, counter);

                        // Removing through the iterator empties the entry's set, so each session
                        // is counted as disconnected only once.
                        it.remove();
                    }
                    else
                        traffic_stream_counter.add(session, counter);
                }
                break;
            case RTMP:
                for(Iterator<IMediaStream> it = clientInfo.streams.iterator(); it.hasNext();) {
                    IMediaStream session = it.next();
                    IOPerformanceCounter counter = session.getMediaIOPerformance();
                    stream.setMessageInRate(stream.getMessageInRate() + counter.getMessagesInBytesRate());
                    stream.setMessageOutRate(stream.getMessageOutRate() + counter.getMessagesOutBytesRate());
                    stream.setMessageLostRate(stream.getMessageLostRate() + counter.getMessagesLossBytesRate());
                    if(!connected) {
                        if(!old_wowza_server) {
                            try {
                                long elapsedSec = Math.round(session.getElapsedTime().getTimeSeconds());
                                // For RTMP the longest stream wins instead of a sum: streams of 10
                                // s and 21 s leave elapsedTime at 21.
                                if (clientInfo.elapsedTime < elapsedSec)
                                    clientInfo.elapsedTime = elapsedSec;
                            } catch (Throwable e) {
                                old_wowza_server = true;
                            }
                        }

                        traffic_stream_counter.add_disconnected(session, counter);

                        it.remove();
                    }
                    else
                        traffic_stream_counter.add(session, counter);
                }
                break;
            case RTSP:
                for(Iterator<RTPSession> it = clientInfo.rtpSessions.iterator(); it.hasNext();) {
                    RTPSession session = it.next();
                    IOPerformanceCounter counter = session.getIOPerformanceCounter();
                    stream.setMessageInRate(stream.getMessageInRate() + counter.getMessagesInBytesRate());
                    stream.setMessageOutRate(stream.getMessageOutRate() + counter.getMessagesOutBytesRate());
                    stream.setMessageLostRate(stream.getMessageLostRate() + counter.getMessagesLossBytesRate());
                    if(!connected) {
                        if(!old_wowza_server) {
                            try {
                                // RTSP sessions are summed the same way as HTTP sessions.
                                long elapsedSec = Math.round(session.getElapsedTime().getTimeSeconds());
                                clientInfo.elapsedTime += elapsedSec;
                            } catch(Throwable e) {
                                old_wowza_server = true;
                            }
                        }

                        traffic_stream_counter.add_disconnected(session, counter);

                        it.remove();
                    }
                    else
                        traffic_stream_counter.add(session, counter);
                }
                break;
        }
        return players;
    }

    /**
     * Returns true to hold back an unsynced Cupertino or MPEG-DASH entry until one of its sessions
     * shows playback. A session with a nonzero stream position, or with at least three messages
     * sent out, ends the wait; sessions without a counter are skipped. If no session qualifies,
     * including when the set is empty, the entry is postponed: a session with two messages out and
     * position 0 keeps it waiting. Synced entries and other protocols are never postponed.
     */
    private boolean isPostponeHTTPClient(ClientInfo clientInfo) {
        if(!clientInfo.synced && (clientInfo.protocol.equals( StreamProtocolEnum.HTTP_CUPERTINO) || clientInfo.protocol.equals( StreamProtocolEnum.HTTP_DASH))) {
            /*
            defer sending stats of recently added HTTP cupertino and MPEG DASH clients
            until playback has started, in order to ignore HTTP requests for manifest
            */
            for (Iterator<IHTTPStreamerSession> it = clientInfo.httpSessions.iterator(); it.hasNext(); ) {
                IHTTPStreamerSession session = it.next();
                IOPerformanceCounter ioperformance = session.getIOPerformanceCounter();
                if(ioperformance == null) {
                    continue;
                }

                /*
                Playback position has moved or enough messages were sent, so it's a legitimate player
                 */
                if(session.getStreamPosition() != 0L || ioperformance.getMessagesOutCount() >= 3) {
                    return false;
                }
            }

            return true;
        }
        return false;
    }

    /**
     * Fills the request with the current server state and returns the number of connected entries
     * reported, not counting postponed ones. The steps run in this order: refresh stream counters,
     * register the sessions the server lists, drop entries not seen, report connected entries,
     * report disconnected ones after the map lock is released, and finally turn the grouped maps
     * into the request tree. Any exception is logged, and the count reached so far is returned
     * with the request possibly only partly filled.
     */
    public int fillClientInfo(SyncRequest request) {

    	streams_counter.updateStreamCounters(); // prepare streams counters

        Map<Pair<StringBuilder, StringBuilder>, Pair<WMSServerState.VHost.Application.Instance.Stream, StreamPerformanceCounter>> streamPlayers = new HashMap<>();
        int clientsCount = 0;

        // A full report is flagged whenever the cache is not valid, which is also when every
        // connected player gets listed below.
        request.getWMSServerInfo().setFullReport(!cacheIsValid);

        request.getWMSServerInfo().setServerVersion(server.getVersion());

        try {

            // Relies on ClientInfo equality, the same test used for bucket lookups, to tell which
            // stored entries the server still lists.
            Set<ClientInfo> activeClients = new HashSet<>();
            List<ClientInfo> disconnectedClients = new ArrayList<>();
            //hierarchical vHost -> applicationName -> appInstanceName -> streamName
            Map<String, Map<String, Map<String, Map<String, Pair<StringBuilder, StringBuilder>>>>> groupedPlayers = new HashMap<>();

            Set<IHTTPStreamerSession> activeHttpSessions = new HashSet<>();
            Set<RTPSession> activeRtpSessions = new HashSet<>();
            Set<IMediaStream> activeMediaStreams = new HashSet<>();

            // The whole walk over the server's sessions and the map runs under the map lock;
            // addClient called from here re-enters a lock this thread already holds.
            synchronized (connectedClientsInfo) {
                for (String vHostName : server.getVHostList().getVHostNames()) {
                    IVHost vhost = VHostSingleton.getInstance(vHostName);
                    if(vhost == null) {
                        continue;
                    }
                    // Maps are created for every vhost, application and instance found, so these
                    // appear in the request even when they have no streams.
                    Map<String, Map<String, Map<String, Pair<StringBuilder, StringBuilder>>>> vHost = new HashMap<>();
                    groupedPlayers.put(vHostName, vHost);
                    for (String appName : vhost.getApplicationNames()) {
                        IApplication application = vhost.getApplication(appName);
                        if(application == null) {
                            continue;
                        }
                        Map<String ,Map<String, Pair<StringBuilder, StringBuilder>>> app = new HashMap<>();
                        vHost.put(appName, app);
                        for (String appInstanceName : application.getAppInstanceNames()) {
                            IApplicationInstance appInstance = application.getAppInstance(appInstanceName);
                            if(appInstance == null) {
                                continue;
                            }
                            Map<String, Pair<StringBuilder, StringBuilder>> appInt = new HashMap<>();
                            app.put(appInstance.getName(), appInt);
                            List<IClient> clients = appInstance.getClients();
                            for (IClient client : clients) {

                                // Locks the client's play-stream list while iterating it; only
                                // play streams are registered here.
                                synchronized ( client.getPlayStreams() ) {
                                    // start RTMP
                                    for (IMediaStream stream : client.getPlayStreams()) {
                                        activeMediaStreams.add(stream);
                                        // Looks the stream up with the same fields addClient would
                                        // use, so an existing entry is reused and only new streams
                                        // are added.
                                        ClientInfo clientInfo = getClientInfo(Integer.toString(stream.getClient().getClientId()), stream.getClient().getIp(), stream.getName(), stream.getClient().getAppInstance(), StreamProtocolEnum.RTMP);
                                        if(clientInfo == null) {
                                            clientInfo =  addClient(stream, stream.getName());
                                        }
                                        activeClients.add(clientInfo);
                                    }
                                }
                            }
                            for (IHTTPStreamerSession httpSession : appInstance.getHTTPStreamerSessions()) {
                                activeHttpSessions.add(httpSession);
                                StreamProtocolEnum protocolEnum = null;
                                // WebM and any other code leave protocolEnum null and the session is skipped.
                                switch(httpSession.getSessionProtocol()) {
                                    case Wmsauth.DORSARA_SESSIONPROTOCOL_SMOOTHSTREAMING: protocolEnum = StreamProtocolEnum.HTTP_SMOOTH;      break;
                                    case Wmsauth.DORSARA_SESSIONPROTOCOL_CUPERTINOSTREAMING: protocolEnum = StreamProtocolEnum.HTTP_CUPERTINO;   break;
                                    case Wmsauth.DORSARA_SESSIONPROTOCOL_SANJOSESTREAMING: protocolEnum = StreamProtocolEnum.HTTP_SANJOSE;     break;
                                    case Wmsauth.DORSARA_SESSIONPROTOCOL_MPEGDASHSTREAMING: protocolEnum = StreamProtocolEnum.HTTP_DASH;        break;
                                    case Wmsauth.DORSARA_SESSIONPROTOCOL_DVRCHUNKSTREAMING: protocolEnum = StreamProtocolEnum.HTTP_DVR;         break;
                                }
                                if(protocolEnum == null) {
                                    continue;
                                }
                                ClientInfo clientInfo = getClientInfo(httpSession.getSessionId(), DorsaRaAgent.getHttpIpAddress(httpSession), httpSession.getStreamName(), httpSession.getAppInstance(), protocolEnum);
                                if(clientInfo == null) {
                                    clientInfo = addClient(httpSession, protocolEnum);
                                }
                                activeClients.add(clientInfo);
                            }

                            // start RTSP
                            for(RTPSession rtpSession : appInstance.getRTPSessions()) {
                                activeRtpSessions.add(rtpSession);
                                // The stream name is the last URI path segment, as in
                                // addClient(RTPSession), so the lookup matches stored entries.
                                ClientInfo clientInfo = getClientInfo(rtpSession.getSessionId(), rtpSession.getIp(), StringUtils.substringAfterLast(rtpSession.getUri(), "/"), rtpSession.getAppInstance(), StreamProtocolEnum.RTSP);
                                if(clientInfo == null) {
                                    // The publisher filter applies only to sessions not yet in the
                                    // map. A session with no RTSP stream is skipped as well and is
                                    // checked again on the next pass.
                                    if(!rtspPublisherFilterDisabled) {
                                        RTPStream stream = rtpSession.getRTSPStream();
                                        if (stream == null || stream.isModePublish()) {
                                            /*
                                            skip RTSP publishers
                                             */
                                            continue;
                                        }
                                    }

                                    /*
                                    RTSP players
                                    */
                                    clientInfo =  addClient(rtpSession);
                                }
                                activeClients.add(clientInfo);
                            }
                            // end RTSP
                        }

                    }
                }

                // remove dead connections
                for(Iterator<Map.Entry<Integer,List<ClientInfo>>> it = connectedClientsInfo.entrySet().iterator(); it.hasNext();) {
                    Map.Entry<Integer,List<ClientInfo>> clientsInfo = it.next();

                    for (Iterator<ClientInfo> clientInfoIt = clientsInfo.getValue().iterator(); clientInfoIt.hasNext();) {
                        ClientInfo clientInfo = clientInfoIt.next();
                        // With the filter on, entries whose sessions now report publish mode are
                        // removed and reported as disconnected with elapsedTime set to -1.
                        if(!rtspPublisherFilterDisabled && getClientMode(clientInfo).equals(ClientManager.PLAYSTREAMMODE.PUBLISH)) {
                            /*
                            skip RTSP publishers
                             */
                            clientInfo.elapsedTime = -1;
                            clientInfo.dead = true;
                            disconnectedClients.add(clientInfo);

                            clientInfoIt.remove();
                            continue;
                        }

                        // Entries the walk above did not see are marked dead, queued for the
                        // disconnected report and removed from their bucket.
                        if(!activeClients.contains(clientInfo)) {
                            clientInfo.dead = true;
                            disconnectedClients.add(clientInfo);
                            clientInfoIt.remove();
                        }
                    }

                    // Empty buckets are removed so the map keeps no key without entries.
                    if(clientsInfo.getValue().size() == 0) {
                        it.remove();
                    }
                }
                // collect information
                for(List<ClientInfo> clientsInfo : connectedClientsInfo.values()) {
                    for (ClientInfo clientInfo : clientsInfo) {

                        // Postponed entries stay in the map unsynced and are neither counted nor
                        // listed on this pass.
                        if(isPostponeHTTPClient(clientInfo))
                            continue;

                        Pair<StringBuilder, StringBuilder> players = processClient(clientInfo, groupedPlayers, streamPlayers, true);

                        clientsCount++;

                        // Connected players are listed as ip#clientType joined by semicolons.
                        // Every entry is listed on a full report; otherwise only entries not yet
                        // synced are listed. Marking them synced afterwards keeps them out of
                        // later incremental lists.
                        if(!cacheIsValid || !clientInfo.synced) {
                            if (players.getFirst().length() > 0) {
                                players.getFirst().append(";");
                            }
                            players.getFirst().append(clientInfo.ip).append('#').append(StreamProtocolEnum.convertClientType(clientInfo.protocol).value());
                        }
                        clientInfo.synced = true;
                    }
                }
            }

            // Runs outside the lock; these entries were already removed from the map above.
            for(ClientInfo disconnectedClient : disconnectedClients) {
                // A disconnected Cupertino or DASH entry that never showed playback is left out of
                // the report altogether.
                if(isPostponeHTTPClient(disconnectedClient))
                    continue;

                Pair<StringBuilder, StringBuilder> players = processClient(disconnectedClient, groupedPlayers, streamPlayers, false);

                // Disconnected records read ip#clientType#elapsedSeconds#compactedUserAgent, plus
                // #uniqueUserAgentHash when unique users are enabled; an RTMP stream that ran 21
                // seconds has 21 in its third field, or -1 for a dropped RTSP publisher.
                if (players.getSecond().length() > 0) {
                    players.getSecond().append(";");
                }
                players.getSecond().append(disconnectedClient.ip).append('#').append(StreamProtocolEnum.convertClientType(disconnectedClient.protocol).value());
                players.getSecond().append('#').append(disconnectedClient.elapsedTime);
                players.getSecond().append('#').append(disconnectedClient.compactedUserAgent);
                if(unique_user_enabled) {
                    players.getSecond().append('#').append(disconnectedClient.uniqueUserAgentHash);
                }

                // On an incremental report, an entry that connected and left between two passes
                // was never listed as connected, so it is added to the connected list too; a full
                // report skips this step.
                if (!disconnectedClient.synced && cacheIsValid) {
                    if (players.getFirst().length() > 0) {
                        players.getFirst().append(";");
                    }
                    players.getFirst().append(disconnectedClient.ip).append('#').append(StreamProtocolEnum.convertClientType(disconnectedClient.protocol).value());
                }
            }

            // Builds the request tree from groupedPlayers. The vhost is looked up again and
            // null-checked, and when it is missing, application traffic counters are skipped.
            for(String vHostName : groupedPlayers.keySet()) {
                IVHost vhost = VHostSingleton.getInstance(vHostName);
                WMSServerState.VHost vHost = new WMSServerState.VHost();
                request.getWMSServerInfo().getVHosts().add(vHost);
                vHost.setName(vHostName);
                Map<String, Map<String, Map<String, Pair<StringBuilder, StringBuilder>>>> apps = groupedPlayers.get(vHostName);
                for (String appName : apps.keySet()) {
                    WMSServerState.VHost.Application app = new WMSServerState.VHost.Application();
                    app.setName(appName);
                    vHost.getApplications().add(app);

                    if(vhost != null) {
                        IApplication application = vhost.getApplication(appName);
                        if(application != null) {
                            WMSProperties properties = application.getProperties();
                            ApplicationTrafficCounter app_traffic_counter = null;
                            // The per-application counter is read from the application's
                            // properties under their lock, using the key
                            // dorsaraApplicationTrafficCounter; applications without it get no
                            // traffic counters.
                            synchronized(properties) {
                                app_traffic_counter = (ApplicationTrafficCounter)properties.get("dorsaraApplicationTrafficCounter");
                            }

                            if(app_traffic_counter != null) {
                                app_traffic_counter.fillTrafficCounters(app);
                            }
                        }
                    }

                    Map<String, Map<String, Pair<StringBuilder, StringBuilder>>> appInfo = apps.get(appName);
                    for (String appInstanceName : appInfo.keySet()) {
                        WMSServerState.VHost.Application.Instance appInstance = new WMSServerState.VHost.Application.Instance();
                        appInstance.setName(appInstanceName);
                        app.getInstances().add(appInstance);

                        Map<String, Pair<StringBuilder, StringBuilder>> instanceInfo = appInfo.get(appInstanceName);
                        for (String streamName : instanceInfo.keySet()) {
                            Pair<StringBuilder, StringBuilder> playersInfo = instanceInfo.get(streamName);

                            // Every stream key in the tree was created by processClient, which
                            // stored its Stream and counter in streamPlayers under the same pair.
                            Pair<WMSServerState.VHost.Application.Instance.Stream, StreamPerformanceCounter> strm_info = streamPlayers.get(playersInfo);
                            WMSServerState.VHost.Application.Instance.Stream stream = strm_info.getFirst();
                            StreamPerformanceCounter traffic_stream_counter = strm_info.getSecond();

                            appInstance.getStreams().add(stream);
                            // Player attributes are set only when non-empty, so they stay unset
                            // for streams with no newly listed or departed players.
                            if (playersInfo.getFirst().length() > 0) {
                                stream.setPlayers(playersInfo.getFirst().toString());
                            }
                            if (playersInfo.getSecond().length() > 0) {
                                stream.setDisconnectedPlayers(playersInfo.getSecond().toString());
                            }

                            traffic_stream_counter.fillTrafficCounters(stream);
                        }
                    }
                }
            }
        } catch(Exception e) {
            logger.error("DorsaRaAgent thread failed with exception", e);
        }
        return clientsCount;
    }

    /**
     * Returns PLAY for RTMP, Cupertino, SanJose and Smooth entries. For RTSP, the first session in
     * play mode gives PLAY, and a session whose stream is missing or in neither mode gives UNKNOWN
     * at once. PUBLISH results only when every session checked is publishing: [publish, play]
     * gives PLAY, [publish, missing stream] gives UNKNOWN, and an empty set gives UNKNOWN. DASH
     * and DVR entries reach the final UNKNOWN.
     */
    private PLAYSTREAMMODE getClientMode(ClientInfo clientInfo) {
        switch(clientInfo.protocol) {
            case RTSP:
                PLAYSTREAMMODE mode = PLAYSTREAMMODE.UNKNOWN;
                for(RTPSession rtpSession : clientInfo.rtpSessions) {
                    RTPStream stream = rtpSession.getRTSPStream();
                    if (stream != null) {
                        if(stream.isModePlay()) {
                            return PLAYSTREAMMODE.PLAY;
                        } else if(stream.isModePublish()) {
                            mode = PLAYSTREAMMODE.PUBLISH;
                            continue;
                        }
                    }

                    return PLAYSTREAMMODE.UNKNOWN;
                }

                return mode;
            case RTMP:
            case HTTP_CUPERTINO:
            case HTTP_SANJOSE:
            case HTTP_SMOOTH:
                return PLAYSTREAMMODE.PLAY;
        }
        return PLAYSTREAMMODE.UNKNOWN;
    }

    /**
     * The value is read by the next fillClientInfo call, where it decides between full and
     * incremental player lists.
     */
    public void setCacheValidity(boolean cacheisValid) {

        cacheIsValid = cacheisValid;
    }

    public void setUniqueUsers(boolean enabled) {
        unique_user_enabled = enabled;
    }

    /**
     * Sets the flag and then clears the map under the lock that addClient checks the flag under,
     * so once this returns no new entry is stored. Later fillClientInfo passes still run, but they
     * find an empty map.
     */
    public void stopProcessing() {
        isProcessingStopped = true;
        synchronized (connectedClientsInfo) {
            connectedClientsInfo.clear();
        }
    }
}
