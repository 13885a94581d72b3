/*
 * Static helpers that mostly read and write single settings through the AppPreferences singleton
 * under fixed string keys, plus collection, date-formatting, file and network-check helpers.
 * Config objects (splash screen, share reward event, script app list, help entries) are turned
 * into strings by Base64Serializer.serialize, stored, and later restored by deserialize and a
 * cast, so the writer and reader of one object must use the same key and type. Failures either way
 * are printed and swallowed: getters then return null, and setters skip the write and leave the
 * stored value unchanged.
 */
package com.mirivik.aigame.utility;

import android.content.Context;
import android.text.format.DateFormat;

import com.zenralix.pscplayer.PSCPlayerProtocol;
import com.mirivik.aigame.App;
import com.mirivik.aigame.R;
import com.mirivik.aigame.prefs.AppPreferences;
import com.mirivik.aigame.module.cloudphone.model.AppConfigResponse;
import com.mirivik.aigame.module.invite.bean.MainInfoResponse;
import com.mirivik.aigame.module.market.model.ResponseAppList;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;

public class AppPrefs {

    /**
     * A non-null collection is returned as is, not copied, so writes to the result reach the
     * caller's collection; only null is replaced by a fresh empty list.
     */
    public static <T> Collection<T> orEmpty(Collection<T> collection) {
        return collection == null ? new ArrayList<T>() : collection;
    }

    /**
     * Null and an empty collection both count as empty.
     */
    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static String getLoginType(){
        return AppPreferences.getInstance().getString("loginType");
    }

    public static void setLoginType(String loginType){
        AppPreferences.getInstance().putString("loginType",loginType);
    }

    public static void setHwEncoder(boolean hwEncoder) {
        AppPreferences.getInstance().putBoolean("hw_encoder", hwEncoder);
    }

    /**
     * Returns false until a value has been written under this key.
     */
    public static boolean getHwEncoder() {
        return AppPreferences.getInstance().getBoolean("hw_encoder", false);
    }

    /**
     * The stored string is read back as an enum constant name, so it must match one exactly;
     * WEBRTC is the value used when the key was never written.
     */
    public static PSCPlayerProtocol getPlayerProtocol() {
        String defString = PSCPlayerProtocol.WEBRTC.toString();
        String protocol = AppPreferences.getInstance().getString("player_protocol", defString);
        return PSCPlayerProtocol.valueOf(protocol);
    }

