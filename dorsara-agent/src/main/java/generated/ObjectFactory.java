package generated;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * JAXB reads this registry when a context is built for the package, and each create method names
 * one type the context may bind. A type dropped from here is known to the context only if another
 * bound class reaches it through a field.
 */
@XmlRegistry
public class ObjectFactory {

    /**
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: generated
     * 
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link WMSServerState }
     * 
     */
    public WMSServerState createWMSServerState() {
        // Every method here returns a new, empty object on each call, and nothing is cached or
        // shared. The caller owns the result and must fill the required fields before writing it.
        return new WMSServerState();
    }

    /**
     * Create an instance of {@link ServerGeneralInfo }
     * 
     */
    public ServerGeneralInfo createServerGeneralInfo() {
        return new ServerGeneralInfo();
    }

    /**
     * Create an instance of {@link ApiSyncRequest }
     * 
     */
    public ApiSyncRequest createApiSyncRequest() {
        return new ApiSyncRequest();
    }

    /**
     * Create an instance of {@link ApiSyncResponse }
     * 
     */
    public ApiSyncResponse createApiSyncResponse() {
        return new ApiSyncResponse();
    }

    /**
     * Create an instance of {@link ServerAuthorizationProperties }
     * 
     */
    public ServerAuthorizationProperties createServerAuthorizationProperties() {
        return new ServerAuthorizationProperties();
    }

    /**
     * Create an instance of {@link SyncResponse }
     * 
     */
    public SyncResponse createSyncResponse() {
        return new SyncResponse();
    }

    /**
     * Create an instance of {@link GetVHostApplicationAppInstanceListResponse }
     * 
     */
    public GetVHostApplicationAppInstanceListResponse createGetVHostApplicationAppInstanceListResponse() {
        // This response nests VHost, Application, Instance and MediaCastStream. Each level has its
        // own create method below, and each method name spells out the full path to its type.
        return new GetVHostApplicationAppInstanceListResponse();
    }

    /**
     * Create an instance of {@link GetVHostApplicationAppInstanceListResponse.VHost }
     * 
     */
    public GetVHostApplicationAppInstanceListResponse.VHost createGetVHostApplicationAppInstanceListResponseVHost() {
        // VHost is a static nested type, because it is built here without an enclosing response
        // object. The new VHost is linked to no response until the caller adds it.
        return new GetVHostApplicationAppInstanceListResponse.VHost();
    }

    /**
     * Create an instance of {@link GetVHostApplicationAppInstanceListResponse.VHost.Application }
     * 
     */
    public GetVHostApplicationAppInstanceListResponse.VHost.Application createGetVHostApplicationAppInstanceListResponseVHostApplication() {
        // Java cannot overload on return type alone. Types that share a simple name such as VHost,
        // Application, Instance or Stream under different outer classes therefore each need a
        // distinct method name like this one.
        return new GetVHostApplicationAppInstanceListResponse.VHost.Application();
    }

    /**
     * Create an instance of {@link GetVHostApplicationAppInstanceListResponse.VHost.Application.Instance }
     * 
     */
    public GetVHostApplicationAppInstanceListResponse.VHost.Application.Instance createGetVHostApplicationAppInstanceListResponseVHostApplicationInstance() {
        // This Instance is a different type from
        // ApiSyncRequest.PayPerViewInfo.VHost.Application.Instance and
        // WMSServerState.VHost.Application.Instance. Code that uses more than one of them must
        // name at least one by its qualified name.
        return new GetVHostApplicationAppInstanceListResponse.VHost.Application.Instance();
    }

    /**
     * Create an instance of {@link ApiSyncRequest.PayPerViewInfo }
     * 
     */
    public ApiSyncRequest.PayPerViewInfo createApiSyncRequestPayPerViewInfo() {
        // PayPerViewInfo heads the chain VHost, Application, Instance, Stream, Player. Each level
        // is created separately by its own method and must be linked by the caller.
        return new ApiSyncRequest.PayPerViewInfo();
    }

