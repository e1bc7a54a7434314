/*
 * Authorizes viewers before they can play a stream and reports them to shared managers. It handles
 * HTTP streaming sessions, RTSP sessions and RTMP play calls, and it rejects any client that the
 * AuthorizationManager denies. Accepted clients are registered with the ClientManager, and the
 * result is passed to the ApiManager together with the authorization client id. The managers are
 * looked up lazily from server-wide properties, so they must be stored there under their keys
 * before any callback runs. A per-application map of authorized Cupertino sessions exists only
 * between onAppStart and onAppStop. For RTMP, play() saves the client id in the client properties,
 * and the StreamListener attached in onStreamCreate reads it back when playback starts.
 */
package com.dorsara;

import com.dorsara.api.ApiManager;
import com.dorsara.recorder.LiveStreamRecordManager;
import com.dorsara.security.AuthorizationManager;
import com.dorsara.security.AuthorizationResult;
import com.dorsara.statistics.ClientManager;
import com.dorsara.statistics.StreamProtocolEnum;
import com.dorsara.trascoder.TranscoderManager;
import com.wowza.wms.amf.AMFDataList;
import com.wowza.wms.amf.AMFPacket;
import com.wowza.wms.application.IApplicationInstance;
import com.wowza.wms.application.WMSProperties;
import com.wowza.wms.client.IClient;
import com.wowza.wms.httpstreamer.model.IHTTPStreamerSession;
import com.wowza.wms.logging.WMSLogger;
import com.wowza.wms.logging.WMSLoggerFactory;
import com.wowza.wms.module.ModuleBase;
import com.wowza.wms.request.RequestFunction;
import com.wowza.wms.rtp.model.RTPSession;
import com.wowza.wms.server.IServer;
import com.wowza.wms.server.Server;
import com.wowza.wms.stream.IMediaStream;
import com.wowza.wms.stream.IMediaStreamActionNotify2;

import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

/**
 * Module for restriction access to stream by protocols
 */
public class Wmsauth extends ModuleBase{
 
	/**
	 * These six values are matched against httpSession.getSessionProtocol() in
	 * onHTTPSessionCreate, and onHTTPSessionDestroy also checks the value 1.
	 */
	public final static int DORSARA_SESSIONPROTOCOL_SMOOTHSTREAMING = 0;
	public final static int DORSARA_SESSIONPROTOCOL_CUPERTINOSTREAMING = 1; // iOS http 
	public final static int DORSARA_SESSIONPROTOCOL_SANJOSESTREAMING = 2;
	public final static int DORSARA_SESSIONPROTOCOL_WEBMSTREAMING = 3;
	public final static int DORSARA_SESSIONPROTOCOL_MPEGDASHSTREAMING = 4; //mpeg dash http
	public final static int DORSARA_SESSIONPROTOCOL_DVRCHUNKSTREAMING = 5;

    private WMSLogger logger = WMSLoggerFactory.getLogger(Wmsauth.class);
    private IServer server = Server.getInstance();
    
    private LiveStreamRecordManager liveStreamRecordManager;
    
    private ClientManager clientManager;
    
    private AuthorizationManager authorizationManager;
    
    private ApiManager apiManager;
    
    private TranscoderManager transcoderManager;

    /**
     * Overwritten on every onAppStart; StreamListener reads it to build the vhost, application and
     * instance names it passes to the ApiManager on publish and unpublish.
     */
    private IApplicationInstance instance;
    
    /**
     * The outer key is the application instance and the inner map goes from session id to client
     * IP. Code always locks the outer map first and the inner map second, which keeps the locking
     * order consistent.
     */
    private Map<IApplicationInstance, Map<String, String>> authorizedCupertinoSessions; // <sessionId, clientIp>
    
    public Wmsauth() {
    	super();
    	authorizedCupertinoSessions = new HashMap<IApplicationInstance, Map<String,String>>();
    }

    /**
     * Puts a fresh empty session map for this instance, replacing any map already there.
     */
    public void onAppStart(IApplicationInstance appInstance) {
    	instance = appInstance;
    	
    	synchronized (authorizedCupertinoSessions) {
        	authorizedCupertinoSessions.put(appInstance, new HashMap<String, String>());
		}
    	
    	getTranscoderManager().onAppStart(appInstance);
	}
    
