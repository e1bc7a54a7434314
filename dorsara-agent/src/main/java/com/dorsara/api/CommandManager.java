/*
 * Turns a batch of XML action strings into media-server operations and gathers one result per
 * handled action. dispatch unmarshals each string with the shared Unmarshaller, picks a handler by
 * the request's runtime class, and appends the handler's response to an ActionsResultsRequest.
 * Each handler copies the request ID into its response, checks names, resolves the virtual host,
 * application and instance through VHostSingleton or the Server, and catches its own exceptions,
 * turning the message into a failed response. Recording and transcoder requests go to the two
 * managers given to the constructor. Creating, deleting and reading applications works directly on
 * the vhost's applications and conf directories, and request-supplied application and stream names
 * pass through childOf before they become paths.
 */
package com.dorsara.api;

import com.dorsara.recorder.LiveStreamRecordManager;
import com.dorsara.trascoder.TranscoderManager;
import com.wowza.wms.application.IApplication;
import com.wowza.wms.application.IApplicationInstance;
import com.wowza.wms.bootstrap.Bootstrap;
import com.wowza.wms.client.IClient;
import com.wowza.wms.httpstreamer.model.IHTTPStreamerSession;
import com.wowza.wms.logging.WMSLogger;
import com.wowza.wms.mediacaster.MediaCasterStreamMap;
import com.wowza.wms.rtp.model.RTPSession;
import com.wowza.wms.server.Server;
import com.wowza.wms.stream.IMediaStream;
import com.wowza.wms.vhost.IVHost;
import com.wowza.wms.vhost.VHostItem;
import com.wowza.wms.vhost.VHostSingleton;

import generated.ActionsResultsRequest;
import generated.BaseActionResultType;
import generated.BaseActionType;
import generated.BaseStreamActionType;
import generated.CreateApplicationRequest;
import generated.CreateApplicationResponse;
import generated.DeleteApplicationRequest;
import generated.DeleteApplicationResponse;
import generated.GetVHostApplicationAppInstanceListRequest;
import generated.GetVHostApplicationAppInstanceListResponse;
import generated.ReadApplicationConfigRequest;
import generated.ReadApplicationConfigResponse;
import generated.ReloadVHostConfigRequest;
import generated.ReloadVHostConfigResponse;
import generated.ResetMediaCasterStreamRequest;
import generated.ResetMediaCasterStreamResponse;
import generated.StartApplicationInstanceRequest;
import generated.StartApplicationInstanceResponse;
import generated.StartMediaCasterStreamRequest;
import generated.StartMediaCasterStreamResponse;
import generated.StartRecordingRequest;
import generated.StartRecordingResponse;
import generated.StartStartupStreamsRequest;
import generated.StartStartupStreamsResponse;
import generated.StartVHostRequest;
import generated.StartVHostResponse;
import generated.StartVHostsRequest;
import generated.StartVHostsResponse;
import generated.StopApplicationInstanceRequest;
import generated.StopApplicationInstanceResponse;
import generated.StopMediaCasterStreamRequest;
import generated.StopMediaCasterStreamResponse;
import generated.StopRecordingRequest;
import generated.StopRecordingResponse;
import generated.StopStartupStreamsRequest;
import generated.StopStartupStreamsResponse;
import generated.StopVHostRequest;
import generated.StopVHostResponse;
import generated.StopVHostsRequest;
import generated.StopVHostsResponse;
import generated.TranscoderResetRequest;
import generated.TranscoderResetResponse;
import generated.TranscoderShutdownRequest;
import generated.TranscoderShutdownResponse;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.StringReader;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.xml.bind.JAXBException;
import javax.xml.bind.Unmarshaller;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathExpression;
import javax.xml.xpath.XPathExpressionException;
import javax.xml.xpath.XPathFactory;