    /**
     * Create an instance of {@link ApiSyncRequest.PayPerViewInfo.VHost }
     * 
     */
    public ApiSyncRequest.PayPerViewInfo.VHost createApiSyncRequestPayPerViewInfoVHost() {
        return new ApiSyncRequest.PayPerViewInfo.VHost();
    }

    /**
     * Create an instance of {@link ApiSyncRequest.PayPerViewInfo.VHost.Application }
     * 
     */
    public ApiSyncRequest.PayPerViewInfo.VHost.Application createApiSyncRequestPayPerViewInfoVHostApplication() {
        return new ApiSyncRequest.PayPerViewInfo.VHost.Application();
    }

    /**
     * Create an instance of {@link ApiSyncRequest.PayPerViewInfo.VHost.Application.Instance }
     * 
     */
    public ApiSyncRequest.PayPerViewInfo.VHost.Application.Instance createApiSyncRequestPayPerViewInfoVHostApplicationInstance() {
        return new ApiSyncRequest.PayPerViewInfo.VHost.Application.Instance();
    }

    /**
     * Create an instance of {@link ApiSyncRequest.PayPerViewInfo.VHost.Application.Instance.Stream }
     * 
     */
    public ApiSyncRequest.PayPerViewInfo.VHost.Application.Instance.Stream createApiSyncRequestPayPerViewInfoVHostApplicationInstanceStream() {
        // This Stream belongs to the pay-per-view chain.
        // Transcoders.Transcoder.StreamNameGroup.Stream and
        // WMSServerState.VHost.Application.Instance.Stream are separate types and cannot be used
        // in its place.
        return new ApiSyncRequest.PayPerViewInfo.VHost.Application.Instance.Stream();
    }

    /**
     * Create an instance of {@link Transcoders }
     * 
     */
    public Transcoders createTranscoders() {
        return new Transcoders();
    }

    /**
     * Create an instance of {@link Transcoders.Transcoder }
     * 
     */
    public Transcoders.Transcoder createTranscodersTranscoder() {
        return new Transcoders.Transcoder();
    }

    /**
     * Create an instance of {@link Transcoders.Transcoder.StreamNameGroup }
     * 
     */
    public Transcoders.Transcoder.StreamNameGroup createTranscodersTranscoderStreamNameGroup() {
        return new Transcoders.Transcoder.StreamNameGroup();
    }

    /**
     * Create an instance of {@link WMSServerState.VHost }
     * 
     */
    public WMSServerState.VHost createWMSServerStateVHost() {
        // WMSServerState.VHost shares only its simple name with the VHost types under
        // ApiSyncRequest and GetVHostApplicationAppInstanceListResponse.
        return new WMSServerState.VHost();
    }

    /**
     * Create an instance of {@link WMSServerState.VHost.Application }
     * 
     */
    public WMSServerState.VHost.Application createWMSServerStateVHostApplication() {
        return new WMSServerState.VHost.Application();
    }

    /**
     * Create an instance of {@link WMSServerState.VHost.Application.Instance }
     * 
     */
    public WMSServerState.VHost.Application.Instance createWMSServerStateVHostApplicationInstance() {
        return new WMSServerState.VHost.Application.Instance();
    }

    /**
     * Create an instance of {@link RegistrationWithLoginRequest }
     * 
     */
    public RegistrationWithLoginRequest createRegistrationWithLoginRequest() {
        // RegistrationWithLoginRequest carries @XmlRootElement, so the object returned here can be
        // marshalled as a whole document on its own.
        return new RegistrationWithLoginRequest();
    }

    /**
     * Create an instance of {@link RegistrationWithLoginResponse }
     * 
     */
    public RegistrationWithLoginResponse createRegistrationWithLoginResponse() {
        return new RegistrationWithLoginResponse();
    }

    /**
     * Create an instance of {@link UnRegistrationWithLoginRequest }
     * 
     */
    public UnRegistrationWithLoginRequest createUnRegistrationWithLoginRequest() {
        return new UnRegistrationWithLoginRequest();
    }

