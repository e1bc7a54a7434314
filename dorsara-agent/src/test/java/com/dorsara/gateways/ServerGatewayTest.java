/*
 * Checks how fillServerGeneralInfo turns the default Joda time zone into text: signed hours and
 * minutes with no colon and no plus sign. For example, +05:30 gives "0530" and -03:30 gives
 * "-0330".
 */
package com.dorsara.gateways;

import static org.junit.Assert.assertEquals;

import generated.ServerGeneralInfo;

import org.joda.time.DateTimeZone;
import org.junit.Test;

public class ServerGatewayTest
{
    private static String timeZoneOf(DateTimeZone zone)
    {
        // The default zone is process-wide. It is restored in the finally block so that other
        // tests keep their zone even when the call throws.
        DateTimeZone saved = DateTimeZone.getDefault();
        DateTimeZone.setDefault(zone);
        try
        {
            ServerGeneralInfo info = new ServerGeneralInfo();
            ServerGateway.fillServerGeneralInfo(info);
            return info.getServerTimeZone();
        }
        finally
        {
            DateTimeZone.setDefault(saved);
        }
    }

    @Test
    public void serverTimeZoneIsSignedHoursAndMinutes()
    {
        assertEquals("0000", timeZoneOf(DateTimeZone.UTC));
        assertEquals("0530", timeZoneOf(DateTimeZone.forOffsetHoursMinutes(5, 30)));
        assertEquals("-0500", timeZoneOf(DateTimeZone.forOffsetHours(-5)));
        assertEquals("-0330", timeZoneOf(DateTimeZone.forOffsetHoursMinutes(-3, -30)));
    }
}