    /**
     * After the map is removed, onHTTPSessionDestroy finds null for this instance and skips the
     * cleanup.
     */
    public void onAppStop(IApplicationInstance appInstance) throws InvocationTargetException, IllegalAccessException {
    	synchronized (authorizedCupertinoSessions) {
        	authorizedCupertinoSessions.remove(appInstance);
		}
    	
    	// remove recorders
        getLiveRecorderManager().removeRecorders(appInstance);
        
        getTranscoderManager().onAppStop(appInstance);
	}

    
    /**
     * The manager is fetched once from the server properties under the dorsaraLiveRecorderManager
     * key and then cached in the field. If the property is not set, this returns null and the
     * lookup is tried again on the next call. The other getters below follow the same pattern,
     * each with its own property key.
     */
    private LiveStreamRecordManager getLiveRecorderManager(){
    	if (liveStreamRecordManager == null){
    		synchronized (server.getProperties()) {
            	WMSProperties props = server.getProperties();
        		liveStreamRecordManager = (LiveStreamRecordManager)props.getProperty("dorsaraLiveRecorderManager");
        	}
    	}
    	return liveStreamRecordManager;
    }

    
    private ClientManager getClientManager(){
    	if (clientManager == null){
    		synchronized (server.getProperties()) {
            	WMSProperties props = server.getProperties();
        		clientManager = (ClientManager)props.getProperty("dorsaraClientManager");
        	}
    	}
    	return clientManager;
    }
    
    private AuthorizationManager getAuthorizationManager(){
    	if (authorizationManager == null){
    		synchronized (server.getProperties()) {
            	WMSProperties props = server.getProperties();
        		authorizationManager = (AuthorizationManager) props.getProperty("dorsaraAuthorizationManager");
        	}
    	}
    	return authorizationManager;
    }
    
    private ApiManager getApiManager(){
    	if (apiManager == null){
    		synchronized (server.getProperties()) {
            	WMSProperties props = server.getProperties();
        		apiManager = (ApiManager) props.getProperty("dorsaraApiManager");
        	}
    	}
    	return apiManager;
    }
    
