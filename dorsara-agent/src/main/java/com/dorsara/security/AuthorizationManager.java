/*
 * Front for stream authorization checks. Each request goes to a ServerSecuritySettings built from
 * the API and logger managers until stopProcessing sets a volatile flag and cleans those settings.
 * From then on, authorize returns AUTHORIZATION_STOP_PROCESSING without consulting the settings.
 */
package com.dorsara.security;

import com.dorsara.api.ApiManager;
import com.dorsara.logger.LoggerManager;
import com.dorsara.statistics.StreamProtocolEnum;
import com.wowza.wms.application.IApplicationInstance;
import com.wowza.wms.logging.WMSLogger;

import generated.ServerAuthorizationProperties;

public class AuthorizationManager {

    /*
    When processing is stopped, AUTHORIZATION_STOP_PROCESSING will be returned
    Calling code must decide what to do with the connection
     */
    private volatile boolean isProcessingStopped = false;

    private ServerSecuritySettings serverSecuritySettings;

    public AuthorizationManager(ApiManager apiManager, LoggerManager logger) {
        serverSecuritySettings = new ServerSecuritySettings(apiManager, logger);
    }

    public boolean updateAuthorizationProperties(ServerAuthorizationProperties serverAuthorizationProperties) {
        return serverSecuritySettings.updateSettings(serverAuthorizationProperties);
    }

    public AuthorizationResult authorize(IApplicationInstance applicationInstance, String streamName, String clientIp, String userQString, StreamProtocolEnum protocol, WMSLogger logger) {

        // The flag is volatile, so a stop made on one thread is seen here on the next call from
        // any thread.
        if (isProcessingStopped) {
            return AuthorizationResult.AUTHORIZATION_STOP_PROCESSING;
        }

        AuthorizationResult authorizationResult = serverSecuritySettings.checkPermissions(applicationInstance, streamName,
                clientIp, userQString, protocol, logger);
        return authorizationResult;
    }

    public void stopProcessing() {
        // The flag is set before clean() runs, so calls made after stopProcessing returns never
        // reach the cleaned settings.
        isProcessingStopped = true;
        serverSecuritySettings.clean();
    }

    public String getServerAuthPropertiesHash() {
        return serverSecuritySettings.getServerAuthPropertiesHash();
    }

    public boolean isLoggingEnabled() {
        return serverSecuritySettings.isLoggingEnabled();
    }
}
