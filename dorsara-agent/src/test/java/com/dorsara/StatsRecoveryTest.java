/*
 * Makes every sync fail with an empty reply and checks what the agent keeps afterwards. Today's
 * traffic for the saved "all" slice must be stored under DailyStatsEncodedProperties with today's
 * UTC date and the 4000 from the traffic event, while nothing is ready to report.
 */
package com.dorsara;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import generated.DailyStats;
import generated.DailyStatsGroup;
import generated.DailyStatsItem;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.junit.Rule;
import org.junit.Test;

/**
 * The panel can't be reached: after three tries, 30 s apart, the day's traffic per data slice is
 * kept in conf/Dorsara.properties (DorsaRaAgentTest has it reported once old enough).
 */
public class StatsRecoveryTest {
    @Rule
    public HostedAgent agent = new HostedAgent();

    @Test
    public void trafficIsKeptPerDataSliceAndDayWhenThePanelFailsThreeTimes() throws Exception {
        agent.save("DataSlicesProperties", HostedAgent.slices("slices-1"));
        for (int i = 1; i <= 3; i++) {
            // Each numbered reply answers one of the three tries, and every one is empty.
            agent.reply("wowzasync." + i, "");
        }
        agent.start("publish live cam", "http live 0 10.0.0.2 cam -", "traffic 1 0 4000");

        // Three tries 30 s apart need about a minute, hence the 75 s wait.
        HostedAgent.await("the daily stats to be kept", 75, () -> agent.saved().containsKey("DailyStatsEncodedProperties"));
        // By now the third try has already been made, so one second is enough to find it.
        agent.request("wowzasync", 3, 1);
        DailyStatsGroup today = agent.saved("DailyStatsEncodedProperties", DailyStats.class).getStats().get(0);
        DateTime now = new DateTime(DateTimeZone.UTC);
        assertEquals(now.getDayOfMonth(), today.getDate().getDay());
        assertEquals(now.getMonthOfYear(), today.getDate().getMonth());
        DailyStatsItem all = today.getItems().get(0);
        assertEquals("all", all.getId());
        assertEquals(4000, all.getOut());
        // Today's traffic is not yet old enough to report, so the ready list stays empty.
        assertTrue(agent.saved("ReadyDailyStatsEncodedProperties", DailyStats.class).getStats().isEmpty());
    }
}
