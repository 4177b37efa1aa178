/*
 * Tracking URL lists of one ad: show and click have their own lists, and every other event is
 * looked up by its AdMonitorEnum.
 */
package com.seldenix.ssp.ad.bean;

import com.seldenix.ssp.ad.core.monitor.AdMonitorEnum;

import java.util.List;
import java.util.Map;

/** The tracking URLs of an ad, by event. */
public class Monitor {
    public List<String> showUrls;
    public List<String> clickUrls;
    /** The other events' URLs. */
    public Map<AdMonitorEnum, List<String>> eventUrls;
}
