/*
 * Holds one StreamPerformanceCounter per stream, keyed by vhost, application, instance and stream
 * name joined with '/'. getStreamCounter creates counters on first use. updateStreamCounters,
 * called between intervals, removes counters with no add since the previous call and resets the
 * connected count of the rest.
 */
package com.dorsara.statistics;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

class StreamsPerformanceCounter {
    private Map<String, StreamPerformanceCounter> stream_counter = new HashMap<String, StreamPerformanceCounter>();

    public StreamPerformanceCounter getStreamCounter(ClientInfo clientInfo) {
        StringBuilder keyBuilder = new StringBuilder();
        keyBuilder.append(clientInfo.vHostName).
                append('/').append(clientInfo.application).
                append('/').append(clientInfo.applicationInstance).
                append('/').append(clientInfo.streamName);

        String key = keyBuilder.toString();
        StreamPerformanceCounter counter = stream_counter.get(key);
        if (counter == null) {
            counter = new StreamPerformanceCounter();
            stream_counter.put(key, counter);
        }

        return counter;
    }

    public void updateStreamCounters() {
        for (Iterator<Map.Entry<String, StreamPerformanceCounter>> it = stream_counter.entrySet().iterator(); it.hasNext(); ) {
            Map.Entry<String, StreamPerformanceCounter> counterEntry = it.next();
            StreamPerformanceCounter counter = counterEntry.getValue();
            // A counter survives only while every interval sees at least one connected session; on
            // removal its previous totals and per-session records are discarded with it.
            if (counter.getConnected() == 0) {
                it.remove();
            } else {
                counter.resetConnected();
            }
        }
    }
}
