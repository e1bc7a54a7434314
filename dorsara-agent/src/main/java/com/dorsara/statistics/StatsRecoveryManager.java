/*
 * Keeps per-day traffic and player statistics per data slice in two DailyStats collections:
 * m_stats for days still collecting and m_to_report for days waiting to be sent. updateDailyStats
 * walks every stream of every application and asks DataSliceManager which slices the stream
 * belongs to. It builds per-day, per-slice increments from those slices, then merges them into
 * matching groups of m_stats or appends them as new items and groups. updateReady moves groups two
 * or more days old into m_to_report, where isReady and readyReset let the caller check and empty
 * them. Both update methods first drop groups older than 32 days from both collections.
 */
package com.dorsara.statistics;

import com.dorsara.XsdUtils;

import generated.DailyStats;
import generated.DailyStatsGroup;
import generated.DailyStatsItem;
import generated.WMSServerState;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;

import javax.xml.datatype.XMLGregorianCalendar;

import org.apache.commons.lang.StringUtils;
import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

public class StatsRecoveryManager {
    /**
     * Groups whose day is complete and waits to be reported; filled only by updateReady and
     * emptied by readyReset.
     */
    private DailyStats m_to_report = new DailyStats();
    /**
     * Groups for recent days that updateDailyStats still merges new increments into.
     */
    private DailyStats m_stats = new DailyStats();

    private DataSliceManager m_data_slice;

    public StatsRecoveryManager(DataSliceManager dataSliceManager) {
        m_data_slice = dataSliceManager;
    }

    /**
     * Both fields take the passed objects themselves, so every later update and move works
     * directly on the caller's instances.
     */
    public void initDailyStats(DailyStats ready_to_report,
                               DailyStats currentItems) {
        m_to_report = ready_to_report;
        m_stats = currentItems;
    }

    public DailyStats getDailyStats() {
        return m_stats;
    }

    public DailyStats getDailyStatsReadyToReport() {
        return m_to_report;
    }

    /**
     * Reads each group's date as UTC midnight and removes it when strictly earlier than the
     * cutoff; removal goes through the iterator so the list can shrink during the walk.
     */
    private static void removeOldItemsInternal(DateTime olditems_date, DailyStats stats) {
        for (Iterator<DailyStatsGroup> it = stats.getStats().iterator(); it.hasNext(); ) {
            DailyStatsGroup stat = it.next();
            DateTime stats_date = new DateTime(stat.getDate().getYear(),
                    stat.getDate().getMonth(), stat.getDate().getDay(),
                    0, 0, 0, 0, DateTimeZone.UTC);

            if (stats_date.compareTo(olditems_date) < 0) {
                it.remove();
            }
        }
    }

    private void removeOldItems(DateTime now) {
        // The cutoff keeps now's time of day. For example, at 10:00 UTC on day D it is 10:00 on
        // D-32, so the D-32 group (midnight) is dropped and the D-31 group stays.
        DateTime olditems_date = now.minusDays(32);
        removeOldItemsInternal(olditems_date, m_stats);
        removeOldItemsInternal(olditems_date, m_to_report);
    }

