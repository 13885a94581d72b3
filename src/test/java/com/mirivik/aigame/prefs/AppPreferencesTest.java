package com.mirivik.aigame.prefs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppPreferencesTest {

    @Test
    public void valuesSurviveARestartOfTheStore() {
        Context context = RuntimeEnvironment.getApplication();
        AppPreferences.init(context, AppPreferences.create(context));
        AppPreferences prefs = AppPreferences.getInstance();
        prefs.put("user_info", "abc");
        prefs.putInt("update_version_code", 65);
        prefs.putLong("new_user_login_time", 1700000000L);
        prefs.put("had_push_token", true);
        prefs.put("versions_never_remind", new HashSet<>(Collections.singleton("65")));

        AppPreferences.init(context, AppPreferences.create(context));
        AppPreferences again = AppPreferences.getInstance();
        assertEquals("abc", again.getString("user_info"));
        assertEquals(65, again.getInt("update_version_code"));
        assertEquals(1700000000L, again.getLong("new_user_login_time"));
        assertTrue(again.getBoolean("had_push_token"));
        assertEquals("", again.getString("missing"));
        assertNull(again.getStringSet("missing"));
    }

    @Test
    public void aStringSetCanBeChangedByItsReaderWithoutTouchingTheStore() {
        Context context = RuntimeEnvironment.getApplication();
        AppPreferences.init(context, AppPreferences.create(context));
        AppPreferences prefs = AppPreferences.getInstance();
        prefs.put("versions_never_remind", new HashSet<>(Collections.singleton("65")));

        Set<String> read = prefs.getStringSet("versions_never_remind");
        read.add("66");
        assertEquals(Collections.singleton("65"), prefs.getStringSet("versions_never_remind"));
        prefs.put("versions_never_remind", read);
        assertEquals(2, prefs.getStringSet("versions_never_remind").size());
    }
}