    /**
     * Any exception from serialization is printed, and no write happens.
     */
    public static void setSplashScreenInfo(AppConfigResponse.SplashScreenInfoBean splashScreenInfo) {
        try {
            String historyStr = Base64Serializer.serialize(splashScreenInfo);
            AppPreferences.getInstance().putString("SplashScreenInfoBean", historyStr);
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Any exception during deserialization or the cast yields null; the setter above writes under
     * the same key.
     */
    public static AppConfigResponse.SplashScreenInfoBean getSplashScreenInfo(){
        String historyStr = AppPreferences.getInstance().getString("SplashScreenInfoBean");
        try {
            AppConfigResponse.SplashScreenInfoBean data = (AppConfigResponse.SplashScreenInfoBean) Base64Serializer.deserialize(historyStr);
            return data;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static void setShareRewardEventInfo(AppConfigResponse.ShareRewardEventInfoBean shareRewardEventInfoBean) {
        try {
            String historyStr = Base64Serializer.serialize(shareRewardEventInfoBean);
            AppPreferences.getInstance().putString("shareRewardEventInfo", historyStr);
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    public static AppConfigResponse.ShareRewardEventInfoBean getShareRewardEventInfo(){
        String historyStr = AppPreferences.getInstance().getString("shareRewardEventInfo");
        try {
            // The cast assumes the string under this key was written by setShareRewardEventInfo.
            AppConfigResponse.ShareRewardEventInfoBean data = (AppConfigResponse.ShareRewardEventInfoBean) Base64Serializer.deserialize(historyStr);
            return data;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * This flag has its own key and is not updated by setShareRewardEventInfo; callers keep the
     * two consistent.
     */
    public static boolean isShareRewardEvent() {
        return AppPreferences.getInstance().getBoolean("isShareRewardEvent");
    }

    public static void setShareRewardEvent(boolean share) {
        AppPreferences.getInstance().putBoolean("isShareRewardEvent", share);
    }


    public static boolean isSplashScreenEnabled() {
        return AppPreferences.getInstance().getBoolean("enableSplashScreen");
    }

    public static void setSplashScreenEnabled(boolean enable) {
        AppPreferences.getInstance().putBoolean("enableSplashScreen", enable);
    }

    public static boolean isNotEmpty(Collection<?> collection) {
        return !isEmpty(collection);
    }

    public static long getNewUserLoginTime() {
        return AppPreferences.getInstance().getLong("new_user_login_time");
    }

    public static void setNewUserLoginTime(long loginTime) {
        AppPreferences.getInstance().putLong("new_user_login_time", loginTime);
    }

    /**
     * Every exception here becomes null, while the setter below catches only IOException, so other
     * exceptions from serialize reach its caller.
     */
    public static ResponseAppList getScriptAppList() {
        String historyStr = AppPreferences.getInstance().getString("ScriptAppList");
        try {
            ResponseAppList data = (ResponseAppList) Base64Serializer.deserialize(historyStr);
            return data;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static void setScriptAppList(ResponseAppList responseAppList) {
        try {
            String historyStr = Base64Serializer.serialize(responseAppList);
            AppPreferences.getInstance().putString("ScriptAppList", historyStr);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static boolean shouldForceBindPhone() {
        return AppPreferences.getInstance().getBoolean("should_force_bind_phone");
    }

    public static void setShouldForceBindPhone(boolean shouldForce) {
        AppPreferences.getInstance().putBoolean("should_force_bind_phone", shouldForce);
    }

    /**
     * No method in this class assigns it, so while it stays true the system 24-hour setting alone
     * picks the pattern.
     */
    private static boolean twelveHourEnabled = true;

    private static String formatDateWithPattern(Context context, Date date, String format24Hour, String format12Hour) {
        // With the system in 12-hour mode, 14:05 renders as "02:05" plus the AM/PM marker of the
        // default locale; in 24-hour mode it renders as "14:05".
        String format = DateFormat.is24HourFormat(context) || !twelveHourEnabled ? format24Hour : format12Hour;
        return new SimpleDateFormat(format).format(date);
    }

    public static String formatDateTime(Context context, Date date) {
        return formatDateWithPattern(context, date, "yyyy-MM-dd HH:mm", "yyyy-MM-dd hh:mm aa");
    }

    /**
     * The timestamp is milliseconds since the epoch, which is what the Date constructor expects.
     */
    public static String formatTimestamp(Context context, long timestamp) {
        return formatDateTime(context, new Date(timestamp));
    }

    /**
     * An existing file is deleted, and the result of delete is ignored; for a path that does not
     * exist, it creates the missing parent directories instead.
     */
    public static void deleteFile(File file) {
        if (file != null) {
            if (file.exists()) {
                file.delete();
            } else {
                if (!file.getParentFile().exists()) {
                    file.getParentFile().mkdirs();
                }
            }
        }
    }

    public static boolean checkNetwork() {
        // When no network is available the user gets a toast before false is returned, so callers
        // need not show their own message.
        if (!DeviceUtils.isNetworkAvailable(App.getInstance())) {
            ToastUtil.showToast(R.string.player_not_netword);
            return false;
        } else {
            return true;
        }
    }

    /**
     * The caller chooses the key and must pass the same one to setHelpBean; only IOException and
     * ClassNotFoundException are caught and turned into null.
     */
    public static MainInfoResponse.HelpBean getHelpBean(String key) {
        String historyStr = AppPreferences.getInstance().getString(key);
        try {
            MainInfoResponse.HelpBean data = (MainInfoResponse.HelpBean) Base64Serializer.deserialize(historyStr);
            return data;
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static void setHelpBean(MainInfoResponse.HelpBean data, String key) {
        try {
            String historyStr = Base64Serializer.serialize(data);
            AppPreferences.getInstance().putString(key,historyStr);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