    /**
     * Create an instance of {@link UnRegistrationWithLoginResponse }
     * 
     */
    public UnRegistrationWithLoginResponse createUnRegistrationWithLoginResponse() {
        return new UnRegistrationWithLoginResponse();
    }

    /**
     * Create an instance of {@link ServerGeneralInfo.IPList }
     * 
     */
    public ServerGeneralInfo.IPList createServerGeneralInfoIPList() {
        return new ServerGeneralInfo.IPList();
    }

    /**
     * Create an instance of {@link VideoCodec }
     * 
     */
    public VideoCodec createVideoCodec() {
        return new VideoCodec();
    }

    /**
     * Create an instance of {@link AudioCodec }
     * 
     */
    public AudioCodec createAudioCodec() {
        return new AudioCodec();
    }

    /**
     * Create an instance of {@link DailyStats }
     * 
     */
    public DailyStats createDailyStats() {
        return new DailyStats();
    }

    /**
     * Create an instance of {@link DailyStatsGroup }
     * 
     */
    public DailyStatsGroup createDailyStatsGroup() {
        return new DailyStatsGroup();
    }

    /**
     * Create an instance of {@link SyncRequest }
     * 
     */
    public SyncRequest createSyncRequest() {
        return new SyncRequest();
    }

    /**
     * Create an instance of {@link ApiSyncRequest.Publish }
     * 
     */
    public ApiSyncRequest.Publish createApiSyncRequestPublish() {
        return new ApiSyncRequest.Publish();
    }

    /**
     * Create an instance of {@link ApiSyncRequest.Unpublish }
     * 
     */
    public ApiSyncRequest.Unpublish createApiSyncRequestUnpublish() {
        return new ApiSyncRequest.Unpublish();
    }

    /**
     * Create an instance of {@link ApiSyncResponse.DenyList }
     * 
     */
    public ApiSyncResponse.DenyList createApiSyncResponseDenyList() {
        return new ApiSyncResponse.DenyList();
    }

    /**
     * Create an instance of {@link WmsAuthProperty }
     * 
     */
    public WmsAuthProperty createWmsAuthProperty() {
        return new WmsAuthProperty();
    }

    /**
     * Create an instance of {@link AuthorizationProperty }
     * 
     */
    public AuthorizationProperty createAuthorizationProperty() {
        return new AuthorizationProperty();
    }

    /**
     * Create an instance of {@link ServerAuthorizationProperties.AuthRule }
     * 
     */
    public ServerAuthorizationProperties.AuthRule createServerAuthorizationPropertiesAuthRule() {
        return new ServerAuthorizationProperties.AuthRule();
    }

    /**
     * Create an instance of {@link ServerAuthorizationProperties.IpRange }
     * 
     */
    public ServerAuthorizationProperties.IpRange createServerAuthorizationPropertiesIpRange() {
        return new ServerAuthorizationProperties.IpRange();
    }

    /**
     * Create an instance of {@link GetVHostApplicationAppInstanceListRequest }
     * 
     */
    public GetVHostApplicationAppInstanceListRequest createGetVHostApplicationAppInstanceListRequest() {
        return new GetVHostApplicationAppInstanceListRequest();
    }

    /**
     * Create an instance of {@link CreateApplicationRequest }
     * 
     */
    public CreateApplicationRequest createCreateApplicationRequest() {
        return new CreateApplicationRequest();
    }

    /**
     * Create an instance of {@link DeleteApplicationRequest }
     * 
     */
    public DeleteApplicationRequest createDeleteApplicationRequest() {
        return new DeleteApplicationRequest();
    }

    /**
     * Create an instance of {@link ReadApplicationConfigRequest }
     * 
     */
    public ReadApplicationConfigRequest createReadApplicationConfigRequest() {
        return new ReadApplicationConfigRequest();
    }