    /**
     * Adds one polling pass to m_stats. includedApplications lives for this one pass and is shared
     * by all streams, so each application's totals are counted at most once per slice and
     * application.
     */
    public void updateDailyStats(List<WMSServerState.VHost> vHosts, DateTime now) {
        removeOldItems(now);
        // Day (UTC midnight) to slice id to increment item; filled by updateDailyStatsInternal and
        // consumed by the two merge loops below.
        Map<DateTime, Map<String, DailyStatsItem>> new_stats = new HashMap<DateTime, Map<String, DailyStatsItem>>();
        Set<String> includedApplications = new HashSet<String>();
        for (WMSServerState.VHost vhost : vHosts) {
            for (WMSServerState.VHost.Application application : vhost.getApplications()) {
                for (WMSServerState.VHost.Application.Instance instance : application.getInstances()) {
                    for (WMSServerState.VHost.Application.Instance.Stream stream : instance.getStreams()) {
                        updateDailyStatsInternal(application, stream, now, new_stats, includedApplications);
                    }
                }
            }
        }

        // Indexes every existing group by its XML date, for the loop below that places leftover
        // increments.
        Map<XMLGregorianCalendar, DailyStatsGroup> current_stats_map = new HashMap<XMLGregorianCalendar, DailyStatsGroup>();
        for (DailyStatsGroup stat : m_stats.getStats()) {
            current_stats_map.put(stat.getDate(), stat);

            DateTime stat_date = new DateTime(stat.getDate().getYear(),
                    stat.getDate().getMonth(), stat.getDate().getDay(),
                    0, 0, 0, 0, DateTimeZone.UTC);
            // Both keys are built as UTC midnight in the ISO chronology, so DateTime equality in
            // this HashMap matches the day.
            Map<String, DailyStatsItem> new_stat = new_stats.get(stat_date);
            if (new_stat == null) {
                continue;
            }
            for (DailyStatsItem item : stat.getItems()) {
                DailyStatsItem new_item_data = new_stat.get(item.getId());
                if (new_item_data == null) {
                    continue;
                }

                // Byte counts and playtime are summed across passes, while the rates below keep
                // the larger of the stored and new value.
                item.setPlaytime(item.getPlaytime() + new_item_data.getPlaytime());
                item.setIn(item.getIn() + new_item_data.getIn());
                item.setOut(item.getOut() + new_item_data.getOut());
                item.setLost(item.getLost() + new_item_data.getLost());

                if (item.getInRate() < new_item_data.getInRate()) {
                    item.setInRate(new_item_data.getInRate());
                }

                if (item.getOutRate() < new_item_data.getOutRate()) {
                    item.setOutRate(new_item_data.getOutRate());
                }

                // A null count in the increment leaves the stored value unchanged; a null stored
                // value counts as 0 before adding.
                if (new_item_data.getHls() != null) {
                    item.setHls((item.getHls() != null ? item.getHls() : 0) + new_item_data.getHls());
                }

                if (new_item_data.getSmo() != null) {
                    item.setSmo((item.getSmo() != null ? item.getSmo() : 0) + new_item_data.getSmo());
                }

                if (new_item_data.getHds() != null) {
                    item.setHds((item.getHds() != null ? item.getHds() : 0) + new_item_data.getHds());
                }

                if (new_item_data.getDash() != null) {
                    item.setDash((item.getDash() != null ? item.getDash() : 0) + new_item_data.getDash());
                }

                if (new_item_data.getDvr() != null) {
                    item.setDvr((item.getDvr() != null ? item.getDvr() : 0) + new_item_data.getDvr());
                }

                if (new_item_data.getRtmp() != null) {
                    item.setRtmp((item.getRtmp() != null ? item.getRtmp() : 0) + new_item_data.getRtmp());
                }

                if (new_item_data.getRtsp() != null) {
                    item.setRtsp((item.getRtsp() != null ? item.getRtsp() : 0) + new_item_data.getRtsp());
                }

                // Removing merged ids leaves in new_stat only slices that had no item for that
                // day, which the next loop appends.
                new_stat.remove(item.getId());
            }
        }

        // Days whose increments were all merged above end with empty maps and are skipped.
        for (Map.Entry<DateTime, Map<String, DailyStatsItem>> dateTimeMapEntry : new_stats.entrySet()) {
            if (dateTimeMapEntry.getValue().size() == 0) {
                continue;
            }

            XMLGregorianCalendar xml_stat_date = XsdUtils.convertDateTimeInUTCToXMLGregorianCalendar(dateTimeMapEntry.getKey());

            // A new group is created and appended to m_stats when no stored group's date equals
            // the converted calendar. The increment items themselves are added, not copies.
            DailyStatsGroup group = current_stats_map.get(xml_stat_date);
            if (group == null) {
                group = new DailyStatsGroup();
                group.setDate(xml_stat_date);
                m_stats.getStats().add(group);
            }

            for (Map.Entry<String, DailyStatsItem> itemEntry : dateTimeMapEntry.getValue().entrySet()) {
                group.getItems().add(itemEntry.getValue());
            }
        }
    }

    /**
     * Moves each group dated two or more days before now's calendar date from m_stats into
     * m_to_report. For example, at 15:00 on day 10, ready_date is day 8 midnight, so days 8 and
     * earlier move while days 9 and 10 stay.
     */
    public void updateReady(DateTime now) {
        removeOldItems(now);

        DateTime date = new DateTime(now.getYear(), now.getMonthOfYear(), now.getDayOfMonth(),
                0, 0, 0, 0, DateTimeZone.UTC);
        DateTime ready_date = date.minusDays(2);

        for (Iterator<DailyStatsGroup> it = m_stats.getStats().iterator(); it.hasNext(); ) {
            DailyStatsGroup group = it.next();
            DateTime stats_date = new DateTime(group.getDate().getYear(),
                    group.getDate().getMonth(), group.getDate().getDay(),
                    0, 0, 0, 0, DateTimeZone.UTC);
            if (stats_date.compareTo(ready_date) <= 0) {
                // The group is appended as it is, without merging into any group already waiting
                // in m_to_report.
                m_to_report.getStats().add(group);
                it.remove();
            }
        }
    }

