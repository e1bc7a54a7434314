// Stands in for the Wowza server's API (stubs/wowza): how long a session or stream has run.
package com.wowza.util;

public class ElapsedTimer {
    private final long m_start = System.currentTimeMillis();
    private double m_seconds = -1;

    /** The time since creation, or the value set. */
    public double getTimeSeconds() {
        return m_seconds >= 0 ? m_seconds : (System.currentTimeMillis() - m_start) / 1000.0;
    }

    public void setTimeSeconds(double seconds) { m_seconds = seconds; }
}
