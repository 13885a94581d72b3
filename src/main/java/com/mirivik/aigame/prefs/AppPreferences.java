package com.mirivik.aigame.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;

/**
 * The app's key/value store, backed by one SharedPreferences file. App.onCreate calls init before
 * anything reads it.
 */
public class AppPreferences {

    private static AppPreferences instance;

    private final SharedPreferences preferences;

    private AppPreferences(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    /**
     * The store the app keeps its preferences in.
     */
    public static SharedPreferences create(Context context) {
        return context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    public static synchronized void init(Context context, SharedPreferences preferences) {
        instance = new AppPreferences(preferences);
    }

    public static AppPreferences getInstance() {
        return instance;
    }

    public static SharedPreferences getPreferences() {
        return instance.preferences;
    }

    public String getString(String key) {
        return preferences.getString(key, "");
    }

    public String getString(String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    public int getInt(String key) {
        return preferences.getInt(key, 0);
    }

    public int getInt(String key, int defValue) {
        return preferences.getInt(key, defValue);
    }

    public long getLong(String key) {
        return preferences.getLong(key, 0L);
    }

    public boolean getBoolean(String key) {
        return preferences.getBoolean(key, false);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return preferences.getBoolean(key, defValue);
    }

    /**
     * A copy the caller may change, or null when nothing is stored.
     */
    public Set<String> getStringSet(String key) {
        Set<String> set = preferences.getStringSet(key, null);
        return set == null ? null : new HashSet<>(set);
    }

    public void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public void setString(String key, String value) {
        putString(key, value);
    }

    public void putInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public void putLong(String key, long value) {
        preferences.edit().putLong(key, value).apply();
    }

    public void setLong(String key, long value) {
        putLong(key, value);
    }

    public void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public void put(String key, String value) {
        putString(key, value);
    }

    public void put(String key, int value) {
        putInt(key, value);
    }

    public void put(String key, boolean value) {
        putBoolean(key, value);
    }

    public void put(String key, Set<String> value) {
        preferences.edit().putStringSet(key, value).apply();
    }
}
