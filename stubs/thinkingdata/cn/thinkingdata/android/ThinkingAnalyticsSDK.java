package cn.thinkingdata.android;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the ThinkingData Android SDK (cn.thinkingdata.android, in no public registry): an
 * analytics service, not rebuilt here. Nothing is sent anywhere: every event and user-property
 * operation is kept in memory, in order, in {@link #events}, each as a JSON object with "#type"
 * ("track", "user_set", "user_setOnce", "user_add", "user_unset"), "#event_name" (track only),
 * "#account_id" (once logged in) and "properties". A tracked event carries the super properties,
 * then the dynamic ones, then its own, later ones winning on the same key.
 */
public class ThinkingAnalyticsSDK {
    private static final Map<String, ThinkingAnalyticsSDK> INSTANCES = new HashMap<>();

    public final List<JSONObject> events = new ArrayList<>();
    private final JSONObject superProperties = new JSONObject();
    private DynamicSuperPropertiesTracker dynamicTracker;
    private String accountId;

    public interface DynamicSuperPropertiesTracker {
        JSONObject getDynamicSuperProperties();
    }

    public enum AutoTrackEventType {
        APP_INSTALL("ta_app_install"), APP_START("ta_app_start");

        final String eventName;

        AutoTrackEventType(String eventName) {
            this.eventName = eventName;
        }
    }

    /** One instance per app id; serverUrl is where the real SDK would send, unused here. */
    public static synchronized ThinkingAnalyticsSDK sharedInstance(Context context, String appId, String serverUrl) {
        ThinkingAnalyticsSDK sdk = INSTANCES.get(appId);
        if (sdk == null) {
            sdk = new ThinkingAnalyticsSDK();
            INSTANCES.put(appId, sdk);
        }
        return sdk;
    }

    public void track(String eventName) {
        track(eventName, null);
    }

    public synchronized void track(String eventName, JSONObject properties) {
        JSONObject all = new JSONObject();
        merge(all, superProperties);
        if (dynamicTracker != null) {
            merge(all, dynamicTracker.getDynamicSuperProperties());
        }
        merge(all, properties);
        record("track", eventName, all);
    }

    public synchronized void user_set(JSONObject properties) {
        record("user_set", null, properties);
    }

    public synchronized void user_setOnce(JSONObject properties) {
        record("user_setOnce", null, properties);
    }

    public synchronized void user_add(JSONObject properties) {
        record("user_add", null, properties);
    }

    public synchronized void user_unset(String... propertyNames) {
        JSONObject properties = new JSONObject();
        for (String name : propertyNames) {
            put(properties, name, 0);
        }
        record("user_unset", null, properties);
    }

    public synchronized void login(String accountId) {
        this.accountId = accountId;
    }

    public synchronized void logout() {
        accountId = null;
    }

    public synchronized void setSuperProperties(JSONObject properties) {
        merge(superProperties, properties);
    }

    public synchronized void clearSuperProperties() {
        for (Iterator<String> it = superProperties.keys(); it.hasNext(); ) {
            it.next();
            it.remove();
        }
    }

    public synchronized void unsetSuperProperty(String name) {
        superProperties.remove(name);
    }

    public synchronized void setDynamicSuperPropertiesTracker(DynamicSuperPropertiesTracker tracker) {
        dynamicTracker = tracker;
    }

    /** Tracks the app-install and app-start events asked for, once, when enabled. */
    public void enableAutoTrack(List<AutoTrackEventType> eventTypes) {
        for (AutoTrackEventType type : eventTypes) {
            track(type.eventName);
        }
    }

    private void record(String type, String eventName, JSONObject properties) {
        JSONObject event = new JSONObject();
        put(event, "#type", type);
        put(event, "#event_name", eventName);
        put(event, "#account_id", accountId);
        JSONObject copy = new JSONObject();
        merge(copy, properties);
        put(event, "properties", copy);
        events.add(event);
    }

    private static void merge(JSONObject into, JSONObject from) {
        if (from == null) {
            return;
        }
        for (Iterator<String> it = from.keys(); it.hasNext(); ) {
            String key = it.next();
            put(into, key, from.opt(key));
        }
    }

    private static void put(JSONObject object, String key, Object value) {
        try {
            object.put(key, value);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
