/*
 * Collects facts about the host and JVM into a ServerGeneralInfo: name, non-loopback IP addresses,
 * OS and JVM properties, the build version from the jar manifest, UTC time and time-zone offset,
 * and a compact JSON-style runtime string. Hardware figures come from SunServerGateway when the
 * static initializer can use it, otherwise from reflective calls on the platform
 * OperatingSystemMXBean, and are otherwise left out. Each metric has an availability check and a
 * getter that returns 0 on any failure. Free memory prefers /proc/meminfo, and whether that file
 * is usable is probed once and kept in a shared static flag.
 */
package com.dorsara.gateways;

import com.dorsara.XsdUtils;

import generated.ServerGeneralInfo;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.management.ManagementFactory;
import java.lang.management.OperatingSystemMXBean;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.Locale;
import java.util.jar.Attributes;
import java.util.jar.Manifest;

import org.apache.commons.lang.StringUtils;
import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.LocalTime;

public class ServerGateway
{
//region HardwareMonitoring
private static SunServerGateway sunServerGateway;
/**
 * Platform bean that the reflective Methods below are invoked on; it is also the direct source of
 * processor count and load average when sunServerGateway is null.
 */
private static OperatingSystemMXBean osMxBean;
/**
 * Each Method stays null when the bean's runtime class has no such public method, and the matching
 * availability check then depends only on sunServerGateway.
 */
private static Method m_getFreePhysicalMemorySize;
private static Method m_getFreeSwapSpaceSize;
private static Method m_getProcessCpuLoad;
private static Method m_getSystemCpuLoad;
private static Method m_getTotalPhysicalMemorySize;
private static Method m_getTotalSwapSpaceSize;
/**
 * Becomes true once a read finds MemFree, Buffers and Cached, and false otherwise; once false,
 * /proc/meminfo is never read again.
 */
private static Boolean m_proc_meminfo_available;        // null - unknown


/**
 * Runs once at class load. Each SunServerGateway getter is called once so that a missing
 * com.sun.management class or a failing call shows up here, not at report time; any Throwable
 * drops back to the reflective path.
 */
static
{
    try
    {
        sunServerGateway = new SunServerGateway();
        sunServerGateway.getFreePhysicalMemorySize();
        sunServerGateway.getFreeSwapSpaceSize();
        sunServerGateway.getProcessCpuLoad();
        sunServerGateway.getSystemCpuLoad();
        sunServerGateway.getTotalPhysicalMemorySize();
        sunServerGateway.getTotalSwapSpaceSize();
    }
    catch (Throwable ex)
    {
        sunServerGateway = null;
    }

    try
    {
        osMxBean = ManagementFactory.getOperatingSystemMXBean();
        // getMethod searches the runtime class of the bean, so it finds methods the implementation
        // adds beyond the java.lang.management interface.
        Class osMxBeanClass = osMxBean.getClass();
        // Only NoSuchMethodException is ignored per method; any other failure jumps to the outer
        // catch and leaves every later Method null.
        try
        {
            m_getFreePhysicalMemorySize = osMxBeanClass.getMethod("getFreePhysicalMemorySize");
            // setAccessible lets invoke succeed when the implementing class is not itself public.
            m_getFreePhysicalMemorySize.setAccessible(true);
        }
        catch (NoSuchMethodException ex)
        {
        }
        try
        {
            m_getFreeSwapSpaceSize = osMxBeanClass.getMethod("getFreeSwapSpaceSize");
            m_getFreeSwapSpaceSize.setAccessible(true);
        }
        catch (NoSuchMethodException ex)
        {
        }
        try
        {
            m_getProcessCpuLoad = osMxBeanClass.getMethod("getProcessCpuLoad");
            m_getProcessCpuLoad.setAccessible(true);
        }
        catch (NoSuchMethodException ex)
        {
        }
        try
        {
            m_getSystemCpuLoad = osMxBeanClass.getMethod("getSystemCpuLoad");
            m_getSystemCpuLoad.setAccessible(true);
        }
        catch (NoSuchMethodException ex)
        {
        }
        try
        {
            m_getTotalPhysicalMemorySize = osMxBeanClass.getMethod("getTotalPhysicalMemorySize");
            m_getTotalPhysicalMemorySize.setAccessible(true);
        }
        catch (NoSuchMethodException ex)
        {
        }
        try
        {
            m_getTotalSwapSpaceSize = osMxBeanClass.getMethod("getTotalSwapSpaceSize");
            m_getTotalSwapSpaceSize.setAccessible(true);
        }
        catch (NoSuchMethodException ex)
        {
        }
    }
    catch (Throwable ex)
    {
    }
}


/**
 * True when either source exists, even if the call later fails and the getter returns 0.
 */
private static boolean isFreePhysicalMemorySizeAvailable()
{
    return (sunServerGateway != null) || (m_getFreePhysicalMemorySize != null);
}

/**
 * Tries SunServerGateway first, then the reflective Method, and returns 0 when neither exists or
 * the call throws, so a 0 can mean unknown. The other long and double getters below follow the
 * same order.
 */
private static long getFreePhysicalMemorySize()
{
    try
    {
        if (sunServerGateway != null)
        {
            return sunServerGateway.getFreePhysicalMemorySize();
        }
        if (m_getFreePhysicalMemorySize == null)
        {
            return 0L;
        }
        // invoke returns the long boxed as an Object, so it is cast to Long and unboxed.
        return (Long) m_getFreePhysicalMemorySize.invoke(osMxBean);
    }
    catch (Throwable ex)
    {
        return 0L;
    }
}

private static boolean isFreeSwapSpaceSizeAvailable()
{
    return (sunServerGateway != null) || (m_getFreeSwapSpaceSize != null);
}

private static long getFreeSwapSpaceSize()
{
    try
    {
        if (sunServerGateway != null)
        {
            return sunServerGateway.getFreeSwapSpaceSize();
        }
        if (m_getFreeSwapSpaceSize == null)
        {
            return 0L;
        }
        return (Long) m_getFreeSwapSpaceSize.invoke(osMxBean);
    }
    catch (Throwable ex)
    {
        return 0L;
    }
}

private static boolean isProcessCpuLoadAvailable()
{
    return (sunServerGateway != null) || (m_getProcessCpuLoad != null);
}

private static double getProcessCpuLoad()
{
    try
    {
        if (sunServerGateway != null)
        {
            return sunServerGateway.getProcessCpuLoad();
        }
        if (m_getProcessCpuLoad == null)
        {
            return 0.0;
        }
        return (Double) m_getProcessCpuLoad.invoke(osMxBean);
    }
    catch (Throwable ex)
    {
        return 0.0;
    }
}

private static boolean isSystemCpuLoadAvailable()
{
    return (sunServerGateway != null) || (m_getSystemCpuLoad != null);
}

private static double getSystemCpuLoad()
{
    try
    {
        if (sunServerGateway != null)
        {
            return sunServerGateway.getSystemCpuLoad();
        }
        if (m_getSystemCpuLoad == null)
        {
            return 0.0;
        }
        return (Double) m_getSystemCpuLoad.invoke(osMxBean);
    }
    catch (Throwable ex)
    {
        return 0.0;
    }
}

private static boolean isTotalPhysicalMemorySizeAvailable()
{
    return (sunServerGateway != null) || (m_getTotalPhysicalMemorySize != null);
}

private static long getTotalPhysicalMemorySize()
{
    try
    {
        if (sunServerGateway != null)
        {
            return sunServerGateway.getTotalPhysicalMemorySize();
        }
        if (m_getTotalPhysicalMemorySize == null)
        {
            return 0L;
        }
        return (Long) m_getTotalPhysicalMemorySize.invoke(osMxBean);
    }
    catch (Throwable ex)
    {
        return 0L;
    }
}

private static boolean isTotalSwapSpaceSizeAvailable()
{
    return (sunServerGateway != null) || (m_getTotalSwapSpaceSize != null);
}

private static long getTotalSwapSpaceSize()
{
    try
    {
        if (sunServerGateway != null)
        {
            return sunServerGateway.getTotalSwapSpaceSize();
        }
        if (m_getTotalSwapSpaceSize == null)
        {
            return 0L;
        }
        return (Long) m_getTotalSwapSpaceSize.invoke(osMxBean);
    }
    catch (Throwable ex)
    {
        return 0L;
    }
}

/**
 * Uses the bean directly with no reflection, since this method belongs to the standard interface;
 * when both sources are null the NullPointerException is caught and 0 is returned.
 */
private static int getAvailableProcessors()
{
    try
    {
        if (sunServerGateway != null)
        {
            return sunServerGateway.getAvailableProcessors();
        }
        return osMxBean.getAvailableProcessors();
    }
    catch (Throwable ex)
    {
        return 0;
    }
}

/**
 * A negative value from either source passes through unchanged; fillRuntimeInfo uses the sign to
 * drop the field.
 */
private static double getSystemLoadAverage()
{
    try
    {
        if (sunServerGateway != null)
        {
            return sunServerGateway.getSystemLoadAverage();
        }
        return osMxBean.getSystemLoadAverage();
    }
    catch (Throwable ex)
    {
        return 0.0;
    }
}

//endregion

public static String getServerName()throws UnknownHostException
{
    return InetAddress.getLocalHost().getHostName();
}

/**
 * Lists the address strings of every interface that is not loopback, IPv4 and IPv6 alike, in
 * enumeration order; exceptions from the interface lookup propagate to the caller.
 */
public static List<String> getIpAddresses()throws UnknownHostException, SocketException
{
    List<String> ipList = new ArrayList<String>();
    Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces();
    while (en.hasMoreElements())
    {
        NetworkInterface intf = en.nextElement();
        if (intf.isLoopback())
        {
            continue;
        }

        Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses();
        while (enumIpAddr.hasMoreElements())
        {
            ipList.add(enumIpAddr.nextElement().getHostAddress());
        }
    }
    return ipList;
}

public static String getServerOS()
{
    return System.getProperty("os.name");
}

public static String getServerOSArch()
{
    return System.getProperty("os.arch");
}

public static String getJVMName()
{
    return System.getProperty("java.vm.name");
}

public static String getJVMVersion()
{
    // With both properties set the result is java.version, a comma and a space, then
    // java.vm.version; otherwise only java.vm.version, which may be null.
    if (System.getProperty("java.version") != null)
    {
        return System.getProperty("java.version") + ", " + System.getProperty("java.vm.version");
    }
    return System.getProperty("java.vm.version");
}

public static String getJVMVendor()
{
    return System.getProperty("java.vm.vendor");
}

/**
 * Reads Implementation-Build from the manifest inside the jar this class was loaded from. The URL
 * is jar:file: plus the code-source path plus !/META-INF/MANIFEST.MF, so when the class comes from
 * a directory or anything else fails, the result is "Unknown version".
 */
public static String getManifestInfo()
{
    try
    {
        URL wmsAgentJarFileName = ServerGateway.class.getProtectionDomain().getCodeSource().getLocation();
        URL manifestUrl = new URL("jar:file:" + wmsAgentJarFileName.getPath() + "!/" + "META-INF/MANIFEST.MF");
        InputStream is = manifestUrl.openStream();
        if (is == null)
        {
            return "Unknown version";
        }
        Manifest manifest;
        try
        {
            manifest = new Manifest(is);
        }
        finally
        {
            // Closed in finally so the stream is released even if the manifest cannot be parsed.
            is.close();
        }
        Attributes mainAttribs = manifest.getMainAttributes();
        String version = mainAttribs.getValue("Implementation-Build");
        if (version == null)
        {
            return "Unknown version";
        }
        return version;
    }
    catch (Exception e)
    {
        return "Unknown version";
    }
}

/**
 * Appends the "fpms" entry with its trailing comma, or nothing when no source is available.
 */
public static void fillFreeMemory(StringBuilder sysInfo)
{
    Long memFree = null;
    Long buffers = null;
    Long cached = null;
    // Reads the file on the first call, and on later calls only while the flag stays true.
    if ((m_proc_meminfo_available == null) || m_proc_meminfo_available)
    {
        BufferedReader oInStream = null;
        try
        {
            oInStream = new BufferedReader(new InputStreamReader(new FileInputStream("/proc/meminfo")));
            String line = null;
            while ((line = oInStream.readLine()) != null)
            {
                if (StringUtils.startsWith(line, "MemFree:"))
                {
                    // A line such as "MemFree:   1000 kB" yields the text between the label and
                    // kB, trimmed to "1000"; a line in another format makes parseLong throw, which
                    // ends the read through the catch below.
                    memFree = Long.parseLong(StringUtils.trim(StringUtils.substringBetween(line, "MemFree:", "kB")));
                }
                else if (StringUtils.startsWith(line, "Buffers:"))
                {
                    buffers = Long.parseLong(StringUtils.trim(StringUtils.substringBetween(line, "Buffers:", "kB")));
                }
                else if (StringUtils.startsWith(line, "Cached:"))
                {
                    cached = Long.parseLong(StringUtils.trim(StringUtils.substringBetween(line, "Cached:", "kB")));
                }
                // Stops reading once all three values are found, since later lines are not needed.
                if ((memFree != null) && (buffers != null) && (cached != null))
                {
                    break;
                }
            }
            // Only the first read sets the flag; after that a partial read just falls back to the
            // bean for this call.
            if (m_proc_meminfo_available == null)
            {
                if ((memFree != null) && (buffers != null) && (cached != null))
                {
                    m_proc_meminfo_available = true;
                }
                else
                {
                    m_proc_meminfo_available = false;
                }
            }
        }
        catch (Throwable e)
        {
        }
        finally
        {
            if (oInStream != null)
            {
                try
                {
                    oInStream.close();
                }
                catch (IOException e)
                {
                }
            }
        }
        // Covers the first read failing before the flag was set, for example when the file does
        // not exist, so later calls skip the file.
        if (m_proc_meminfo_available == null)
        {
            m_proc_meminfo_available = false;
        }
    }
    // Buffers and cache count as free, and kB become bytes: MemFree 1000, Buffers 200 and Cached
    // 300 give 1500 * 1024 = 1536000.
    if ((memFree != null) && (buffers != null) && (cached != null))
    {
        sysInfo.append("\"fpms\":").append((memFree + buffers + cached) * 1024).append(',');
    }
    else if (isFreePhysicalMemorySizeAvailable())
    {
        sysInfo.append("\"fpms\":").append(getFreePhysicalMemorySize()).append(',');
    }
}

/**
 * Builds a JSON-style object in sysInfo, for example
 * {"fpms":1536000,"pcl":0.12,"ap":4,"sla":1.50}. Does nothing when neither bean source exists.
 */
private static void fillRuntimeInfo(ServerGeneralInfo serverInfo)
{
    if ((osMxBean != null) || (sunServerGateway != null))
    {
        StringBuilder sysInfo = new StringBuilder();
        sysInfo.append('{');
        // Every optional entry ends with a comma and "ap" is always appended afterwards without
        // one, so the text stays well formed even when the catch cuts the list short.
        try
        {
            fillFreeMemory(sysInfo);
            if (isFreeSwapSpaceSizeAvailable())
            {
                sysInfo.append("\"fsss\":").append(getFreeSwapSpaceSize()).append(',');
            }
            if (isProcessCpuLoadAvailable())
            {
                // A null Locale applies no localization, so the decimal separator is always a dot;
                // 0.1234 prints as 0.12.
                sysInfo.append("\"pcl\":").append(String.format((Locale) null, "%.2f", getProcessCpuLoad())).append(',');
            }
            if (isSystemCpuLoadAvailable())
            {
                sysInfo.append("\"scl\":").append(String.format((Locale) null, "%.2f", getSystemCpuLoad())).append(',');
            }
            if (isTotalPhysicalMemorySizeAvailable())
            {
                sysInfo.append("\"tpms\":").append(getTotalPhysicalMemorySize()).append(',');
            }
            if (isTotalSwapSpaceSizeAvailable())
            {
                sysInfo.append("\"tsss\":").append(getTotalSwapSpaceSize()).append(',');
            }
        }
        catch (Throwable e)
        {
        }
        sysInfo.append("\"ap\":").append(getAvailableProcessors());
        double sla = getSystemLoadAverage();
        // The standard bean returns a negative load average when none is available, and "sla" is
        // then omitted.
        if (sla >= 0.0)
        {
            sysInfo.append(',').append("\"sla\":").append(String.format((Locale) null, "%.2f", sla));
        }
        sysInfo.append('}');
        serverInfo.setSysInfo(sysInfo.toString());
    }
}

/**
 * Formats hours as two digits with their sign and minutes as two digits, with no separator: (9, 0)
 * gives "0900", (-3, 30) gives "-0330", (10, 0) gives "1000" and (-12, 0) gives "-1200".
 */
static String getFormattedTimeZoneString(int hours, int minutes)
{
    StringBuilder sb = new StringBuilder();
    if ((hours >= 0) && (hours < 10))
    {
        sb.append("0");
        sb.append(Integer.toString(hours));
    }
    else if ((hours < 0) && (hours > -10))
    {
        sb.append("-0");
        sb.append(Integer.toString(-hours));
    }
    else
    {
        sb.append(hours);
    }
    // Minutes are expected in 0 to 59; the caller passes a non-negative minute of the hour.
    if (minutes < 10)
    {
        sb.append("0");
        sb.append(Integer.toString(minutes));
    }
    else
    {
        sb.append(minutes);
    }
    return sb.toString();
}

public static void fillServerGeneralInfo(ServerGeneralInfo serverInfo)
{
    // A failed host lookup leaves the server name unset rather than aborting the fill.
    try
    {
        serverInfo.setServerName(getServerName());
    }
    catch (UnknownHostException ex)
    {
    }
    ServerGeneralInfo.IPList ipList = new ServerGeneralInfo.IPList();
    // The IP list is attached only when enumeration succeeds, so a failure leaves it unset rather
    // than empty.
    try
    {
        ipList.getIPAddresses().addAll(getIpAddresses());
        serverInfo.setIPList(ipList);
    }
    catch (UnknownHostException | SocketException ex)
    {
    }
    serverInfo.setOS(getServerOS());
    serverInfo.setOSArch(getServerOSArch());
    serverInfo.setJVMName(getJVMName());
    serverInfo.setJVMVendor(getJVMVendor());
    serverInfo.setJVMVersion(getJVMVersion());
    serverInfo.setSoftwareVersion(getManifestInfo());
    // The UTC timestamp and the offset come from the same instant, so the offset reflects the
    // daylight saving in force at that moment.
    DateTime currentTime = new DateTime(DateTimeZone.UTC);
    DateTimeZone currentTimeZone = DateTimeZone.getDefault();
    serverInfo.setServerTimeUTC(XsdUtils.convertDateTimeInUTCToXMLGregorianCalendar(currentTime));
    int timeZoneOffset = currentTimeZone.getOffset(currentTime.toDate().getTime());
    // Turns the offset in millis into hours and minutes. For example, +5:30 = 19800000 ms becomes
    // 05:30 and is formatted as "0530"; -5:00 is formatted as "-0500".
    LocalTime timeZoneParameters = new LocalTime(Math.abs(timeZoneOffset), DateTimeZone.UTC);
    // Reading the absolute offset as a UTC time of day splits it into hours and minutes, which
    // fits because offsets stay under a day; the sign is put back on the hours only.
    LocalTime.Property hoursOfDay = timeZoneParameters.hourOfDay();
    LocalTime.Property minutesOfHour = timeZoneParameters.minuteOfHour();
    int hours = timeZoneOffset < 0 ? -hoursOfDay.get() : hoursOfDay.get();
    int minutes = minutesOfHour.get();
    serverInfo.setServerTimeZone(getFormattedTimeZoneString(hours, minutes));
    // Runtime metrics are filled last and only when a bean source exists.
    fillRuntimeInfo(serverInfo);
}
}
