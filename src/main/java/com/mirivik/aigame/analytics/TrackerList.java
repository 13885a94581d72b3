/*
 * Holds the trackers that TrackerHub dispatches to. The list starts empty, and getTrackers returns
 * the live list, not a copy.
 */
package com.mirivik.aigame.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class TrackerList {
  private List<AbstractTracker> trackers = new ArrayList<>();

  TrackerList(Context context) {
  }

  public List<AbstractTracker> getTrackers() {
    return trackers;
  }
}
