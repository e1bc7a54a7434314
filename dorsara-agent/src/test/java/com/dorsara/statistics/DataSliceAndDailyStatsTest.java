/*
 * Checks how DataSliceManager picks data slices for an application and stream from regex include
 * and exclude rules, and how a new slices hash replaces those rules. It also checks how
 * StatsRecoveryManager adds passes of server state into daily stats per slice, and how a day's
 * group is handed over for reporting two days later. The small builders fill the generated types
 * field by field so each test can state its slices inline.
 */
package com.dorsara.statistics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import generated.DailyStatsGroup;
import generated.DailyStatsItem;
import generated.DataSliceInfo;
import generated.DataSliceRule;
import generated.DataSlicesInfo;
import generated.WMSServerState;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.junit.Test;

public class DataSliceAndDailyStatsTest
{
    private static DataSliceRule rule(boolean incl, String app, String strm)
    {
        DataSliceRule rule = new DataSliceRule();
        rule.setIncl(incl);
        rule.setApp(app);
        rule.setStrm(strm);
        return rule;
    }

    private static DataSliceInfo slice(String id, int tz, DataSliceRule... rules)
    {
        DataSliceInfo info = new DataSliceInfo();
        info.setId(id);
        info.setTz(tz);
        Collections.addAll(info.getDataSliceRules(), rules);
        return info;
    }

    private static DataSliceManager manager(String hash, DataSliceInfo... slices)
    {
        DataSlicesInfo info = new DataSlicesInfo();
        info.setDataSlicesHash(hash);
        Collections.addAll(info.getDataSliceInfos(), slices);
        DataSliceManager manager = new DataSliceManager();
        manager.updateDataSlicesProperties(info);
        return manager;
    }

    private static WMSServerState.VHost.Application application(String name, long out)
    {
        WMSServerState.VHost.Application application = new WMSServerState.VHost.Application();
        application.setName(name);
        application.setMessageOut(out);
        application.setMessageOutRate(out);
        return application;
    }

    private static WMSServerState.VHost.Application.Instance.Stream stream(String name, long out, String disconnected)
    {
        WMSServerState.VHost.Application.Instance.Stream stream = new WMSServerState.VHost.Application.Instance.Stream();
        stream.setName(name);
        stream.setMessageOut(out);
        stream.setDisconnectedPlayers(disconnected);
        return stream;
    }

    /**
     * Appends ":stream" to stream slices, so the assertions check both which slices were chosen
     * and whether each was chosen as a stream slice.
     */
    private static List<String> ids(List<DataSliceManager.DataSliceInfoInternal> slices)
    {
        List<String> ids = new ArrayList<String>();
        for (DataSliceManager.DataSliceInfoInternal slice : slices)
        {
            ids.add(slice.id + (slice.isStreamSlice ? ":stream" : ""));
        }
        return ids;
    }

    @Test
    public void slicesAreSelectedByTheirIncludeAndExcludeRules()
    {
        // "all" has no rules and is picked in every case here. The exclude rule on stream "test"
        // keeps "liveButNotTest" out for "test1", even though its app rule matches "live".
        // "camsNotOfVod" drops application "vod" the same way. "broken" has an invalid pattern: it
        // appears in no selection, and the manager does not throw.
        DataSliceManager manager = manager("h1",
                slice("all", 0),
                slice("live", 0, rule(true, "^live", null)),
                slice("liveButNotTest", 0, rule(false, null, "test"), rule(true, "live", null)),
                slice("cams", 0, rule(true, null, "^cam")),
                slice("camsOfLive", 0, rule(true, "live", null), rule(true, null, "^cam")),
                slice("camsNotOfVod", 0, rule(false, "vod", null), rule(true, null, "^cam")),
                slice("broken", 0, rule(true, "[", null)));

        assertEquals(Arrays.asList("all", "live", "liveButNotTest", "cams:stream", "camsNotOfVod:stream"),
                ids(manager.getDataSlices(application("live", 0), stream("cam1", 0, null))));
        // rules of one slice are alternatives: the app rule alone includes "camsOfLive" here
        assertEquals(Arrays.asList("all", "live", "camsOfLive"),
                ids(manager.getDataSlices(application("live", 0), stream("test1", 0, null))));
        assertEquals(Arrays.asList("all"),
                ids(manager.getDataSlices(application("vod", 0), stream("movie", 0, null))));

        // the same hash keeps the rules, a new one replaces them
        DataSlicesInfo sameHash = new DataSlicesInfo();
        sameHash.setDataSlicesHash("h1");
        assertFalse(manager.updateDataSlicesProperties(sameHash));
        // A null update is treated like an unchanged hash. The replacing "h2" list holds no
        // slices, so afterwards even the rule-less "all" is gone.
        assertFalse(manager.updateDataSlicesProperties(null));
        assertEquals("h1", manager.getHash());
        DataSlicesInfo newHash = new DataSlicesInfo();
        newHash.setDataSlicesHash("h2");
        assertTrue(manager.updateDataSlicesProperties(newHash));
        assertTrue(manager.getDataSlices(application("live", 0), stream("cam1", 0, null)).isEmpty());
    }

