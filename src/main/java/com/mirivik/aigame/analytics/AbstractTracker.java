/*
 * Base type for concrete trackers that TrackerHub calls with each event.
 */
package com.mirivik.aigame.analytics;

import java.util.Map;

public abstract class AbstractTracker implements Tracker {

  public abstract void track(String eventId, Map<String, String> params);
}
