// Stands in for the Wowza server's API (stubs/wowza): byte and message counters of a session,
// stream or application. The server would count real traffic; here a test or host sets them.
package com.wowza.util;

public class IOPerformanceCounter {
    private long m_messagesInBytes;
    private long m_messagesOutBytes;
    private long m_messagesLossBytes;
    private long m_messagesOutCount;
    private double m_messagesInBytesRate;
    private double m_messagesOutBytesRate;
    private double m_messagesLossBytesRate;

    public long getMessagesInBytes() { return m_messagesInBytes; }
    public long getMessagesOutBytes() { return m_messagesOutBytes; }
    public long getMessagesLossBytes() { return m_messagesLossBytes; }
    public long getMessagesOutCount() { return m_messagesOutCount; }
    public double getMessagesInBytesRate() { return m_messagesInBytesRate; }
    public double getMessagesOutBytesRate() { return m_messagesOutBytesRate; }
    public double getMessagesLossBytesRate() { return m_messagesLossBytesRate; }

    /** Sets the byte totals. */
    public void setMessagesBytes(long in, long out, long loss) {
        m_messagesInBytes = in;
        m_messagesOutBytes = out;
        m_messagesLossBytes = loss;
    }

    /** Sets the byte rates. */
    public void setMessagesBytesRates(double in, double out, double loss) {
        m_messagesInBytesRate = in;
        m_messagesOutBytesRate = out;
        m_messagesLossBytesRate = loss;
    }

    public void setMessagesOutCount(long count) { m_messagesOutCount = count; }
}
