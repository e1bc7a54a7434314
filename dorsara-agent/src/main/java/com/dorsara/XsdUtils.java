/*
 * Converts a Joda DateTime into an XMLGregorianCalendar for the same instant, with its fields and
 * offset given in GMT.
 */
package com.dorsara;

import java.util.GregorianCalendar;
import java.util.TimeZone;

import javax.xml.datatype.DatatypeConfigurationException;
import javax.xml.datatype.DatatypeFactory;
import javax.xml.datatype.XMLGregorianCalendar;

import org.joda.time.DateTime;

public class XsdUtils
{
public static XMLGregorianCalendar convertDateTimeInUTCToXMLGregorianCalendar(DateTime dateTimeInUTC)
{
    GregorianCalendar gc = new GregorianCalendar();
    gc.setTimeInMillis(dateTimeInUTC.toDate().getTime());
    // Set after the millis, so the instant stays the same and only the fields are recomputed; this
    // ID resolves to GMT, giving a zero offset.
    gc.setTimeZone(TimeZone.getTimeZone("GMT:00"));
    try
    {
        return DatatypeFactory.newInstance().newXMLGregorianCalendar(gc);
    }
    catch (DatatypeConfigurationException ex)
    {
        throw new RuntimeException(ex);
    }
}
}
