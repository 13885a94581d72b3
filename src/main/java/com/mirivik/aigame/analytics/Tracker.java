/*
 * Empty marker interface shared by TrackerHub and every AbstractTracker.
 */
package com.mirivik.aigame.analytics;

public interface Tracker {}
