package com.dorsara.logger;

import generated.LogDetails;
import generated.LogRequest;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

/**
 * Collects the agent's log lines for the panel under the panel's LogDetails. Without LogDetails
 * logging is disabled and every line is dropped.
 * LogLevel is the least severe level kept, one of LEVELS (ERROR keeps the fewest lines, DEBUG all).
 * LogKind is the kind of line kept, such as KIND_AUTH; empty or "ALL" keeps every kind.
 * LogInterval is the upload period in seconds, LogMaxLines the most lines kept between uploads:
 * once that many are waiting, further lines are dropped until fillRequest takes them.
 */
public class LoggerManager {
    public static final String ERROR = "ERROR";
    public static final String WARN = "WARN";
    public static final String INFO = "INFO";
    public static final String DEBUG = "DEBUG";
    private static final List<String> LEVELS = Arrays.asList(ERROR, WARN, INFO, DEBUG);

    public static final String KIND_AUTH = "AUTH";
    private static final String KIND_ALL = "ALL";

    // Used when the panel gives no LogInterval (0): the agent's sync period
    private static final long DEFAULT_LOG_INTERVAL = 30000;

    private LogDetails m_details;
    private List<String> m_lines = new ArrayList<String>();
    private boolean m_stopped = false;

    public synchronized void setLoggingProperties(LogDetails details) {
        if (m_stopped) {
            return;
        }
        m_details = details;
        if (null == details) {
            m_lines.clear();
        }
    }

    public synchronized boolean isLoggingDisabled() {
        return m_stopped || null == m_details;
    }

    /**
     * The wait in ms between two uploads.
     */
    public synchronized long getLogInterval() {
        if (null == m_details || m_details.getLogInterval() <= 0) {
            return DEFAULT_LOG_INTERVAL;
        }
        return m_details.getLogInterval() * 1000L;
    }

    /**
     * Keeps the line when its level and kind are selected by the LogDetails and fewer than
     * LogMaxLines are waiting.
     */
    public synchronized void log(String level, String kind, String message) {
        if (isLoggingDisabled() || m_lines.size() >= m_details.getLogMaxLines()) {
            return;
        }
        int wanted = LEVELS.indexOf(StringUtils.upperCase(m_details.getLogLevel()));
        int given = LEVELS.indexOf(level);
        if (given < 0 || given > wanted) {
            return;
        }
        String logKind = m_details.getLogKind();
        if (!StringUtils.isEmpty(logKind) && !KIND_ALL.equalsIgnoreCase(logKind) && !logKind.equalsIgnoreCase(kind)) {
            return;
        }
        m_lines.add(new DateTime(DateTimeZone.UTC) + " " + level + " " + kind + " " + message);
    }

    /**
     * Moves the waiting lines, oldest first, into the request.
     */
    public synchronized void fillRequest(LogRequest request) {
        request.getLogs().addAll(m_lines);
        m_lines.clear();
    }

    public synchronized void stopProcessing() {
        m_stopped = true;
        m_details = null;
        m_lines.clear();
    }
}