import org.apache.commons.compress.utils.IOUtils;
import org.apache.commons.lang.StringUtils;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class CommandManager {
	/**
	 * Used by dispatch for every action string; the constructor comment covers the threading rule.
	 */
	private Unmarshaller m_unmarshaller;
	/**
	 * Starts and removes recorders, and reports which streams of an instance are being recorded
	 * for the listing response.
	 */
	private LiveStreamRecordManager m_recordmanager;
	/**
	 * Receives transcoder reset and shutdown requests by transcoder ID.
	 */
	private TranscoderManager m_trascoderManager;
	/**
	 * The Unmarshaller is kept and reused for every dispatch call. JAXB unmarshallers are not
	 * thread-safe, so one instance must not run dispatch from two threads at once.
	 */
	public CommandManager(Unmarshaller unmarshaller,LiveStreamRecordManager recordmanager,TranscoderManager transcoderManager) {
		m_unmarshaller = unmarshaller;
		m_recordmanager = recordmanager;
		m_trascoderManager = transcoderManager;
	}
	
	/**
	 * Starts recording an existing stream; it never starts an application, instance or stream
	 * itself. The request goes on to the record manager whole, together with the resolved instance
	 * and stream.
	 */
	private BaseActionResultType processStartRecordingRequest(Server server,StartRecordingRequest action) {
		StartRecordingResponse response = new StartRecordingResponse();
		response.setID(action.getID());
		try {
			if (StringUtils.isEmpty(action.getVHostName())) {
				throw new IllegalArgumentException("VirtualHostName MUST BE non-empty");
			}

			IVHost vhost = VHostSingleton.getInstance(action.getVHostName());
			if (vhost == null) {
				throw new IllegalArgumentException("VirtualHostName MUST BE valid");
			}
			if (StringUtils.isEmpty(action.getApplicationName())) {
				throw new IllegalArgumentException("ApplicationName MUST BE non-empty");
			}
			IApplication application = vhost.getApplication(action.getApplicationName());
			IApplicationInstance instance= null;
			IMediaStream stream  = null;
			// Each lookup runs only when the level above was found, so stream stays null if the
			// application, the instance or the stream is missing, and the single check below
			// reports all three cases as "Please start stream first".
			if (application != null) {
				instance = application.getAppInstance(action.getAppInstance());
				if (instance != null) {
					stream = instance.getStreams().getStream(action.getStream());
				}
			}
			if (stream == null) {
				throw new IllegalArgumentException("Please start stream first");
			}
			m_recordmanager.startRecording(instance, stream, action);
			response.setSuccess(true);
		}catch (Exception e) {
			response.setErrorMsg(e.getMessage());
			response.setSuccess(false);
		}		
		return response;
	}

	/**
	 * Success needs only the application and the instance to be found. The stream name goes to
	 * removeRecorder unchecked, and only an exception from it turns the response into a failure.
	 */
	private BaseActionResultType processStopRecordingRequest(Server server,StopRecordingRequest action) {
		StopRecordingResponse response = new StopRecordingResponse();
		response.setID(action.getID());
		try {
			if (StringUtils.isEmpty(action.getVHostName())) {
				throw new IllegalArgumentException("VirtualHostName MUST BE non-empty");
			}

			IVHost vhost = VHostSingleton.getInstance(action.getVHostName());
			if (vhost == null) {
				throw new IllegalArgumentException("VirtualHostName MUST BE valid");
			}
			if (StringUtils.isEmpty(action.getApplicationName())) {
				throw new IllegalArgumentException("ApplicationName MUST BE non-empty");
			}
			IApplication application = vhost.getApplication(action.getApplicationName());
			IApplicationInstance instance= null;
			if (application != null) {
				instance = application.getAppInstance(action.getAppInstance());
				if (instance != null) {
					m_recordmanager.removeRecorder(instance, action.getStream());
					response.setSuccess(true);
					return response;
				}
			}
			// Reached only when the application or the instance lookup came back null.
			throw new IllegalArgumentException("Recording not started");
		}catch (Exception e) {
			response.setErrorMsg(e.getMessage());
			response.setSuccess(false);
		}		
		return response;
	}

	/**
	 * Makes sure an application instance is running, starting it if needed, optionally syncs a
	 * stream file in the instance's storage directory with the request's text, and then asks the
	 * instance to start the media caster stream. An empty instance name always means the
	 * "_default_" instance.
	 */
	private BaseActionResultType processStartMediaCasterStreamRequest(Server server,StartMediaCasterStreamRequest action) {
		StartMediaCasterStreamResponse response = new StartMediaCasterStreamResponse();
		response.setID(action.getID());
		try {
			if (StringUtils.isEmpty(action.getVHostName())) {
				throw new IllegalArgumentException("VirtualHostName MUST BE non-empty");
			}

			IVHost vhost = VHostSingleton.getInstance(action.getVHostName());
			if (vhost == null) {
				throw new IllegalArgumentException("VirtualHostName MUST BE valid");
			}
			if (StringUtils.isEmpty(action.getApplicationName())) {
				throw new IllegalArgumentException("ApplicationName MUST BE non-empty");
			}
			IApplication application = vhost.getApplication(action.getApplicationName());
			IApplicationInstance instance= null;
			if (application != null) {
				// Application already loaded: look the instance up, start it only when absent, and
				// look it up again after a successful start because startApplicationInstance
				// returns only a boolean.
				if (StringUtils.isEmpty(action.getAppInstance())) {
					instance= application.getAppInstance("_default_");
					if (instance == null) {
						if (false == vhost.startApplicationInstance(action.getApplicationName())) {
							throw new IllegalArgumentException("Failed to start application instance");
						}else  {
							instance= application.getAppInstance("_default_");
						}			
					}				
				} else {
					instance= application.getAppInstance(action.getAppInstance());
					if (instance == null) {
						if (false == vhost.startApplicationInstance(action.getApplicationName(),action.getAppInstance())) {
							throw new IllegalArgumentException("Failed to start application instance");
						}else {
							instance = application.getAppInstance(action.getAppInstance());							
						}
					}				
				}
			}else {
				// Application not loaded yet: starting the instance loads it, so the application
				// itself is fetched again after the start. If that lookup is still null, instance
				// stays null and the check below fails the request.
				if (StringUtils.isEmpty(action.getAppInstance())) {
					if (false == vhost.startApplicationInstance(action.getApplicationName())) {
						throw new IllegalArgumentException("Failed to start application instance");
					}else  {
						application = vhost.getApplication(action.getApplicationName());
						if (application != null)
							instance= application.getAppInstance("_default_");
					}			
				} else {
					if (false == vhost.startApplicationInstance(action.getApplicationName(),action.getAppInstance())) {
						throw new IllegalArgumentException("Failed to start application instance");
					}else {
						application = vhost.getApplication(action.getApplicationName());
						if (application != null)
							instance = application.getAppInstance(action.getAppInstance());
					}
				}		
			}
		
			// Also covers a start that reported true while the following lookup still returned
			// null.
			if (instance == null) {
				throw new IllegalArgumentException("Failed to start application instance");
			} else {
				
					// The storage directory must exist as a directory even when no stream file is
					// sent; otherwise the request fails before the caster is started.
					String streamStorageDir = instance.getStreamStorageDir();
					File streamStorageDirFile = new File(streamStorageDir);
					if (streamStorageDirFile.isDirectory() && streamStorageDirFile.exists()) {
						// When stream file text is given, the file named after the stream is
						// rewritten only if it is missing or its content differs, so resending
						// identical text leaves the file untouched.
						if (action.getStreamFile() != null)
						{
							// childOf rejects stream names that resolve to the storage directory
							// itself or outside it, for example "../x"; the resulting
							// IllegalArgumentException becomes a failed response below.
							File streamInFile = childOf(streamStorageDirFile,action.getStream());
							boolean existsStreamContent = true;
							if (!streamInFile.exists()) {
								existsStreamContent = false;
							} else {
								InputStream inputFile = null;
								ByteArrayOutputStream outputFile = null;
								try {
									inputFile = new BufferedInputStream(new FileInputStream(streamInFile));
									outputFile = new ByteArrayOutputStream();
									IOUtils.copy(inputFile,outputFile);
									// The comparison is exact string equality on the UTF-8 decoded
									// content, so even a single trailing newline difference forces
									// a rewrite.
									String fileContent = outputFile.toString("UTF-8");
									if (!StringUtils.equals(action.getStreamFile(), fileContent)){
										existsStreamContent = false;
									}
								} finally {
									if (inputFile != null) {
										inputFile.close();
									}
									if (outputFile != null) {
										outputFile.close();
									}
								}
							}
							if (!existsStreamContent) {
								OutputStream streamInFileOutput	= null;
								try {
									// FileOutputStream truncates the existing file, so the new
									// text replaces the old content instead of being appended to
									// it.
									streamInFileOutput = new FileOutputStream(streamInFile);
									streamInFileOutput.write(action.getStreamFile().getBytes("UTF-8"));
								} finally {
									if (streamInFileOutput != null) {
										streamInFileOutput.close();
									}
								}								
							}
						}
					} else {
						throw new IllegalArgumentException(streamStorageDir + " directory doesn't exists");
					}
				// The request's type value is passed as the media caster type, and a false return
				// is turned into an error.
				if (false == instance.startMediaCasterStream(action.getStream(), action.getType())) {
					throw new IllegalArgumentException("Cannot start mediacaster stream");
				} else {
					response.setSuccess(true);
				}					
			}
		}catch (Exception e) {
			response.setErrorMsg(e.getMessage());
			response.setSuccess(false);
		}
		return response;
	}
		
	/**
	 * Handles both stop and reset. The response class follows the request class, and anything that
	 * is not a StopMediaCasterStreamRequest gets a reset response. Unlike the start handler it
	 * also requires a stream name and never starts anything, so a missing application or instance
	 * fails the request.
	 */
	private BaseActionResultType processStopResetMediaCasterStreamRequest(Server server,BaseStreamActionType action) {
		BaseActionResultType response = null;
		if (action instanceof StopMediaCasterStreamRequest) {
			response = new StopMediaCasterStreamResponse();
		} else {
			response = new ResetMediaCasterStreamResponse();
		}
		response.setID(action.getID());
		try {
			if (StringUtils.isEmpty(action.getVHostName())) {
				throw new IllegalArgumentException("VirtualHostName MUST BE non-empty");
			}
			if (StringUtils.isEmpty(action.getApplicationName())) {
				throw new IllegalArgumentException("ApplicationName MUST BE non-empty");
			}
			if (StringUtils.isEmpty(action.getStream())) {
				throw new IllegalArgumentException("StreamName MUST BE non-empty");
			}				
			
			IVHost vhost = VHostSingleton.getInstance(action.getVHostName());
			if (vhost == null) {
				throw new IllegalArgumentException("VirtualHost MUST BE valid");
			}
			IApplication application = vhost.getApplication(action.getApplicationName());
			if (application == null) {
				throw new IllegalArgumentException("Application MUST BE valid");
			}
			IApplicationInstance instance = null;
			// Same rule as the start handler: an empty instance name selects "_default_".
			if (StringUtils.isEmpty(action.getAppInstance())) {
				instance = application.getAppInstance("_default_");
			} else {
				instance = application.getAppInstance(action.getAppInstance());
			}
			if (instance == null) {
				throw new IllegalArgumentException("ApplicationInstance MUST BE valid");
			}
			// Stop reports success once the call returns, while reset passes on the boolean from
			// resetMediaCasterStream. dispatch hands only these two request classes to this
			// method.
			if (action instanceof StopMediaCasterStreamRequest) {
				instance.stopMediaCasterStream(action.getStream());
				response.setSuccess(true);
			} else if (action instanceof ResetMediaCasterStreamRequest) {
				response.setSuccess(instance.resetMediaCasterStream(action.getStream()));
			}
			
		}catch (Exception e) {
			response.setErrorMsg(e.getMessage());
			response.setSuccess(false);
		}
		return response;
	}
	
	/**
	 * Reloads the whole vhost configuration; nothing from the request apart from its ID is used.
	 */
	private ReloadVHostConfigResponse processReloadVHostConfigRequest(Server server,ReloadVHostConfigRequest action) {
		ReloadVHostConfigResponse response = new ReloadVHostConfigResponse();
		response.setID(action.getID());
		try {
			server.reloadVHostConfig();
			response.setSuccess(true);
		}catch (Exception e) {
			response.setErrorMsg(e.getMessage());
			response.setSuccess(false);
		}
		return response;
	}
	
	/**
	 * The name is only checked for emptiness here; what happens for an unknown vhost depends on
	 * Server.stopVHost, and any exception it throws becomes a failed response.
	 */
	private StopVHostResponse processStopVHostRequest(Server server,StopVHostRequest action) {
		StopVHostResponse response = new StopVHostResponse();
		response.setID(action.getID());
		try {
			if (StringUtils.isEmpty(action.getVHostName())) {
				throw new IllegalArgumentException("VirtualHostName MUST BE non-empty");
			}
			server.stopVHost(action.getVHostName());
			response.setSuccess(true);
		}catch (Exception e) {
			response.setErrorMsg(e.getMessage());
			response.setSuccess(false);
		}
		return response;
	}
	
	/**
	 * Same checks as stop; the name goes to Server.startVHost unverified beyond being non-empty.
	 */
	private StartVHostResponse processStartVHostRequest(Server server,StartVHostRequest action) {
		StartVHostResponse response = new StartVHostResponse();
		response.setID(action.getID());
		try {
			if (StringUtils.isEmpty(action.getVHostName())) {
				throw new IllegalArgumentException("VirtualHostName MUST BE non-empty");
			}
			server.startVHost(action.getVHostName());
			response.setSuccess(true);
		}catch (Exception e) {
			response.setErrorMsg(e.getMessage());
			response.setSuccess(false);
		}
		return response;
	}

	/**
	 * Stops all vhosts; the request carries no name.
	 */
	private StopVHostsResponse processStopVHostsRequest(Server server,StopVHostsRequest action) {
		StopVHostsResponse response = new StopVHostsResponse();
		response.setID(action.getID());
		try {
			server.stopVHosts();
			response.setSuccess(true);
		}catch (Exception e) {
			response.setErrorMsg(e.getMessage());
			response.setSuccess(false);
		}
		return response;
	}

	/**
	 * Starts all vhosts; the request carries no name.
	 */
	private StartVHostsResponse processStartVHostsRequest(Server server,StartVHostsRequest action) {
		StartVHostsResponse response = new StartVHostsResponse();
		response.setID(action.getID());
		try {
			server.startVHosts();
			response.setSuccess(true);
		}catch (Exception e) {
			response.setErrorMsg(e.getMessage());
			response.setSuccess(false);
		}
		return response;
	}
	
	/**
	 * The application need not be loaded. An empty instance name uses the one-argument overload,
	 * and the boolean returned by the vhost becomes the success flag directly.
	 */
	private StartApplicationInstanceResponse processStartApplicationInstanceRequest(Server server,StartApplicationInstanceRequest action) {
		StartApplicationInstanceResponse response = new StartApplicationInstanceResponse();
		response.setID(action.getID());
		try {
			if (StringUtils.isEmpty(action.getVHostName())) {
				throw new IllegalArgumentException("VirtualHostName MUST BE non-empty");
			}

			IVHost vhost = VHostSingleton.getInstance(action.getVHostName());
			if (vhost == null) {
				throw new IllegalArgumentException("VirtualHostName MUST BE valid");
			}
			if (StringUtils.isEmpty(action.getApplicationName())) {
				throw new IllegalArgumentException("ApplicationName MUST BE non-empty");
			}
			if (StringUtils.isEmpty(action.getAppInstance())) {
				response.setSuccess(vhost.startApplicationInstance(action.getApplicationName()));
			} else {
				response.setSuccess(vhost.startApplicationInstance(action.getApplicationName(), action.getAppInstance()));
			}
			
		}catch (Exception e) {
			response.setErrorMsg(e.getMessage());
			response.setSuccess(false);
		}		
		return response;
	}
	
	/**
	 * An empty instance name shuts down the whole application with shutdown(false); a given name
	 * shuts down only that instance through shutdownAppInstance.
	 */
	private StopApplicationInstanceResponse processStopApplicationInstanceRequest(Server server,StopApplicationInstanceRequest action) {
		StopApplicationInstanceResponse response = new StopApplicationInstanceResponse();
		response.setID(action.getID());
		try {
			if (StringUtils.isEmpty(action.getVHostName())) {
				throw new IllegalArgumentException("VirtualHostName MUST BE non-empty");
			}
			IVHost vhost = VHostSingleton.getInstance(action.getVHostName());
			if (vhost == null) {
				throw new IllegalArgumentException("VirtualHostName MUST BE valid");
			}
			if (StringUtils.isEmpty(action.getApplicationName())) {
				throw new IllegalArgumentException("ApplicationName MUST BE non-empty");
			}
			IApplication application = vhost.getApplication(action.getApplicationName());
			if (application == null) {
				throw new IllegalArgumentException("Application not started");
			}
			if (StringUtils.isEmpty(action.getAppInstance())) {
				application.shutdown(false);
			} else {
				application.shutdownAppInstance(action.getAppInstance());			
			}
			response.setSuccess(true);
		}catch (Exception e) {
			response.setErrorMsg(e.getMessage());
			response.setSuccess(false);
		}		
		return response;
	}
	
	/**
	 * Starts the vhost's startup streams; the vhost must be running.
	 */
	private StartStartupStreamsResponse processStartStartupStreamsRequest(Server server,StartStartupStreamsRequest action) {
		StartStartupStreamsResponse response = new StartStartupStreamsResponse();
		response.setID(action.getID());
		try {
			if (StringUtils.isEmpty(action.getVHostName())) {
				throw new IllegalArgumentException("VirtualHostName MUST BE non-empty");
			}
			IVHost vhost = VHostSingleton.getInstance(action.getVHostName());
			if (vhost == null) {
				throw new IllegalArgumentException("VirtualHostName MUST BE valid");
			}
			vhost.startStartupStreams();
			response.setSuccess(true);
		}catch (Exception e) {
			response.setErrorMsg(e.getMessage());
			response.setSuccess(false);
		}
		return response;
	}
	
	/**
	 * Stops the vhost's startup streams; the vhost must be running.
	 */
	private StopStartupStreamsResponse processStopStartupStreamsRequest(Server server,StopStartupStreamsRequest action) {
		StopStartupStreamsResponse response = new StopStartupStreamsResponse();
		response.setID(action.getID());
		try {
			if (StringUtils.isEmpty(action.getVHostName())) {
				throw new IllegalArgumentException("VirtualHostName MUST BE non-empty");
			}
			IVHost vhost = VHostSingleton.getInstance(action.getVHostName());
			if (vhost == null) {
				throw new IllegalArgumentException("VirtualHostName MUST BE valid");
			}
			vhost.stopStartupStreams();
			response.setSuccess(true);
		}catch (Exception e) {
			response.setErrorMsg(e.getMessage());
			response.setSuccess(false);
		}
		return response;
	}
		
	/**
	 * Returns the text of an Application.xml as the response config. The vhost must both be
	 * running (VHostSingleton) and appear in the server's vhost map, because the config directory
	 * comes from the map entry.
	 */
	private ReadApplicationConfigResponse processReadApplicationConfigRequest(Server server,ReadApplicationConfigRequest action) {
		ReadApplicationConfigResponse response = new ReadApplicationConfigResponse();
		response.setID(action.getID());
		InputStream applicationInputStream = null;
		ByteArrayOutputStream output = null;

		try {		
			if (StringUtils.isEmpty(action.getVHostName())) {
				throw new IllegalArgumentException("VirtualHostName MUST BE non-empty");
			}
			
			IVHost vhost = VHostSingleton.getInstance(action.getVHostName());
			VHostItem vhostItem = server.getVHostList().getVHostMap().get(action.getVHostName());
			if (vhost == null || vhostItem == null) {
				throw new IllegalArgumentException("VirtualHostName MUST BE valid");
			}

			if (StringUtils.isEmpty(action.getApplicationName())) {
				throw new IllegalArgumentException("ApplicationName MUST BE non-empty");
			}
				
			// Example: config dir "/srv/vh" and application "live" read
			// "/srv/vh/conf/live/Application.xml", or "/srv/vh/conf/Application.xml" when the live
			// directory is missing.
			String configDir = vhostItem.getConfigDir() + File.separator + "conf";
			
			File configDirFile = new File(configDir);
			
			if (configDirFile.exists() && configDirFile.isDirectory()) {
				File appConfigDirFile = childOf(configDirFile,action.getApplicationName());
				
				// fall back to the vhost-wide Application.xml when the application has no own config dir
				if (!appConfigDirFile.exists()) {
					appConfigDirFile = configDirFile;
				}
				
				// A missing Application.xml makes FileInputStream throw, and the exception's
				// message becomes the error text.
				applicationInputStream = new BufferedInputStream(new FileInputStream(new File(appConfigDirFile,"Application.xml")));
				output = new ByteArrayOutputStream();
				IOUtils.copy(applicationInputStream,output);
				response.setConfig(output.toString("UTF-8"));
				response.setSuccess(true);
			} else {
				throw new IllegalArgumentException("config Directory is absent for VHost");
			}			
			
		}catch (Exception e) {
			response.setErrorMsg(e.getMessage());
			response.setSuccess(false);
		} finally {
			// Close errors are swallowed so they cannot replace the response already built.
			if (applicationInputStream != null) {
				try {applicationInputStream.close();}catch (IOException e) {};
			}
			if (output != null) {
				try {output.close();} catch (IOException e) {};
			}			
		}
		
		return response;
	}
	
	/**
	 * Shuts down and removes a loaded application. When the application is not loaded, no
	 * directory is touched and the response still reports success.
	 */
	private DeleteApplicationResponse processDeleteApplicationRequest(Server server,DeleteApplicationRequest action) {
		DeleteApplicationResponse response = new DeleteApplicationResponse();
		response.setID(action.getID());
		try {
			if (StringUtils.isEmpty(action.getVHostName())) {
				throw new IllegalArgumentException("VirtualHostName MUST BE non-empty");
			}
			
			IVHost vhost = VHostSingleton.getInstance(action.getVHostName());
			VHostItem vhostItem = server.getVHostList().getVHostMap().get(action.getVHostName());
			if (vhost == null || vhostItem == null) {
				throw new IllegalArgumentException("VirtualHostName MUST BE valid");
			}

			if (StringUtils.isEmpty(action.getApplicationName())) {
				throw new IllegalArgumentException("ApplicationName MUST BE non-empty");
			}
			IApplication application = vhost.getApplication(action.getApplicationName());
			if (application != null) {				
				// The application is shut down before removal so that removal does not run against
				// a live application.
				application.shutdown(true);
				try {
					vhost.removeApplication(action.getApplicationName());
				} catch (NoSuchMethodError ex) {
					// older server versions lack IVHost.removeApplication, so clean up the directories manually
					int result = removeApplication(vhostItem,action.getApplicationName());
					// Result 0 falls through to success; each other code is turned into a message
					// naming the directory or directories that could not be cleaned.
					if (result == 1) {
						throw new IllegalArgumentException("not able to clean applications/" + action.getApplicationName());						
					} else if (result == 2) {
						throw new IllegalArgumentException("not able to clean conf/" + action.getApplicationName());
					} else if (result == 3) {
						throw new IllegalArgumentException("not able to clean applications/" + action.getApplicationName() + " conf/" + action.getApplicationName());						
					}
				}
			}
			response.setSuccess(true);
			
		}catch (Exception e) {
			response.setErrorMsg(e.getMessage());
			response.setSuccess(false);
		}	
		return response;
	}
	
	/**
	 * Returns the text of the first direct Value child of the Property whose Name equals
	 * propertyName. It returns null when there is no such property or it has no Value child. The
	 * name goes into the XPath inside double quotes, so a name containing a double quote would
	 * break the expression. Callers pass only fixed literals.
	 */
	private String getApplicationXmlPropertyValue(Document doc,XPath xPath,String propertyName) throws XPathExpressionException {
		// Example: "rtspEncoderAuthenticateFile" gives
		// Root/Application/Properties/Property[Name="rtspEncoderAuthenticateFile"]. The path is
		// relative and is evaluated from the document node, so the root element must be named
		// Root, and NODE evaluation yields the first match in document order.
		StringBuilder propertyPath = new StringBuilder();
		propertyPath.append("Root/Application/Properties/Property[Name=\"").append(propertyName).append("\"]");
		XPathExpression paramsExpression = xPath.compile(propertyPath.toString());
		Node paramNode = (Node)paramsExpression.evaluate(doc, XPathConstants.NODE);
		if (paramNode != null)
			for (int i=0;i<paramNode.getChildNodes().getLength();i++) {
				Node n = paramNode.getChildNodes().item(i);
				if (n.getNodeName().equals("Value")) {
					return n.getTextContent();
				}
			}
		return null;		
	}
	
	/**
	 * Creates or recreates an application. When a publish password is sent it first checks the
	 * config. It then tears down and removes any existing application of that name, recreates
	 * applications/<name>, and writes conf/<name>/Application.xml plus an optional
	 * publish.password, or deletes conf/<name> when no config is sent.
	 */
	private CreateApplicationResponse processCreateApplicationRequest(Server server,CreateApplicationRequest action) {
		CreateApplicationResponse response = new CreateApplicationResponse();
		response.setID(action.getID());
		try {
			if (StringUtils.isEmpty(action.getVHostName())) {
				throw new IllegalArgumentException("VirtualHostName MUST BE non-empty");
			}
			
			IVHost vhost = VHostSingleton.getInstance(action.getVHostName());
			VHostItem vhostItem = server.getVHostList().getVHostMap().get(action.getVHostName());
			if (vhost == null || vhostItem == null) {
				throw new IllegalArgumentException("VirtualHostName MUST BE valid");
			}

			if (StringUtils.isEmpty(action.getApplicationName())) {
				throw new IllegalArgumentException("ApplicationName MUST BE non-empty");
			}
			// A password requires a config. The config must set at least one of the two
			// authenticate-file properties, and each property it does set must equal one of the
			// two accepted paths.
			if (action.getPublishPassword() != null && action.getConfig() != null) {
			   // External general and parameter entities and external DTD loading are switched
			   // off, and entity references are not expanded, before the config is parsed.
			   DocumentBuilderFactory docFactory = DocumentBuilderFactory.newInstance();
			    docFactory.setValidating(false);
			    docFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			    docFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			    docFactory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			    docFactory.setExpandEntityReferences(false);
			    DocumentBuilder docBuilder = null;
			    try {
			    	docBuilder = docFactory.newDocumentBuilder();
					    Document doc = docBuilder.parse(new ByteArrayInputStream(action.getConfig().getBytes("UTF-8")));
					    XPath xPath =  XPathFactory.newInstance().newXPath();
					    // The two accepted values are compared verbatim as literal strings; their
					    // placeholders are not expanded here.
					    String applicationContext = "${com.wowza.wms.context.VHostConfigHome}/conf/${com.wowza.wms.context.Application}/publish.password";
					    String applicationInstanceContext = "${com.wowza.wms.context.VHostConfigHome}/conf/${com.wowza.wms.context.Application}/${com.wowza.wms.context.ApplicationInstance}/publish.password";
					    
					    String rtmpEncoderAuthenticateFileValue = getApplicationXmlPropertyValue(doc, xPath,"rtmpEncoderAuthenticateFile");			    
					    String rtspEncoderAuthenticateFileValue = getApplicationXmlPropertyValue(doc, xPath,"rtspEncoderAuthenticateFile");
					    if (StringUtils.isEmpty(rtmpEncoderAuthenticateFileValue) && StringUtils.isEmpty(rtspEncoderAuthenticateFileValue)) {
                            throw new Exception("rtmpEncoderAuthenticateFile or rtspEncoderAuthenticateFile properties MUST be set in case publish.password provided");
				        }
				    // && binds tighter than ||, so each half pairs one property's non-empty test
				    // with its two mismatch tests. Example: rtmp empty and rtsp equal to
				    // applicationInstanceContext passes; rtmp set to any other path fails.
				    if (!StringUtils.isEmpty(rtmpEncoderAuthenticateFileValue) && (!StringUtils.equals(applicationContext, rtmpEncoderAuthenticateFileValue) && !StringUtils.equals(applicationInstanceContext, rtmpEncoderAuthenticateFileValue)) || 
				    		(!StringUtils.isEmpty(rtspEncoderAuthenticateFileValue) && (!StringUtils.equals(applicationContext, rtspEncoderAuthenticateFileValue) && !StringUtils.equals(applicationInstanceContext, rtspEncoderAuthenticateFileValue))) ) {
				    	throw new Exception("rtmpEncoderAuthenticateFile and rtspEncoderAuthenticateFile properties Value MUST be set to " + applicationContext + " or " + applicationInstanceContext);
				    }				    					
				} catch (ParserConfigurationException | SAXException | IOException | XPathExpressionException e) {
					throw new Exception("Application.xml format invalid");
				}				
			} else if (action.getPublishPassword() != null) {
				// A password without a config is rejected, because the authenticate-file
				// properties cannot be checked.
				throw new Exception("Application.xml must be exist in case publish.password provided");
			}
			
			
			
			// Every client, HTTP streamer session and RTP session of every instance is shut down
			// before shutdown(true), so the application is recreated with no open connections.
			IApplication application = vhost.getApplication(action.getApplicationName());
			if (application != null) {	
				for (String appInstanceName : application.getAppInstanceNames()) {
					IApplicationInstance appInstance = application.getAppInstance(appInstanceName);
					if (appInstance != null) {
						for (IClient client : appInstance.getClients()) {
							client.shutdownClient();
						}

						for (IHTTPStreamerSession session : appInstance.getHTTPStreamerSessions()) {
							session.shutdown();
						}

						for (RTPSession session : appInstance.getRTPSessions()) {
							session.shutdown();
						}
					}					
				}
				application.shutdown(true);
			}
			
			// Removal runs even when the application was not loaded. The fallback deletes both
			// directories, and its result code is ignored because the directories are created
			// again below.
			try {
				vhost.removeApplication(action.getApplicationName());
			} catch (NoSuchMethodError ex) {
				removeApplication(vhostItem,action.getApplicationName());
			}
			
			// Only the per-application directories are created; the applications and conf base
			// directories must already exist.
			File appsDir = new File(vhostItem.getConfigDir() + File.separator + "applications");
			if (!appsDir.exists() || !appsDir.isDirectory()) {
				throw new IllegalArgumentException("applications Directory is absent");					
			}
			File appsConfigDir = new File(vhostItem.getConfigDir() + File.separator + "conf");

			if (!appsConfigDir.exists() || !appsConfigDir.isDirectory()) {
				throw new IllegalArgumentException("config Directory is absent");					
			}

			// A single mkdir is enough because the parent was verified above. An existing regular
			// file with the application's name blocks creation.
			File appDir = childOf(appsDir,action.getApplicationName());
			
			if (!appDir.exists()) {
				if (!appDir.mkdir()) {
					throw new IllegalArgumentException("cannot create " + appDir.getAbsolutePath());
				}
			} else {
				if (!appDir.isDirectory()) {
					throw new IllegalArgumentException("file with name for our application exists" + appDir.getAbsolutePath());
				}				
			}
			
			File appConfigDir = childOf(appsConfigDir,action.getApplicationName());
			
			// Without a config, any existing conf/<name> is deleted recursively, so a later
			// ReadApplicationConfig returns the vhost-wide conf/Application.xml.
			if (action.getConfig() != null) {
				if (!appConfigDir.exists()) {
					if (!appConfigDir.mkdir()) {
						throw new IllegalArgumentException("cannot create " + appConfigDir.getAbsolutePath());
					}
				} else {
					if (!appConfigDir.isDirectory()) {
						throw new IllegalArgumentException("file with name for our application exists " + appConfigDir.getAbsolutePath());
					}				
				}
				
				OutputStream fos = null;
				try {
					fos = new BufferedOutputStream(new FileOutputStream(new File(appConfigDir,"Application.xml")));
					fos.write(action.getConfig().getBytes("UTF-8"));				
				} finally {
					if (fos != null) {
						fos.close();					
					}				
				}
				
				// publish.password lands in conf/<name>, the same layout as the applicationContext
				// path accepted during validation.
				if (action.getPublishPassword() != null) {
					
					OutputStream fosPassword = null;
					try {
						if (action.getPublishPassword() != null) {
							fosPassword = new BufferedOutputStream(new FileOutputStream(new File(appConfigDir,"publish.password")));
							fosPassword.write(action.getPublishPassword().getBytes("UTF-8"));
						} 
					} finally {
						if (fosPassword != null) {
							fosPassword.close();
						}		
					}					
				}
			} else {
				if (appConfigDir.exists() && !deleteDirectory(appConfigDir)) {
					throw new IllegalArgumentException("not able to clean " + appConfigDir.getAbsolutePath());
				}
			}
			response.setSuccess(true);			
		}catch (Exception e) {
			response.setErrorMsg(e.getMessage());
			response.setSuccess(false);
		}			
		return response;
	}
	
	
	/**
	 * Both paths are canonicalized, which also resolves symlinks, and the name is rejected if it
	 * equals the base or is not under it. Examples with base /srv/vh/applications: "live" passes;
	 * "" or "." resolve to the base and fail; "../conf" fails. Path.startsWith compares whole name
	 * elements, so /srv/vh/applications2 does not count as inside. The returned File is the plain,
	 * non-canonical join.
	 */
	private File childOf(File baseDir, String name) {
		try {
			File base = baseDir.getCanonicalFile();
			File child = new File(base, name).getCanonicalFile();
			if (child.equals(base) || !child.toPath().startsWith(base.toPath())) {
				throw new IllegalArgumentException(name + " is outside of " + baseDir.getPath());
			}
		} catch (IOException e) {
			// Canonicalization I/O errors are rethrown as IllegalArgumentException, so callers see
			// one exception type for any rejected name.
			throw new IllegalArgumentException(e.getMessage());
		}
		return new File(baseDir, name);
	}
	
	/**
	 * Deletes depth-first and returns false at the first entry that cannot be deleted, leaving the
	 * remaining entries in place. For a regular file or an empty directory it goes straight to the
	 * final delete.
	 */
	private boolean deleteDirectory(File content) {
		if (content.isDirectory()) {
			for (File file : content.listFiles()) {
				if (file.isDirectory()) {
					if (!deleteDirectory(file)) {
						return false;
					}
				} else {
					if (!file.delete()) {
						return false;
					}
				}
			}
		}
		if (!content.delete()) {
			return false;
		}
		return true;
	}

	// returns 0 on success, 1 if applications/<name> failed, 2 if conf/<name> failed, 3 if both failed
	private int removeApplication(VHostItem vhostItem,String applicationName) 	{
		// Failures add up: 1 for the resources directory and 2 for the config directory, so both
		// failing gives 3. A directory that is missing counts as success, and a regular file with
		// the application's name is left alone.
		int err = 0;
		File appsDir = new File(vhostItem.getConfigDir() + File.separator + "applications");
		
		if (!appsDir.exists() || !appsDir.isDirectory()) {
			throw new IllegalArgumentException("applications Directory is absent");					
		}
		
		File appConfigsDir = new File(vhostItem.getConfigDir() + File.separator + "conf");
		
		if (!appConfigsDir.exists() || !appConfigsDir.isDirectory()) {
			throw new IllegalArgumentException("config Directory is absent");					
		}
		
		File resourceDir = childOf(appsDir,applicationName);
		
		if (resourceDir.exists() && resourceDir.isDirectory()) {
			if (!deleteDirectory(resourceDir)) {
				err = 1;
			}				
		}

		// The config directory is tried even if the resources directory failed, so the code can
		// report both failures.
		File configDir = childOf(appConfigsDir,applicationName);
		if (configDir.exists() && configDir.isDirectory()) {
			if (!deleteDirectory(configDir)) {
				err += 2;
			}				
		}
		return err;
	}
	
	/**
	 * Reads conf/VHosts.xml under the path returned by Bootstrap.getServerHome(2) and collects the
	 * text of every Root/VHosts/VHost/Name. The HashSet drops duplicate names.
	 */
	private Set<String> getConfiguredVHosts() throws Exception, IOException, SAXException, XPathExpressionException {
		String configDir = Bootstrap.getServerHome(2);
		
		StringBuilder configPathBuilder = new StringBuilder(configDir);
		
		// Adds a separator only when missing: "/opt/srv" and "/opt/srv/" both end up as
		// "/opt/srv/conf/VHosts.xml".
		if (!StringUtils.endsWith(configDir, File.separator)) {
			configPathBuilder.append(File.separator);
		}
		configPathBuilder.append("conf").append(File.separator).append("VHosts.xml");
		
		Set<String> vhosts = new HashSet<>();
		
		DocumentBuilderFactory docFactory = DocumentBuilderFactory.newInstance();
	    docFactory.setValidating(false);
	    docFactory.setIgnoringComments(true);
	    docFactory.setIgnoringElementContentWhitespace(true);
	    DocumentBuilder docBuilder = docFactory.newDocumentBuilder();
	    Document doc = docBuilder.parse(new File(configPathBuilder.toString()));
	    XPath xPath =  XPathFactory.newInstance().newXPath();
	    XPathExpression configExpression = xPath.compile("Root/VHosts/VHost/Name");
	    NodeList vhostsList = (NodeList)configExpression.evaluate(doc, XPathConstants.NODESET);
	    if (vhostsList != null) {
	    	for (int i=0;i<vhostsList.getLength();i++) {
	    		Node vhost = vhostsList.item(i);
	    		vhosts.add(vhost.getTextContent());
	    	}
	    } else {
	    	throw new Exception("Wrong VHost.xml file format");
	    }
	    return vhosts;
	}
	
	/**
	 * Lists the union of configured and running vhost names, so a configured vhost that is not
	 * running appears as inactive. Applications come from the subdirectories of each running
	 * vhost's applications directory; a loaded application also carries its paths, timing and
	 * instances.
	 */
	private GetVHostApplicationAppInstanceListResponse processGetVHostApplicationAppInstanceListRequest(Server server,GetVHostApplicationAppInstanceListRequest action) {
		GetVHostApplicationAppInstanceListResponse response = new GetVHostApplicationAppInstanceListResponse();
		response.setID(action.getID());
		try {
			Set<String> vhosts = getConfiguredVHosts();
			for (VHostItem vhostItem : server.getVHostList().getVHostItems()) {
				vhosts.add(vhostItem.getName());
			}
			
			for (String vhostName : vhosts) {
				GetVHostApplicationAppInstanceListResponse.VHost vhost = new GetVHostApplicationAppInstanceListResponse.VHost();
				response.getVHosts().add(vhost);
				vhost.setName(vhostName);
				IVHost vhostInstance = VHostSingleton.getInstance(vhostName);
				// An inactive vhost is reported with its name only; its directories are not read.
				if (vhostInstance == null) {
					vhost.setActive(false);
					continue;
				} 
				
				vhost.setActive(true);
				
				File appsDir = new File(vhostInstance.getHomePath() + File.separator + "applications");
				
				if (!appsDir.exists() || !appsDir.isDirectory()) {
					continue;			
				}
				// Only subdirectories count as applications, and their order follows listFiles,
				// which is unspecified.
				for (File appDirectory : appsDir.listFiles()) {
					if (appDirectory.isDirectory()) {
						String appName = appDirectory.getName();
						GetVHostApplicationAppInstanceListResponse.VHost.Application application = new GetVHostApplicationAppInstanceListResponse.VHost.Application();
						application.setName(appName);
						vhost.getApplications().add(application);
						IApplication applicationInstance = vhostInstance.getApplication(appName);
						
						if (applicationInstance == null) {
							application.setActive(false);
						} else {
							application.setActive(true);
							application.setConfigPath(applicationInstance.getConfigPath());
							application.setApplicationPath(applicationInstance.getApplicationPath());
							application.setDateStarted(applicationInstance.getDateStarted());
							application.setTimeRunning(applicationInstance.getTimeRunning());
														
							for (String appInstanceName : applicationInstance.getAppInstanceNames()) {
								IApplicationInstance instance = applicationInstance.getAppInstance(appInstanceName);
								// An instance listed by name can be gone by the time it is
								// fetched; such instances are skipped.
								if (instance == null) continue;
								GetVHostApplicationAppInstanceListResponse.VHost.Application.Instance wmsInstance = new GetVHostApplicationAppInstanceListResponse.VHost.Application.Instance();
								wmsInstance.setName(appInstanceName);
								
								MediaCasterStreamMap casterStreamMap = instance.getMediaCasterStreams();
								if (casterStreamMap != null) {
									List<String> casterNames = casterStreamMap.getMediaCasterNames();
									// A stream is flagged as recording only if it is a media
									// caster stream and its name is in the recorder's set;
									// otherwise the flag is left unset.
									Set<String> streamsRecorded = m_recordmanager.getRecordingInfo(instance);
									if (casterNames != null) {
										for (String stream : casterNames) {
											GetVHostApplicationAppInstanceListResponse.VHost.Application.Instance.MediaCastStream mediaCastStream = new GetVHostApplicationAppInstanceListResponse.VHost.Application.Instance.MediaCastStream();
											mediaCastStream.setName(stream);
											if (streamsRecorded != null && streamsRecorded.contains(stream)) {
												mediaCastStream.setRecording(true);
											}
											wmsInstance.getMediaCastStreams().add(mediaCastStream);
										}
									}
								}
								application.getInstances().add(wmsInstance);	
							}
						}
					}
				}
			}
			
			response.setSuccess(true);
			
			
		}catch (Exception e) {
			response.setErrorMsg(e.getMessage());
			response.setSuccess(false);
			// On failure the partial list is cleared, so a failed response carries no vhosts.
			response.getVHosts().clear();
		}
		return response;		
		
	}
	
	/**
	 * A false return from the transcoder manager becomes "Invalid transcoder"; exceptions carry
	 * their own message.
	 */
	private BaseActionResultType processTrascoderReset(Server server,TranscoderResetRequest action) {
		TranscoderResetResponse response = new TranscoderResetResponse();
		response.setID(action.getID());
		try {
			if (m_trascoderManager.resetTranscoderStream(action.getTrascoderId())) {
				response.setSuccess(true);
			} else {
				response.setErrorMsg("Invalid transcoder");
				response.setSuccess(false);
			}
			
		}catch (Exception e) {
			response.setErrorMsg(e.getMessage());
			response.setSuccess(false);
		}
		return response;
	}
	
	/**
	 * Same mapping as reset: false means "Invalid transcoder", exceptions pass on their message.
	 */
	private BaseActionResultType processTrascoderShutdown(Server server,TranscoderShutdownRequest action) {
		TranscoderShutdownResponse response = new TranscoderShutdownResponse();
		response.setID(action.getID());
		try {
			if (m_trascoderManager.shutdownTranscoder(action.getTrascoderId())) {
				response.setSuccess(true);
			} else {
				response.setErrorMsg("Invalid transcoder");
				response.setSuccess(false);
			}
		} catch (Exception e) {
			response.setErrorMsg(e.getMessage());
			response.setSuccess(false);
		}
		return response;
		
	}	
	
	/**
	 * Runs the actions in list order. An unmarshal error, or a root object that is not a
	 * BaseActionType, escapes as an exception and drops the results of earlier actions.
	 * Unsupported types are logged and left out, so the result list can be shorter than the input
	 * and results are matched by ID.
	 */
	public ActionsResultsRequest dispatch(List<String> actions,Server server,WMSLogger logger) throws JAXBException {
		ActionsResultsRequest actionsResultsRequest = new ActionsResultsRequest();
		for (String strAction: actions) {
			BaseActionResultType actionResult = null;
			BaseActionType actionType = (BaseActionType)m_unmarshaller.unmarshal(new StringReader(strAction));
			if (actionType instanceof GetVHostApplicationAppInstanceListRequest) {
				actionResult = processGetVHostApplicationAppInstanceListRequest(server, (GetVHostApplicationAppInstanceListRequest) actionType);
			} else if (actionType instanceof CreateApplicationRequest) {
				actionResult = processCreateApplicationRequest(server, (CreateApplicationRequest) actionType);
			} else if (actionType instanceof DeleteApplicationRequest) {
				actionResult = processDeleteApplicationRequest(server, (DeleteApplicationRequest) actionType);
			} else if (actionType instanceof ReadApplicationConfigRequest) {
				actionResult = processReadApplicationConfigRequest(server, (ReadApplicationConfigRequest) actionType);				
			} else if (actionType instanceof StopStartupStreamsRequest) {
				actionResult = processStopStartupStreamsRequest(server, (StopStartupStreamsRequest) actionType);
			} else if (actionType instanceof StartStartupStreamsRequest) {
				actionResult = processStartStartupStreamsRequest(server, (StartStartupStreamsRequest) actionType);				
			} else if (actionType instanceof StartApplicationInstanceRequest) {
				actionResult = processStartApplicationInstanceRequest(server, (StartApplicationInstanceRequest) actionType);
			} else if (actionType instanceof StopApplicationInstanceRequest) {
				actionResult = processStopApplicationInstanceRequest(server, (StopApplicationInstanceRequest) actionType);
			} else if (actionType instanceof StartVHostsRequest) {
				actionResult = processStartVHostsRequest(server, (StartVHostsRequest) actionType);
			} else if (actionType instanceof StopVHostsRequest) {
				actionResult = processStopVHostsRequest(server, (StopVHostsRequest) actionType);
			} else if (actionType instanceof StartVHostRequest) {
				actionResult = processStartVHostRequest(server, (StartVHostRequest) actionType);
			} else if (actionType instanceof StopVHostRequest) {
				actionResult = processStopVHostRequest(server, (StopVHostRequest) actionType);
			} else if (actionType instanceof ReloadVHostConfigRequest) {
				actionResult = processReloadVHostConfigRequest(server, (ReloadVHostConfigRequest) actionType);
			} else if (actionType instanceof StartMediaCasterStreamRequest) {
				actionResult = processStartMediaCasterStreamRequest(server, (StartMediaCasterStreamRequest) actionType);
			} else if (actionType instanceof StopMediaCasterStreamRequest) {
				// Stop and reset share one handler, which chooses the response class and the
				// operation from the request's runtime class.
				actionResult = processStopResetMediaCasterStreamRequest(server, (StopMediaCasterStreamRequest) actionType);
			} else if (actionType instanceof ResetMediaCasterStreamRequest) {
				actionResult = processStopResetMediaCasterStreamRequest(server, (ResetMediaCasterStreamRequest) actionType);	
			} else if (actionType instanceof StartRecordingRequest) {
				actionResult = processStartRecordingRequest(server, (StartRecordingRequest) actionType);
			} else if (actionType instanceof StopRecordingRequest) {
				actionResult = processStopRecordingRequest(server, (StopRecordingRequest) actionType);	
			} else if (actionType instanceof TranscoderShutdownRequest) {
				actionResult = processTrascoderShutdown(server, (TranscoderShutdownRequest) actionType);	
		    } else if (actionType instanceof TranscoderResetRequest) {
		    	actionResult = processTrascoderReset(server, (TranscoderResetRequest) actionType);
			}else {
				logger.error("DorsaRaAgent thread(action branch) operation not supported. update your agent");
			}
			// actionResult stays null only for unsupported types, because each handler returns a
			// response even when it fails.
			if (actionResult != null) {
				actionsResultsRequest.getActionResults().add(actionResult);
			}
		}
		return actionsResultsRequest;
	}

}