    /**
     * Returns the increment item for (date, sliceId), creating the day's map and a fresh item
     * carrying that id when absent. Callers can therefore always add onto the result.
     */
    private DailyStatsItem prepareDailyStatsItem(Map<DateTime, Map<String, DailyStatsItem>> new_stats,
                                                 DateTime date, String sliceId) {
        DailyStatsItem result = null;
        Map<String, DailyStatsItem> slicesInfo = new_stats.get(date);
        if (slicesInfo == null) {
            Map<String, DailyStatsItem> sliceInfo = new HashMap<String, DailyStatsItem>();
            result = new DailyStatsItem();
            result.setId(sliceId);
            sliceInfo.put(sliceId, result);
            new_stats.put(date, sliceInfo);
        } else {
            result = slicesInfo.get(sliceId);

            if (null == result) {
                result = new DailyStatsItem();
                result.setId(sliceId);
                slicesInfo.put(sliceId, result);
            }

        }
        return result;
    }

    /**
     * For each slice the stream belongs to, picks the slice's own calendar day and adds traffic
     * and disconnected-player counts to that day's item.
     */
    private void updateDailyStatsInternal(WMSServerState.VHost.Application application,
                                          WMSServerState.VHost.Application.Instance.Stream stream,
                                          DateTime now,
                                          Map<DateTime, Map<String, DailyStatsItem>> new_stats,
                                          Set<String> includedApplications) {

        for (DataSliceManager.DataSliceInfoInternal sliceInfo : m_data_slice.getDataSlices(application, stream)) {
            // tz is an offset in minutes. For example, now at 23:30 with tz 60 gives 00:30 the
            // next day, so the stats go to the next date.
            DateTime dataslice_time = now.plusMinutes(sliceInfo.tz);
            DateTime date = new DateTime(dataslice_time.getYear(), dataslice_time.getMonthOfYear(), dataslice_time.getDayOfMonth(),
                    0, 0, 0, 0, DateTimeZone.UTC);

            final StringBuilder app_slice = new StringBuilder();
            app_slice.append(sliceInfo.id).append("/").append(application.getName());
            final String app_slice_str = app_slice.toString();
            // For an application slice, the application's traffic is taken only for the first
            // stream seen under that slice/application key in this pass, because the application
            // totals already cover all its streams. Later streams add only player counts. A stream
            // slice takes the stream's own traffic every time.
            if (!sliceInfo.isStreamSlice) {
                if (!includedApplications.contains(app_slice_str)) {
                    includedApplications.add(app_slice_str);
                    DailyStatsItem stats_item = prepareDailyStatsItem(new_stats, date, sliceInfo.id);
                    updateStatsItemTraffic(stats_item, application);
                    updateStatsItemConnected(stats_item, stream);
                } else {
                    DailyStatsItem stats_item = prepareDailyStatsItem(new_stats, date, sliceInfo.id);
                    updateStatsItemConnected(stats_item, stream);
                }
            } else {
                DailyStatsItem stats_item = prepareDailyStatsItem(new_stats, date, sliceInfo.id);
                updateStatsItemTraffic(stats_item, stream);
                updateStatsItemConnected(stats_item, stream);
            }
        }
    }

