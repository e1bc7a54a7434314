/*
 * Fills one application entry of the server-state report with traffic figures taken from the
 * application's IO counter. The TrafficPerformanceCounter in previous persists across calls, so
 * each report is built against what the previous call stored there.
 */
package com.dorsara.statistics;

import com.wowza.util.IOPerformanceCounter;
import com.wowza.wms.application.IApplication;

import generated.WMSServerState;

public class ApplicationTrafficCounter {
    private IApplication application;
    private TrafficPerformanceCounter previous = new TrafficPerformanceCounter();

    public ApplicationTrafficCounter(IApplication app) {
        this.application = app;
    }

    public void fillTrafficCounters(WMSServerState.VHost.Application app) {
        IOPerformanceCounter ioPerformanceCounter = application.getIoPerformanceCounter();
        previous.sub(ioPerformanceCounter);
        previous.flip();
        previous.fillTrafficCounters(app);
        // This runs only after the fill, so the fill sees the results of sub and flip, and the
        // next call starts from the counter read here.
        previous.set(ioPerformanceCounter);
        app.setMessageInRate(ioPerformanceCounter.getMessagesInBytesRate());
        app.setMessageOutRate(ioPerformanceCounter.getMessagesOutBytesRate());
        app.setMessageLostRate(ioPerformanceCounter.getMessagesLossBytesRate());
    }

}
