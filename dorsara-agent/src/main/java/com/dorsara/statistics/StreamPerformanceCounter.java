/*
 * Tracks byte traffic for one stream across polling intervals. During a pass, add is called for
 * each connected session: it sums into current and remembers that session's last counter.
 * add_disconnected folds in a closing session's traffic since it was last reported.
 * fillTrafficCounters then writes current minus previous plus disconnected, clamped at zero, into
 * the stream and rolls current into previous.
 */
package com.dorsara.statistics;

import com.wowza.util.IOPerformanceCounter;

import generated.WMSServerState;

import java.util.HashMap;
import java.util.Map;

class StreamPerformanceCounter {
    /**
     * Number of add calls since the last resetConnected; StreamsPerformanceCounter drops this
     * stream when it is zero.
     */
    private int connected;

    private TrafficPerformanceCounter current = new TrafficPerformanceCounter();
    private TrafficPerformanceCounter previous = new TrafficPerformanceCounter();
    private TrafficPerformanceCounter disconnected = new TrafficPerformanceCounter();
    /**
     * Last counter reported per session, keyed by the session object's equality; entries are
     * removed only by add_disconnected.
     */
    private Map<Object, TrafficPerformanceCounter> reported_traffic = new HashMap<Object, TrafficPerformanceCounter>();

    /**
     * Example: previous 1000, current 1500 and disconnected 100 give 600. Because current is then
     * reset, every live session must be added again before the next call.
     */
    public void fillTrafficCounters(WMSServerState.VHost.Application.Instance.Stream stream) {
        long in_bytes = current.messagesInBytes - previous.messagesInBytes + disconnected.messagesInBytes;
        long out_bytes = current.messagesOutBytes - previous.messagesOutBytes + disconnected.messagesOutBytes;
        long loss_bytes = current.messagesLossBytes - previous.messagesLossBytes + disconnected.messagesLossBytes;
        stream.setMessageIn((in_bytes > 0) ? in_bytes : 0);
        stream.setMessageOut((out_bytes > 0) ? out_bytes : 0);
        stream.setMessageLost((loss_bytes > 0) ? loss_bytes : 0);

        previous.set(current);
        current.reset();
        disconnected.reset();
    }

    public int getConnected() {
        return connected;
    }

    public void resetConnected() {
        connected = 0;
    }

    public void add(Object session, IOPerformanceCounter counter) {
        TrafficPerformanceCounter tr_counter = reported_traffic.get(session);
        if (tr_counter == null) {
            reported_traffic.put(session, new TrafficPerformanceCounter(counter));
        } else {
            tr_counter.set(counter);
        }

        current.add(counter);
        // Counts calls, so the same session added twice in one interval counts twice.
        ++connected;
    }

    /**
     * Adds only the traffic since the session was last reported through add. Last reported 800 and
     * final 900 gives 100. The 800 leaves previous, which holds it from the last report. A session
     * never passed to add is ignored.
     */
    public void add_disconnected(Object session, IOPerformanceCounter counter) {
        TrafficPerformanceCounter tr_counter = reported_traffic.get(session);
        if (tr_counter != null) {
            disconnected.add(counter);
            disconnected.sub(tr_counter);
            previous.sub(tr_counter);
            reported_traffic.remove(session);
        }
    }
}