    /**
     * Create an instance of {@link StartApplicationInstanceRequest }
     * 
     */
    public StartApplicationInstanceRequest createStartApplicationInstanceRequest() {
        return new StartApplicationInstanceRequest();
    }

    /**
     * Create an instance of {@link StopApplicationInstanceRequest }
     * 
     */
    public StopApplicationInstanceRequest createStopApplicationInstanceRequest() {
        return new StopApplicationInstanceRequest();
    }

    /**
     * Create an instance of {@link StopStartupStreamsRequest }
     * 
     */
    public StopStartupStreamsRequest createStopStartupStreamsRequest() {
        return new StopStartupStreamsRequest();
    }

    /**
     * Create an instance of {@link StartStartupStreamsRequest }
     * 
     */
    public StartStartupStreamsRequest createStartStartupStreamsRequest() {
        return new StartStartupStreamsRequest();
    }

    /**
     * Create an instance of {@link StopVHostsRequest }
     * 
     */
    public StopVHostsRequest createStopVHostsRequest() {
        return new StopVHostsRequest();
    }

    /**
     * Create an instance of {@link StartVHostsRequest }
     * 
     */
    public StartVHostsRequest createStartVHostsRequest() {
        return new StartVHostsRequest();
    }

    /**
     * Create an instance of {@link StopVHostRequest }
     * 
     */
    public StopVHostRequest createStopVHostRequest() {
        return new StopVHostRequest();
    }

    /**
     * Create an instance of {@link StartVHostRequest }
     * 
     */
    public StartVHostRequest createStartVHostRequest() {
        return new StartVHostRequest();
    }

    /**
     * Create an instance of {@link ReloadVHostConfigRequest }
     * 
     */
    public ReloadVHostConfigRequest createReloadVHostConfigRequest() {
        return new ReloadVHostConfigRequest();
    }

    /**
     * Create an instance of {@link StartMediaCasterStreamRequest }
     * 
     */
    public StartMediaCasterStreamRequest createStartMediaCasterStreamRequest() {
        return new StartMediaCasterStreamRequest();
    }

    /**
     * Create an instance of {@link StopMediaCasterStreamRequest }
     * 
     */
    public StopMediaCasterStreamRequest createStopMediaCasterStreamRequest() {
        return new StopMediaCasterStreamRequest();
    }

    /**
     * Create an instance of {@link ResetMediaCasterStreamRequest }
     * 
     */
    public ResetMediaCasterStreamRequest createResetMediaCasterStreamRequest() {
        return new ResetMediaCasterStreamRequest();
    }

    /**
     * Create an instance of {@link StartRecordingRequest }
     * 
     */
    public StartRecordingRequest createStartRecordingRequest() {
        return new StartRecordingRequest();
    }

    /**
     * Create an instance of {@link StopRecordingRequest }
     * 
     */
    public StopRecordingRequest createStopRecordingRequest() {
        return new StopRecordingRequest();
    }

    /**
     * Create an instance of {@link ApiAuthorizationProperties }
     * 
     */
    public ApiAuthorizationProperties createApiAuthorizationProperties() {
        return new ApiAuthorizationProperties();
    }

    /**
     * Create an instance of {@link LogDetails }
     * 
     */
    public LogDetails createLogDetails() {
        return new LogDetails();
    }

    /**
     * Create an instance of {@link DataSlicesInfo }
     * 
     */
    public DataSlicesInfo createDataSlicesInfo() {
        return new DataSlicesInfo();
    }

    /**
     * Create an instance of {@link DataSliceInfo }
     * 
     */
    public DataSliceInfo createDataSliceInfo() {
        return new DataSliceInfo();
    }

    /**
     * Create an instance of {@link SyncResponse.Actions }
     * 
     */
    public SyncResponse.Actions createSyncResponseActions() {
        return new SyncResponse.Actions();
    }

    /**
     * Create an instance of {@link ConfigurationBackupRequest }
     * 
     */
    public ConfigurationBackupRequest createConfigurationBackupRequest() {
        return new ConfigurationBackupRequest();
    }