    private TranscoderManager getTranscoderManager(){
    	if (transcoderManager == null){
    		synchronized (server.getProperties()) {
            	WMSProperties props = server.getProperties();
        		transcoderManager = (TranscoderManager) props.getProperty("dorsaraTranscoderManager");
        	}
    	}
    	return transcoderManager;
    }
    
    
	/**
	 * Works out the protocol from the session type, authorizes the client, rejects it on failure,
	 * and otherwise registers it. WebM sessions and any unknown protocol value return at once, so
	 * they are neither authorized nor registered.
	 */
	public void onHTTPSessionCreate(IHTTPStreamerSession httpSession) {
    	StreamProtocolEnum protocolType;
    	
    	switch (httpSession.getSessionProtocol()) {
	        case DORSARA_SESSIONPROTOCOL_SMOOTHSTREAMING:        	
	        	protocolType = StreamProtocolEnum.HTTP_SMOOTH;
	            break;
	        case DORSARA_SESSIONPROTOCOL_CUPERTINOSTREAMING:
	        	protocolType = StreamProtocolEnum.HTTP_CUPERTINO;
	            break;
	        case DORSARA_SESSIONPROTOCOL_SANJOSESTREAMING:
			    protocolType = StreamProtocolEnum.HTTP_SANJOSE;
			    break;
	        case DORSARA_SESSIONPROTOCOL_WEBMSTREAMING:
	        	return;
	        case DORSARA_SESSIONPROTOCOL_MPEGDASHSTREAMING:        	
	        	protocolType = StreamProtocolEnum.HTTP_DASH;
	            break;
	        case DORSARA_SESSIONPROTOCOL_DVRCHUNKSTREAMING:        	
	        	protocolType = StreamProtocolEnum.HTTP_DVR;
	            break;
	        default:
	        	return;
	    }
    	
    	String ip = DorsaRaAgent.getHttpIpAddress(httpSession);
    	AuthorizationResult result = getAuthorizationManager().authorize(httpSession.getAppInstance(), httpSession.getStreamName(), 
    			ip, httpSession.getQueryStr(), protocolType, logger);
    	if (AuthorizationResult.AUTHORIZATION_FAILED.equals(result)){
    		// for cupertino - sometimes client do many requests to stream when start play. even after deny client will do requests again
    		// we check if first access is not failed, we must check all further accesses from this client(ip) are also failed
    		if (protocolType.equals(StreamProtocolEnum.HTTP_CUPERTINO) && result.timeout_fail){
    			synchronized (authorizedCupertinoSessions) {
    				Map<String, String> sessionMap = authorizedCupertinoSessions.get(httpSession.getAppInstance());
    				synchronized (sessionMap) {
    					String clientIp = sessionMap.get(httpSession.getSessionId());
						if (!StringUtils.equals(clientIp, ip)){
							if (getAuthorizationManager().isLoggingEnabled()){
	            				logger.error("deny access to [" + httpSession.getAppInstance().getApplication().getName() + "] for client [" + 
	            						ip + "] protocol=[cupertino] qst=[" + httpSession.getQueryStr() + "]");
	            			}
	            			httpSession.rejectSession();
							return;
						}
					}
				}
    		}
    		else{
    			if (getAuthorizationManager().isLoggingEnabled()){
    				logger.error("deny access to [" + httpSession.getAppInstance().getApplication().getName() + "] for client [" + 
    						ip + "] protocol=[" + protocolType.name() + "] qst=[" + httpSession.getQueryStr() + "]");
    			}
    			httpSession.rejectSession();
        		return;
    		}
    	}
    	else if (AuthorizationResult.AUTHORIZATION_SUCCESS.equals(result)){
    		if (protocolType.equals(StreamProtocolEnum.HTTP_CUPERTINO)){
    			synchronized (authorizedCupertinoSessions) {
    				Map<String, String> sessionMap = authorizedCupertinoSessions.get(httpSession.getAppInstance());
    				synchronized (sessionMap) {
    					sessionMap.put(httpSession.getSessionId(), ip);
					}
				}
    		}
    	}
    	
    	// Reached on success, on a forgiven Cupertino timeout failure, and on any result that is
    	// neither FAILED nor SUCCESS. The ClientManager entry and the authorization client id are
    	// then passed to the ApiManager.
    	getApiManager().addClient(getClientManager().addClient(httpSession, protocolType), result.client_id);
    }
    
    /**
     * Only Cupertino sessions have entries in the map, so this is the only protocol cleaned up
     * here. The null check covers sessions that end after onAppStop has already removed the map.
     */
    public void onHTTPSessionDestroy(IHTTPStreamerSession httpSession) {
    	if (httpSession.getSessionProtocol() == DORSARA_SESSIONPROTOCOL_CUPERTINOSTREAMING){
    		synchronized (authorizedCupertinoSessions) {
    			Map<String, String> sessionMap = authorizedCupertinoSessions.get(httpSession.getAppInstance());
    			if (sessionMap != null){
    				synchronized (sessionMap) {
						sessionMap.remove(httpSession.getSessionId());
					}
    			}
			}
    	}
    }
    
    public void onRTPSessionCreate(RTPSession rtpSession) {
    	AuthorizationResult result = getAuthorizationManager().authorize(rtpSession.getAppInstance(), StringUtils.substringAfterLast(rtpSession.getUri(), "/"), 
    			rtpSession.getIp(), rtpSession.getQueryStr(), StreamProtocolEnum.RTSP, logger);
    	if (AuthorizationResult.AUTHORIZATION_FAILED.equals(result)){
    		if (getAuthorizationManager().isLoggingEnabled()){
				logger.error("deny access to [" + rtpSession.getAppInstance().getApplication().getName() + "] for client [" + 
						rtpSession.getIp() + "] protocol=[rtsp] qst=[" + rtpSession.getQueryStr() + "]");
			}
    		rtpSession.rejectSession();
    		return;
    	}
    	
    	getApiManager().addClient(getClientManager().addClient(rtpSession), result.client_id);
    }
    