    @Test
    public void dailyStatsAddUpPerSliceAndDayAndBecomeReadyTwoDaysLater()
    {
        // "app" has no rules and covers the whole application, while "cams" is picked as a stream
        // slice for "cam1" only.
        StatsRecoveryManager stats = new StatsRecoveryManager(manager("h", slice("app", 0), slice("cams", 0, rule(true, null, "^cam"))));
        WMSServerState.VHost vhost = new WMSServerState.VHost();
        WMSServerState.VHost.Application application = application("live", 1000);
        WMSServerState.VHost.Application.Instance instance = new WMSServerState.VHost.Application.Instance();
        // Entries read name#protocol#seconds; "c" carries no seconds and adds no playtime.
        instance.getStreams().add(stream("cam1", 300, "a#RTMP#30;b#CUP#10;c#XYZ"));
        instance.getStreams().add(stream("other", 200, "d#SMO#5"));
        application.getInstances().add(instance);
        vhost.getApplications().add(application);
        List<WMSServerState.VHost> vhosts = Collections.singletonList(vhost);

        DateTime day = new DateTime(2026, 12, 10, 10, 0, 0, 0, DateTimeZone.UTC);
        stats.updateDailyStats(vhosts, day);
        // Both passes fall on the same UTC day an hour apart and both slices use tz 0, so they
        // land in one group.
        stats.updateDailyStats(vhosts, day.plusHours(1));

        assertEquals(1, stats.getDailyStats().getStats().size());
        DailyStatsGroup group = stats.getDailyStats().getStats().get(0);
        DailyStatsItem app = null;
        DailyStatsItem cams = null;
        for (DailyStatsItem item : group.getItems())
        {
            if (item.getId().equals("app"))
            {
                app = item;
            }
            else
            {
                cams = item;
            }
        }
        // the application's traffic counts once a pass, its streams' players every time
        assertEquals(2000, app.getOut());
        // Two passes at rate 1000 give 1000, not 2000, so the rate is not added up like the byte
        // count.
        assertEquals(1000, app.getOutRate(), 0);
        assertEquals(Long.valueOf(2), app.getRtmp());
        assertEquals(Long.valueOf(2), app.getHls());
        assertEquals(Long.valueOf(2), app.getSmo());
        assertEquals(Long.valueOf(2), app.getRtsp());
        // Each pass adds 30 + 10 + 5 = 45 seconds from the players of both streams, giving 90.
        assertEquals(90, app.getPlaytime());
        // The stream slice takes only cam1's own traffic and players. 300 out twice gives 600, and
        // 30 + 10 seconds twice gives 80. The SMO player belongs to "other", so this counter stays
        // null rather than 0.
        assertEquals(600, cams.getOut());
        assertNull(cams.getSmo());
        assertEquals(80, cams.getPlaytime());

        stats.updateReady(day.plusDays(1));
        assertFalse(stats.isReady());
        // A day later the group is still held. At two days it moves to the ready report and leaves
        // the running stats empty, and readyReset then clears the ready flag.
        stats.updateReady(day.plusDays(2));
        assertTrue(stats.isReady());
        assertTrue(stats.getDailyStats().getStats().isEmpty());
        assertEquals(group, stats.getDailyStatsReadyToReport().getStats().get(0));
        stats.readyReset();
        assertFalse(stats.isReady());
    }
}
