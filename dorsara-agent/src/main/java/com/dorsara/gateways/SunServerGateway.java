/*
 * Thin wrapper over com.sun.management.OperatingSystemMXBean that exposes its memory, swap,
 * CPU-load, processor and load-average figures as plain calls. ServerGateway uses it only when its
 * static initializer can construct it and call each getter without error.
 */
package com.dorsara.gateways;

import com.sun.management.OperatingSystemMXBean;

import java.lang.management.ManagementFactory;

public class SunServerGateway  // proxy for behaviour not available for some JVMs
{
/**
 * The cast runs at construction, so a platform bean of another type fails there with a
 * ClassCastException.
 */
private OperatingSystemMXBean osMxBean = (OperatingSystemMXBean) ManagementFactory.getOperatingSystemMXBean();

public long getFreePhysicalMemorySize()
{
    return osMxBean.getFreePhysicalMemorySize();
}

public long getFreeSwapSpaceSize()
{
    return osMxBean.getFreeSwapSpaceSize();
}

double getProcessCpuLoad()
{
    return osMxBean.getProcessCpuLoad();
}

double getSystemCpuLoad()
{
    return osMxBean.getSystemCpuLoad();
}

long getTotalPhysicalMemorySize()
{
    return osMxBean.getTotalPhysicalMemorySize();
}

long getTotalSwapSpaceSize()
{
    return osMxBean.getTotalSwapSpaceSize();
}

int getAvailableProcessors()
{
    return osMxBean.getAvailableProcessors();
}

double getSystemLoadAverage()
{
    return osMxBean.getSystemLoadAverage();
}

}