    /**
     * RTMP playback
     */
    public void play(IClient client, RequestFunction function, AMFDataList params){
    	// Argument index 3 of the RTMP play call is read as the stream name.
    	String streamName = params.getString(3);
    	AuthorizationResult result = getAuthorizationManager().authorize(client.getAppInstance(), streamName, 
    			client.getIp(), client.getQueryStr(), StreamProtocolEnum.RTMP, logger);
    	if (AuthorizationResult.AUTHORIZATION_FAILED.equals(result)){
    		if (getAuthorizationManager().isLoggingEnabled()){
				logger.error("deny access to [" + client.getAppInstance().getApplication().getName() + "] for client [" + 
						client.getIp() + "] protocol=[rtmp] qst=[" + client.getQueryStr() + "]");
			}
    		// On failure this returns without calling invokePrevious, so the play request never
    		// reaches the next handler and the client only gets the error status.
    		sendClientOnStatusError(client, "NetStream.Play.Failed", "AuthorizationFailed");
    		return;
    	}
    	// it is OK, allow play
    	synchronized (client.getProperties()) {
    		WMSProperties props = client.getProperties();
        	// Registration is deferred until playback actually starts. StreamListener.onPlay reads
        	// this id back from the client properties.
        	props.setProperty("dorsaraWmsAuthId", result.client_id);
		}
    	invokePrevious(client, function, params);
    }
    
    
    /**
     * Attaches a StreamListener to each stream whose client id is not -1.
     */
    public void onStreamCreate(IMediaStream stream) {
    	// for rtsp/rtmp client
    	if (stream.getClientId() == -1)
    		return;
    	
    	// The listener is also stored in the stream properties so that onStreamDestroy can find
    	// and remove this exact object.
    	IMediaStreamActionNotify2 actionNotify = new StreamListener();
    	
    	WMSProperties props = stream.getProperties();
        synchronized(props) {
        	props.put("dorsaraStreamActionNotifier", actionNotify);
        }
        
        stream.addClientListener(actionNotify);
    }
    
    /**
     * Inner class, so it uses the module's cached managers and the instance field rather than
     * values taken from the stream.
     */
    class StreamListener implements IMediaStreamActionNotify2{
    	public void onPublish(IMediaStream stream, String streamName,
				boolean isRecord, boolean isAppend) {
			// The stream name comes from the callback, while the vhost, application and instance
			// names come from the module's instance field.
			getApiManager().publish(instance.getApplication().getVHost().getName(), instance.getApplication().getName(), instance.getName(), streamName);
		}
    	
    	public void onUnPublish(IMediaStream stream, String streamName,
				boolean isRecord, boolean isAppend) {
			getApiManager().unPublish(instance.getApplication().getVHost().getName(), instance.getApplication().getName(), instance.getName(), streamName);
		}

		public void onMetaData(IMediaStream stream, AMFPacket metaDataPacket) {
		}

		public void onPauseRaw(IMediaStream stream, boolean isPause, double location) {
		}

		public void onPause(IMediaStream stream, boolean isPause, double location) {
		}

		/**
		 * Registers the RTMP viewer with the ClientManager and the ApiManager, using the
		 * authorization id that play() stored earlier.
		 */
		public void onPlay(IMediaStream stream, String streamName,
				double playStart, double playLen, int playReset) {
			IClient client = stream.getClient();
			String wmsauthClientId;
	    	synchronized (client.getProperties()) {
	    		WMSProperties props = client.getProperties();
	    		wmsauthClientId = (String)props.getProperty("dorsaraWmsAuthId");			
			}
			getApiManager().addClient(getClientManager().addClient(stream, streamName), wmsauthClientId);
		}

		public void onSeek(IMediaStream stream, double location) {
		}

		public void onStop(IMediaStream stream) {	
		}
    }

    
    /**
     * Removes the listener that onStreamCreate registered. If no listener was stored under the
     * key, nothing is removed.
     */
    public void onStreamDestroy(IMediaStream stream) {
    	// for rtsp/rtmp client
    	if (stream.getClientId() == -1)
    		return;
    	
    	IMediaStreamActionNotify2 actionNotify = null;
    	
    	WMSProperties props = stream.getProperties();
        synchronized (props) {
        	actionNotify = (IMediaStreamActionNotify2)stream.getProperties().get("dorsaraStreamActionNotifier");
		}
        if (actionNotify != null){
        	stream.removeClientListener(actionNotify);
        }
    }
    
}
