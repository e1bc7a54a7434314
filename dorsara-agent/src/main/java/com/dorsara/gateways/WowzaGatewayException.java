package com.dorsara.gateways;

/**
 * Checked exception for a Wowza install folder that is unknown, or whose conf/Server.xml has no ServerListeners.
 */
public class WowzaGatewayException extends Exception
{
    public WowzaGatewayException(String message)
    {
        super(message);
    }
}
