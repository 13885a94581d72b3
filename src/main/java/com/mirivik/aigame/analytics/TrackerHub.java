/*
 * Fans each event out to every tracker in its TrackerList. init must run before track, or the list
 * reference is still null.
 */
package com.mirivik.aigame.analytics;

import android.content.Context;

import java.util.Map;

public class TrackerHub implements Tracker {

    private TrackerList trackerList;

    public void init(Context context) {
        trackerList = new TrackerList(context);
    }

    /**
     * 发送数据采集事件
     *
     * @param eventId 事件ID
     * @param params  事件参数
     */
    public void track(String eventId, Map<String, String> params) {
        // Null entries in the list are skipped. Each tracker receives the same map instance.
        for (AbstractTracker tracker : trackerList.getTrackers()) {
            if (null != tracker) {
                tracker.track(eventId, params);
            }
        }
    }
}