    /**
     * Create an instance of {@link ConfigurationBackupResponse }
     * 
     */
    public ConfigurationBackupResponse createConfigurationBackupResponse() {
        return new ConfigurationBackupResponse();
    }

    /**
     * Create an instance of {@link ActionsResultsRequest }
     * 
     */
    public ActionsResultsRequest createActionsResultsRequest() {
        return new ActionsResultsRequest();
    }

    /**
     * Create an instance of {@link TranscoderShutdownRequest }
     * 
     */
    public TranscoderShutdownRequest createTranscoderShutdownRequest() {
        return new TranscoderShutdownRequest();
    }

    /**
     * Create an instance of {@link TranscoderResetRequest }
     * 
     */
    public TranscoderResetRequest createTranscoderResetRequest() {
        return new TranscoderResetRequest();
    }

    /**
     * Create an instance of {@link DailyStatsItem }
     * 
     */
    public DailyStatsItem createDailyStatsItem() {
        return new DailyStatsItem();
    }

    /**
     * Create an instance of {@link DailyStatsRequest }
     * 
     */
    public DailyStatsRequest createDailyStatsRequest() {
        return new DailyStatsRequest();
    }

    /**
     * Create an instance of {@link CreateApplicationResponse }
     * 
     */
    public CreateApplicationResponse createCreateApplicationResponse() {
        return new CreateApplicationResponse();
    }

    /**
     * Create an instance of {@link DeleteApplicationResponse }
     * 
     */
    public DeleteApplicationResponse createDeleteApplicationResponse() {
        return new DeleteApplicationResponse();
    }

    /**
     * Create an instance of {@link ReadApplicationConfigResponse }
     * 
     */
    public ReadApplicationConfigResponse createReadApplicationConfigResponse() {
        // ReadApplicationConfigResponse has no @XmlRootElement, so it cannot be marshalled
        // directly as a document root. It must sit inside another element or be wrapped in a
        // JAXBElement.
        return new ReadApplicationConfigResponse();
    }

    /**
     * Create an instance of {@link StopStartupStreamsResponse }
     * 
     */
    public StopStartupStreamsResponse createStopStartupStreamsResponse() {
        return new StopStartupStreamsResponse();
    }

    /**
     * Create an instance of {@link StartStartupStreamsResponse }
     * 
     */
    public StartStartupStreamsResponse createStartStartupStreamsResponse() {
        return new StartStartupStreamsResponse();
    }

    /**
     * Create an instance of {@link StartApplicationInstanceResponse }
     * 
     */
    public StartApplicationInstanceResponse createStartApplicationInstanceResponse() {
        return new StartApplicationInstanceResponse();
    }

    /**
     * Create an instance of {@link StopApplicationInstanceResponse }
     * 
     */
    public StopApplicationInstanceResponse createStopApplicationInstanceResponse() {
        return new StopApplicationInstanceResponse();
    }

    /**
     * Create an instance of {@link StopVHostsResponse }
     * 
     */
    public StopVHostsResponse createStopVHostsResponse() {
        return new StopVHostsResponse();
    }

    /**
     * Create an instance of {@link StartVHostsResponse }
     * 
     */
    public StartVHostsResponse createStartVHostsResponse() {
        return new StartVHostsResponse();
    }

    /**
     * Create an instance of {@link StartVHostResponse }
     * 
     */
    public StartVHostResponse createStartVHostResponse() {
        return new StartVHostResponse();
    }

    /**
     * Create an instance of {@link StopVHostResponse }
     * 
     */
    public StopVHostResponse createStopVHostResponse() {
        return new StopVHostResponse();
    }

    /**
     * Create an instance of {@link ReloadVHostConfigResponse }
     * 
     */
    public ReloadVHostConfigResponse createReloadVHostConfigResponse() {
        // ReloadVHostConfigResponse also lacks a root element annotation. It is written only as a
        // nested element or inside a JAXBElement.
        return new ReloadVHostConfigResponse();
    }