    /**
     * Parses the stream's disconnected-players string: entries are split on ';' and fields on '#'.
     * The second field is the protocol code and the optional third is a playtime. A non-numeric
     * third field makes Long.parseLong throw NumberFormatException, which leaves updateDailyStats.
     */
    private void updateStatsItemConnected(DailyStatsItem stats_item,
                                          WMSServerState.VHost.Application.Instance.Stream stream) {
        if (StringUtils.isEmpty(stream.getDisconnectedPlayers())) {
            return;
        }

        StringTokenizer tokenizer = new StringTokenizer(stream.getDisconnectedPlayers(), ";");

        long rtmp = 0;
        long rtsp = 0;
        long hls = 0;
        long smo = 0;
        long hds = 0;
        long dash = 0;
        long dvr = 0;
        long playtime = 0;

        while (tokenizer.hasMoreElements()) {
            String token = tokenizer.nextToken();
            StringTokenizer player = new StringTokenizer(token, "#");
            // Entries with fewer than two fields are skipped without being counted.
            if (!player.hasMoreElements()) {
                continue;
            }
            // the first field is not used
            player.nextToken();
            if (!player.hasMoreElements()) {
                continue;
            }

            String protocol_str = player.nextToken();

            // CUP is counted as hls and SAN as hds; any code not matched here counts as RTSP. See
            // StreamProtocolEnum.convertClientType for the codes.
            if (protocol_str.equals("SMO")) {
                ++smo;
            } else if (protocol_str.equals("CUP")) {
                ++hls;
            } else if (protocol_str.equals("SAN")) {
                ++hds;
            } else if (protocol_str.equals("DASH")) {
                ++dash;
            } else if (protocol_str.equals("DVR")) {
                ++dvr;
            } else if (protocol_str.equals("RTMP")) {
                ++rtmp;
            } else {
                ++rtsp;
            }

            // An entry without a third field still counts for its protocol but adds no playtime.
            if (!player.hasMoreElements()) {
                continue;
            }

            // Example: "a#RTMP#30;b#CUP#12" gives rtmp 1, hls 1 and playtime 42.
            playtime += Long.parseLong(player.nextToken());
        }

        // Only non-zero counts are written, so a null protocol field stays null unless a player of
        // that protocol was seen.
        if (rtmp > 0) {
            stats_item.setRtmp(rtmp + (stats_item.getRtmp() != null ? stats_item.getRtmp() : 0));
        }

        if (rtsp > 0) {
            stats_item.setRtsp(rtsp + (stats_item.getRtsp() != null ? stats_item.getRtsp() : 0));
        }

        if (hls > 0) {
            stats_item.setHls(hls + (stats_item.getHls() != null ? stats_item.getHls() : 0));
        }

        if (smo > 0) {
            stats_item.setSmo(smo + (stats_item.getSmo() != null ? stats_item.getSmo() : 0));
        }

        if (hds > 0) {
            stats_item.setHds(hds + (stats_item.getHds() != null ? stats_item.getHds() : 0));
        }

        if (dash > 0) {
            stats_item.setDash(dash + (stats_item.getDash() != null ? stats_item.getDash() : 0));
        }

        if (dvr > 0) {
            stats_item.setDvr(dvr + (stats_item.getDvr() != null ? stats_item.getDvr() : 0));
        }

        if (playtime > 0) {
            stats_item.setPlaytime(stats_item.getPlaytime() + playtime);
        }
    }

    /**
     * Adds the stream's byte counts and rates onto the item, so rates of several streams in one
     * slice are summed within a pass. Across passes, updateDailyStats keeps only the larger rate.
     */
    private void updateStatsItemTraffic(DailyStatsItem stats_item,
                                        WMSServerState.VHost.Application.Instance.Stream stream) {
        stats_item.setIn(stats_item.getIn() + stream.getMessageIn());
        stats_item.setInRate(stats_item.getInRate() + stream.getMessageInRate());

        stats_item.setOut(stats_item.getOut() + stream.getMessageOut());
        stats_item.setOutRate(stats_item.getOutRate() + stream.getMessageOutRate());

        stats_item.setLost(stats_item.getLost() + stream.getMessageLost());
    }

    /**
     * Same sums taken from the application's totals; updateDailyStatsInternal calls this at most
     * once per application slice and pass.
     */
    private void updateStatsItemTraffic(DailyStatsItem stats_item,
                                        WMSServerState.VHost.Application application) {
        stats_item.setIn(stats_item.getIn() + application.getMessageIn());
        stats_item.setInRate(stats_item.getInRate() + application.getMessageInRate());

        stats_item.setOut(stats_item.getOut() + application.getMessageOut());
        stats_item.setOutRate(stats_item.getOutRate() + application.getMessageOutRate());

        stats_item.setLost(stats_item.getLost() + application.getMessageLost());
    }

    /**
     * True when at least one group waits to be reported.
     */
    public boolean isReady() {
        return m_to_report.getStats().size() > 0;
    }

    /**
     * Empties the waiting groups; nothing else keeps a reference to them here.
     */
    public void readyReset() {
        m_to_report.getStats().clear();
    }
}
