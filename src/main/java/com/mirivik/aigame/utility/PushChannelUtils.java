/*
 * Picks a push channel name by matching substrings of the lowercased device manufacturer, checked
 * in a fixed order so the first matching rule wins, and falls back to a default name when none
 * match. isOtherBrand is true exactly when getPushChannel would return that default.
 * isPushMessageType accepts a fixed set of eight message type strings.
 */
package com.mirivik.aigame.utility;

import android.os.Build;

import com.heytap.mcssdk.PushManager;
import com.mirivik.aigame.App;

public class PushChannelUtils {

    public static String getPushChannel() {
        if (isHuawei()) {
            return "huawei";
        } else if (isXiaomi()) {
            return "xiaomi";
        } else if (isOppo()) {
            return "OPPO";
        } else if (isVivo()) {
            return "vivo";
        }
        return "JPush";
    }

    public static boolean isHuawei() {
        // The match is lowercase and by substring, so any manufacturer string containing the word
        // counts.
        final String manufacturer = Build.MANUFACTURER.toLowerCase();
        return manufacturer.contains("huawei");
    }

    public static boolean isOtherBrand() {
        return !isHuawei() && !isXiaomi() && !isOppo() && !isVivo();
    }

    public static boolean isOppo() {
        final String manufacturer = Build.MANUFACTURER.toLowerCase();
        // The support check below runs whether or not the manufacturer matched.
        boolean isOppo = manufacturer.contains("oppo");
        // An Oppo device counts only when PushManager.isSupportPush also returns true.
        boolean isSupport = PushManager.isSupportPush(App.getInstance());
        boolean ret = isOppo && isSupport;
        return ret;
    }

    public static boolean isVivo() {
        final String manufacturer = Build.MANUFACTURER.toLowerCase();
        // Also requires API level 23 (Build.VERSION_CODES.M) or newer.
        return manufacturer.contains("vivo") && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    public static boolean isXiaomi() {
        final String manufacturer = Build.MANUFACTURER.toLowerCase();
        return manufacturer.contains("xiaomi");
    }

    public static boolean isPushMessageType(String type) {
        // Each constant calls equals on the argument, so a null type returns false.
        return "notify-expiry-time".equals(type) || "instance-shutdown".equals(type)
                || "redemption-code-acquired".equals(type) || "renew".equals(type)
                || "service-maintaining".equals(type) || "app-update-version".equals(type)
                || "script-returns".equals(type) || "script-running-error".equals(type);
    }

}
