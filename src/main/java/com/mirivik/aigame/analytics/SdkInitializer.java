package com.mirivik.aigame.analytics;

import android.content.Context;

import cn.thinkingdata.android.ThinkingAnalyticsSDK;

/**
 * Starts the analytics SDK once and hands ThinkingEvents its instance. Until init runs, getSdk
 * returns null.
 */
public class SdkInitializer {

    private static volatile ThinkingAnalyticsSDK sdk;

    public static synchronized void init(Context context) {
        if (sdk == null) {
            Context app = context.getApplicationContext();
            // The project keeps no analytics key or endpoint, so the instance is keyed by the
            // package and has no server address.
            sdk = ThinkingAnalyticsSDK.sharedInstance(app, app.getPackageName(), null);
        }
    }

    public static ThinkingAnalyticsSDK getSdk() {
        return sdk;
    }
}
