/*
 * Keeps the app version codes the user chose not to be reminded about again, stored as decimal
 * strings in a string set under the preference key versions_never_remind and read back as
 * integers.
 */
package com.mirivik.aigame.module.upgrade;

import com.mirivik.aigame.prefs.AppPreferences;
import com.mirivik.aigame.utility.AppPrefs;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class NeverRemindVersions {

    public static List<Integer> getNeverRemindVersions() {
        List<Integer> versionsList = new ArrayList<>();
        Set<String> versionStrings = AppPreferences.getInstance().getStringSet("versions_never_remind");
        for (String v : AppPrefs.orEmpty(versionStrings)) {
            versionsList.add(Integer.parseInt(v));
        }

        return versionsList;
    }

    public static List<Integer> addNeverRemindVersion(int version) {
        Set<String> versionStrings = AppPreferences.getInstance().getStringSet("versions_never_remind");
        // When the stored set is reported empty, a new HashSet takes its place so there is a set
        // to add to and write back.
        if (AppPrefs.isEmpty(versionStrings)) {
            versionStrings = new HashSet<>();
        }

        // Being a set, it keeps a single entry if the same version is added twice.
        versionStrings.add(version + "");

        AppPreferences.getInstance().put("versions_never_remind", versionStrings);

        // Reads the preference back, so the caller gets the list as it was stored.
        return getNeverRemindVersions();
    }
}
