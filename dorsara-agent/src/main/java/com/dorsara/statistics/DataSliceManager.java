/*
 * Holds the current data-slice definitions and decides which slices an application's stream
 * belongs to. updateDataSlicesProperties swaps in a new set only when its hash differs, and it
 * compiles each distinct app and stream regex into a cache keyed by the regex text. getDataSlices
 * then checks each slice's rules against an application name and a stream name using that cache. A
 * slice without rules always matches, an applying exclude rule drops the slice, and otherwise a
 * slice needs at least one applying include rule.
 */
package com.dorsara.statistics;

import generated.DataSliceInfo;
import generated.DataSliceRule;
import generated.DataSlicesInfo;
import generated.WMSServerState;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang.StringUtils;

public class DataSliceManager {
    private DataSlicesInfo m_slices_info;
    /**
     * One matched slice: its id, its tz value, and whether a stream pattern took part in the
     * match.
     */
    public static class DataSliceInfoInternal {
        public boolean isStreamSlice;
        public String id;
        public int tz;
        DataSliceInfoInternal(String id, boolean isStreamSlice, int tz) {
            this.id = id;
            this.isStreamSlice = isStreamSlice;
            this.tz = tz;
        }
    }

    /**
     * Maps regex text to its compiled Pattern and is rebuilt on each accepted update.
     */
    Map<String, Pattern> m_patterns = new HashMap<String, Pattern>();

    public String getHash() {
        // Gives "0" until the first definitions arrive.
        return null != m_slices_info ? m_slices_info.getDataSlicesHash() : "0";
    }

    public boolean updateDataSlicesProperties(DataSlicesInfo dataSlicesInfo) {
        // Null input, or a set whose hash equals the stored one, returns false and keeps the
        // current cache.
        if (dataSlicesInfo != null && (m_slices_info == null ||
                !m_slices_info.getDataSlicesHash().equals(dataSlicesInfo.getDataSlicesHash()))) {
            m_slices_info = dataSlicesInfo;
            m_patterns.clear();
            for (DataSliceInfo sliceInfo : dataSlicesInfo.getDataSliceInfos()) {
                for (DataSliceRule sliceRule : sliceInfo.getDataSliceRules()) {
                    // Text already in the map is not compiled again, so rules sharing a pattern
                    // share one entry.
                    if (!StringUtils.isEmpty(sliceRule.getApp()) && null == m_patterns.get(sliceRule.getApp())) {
                        // Text that fails to compile is skipped and gets no entry, and
                        // getDataSlices then treats rules using it as not applying.
                        try {
                            Pattern pattern = Pattern.compile(sliceRule.getApp());
                            m_patterns.put(sliceRule.getApp(), pattern);
                        } catch (Exception ignored) {

                        }
                    }
                    if (!StringUtils.isEmpty(sliceRule.getStrm()) && null == m_patterns.get(sliceRule.getStrm())) {
                        try {
                            Pattern pattern = Pattern.compile(sliceRule.getStrm());
                            m_patterns.put(sliceRule.getStrm(), pattern);
                        } catch (Exception ignored) {

                        }
                    }
                }
            }
            return true;
        }
        return false;
    }

    public List<DataSliceInfoInternal> getDataSlices(WMSServerState.VHost.Application application,
            WMSServerState.VHost.Application.Instance.Stream stream) {
        List<DataSliceInfoInternal> slices = new ArrayList<DataSliceInfoInternal>();
        if (m_slices_info == null) {
            return slices;
        }
        for (DataSliceInfo sliceInfo : m_slices_info.getDataSliceInfos()) {
            // A slice with no rules applies to every application and stream and is reported as not
            // stream-level.
            if (sliceInfo.getDataSliceRules().size() == 0) {
                DataSliceInfoInternal info = new DataSliceInfoInternal(sliceInfo.getId(), false, sliceInfo.getTz());
                slices.add(info);
                continue;
            }
            boolean included = false;
            boolean excluded = false;
            boolean stream_slice = false;
            // A rule applies only when each pattern it has finds a match somewhere in the name,
            // and a rule without patterns applies to everything. The first applying exclude rule
            // ends the loop, so later include rules are never seen.
            for (DataSliceRule rule : sliceInfo.getDataSliceRules()) {
                if (!StringUtils.isEmpty(rule.getApp())) {
                    Pattern pattern = m_patterns.get(rule.getApp());
                    // Rules whose pattern failed to compile never match
                    if (pattern == null) {
                        continue;
                    }
                    Matcher matcher = pattern.matcher(application.getName());
                    if (!matcher.find()) {
                        continue;
                    }
                }
                if (!StringUtils.isEmpty(rule.getStrm())) {
                    Pattern pattern = m_patterns.get(rule.getStrm());
                    if (pattern == null) {
                        continue;
                    }
                    Matcher matcher = pattern.matcher(stream.getName());
                    if (!matcher.find()) {
                        continue;
                    }
                    // The slice is marked stream-level even if this is an exclude rule, though an
                    // exclude then drops the slice anyway.
                    stream_slice = true;
                }
                if (rule.isIncl() == false) {
                    excluded = true;
                    break;
                } else {
                    included = true;
                }
            }
            if (excluded == false && included == true) {
                // A slice matched through a stream pattern is kept only when it has exactly one
                // include rule. Its exclude rules did not apply here, so they are not counted.
                int includeRules = 0;
                for (DataSliceRule rule : sliceInfo.getDataSliceRules()) {
                    if (rule.isIncl()) {
                        includeRules++;
                    }
                }
                // For example, the rules include app "live" and include stream "cam" count two
                // include rules, so the slice is not added even though both match. With only
                // include stream "cam", stream "cam1" adds it as a stream slice.
                if (!stream_slice || includeRules == 1) {
                    slices.add(new DataSliceInfoInternal(sliceInfo.getId(), stream_slice, sliceInfo.getTz()));
                }
            }
        }
        return slices;
    }
}
