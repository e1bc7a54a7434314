/*
 * A mutable set of in, out and lost byte totals, used both as snapshots and as running sums by the
 * stream counters. set copies values, and add and sub apply field-by-field arithmetic from another
 * counter or an IOPerformanceCounter. flip negates the fields, and fillTrafficCounters writes them
 * to an application's state.
 */
package com.dorsara.statistics;

import com.wowza.util.IOPerformanceCounter;

import generated.WMSServerState;

public class TrafficPerformanceCounter {
    public long messagesInBytes;
    public long messagesOutBytes;
    public long messagesLossBytes;

    public TrafficPerformanceCounter() {
    }

    /**
     * Starts as a copy of the counter's current byte totals.
     */
    public TrafficPerformanceCounter(IOPerformanceCounter counter) {
        set(counter);
    }

    public void set(TrafficPerformanceCounter counter) {
        this.messagesInBytes = counter.messagesInBytes;
        this.messagesOutBytes = counter.messagesOutBytes;
        this.messagesLossBytes = counter.messagesLossBytes;
    }

    public void set(IOPerformanceCounter counter) {
        this.messagesInBytes = counter.getMessagesInBytes();
        this.messagesOutBytes = counter.getMessagesOutBytes();
        this.messagesLossBytes = counter.getMessagesLossBytes();
    }

    public void add(IOPerformanceCounter counter) {
        this.messagesInBytes += counter.getMessagesInBytes();
        this.messagesOutBytes += counter.getMessagesOutBytes();
        this.messagesLossBytes += counter.getMessagesLossBytes();
    }

    public void add(TrafficPerformanceCounter counter) {
        this.messagesInBytes += counter.messagesInBytes;
        this.messagesOutBytes += counter.messagesOutBytes;
        this.messagesLossBytes += counter.messagesLossBytes;
    }

    /**
     * Negating all three fields lets add act as subtraction: after a.flip() and a.add(b), a holds
     * b minus its old value.
     */
    public void flip() {
        this.messagesInBytes = -this.messagesInBytes;
        this.messagesOutBytes = -this.messagesOutBytes;
        this.messagesLossBytes = -this.messagesLossBytes;
    }

    public void reset() {
        this.messagesInBytes = 0;
        this.messagesOutBytes = 0;
        this.messagesLossBytes = 0;
    }

    public void sub(IOPerformanceCounter counter) {
        this.messagesInBytes -= counter.getMessagesInBytes();
        this.messagesOutBytes -= counter.getMessagesOutBytes();
        this.messagesLossBytes -= counter.getMessagesLossBytes();
    }

    /**
     * Fields can go negative, for example previous after add_disconnected subtracts a session;
     * nothing here clamps until fillTrafficCounters.
     */
    public void sub(TrafficPerformanceCounter counter) {
        this.messagesInBytes -= counter.messagesInBytes;
        this.messagesOutBytes -= counter.messagesOutBytes;
        this.messagesLossBytes -= counter.messagesLossBytes;
    }

    /**
     * Negative fields are set to 0 in this object itself before being written, so the clamped
     * values remain for later add or sub. For example, an in value of -50 becomes 0 and is
     * reported as 0.
     */
    public void fillTrafficCounters(WMSServerState.VHost.Application app) {
        if (this.messagesInBytes < 0) {
            this.messagesInBytes = 0;
        }

        if (this.messagesOutBytes < 0) {
            this.messagesOutBytes = 0;
        }

        if (this.messagesLossBytes < 0) {
            this.messagesLossBytes = 0;
        }

        app.setMessageIn(this.messagesInBytes);
        app.setMessageOut(this.messagesOutBytes);
        app.setMessageLost(this.messagesLossBytes);
    }
}