    /**
     * Create an instance of {@link StartMediaCasterStreamResponse }
     * 
     */
    public StartMediaCasterStreamResponse createStartMediaCasterStreamResponse() {
        return new StartMediaCasterStreamResponse();
    }

    /**
     * Create an instance of {@link StartRecordingResponse }
     * 
     */
    public StartRecordingResponse createStartRecordingResponse() {
        return new StartRecordingResponse();
    }

    /**
     * Create an instance of {@link StopMediaCasterStreamResponse }
     * 
     */
    public StopMediaCasterStreamResponse createStopMediaCasterStreamResponse() {
        return new StopMediaCasterStreamResponse();
    }

    /**
     * Create an instance of {@link StopRecordingResponse }
     * 
     */
    public StopRecordingResponse createStopRecordingResponse() {
        return new StopRecordingResponse();
    }

    /**
     * Create an instance of {@link ResetMediaCasterStreamResponse }
     * 
     */
    public ResetMediaCasterStreamResponse createResetMediaCasterStreamResponse() {
        // ResetMediaCasterStreamResponse likewise lacks @XmlRootElement, unlike
        // ResetMediaCasterStreamRequest, which has one.
        return new ResetMediaCasterStreamResponse();
    }

    /**
     * Create an instance of {@link TranscoderShutdownResponse }
     * 
     */
    public TranscoderShutdownResponse createTranscoderShutdownResponse() {
        return new TranscoderShutdownResponse();
    }

    /**
     * Create an instance of {@link TranscoderResetResponse }
     * 
     */
    public TranscoderResetResponse createTranscoderResetResponse() {
        return new TranscoderResetResponse();
    }

    /**
     * Create an instance of {@link DataSliceRule }
     * 
     */
    public DataSliceRule createDataSliceRule() {
        return new DataSliceRule();
    }

    /**
     * Create an instance of {@link LogRequest }
     * 
     */
    public LogRequest createLogRequest() {
        return new LogRequest();
    }

    /**
     * Create an instance of {@link GetVHostApplicationAppInstanceListResponse.VHost.Application.Instance.MediaCastStream }
     * 
     */
    public GetVHostApplicationAppInstanceListResponse.VHost.Application.Instance.MediaCastStream createGetVHostApplicationAppInstanceListResponseVHostApplicationInstanceMediaCastStream() {
        return new GetVHostApplicationAppInstanceListResponse.VHost.Application.Instance.MediaCastStream();
    }

    /**
     * Create an instance of {@link ApiSyncRequest.PayPerViewInfo.VHost.Application.Instance.Stream.Player }
     * 
     */
    public ApiSyncRequest.PayPerViewInfo.VHost.Application.Instance.Stream.Player createApiSyncRequestPayPerViewInfoVHostApplicationInstanceStreamPlayer() {
        return new ApiSyncRequest.PayPerViewInfo.VHost.Application.Instance.Stream.Player();
    }

    /**
     * Create an instance of {@link Transcoders.Transcoder.InputStream }
     * 
     */
    public Transcoders.Transcoder.InputStream createTranscodersTranscoderInputStream() {
        return new Transcoders.Transcoder.InputStream();
    }

    /**
     * Create an instance of {@link Transcoders.Transcoder.StreamNameGroup.Stream }
     * 
     */
    public Transcoders.Transcoder.StreamNameGroup.Stream createTranscodersTranscoderStreamNameGroupStream() {
        return new Transcoders.Transcoder.StreamNameGroup.Stream();
    }

    /**
     * Create an instance of {@link WMSServerState.VHost.Application.Instance.Stream }
     * 
     */
    public WMSServerState.VHost.Application.Instance.Stream createWMSServerStateVHostApplicationInstanceStream() {
        // This Stream sits under WMSServerState and is not the Stream type of the transcoder or
        // pay-per-view chains.
        return new WMSServerState.VHost.Application.Instance.Stream();
    }

}
