/*
 * Builds analytics events for the app's actions and sends them to the shared AnalyticsManager.
 * Each public log method starts from newParams, which makes a new map already holding the channel,
 * version name, version code and, when a user is signed in, the user id. The method then adds its
 * own keys and passes the map with a fixed event name to getTracker().track. No state is kept
 * between calls, because each event gets its own map.
 */
package com.mirivik.aigame.analytics;

import android.text.TextUtils;

import com.mirivik.aigame.App;
import com.mirivik.aigame.user.UserInfo;
import com.mirivik.aigame.user.UserManager;

import java.util.Map;

public class Analytics {
    /**
     * Fills the keys that every event carries. The user id is added only when UserManager returns
     * a user, so events logged while signed out have no id key.
     */
    private static void addCommonParams(Map<String, String> params) {
        params.put("channel", "A2");
        params.put("version_name", "64.0.4319");
        params.put("version_code", String.valueOf(64));
        UserInfo userInfo = UserManager.getInstance().getUserInfo();
        if (userInfo != null) {
            params.put("id", String.valueOf(userInfo.getUserId()));
        }
    }

    /**
     * The manager is created lazily on first use with the application instance as its context;
     * later calls return the same manager.
     */
    public static AnalyticsManager getTracker() {
        return AnalyticsManager.getInstance(App.getInstance());
    }

    /**
     * 游戏脚本点击
     *
     * @param id
     */
    public static void logGameScriptClick(String id) {
        Map<String, String> params = newParams();
        params.put("scriptId", id);
        getTracker().track("event_click_game_script", params);

    }

    /**
     * 通用可以是事件
     *
     * @param event
     */
    public static void logEvent(String event) {
        // Sends only the common parameters, using the caller's string as the event name.
        Map<String, String> params = newParams();
        getTracker().track(event, params);
    }


    /**
     * 选择游戏
     *
     * @param id
     */
    public static void logGameCategoryClick(String id) {
        Map<String, String> params = newParams();
        params.put("gameId", id);
        getTracker().track("event_click_game_category", params);

    }

    /**
     * 充值按钮
     *
     * @param from
     */
    public static void logRechargeClick(String from) {
        Map<String, String> params = newParams();
        params.put("source", from);
        getTracker().track("event_recharge_click", params);

    }

    /**
     * 点击我的游戏列表游戏
     */
    public static void logVmMyGameClick(String scriptId, String appId, String vmId) {
        Map<String, String> params = newParams();
        params.put("scriptId", scriptId);
        params.put("appId", appId);
        params.put("instanceId", vmId);
        getTracker().track("event_click_vm_my_game", params);
    }

    /**
     * 删除云手机
     *
     * @param instanceId
     * @param status
     * @param from
     */
    public static void logDeletePhone(String instanceId, String status, String from) {
        Map<String, String> params = newParams();
        params.put("instanceId", instanceId);
        // TextUtils.isEmpty is true for null as well as for an empty string, so either case leaves
        // the status key out instead of storing a blank value.
        if (!TextUtils.isEmpty(status)) {
            params.put("status", status);
        }
        params.put("source", from);//from删除的源头
        getTracker().track("event_delete_phone", params);

    }

    private static Map<String, String> newParams() {
        // Each event gets its own map, so keys from one event never carry over to another. Keys
        // put after this call replace common keys of the same name.
        Map<String, String> params = new androidx.collection.ArrayMap<>();
        addCommonParams(params);
        return params;
    }

    /**
     * 云手机详情
     *
     * @param type
     * @param id
     */
    public static void logCloudPhoneDetail(String type, String id) {
        // Delegates with an empty status, so a close event sent through this overload carries
        // status as an empty string. For example, type close with id 7 sends instanceId 7, status
        // "" and type close.
        logCloudPhoneDetail(type, id, "");
    }

    public static void logCloudPhoneDetail(String type, String id, String status) {
        Map<String, String> params = newParams();
        // The instanceId key is skipped when the id is null or empty, and the event is still sent.
        if (!TextUtils.isEmpty(id)) {
            params.put("instanceId", id);
        }
        if ("close".equals(type)) {//关闭页面，需要传入开机状态
            params.put("status", status);
        }
        params.put("type", type);
        getTracker().track("event_cloud_phone_detail", params);
    }

    /**
     * 多开游戏
     *
     * @param id
     */
    public static void logDuokaiGame(int id) {
        Map<String, String> params = newParams();
        // Numeric ids are turned into strings because the parameter map holds only string values.
        params.put("appId", String.valueOf(id));
        getTracker().track("event_duokai_game", params);
    }

    /**
     * 购买按钮点击
     *
     * @param pkId
     * @param payment
     */
    public static void logPurchaseClick(String pkId, String payment, int price) {
        Map<String, String> params = newParams();
        params.put("skuId", pkId);
        params.put("type", payment);
        params.put("price", String.valueOf(price));
        getTracker().track("event_purchase_btn", params);
    }

    /**
     * banner点击
     *
     * @param type "activity", appId;
     *             'webview', title, url
     * @param id
     * @param title
     * @param url
     */
    public static void logBannerClick(String type, long id, String title, String url) {
        Map<String, String> params = newParams();
        // A null type or any other type falls through both checks and is sent with only the common
        // keys.
        if ("activity".equals(type)) {
            params.put("appId", String.valueOf(id));
        } else if ("webview".equals(type)) {
            params.put("title", title);
            params.put("url", url);
        }
        getTracker().track("event_banner_click", params);
    }

    /**
     * 运行游戏
     *
     * @param appId
     */
    public static void logMarketGameRun(long appId) {
        Map<String, String> params = newParams();
        params.put("appId", String.valueOf(appId));
        getTracker().track("event_market_game_run", params);
    }
}
