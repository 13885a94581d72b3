/*
 * Holds the single process-wide entry point for analytics. It owns a TrackerHub, initializes it
 * once with the first context it is given, and forwards every event to the hub unchanged.
 */
package com.mirivik.aigame.analytics;

import android.content.Context;

import java.util.Map;

public class AnalyticsManager {
  private final TrackerHub hub;
  private static AnalyticsManager instance;
  private Context context;

  /**
   * The hub is initialized here, before the instance is published, because TrackerHub.track
   * dereferences a list that exists only after init.
   */
  private AnalyticsManager(Context context) {
    this.hub = new TrackerHub();
    this.context = context;
    hub.init(this.context);
  }

  /**
   * 获取单例对象
   */
  public static synchronized AnalyticsManager getInstance(Context context) {
    // Synchronized lazy creation. The context passed on later calls is ignored, because the
    // instance already exists.
    if (null == instance) {
      instance = new AnalyticsManager(context);
    }
    return instance;
  }

  /**
   * 发送数据采集事件
   *
   * @param eventId 事件ID
   * @param params  事件参数
   */
  public void track(String eventId, Map<String, String> params) {
    hub.track(eventId, params);
  }
}
