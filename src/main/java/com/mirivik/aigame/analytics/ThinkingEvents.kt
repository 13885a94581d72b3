/*
 * Wraps the ThinkingData analytics SDK in fixed-shape calls. Each track method builds a JSONObject
 * of named properties from its arguments and sends it under one event name. The user_set and
 * user_setOnce helpers write profile data, while the super-property methods attach data to events
 * in general. Every call reads the SDK afresh through the sdk getter, which defers to
 * SdkInitializer, so the SDK must exist before any method here runs. Property-building errors are
 * printed and swallowed, so an event still goes out with whatever keys were put before the
 * failure. Session setup is spread over registerSuperProperties, setDynamicSuperProperties,
 * enableAutoTrackEvents and loginSdkUser, and resetUser undoes the user-specific parts.
 */
package com.mirivik.aigame.analytics

import android.content.Context
import android.text.TextUtils

import cn.thinkingdata.android.ThinkingAnalyticsSDK

import com.mirivik.aigame.App
import com.mirivik.aigame.user.UserManager
import com.mirivik.aigame.utility.DeviceUtils

import org.json.JSONException
import org.json.JSONObject

/**
 * ThinkingData tracking helpers
 *
 * - Registers client info (pub_channel/version/os/client/user_id/first_install_time) as super properties
 * - Exposes dynamic super properties: pub_channel/pub_version_name/pub_version_code/pub_os/pub_client/pub_user_id
 * - Provides helper event wrappers (e.g. trackPurchase)
 */
object ThinkingEvents {

    /** Register static super-properties. */
    @JvmStatic
    fun registerSuperProperties(ctx: Context) {
        // The whole body, including the sdk!! dereference, sits inside the try. A missing SDK or a
        // failed package lookup is therefore printed rather than thrown. In either case no super
        // properties are set at all, because setSuperProperties is the last step.
        try {
            val sp = JSONObject().apply {
                put("pub_channel", "A2")
                put("pub_version_name", "64.0.4319")
                put("pub_version_code", 64.toString())
                put("pub_os", "android")
                put("pub_client", "app")
                // pub_user_id is captured once, when this runs. If no user is logged in yet, the
                // key is left out, and a later login does not update it here.
                // DefaultSuperProperties re-reads the user each time the SDK asks for it.
                val user = UserManager.getInstance().userInfo
                if (user != null) {
                    put("pub_user_id", user.userId.toString())
                }
                // getPackageInfo throws when the package name is not found. That jumps to the
                // catch below, so nothing is registered.
                val pi = ctx.packageManager.getPackageInfo(ctx.packageName, 0)
                // The install time is stored as a java.util.Date object, not as a formatted
                // string. How it is serialized is up to the SDK when it builds events.
                put("first_install_time", java.util.Date(pi.firstInstallTime))
            }
            sdk!!.setSuperProperties(sp)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /** Sets the first install time as a user property. */
    @JvmStatic
    fun setUserFirstInstallTime(context: Context) {
        // Reads the install time from the package manager and writes it with user_set, so each
        // call overwrites the profile value with the same timestamp. As in
        // registerSuperProperties, sdk!! sits inside the try, so a missing SDK is printed, not
        // thrown.
        try {
            val pm = context.packageManager
            val pi = pm.getPackageInfo(context.packageName, 0)
            val props = JSONObject()
            props.put("first_install_time", java.util.Date(pi.firstInstallTime))
            sdk!!.user_set(props)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Read on every access rather than cached, so each sdk!! below sees whatever SdkInitializer
     * currently holds. The !! turns a null into a NullPointerException, which only
     * registerSuperProperties and setUserFirstInstallTime catch. Every other method throws it to
     * its caller.
     */
    @JvmStatic
    val sdk: ThinkingAnalyticsSDK?
        get() = SdkInitializer.getSdk()

    /** First channel info (user_setOnce). */
    @JvmStatic
    fun setFirstChannelOnce() {
        // user_setOnce keeps the first value written for each key. Calls after the first therefore
        // leave first_channel and first_client unchanged, while setLatestChannel overwrites
        // latest_channel each time.
        val chanel = JSONObject()
        try {
            chanel.put("first_channel", "A2")
            chanel.put("first_client", "app")
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        sdk!!.user_setOnce(chanel)
    }

    @JvmStatic
    fun resetUser() {
        // logout drops the account ID set by loginSdkUser. The four user_unset keys are the ones
        // written by setLatestWxUser and setLatestDeviceList, and clearSuperProperties removes the
        // static set from registerSuperProperties. The dynamic tracker installed by
        // setDynamicSuperProperties is not touched here, so pub_* values keep coming from it, with
        // pub_user_id omitted whenever UserManager has no user.
        sdk!!.logout()
        sdk!!.user_unset("latest_wx_openid", "latest_wx_union", "latest_device_list", "latest_device_num")
        sdk!!.clearSuperProperties()
        sdk!!.unsetSuperProperty("phone_number")
    }

    /**
     * Installs the singleton tracker, so call it only once the SDK exists. Repeat calls hand the
     * SDK the same object again.
     */
    @JvmStatic
    fun setDynamicSuperProperties() {
        sdk!!.setDynamicSuperPropertiesTracker(DefaultSuperProperties)
    }

    /**
     * Returns a fresh JSONObject on each call. It mirrors the static keys of
     * registerSuperProperties minus first_install_time, and reads pub_user_id from UserManager at
     * that moment. For example, before login the map holds five keys, and after login it holds
     * six.
     */
    private object DefaultSuperProperties : ThinkingAnalyticsSDK.DynamicSuperPropertiesTracker {
        override fun getDynamicSuperProperties(): JSONObject {
            val props = JSONObject()
            try {
                props.put("pub_channel", "A2")
                props.put("pub_version_name", "64.0.4319")
                // 64.toString() makes the version code a string, the same type
                // registerSuperProperties sends, so both sources give this key one type.
                props.put("pub_version_code", 64.toString())
                props.put("pub_os", "android")
                props.put("pub_client", "app")
                val user = UserManager.getInstance().userInfo
                if (user != null) {
                    props.put("pub_user_id", user.userId.toString())
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            return props
        }
    }

    /** Latest channel info (user_set). */
    @JvmStatic
    fun setLatestChannel() {
        // user_set overwrites latest_channel on every call, unlike the setOnce first_channel.
        // setFirstRegTime calls this right after recording the registration time.
        val latest = JSONObject()
        try {
            latest.put("latest_channel", "A2")
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        sdk!!.user_set(latest)
    }

    /** Latest client info. */
    @JvmStatic
    fun setLatestClientInfo() {
        // Overwrites three profile keys. latest_android_id comes from DeviceUtils using the App
        // singleton rather than a passed context, so App.getInstance() must return an instance
        // when this runs.
        val user = JSONObject()
        try {
            user.put("latest_client", "app")
            user.put("latest_os", "android")
            user.put("latest_android_id", DeviceUtils.getAndroidId(App.getInstance()))
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        sdk!!.user_set(user)
    }

    // ===== Event tracking functions =====

    @JvmStatic
    fun trackAppStart(source: String?) {
        // The track methods below follow this shape: build the properties in a try, print any
        // exception, then track outside the try. Android's JSONObject.put removes the key when the
        // value is null, so a null argument such as source leaves that property out of the event
        // instead of sending a null.
        val properties = JSONObject()
        try {
            properties.put("source", source)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        // sdk!! sits outside the try, so a missing SDK throws to the caller instead of being
        // printed. The same holds for every track method that follows.
        sdk!!.track("event_app_start", properties)
    }

    /**
     * Records only yuphone_id. trackScriptInitH5, trackUploadApkPage, trackDeviceReboot,
     * trackDeviceScreenshot, trackDeviceClick, trackDeviceConnectClick and trackClickRunScript
     * share this single-key shape and differ only in event name.
     */
    @JvmStatic
    fun trackNavigationBarScriptClick(yuphoneId: String?) {
        val properties = JSONObject()
        try {
            properties.put("yuphone_id", yuphoneId)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        sdk!!.track("event_navigation_bar_script_click", properties)
    }

    /**
     * status is a caller-defined string passed through unchanged. A null status produces an event
     * with no properties at all.
     */
    @JvmStatic
    fun trackPayResultDialogClick(status: String?) {
        val properties = JSONObject()
        try {
            properties.put("status", status)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        sdk!!.track("event_pay_result_dialog_click", properties)
    }

    @JvmStatic
    fun trackScriptInitH5(yuphoneId: String?) {
        val properties = JSONObject()
        try {
            properties.put("yuphone_id", yuphoneId)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        sdk!!.track("event_script_init_h5", properties)
    }

    @JvmStatic
    fun trackShareChooseDialogClick(type: String?) {
        // type is the only key. Its values are whatever the caller passes, and none are checked
        // here.
        val properties = JSONObject()
        try {
            properties.put("type", type)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        sdk!!.track("event_share_choose_dialog_click", properties)
    }

    @JvmStatic
    fun trackUploadApkPage(yuphoneId: String?) {
        val properties = JSONObject()
        try {
            properties.put("yuphone_id", yuphoneId)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        sdk!!.track("event_upload_apk_page", properties)
    }

    @JvmStatic
    fun loginSdkUser(userId: String?) {
        // Sets the SDK account ID that later events carry; resetUser's logout is the counterpart.
        // A null userId is handed straight to the SDK with no check here.
        sdk!!.login(userId)
    }

    @JvmStatic
    fun trackExceptionLogin(loginType: String?) {
        // Carries only login_type. Error text for logins travels in trackUserLogin's error key
        // instead.
        val properties = JSONObject()
        try {
            properties.put("login_type", loginType)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        sdk!!.track("event_exception_login", properties)
    }

    @JvmStatic
    fun trackDevicePlayerShow(yuphoneId: String?, yuphoneType: String?) {
        // yuphone_id and yuphone_type stay strings here. trackPurchaseConfirmClick and
        // trackReceiveMessage send yuphone_id as a number, so the same property can arrive with
        // either type.
        val properties = JSONObject()
        try {
            properties.put("yuphone_id", yuphoneId)
            properties.put("yuphone_type", yuphoneType)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        sdk!!.track("event_device_player_show", properties)
    }

    @JvmStatic
    fun trackDeviceReboot(yuphoneId: String?) {
        val properties = JSONObject()
        try {
            properties.put("yuphone_id", yuphoneId)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        sdk!!.track("event_device_reboot_click", properties)
    }

    @JvmStatic
    fun trackDeviceScreenshot(yuphoneId: String?) {
        val properties = JSONObject()
        try {
            properties.put("yuphone_id", yuphoneId)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        sdk!!.track("event_device_screenshot_click", properties)
    }

    @JvmStatic
    fun trackDeviceClick(yuphoneId: String?) {
        val properties = JSONObject()
        try {
            properties.put("yuphone_id", yuphoneId)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        sdk!!.track("event_device_click", properties)
    }

    @JvmStatic
    fun trackScriptConfigNull(yuphoneId: String?, scriptId: String?) {
        // Both IDs are nullable, and each null one is dropped. The event may therefore carry two
        // keys, one key or none.
        val properties = JSONObject()
        try {
            properties.put("yuphone_id", yuphoneId)
            properties.put("script_id", scriptId)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        sdk!!.track("event_script_config_null", properties)
    }

    @JvmStatic
    fun setFirstRegTime() {
        // first_reg_time comes from NtpClock.currentTime() and is written with user_setOnce, so
        // only the first recorded value stays on the profile. setLatestChannel then refreshes
        // latest_channel on every call. A JSONException skips only the time, and both SDK calls
        // still run.
        val time = JSONObject()
        try {
            time.put("first_reg_time", NtpClock.currentTime())
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        sdk!!.user_setOnce(time)
        setLatestChannel()
    }

    @JvmStatic
    fun trackGetScriptUi(yuphoneId: String?, result: Boolean, error: String?, config: String?) {
        // result is always present as a boolean, while error and config drop out when null. For
        // example, a successful fetch with error = null sends yuphone_id, result = true and
        // config.
        val properties = JSONObject()
        try {
            properties.put("yuphone_id", yuphoneId)
            properties.put("result", result)
            properties.put("error", error)
            properties.put("config", config)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        sdk!!.track("event_get_script_ui", properties)
    }

    @JvmStatic
    fun setLatestWxUser(openId: String?, unionId: String?) {
        // Overwrites the two latest_wx_* IDs on the profile. A null ID is omitted from the
        // JSONObject, so user_set leaves any earlier value in place; clearing them is done by
        // resetUser's user_unset.
        val user = JSONObject()
        try {
            user.put("latest_wx_openid", openId)
            user.put("latest_wx_union", unionId)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        sdk!!.user_set(user)
    }

    @JvmStatic
    fun trackPurchaseDialogShow(skuList: String?, jumpOrigin: String?) {
        // sku_list and jump_origin arrive as finished strings. No list formatting happens in this
        // method.
        val properties = JSONObject()
        try {
            properties.put("sku_list", skuList)
            properties.put("jump_origin", jumpOrigin)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        sdk!!.track("event_purchase_dialog_show", properties)
    }

    @JvmStatic
    fun trackScriptStartConfig(yuphoneId: String?, scriptId: String?, config: String?) {
        // config is sent as the caller's string and is not parsed here. JSON text therefore stays
        // a single string-valued property rather than nested fields.
        val properties = JSONObject()
        try {
            properties.put("yuphone_id", yuphoneId)
            properties.put("script_id", scriptId)
            properties.put("config", config)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        sdk!!.track("event_script_start_config", properties)
    }

    @JvmStatic
    fun trackRunYuphoneClick(yuphoneId: String?, yuphoneType: String?, scriptStatus: String?) {
        // Uses the same three keys as trackYuphoneRenewClick; only the event name differs.
        val properties = JSONObject()
        try {
            properties.put("yuphone_id", yuphoneId)
            properties.put("yuphone_type", yuphoneType)
            properties.put("script_status", scriptStatus)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        sdk!!.track("event_run_yuphone_click", properties)
    }

    @JvmStatic
    fun trackScriptRunClick(homeLevel: String?, yuphoneId: String?, gameCarrier: String?) {
        // source is fixed to home_page, so callers cannot report another origin.
        // trackScriptRunResult hard-codes the same value.
        val properties = JSONObject()
        try {
            properties.put("home_level", homeLevel)
            properties.put("yuphone_id", yuphoneId)
            properties.put("game_carrier", gameCarrier)
            properties.put("source", "home_page")
        } catch (e: Exception) {
            e.printStackTrace()
        }
        sdk!!.track("event_script_run_click", properties)
    }

    @JvmStatic
    fun trackSigninPage(source: String?) {
        // Like trackAppStart, this records only source, under its own event name.
        val properties = JSONObject()
        try {
            properties.put("source", source)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        sdk!!.track("event_signin_page", properties)
    }

    @JvmStatic
    fun trackAuthClick(loginType: String?) {
        // Only JSONException is caught here, which is the checked exception put declares. For
        // string values the narrower catch behaves like the broader ones elsewhere.
        val properties = JSONObject()
        try {
            properties.put("login_type", loginType)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        sdk!!.track("event_auth_click", properties)
    }

    @JvmStatic
    fun trackDeviceConnectClick(yuphoneId: String?) {
        val properties = JSONObject()
        try {
            properties.put("yuphone_id", yuphoneId)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        sdk!!.track("event_device_connect_click", properties)
    }

    @JvmStatic
    fun enableAutoTrackEvents() {
        // Requests only the APP_INSTALL and APP_START auto-events. No other auto-track types are
        // passed, and the manual event_app_start from trackAppStart is a separate event.
        val eventType = ArrayList<ThinkingAnalyticsSDK.AutoTrackEventType>()
        eventType.add(ThinkingAnalyticsSDK.AutoTrackEventType.APP_INSTALL)
        eventType.add(ThinkingAnalyticsSDK.AutoTrackEventType.APP_START)
        sdk!!.enableAutoTrack(eventType)
    }

    @JvmStatic
    fun trackClickRunScript(yuphoneId: String?) {
        val properties = JSONObject()
        try {
            properties.put("yuphone_id", yuphoneId)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        sdk!!.track("event_click_run_script", properties)
    }

    @JvmStatic
    fun trackUploadApkStart(yuphoneId: String?, apk: String?) {
        // Start half of an upload pair. trackUploadApkResult adds result, reason and source for
        // the same yuphone_id and apk keys.
        val properties = JSONObject()
        try {
            properties.put("yuphone_id", yuphoneId)
            properties.put("apk", apk)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        sdk!!.track("event_upload_apk_start", properties)
    }

    @JvmStatic
    fun trackHttpGetTokenError(status: String?, error: String?) {
        // The event name uses the exception_ prefix rather than event_, as does
        // trackHttpWebrtcGetToken. These two are named apart from all the other events.
        val properties = JSONObject()
        try {
            properties.put("status", status)
            properties.put("error", error)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        sdk!!.track("exception_http_get_token_error", properties)
    }

    @JvmStatic
    fun trackYuphoneRenewClick(yuphoneId: String?, yuphoneType: String?, scriptStatus: String?) {
        val properties = JSONObject()
        try {
            properties.put("yuphone_id", yuphoneId)
            properties.put("yuphone_type", yuphoneType)
            properties.put("script_status", scriptStatus)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        sdk!!.track("event_yuphone_renew_click", properties)
    }

    @JvmStatic
    fun trackPurchaseConfirmClick(sku: String?, yuphoneId: Int, yuphoneType: String?) {
        // yuphoneId is an Int, so yuphone_id is always present and numeric in this event. sku and
        // yuphone_type drop out when null.
        val properties = JSONObject()
        try {
            properties.put("sku", sku)
            properties.put("yuphone_id", yuphoneId)
            properties.put("yuphone_type", yuphoneType)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        sdk!!.track("event_purchase_confirm_click", properties)
    }

    @JvmStatic
    fun trackScriptH5Method(yuphoneId: String?, method: String?, config: String?) {
        // Three pass-through strings, and any null one is omitted. config is not parsed, the same
        // as in trackScriptStartConfig.
        val properties = JSONObject()
        try {
            properties.put("yuphone_id", yuphoneId)
            properties.put("method", method)
            properties.put("config", config)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        sdk!!.track("event_script_h5_method", properties)
    }

    @JvmStatic
    fun setLatestDeviceList(deviceList: String?, deviceNum: Int) {
        // deviceNum is an Int and is always written, even when deviceList is null and so omitted.
        // For example, (null, 0) updates only latest_device_num to 0 and leaves any earlier list
        // on the profile.
        val user = JSONObject()
        try {
            user.put("latest_device_list", deviceList)
            user.put("latest_device_num", deviceNum)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        sdk!!.user_set(user)
    }

    @JvmStatic
    fun trackPowerOnYuphoneClick(yuphoneId: String?, yuphoneType: String?, status: String?, scriptStatus: String?) {
        // Four keys. status and script_status are separate caller values and are not derived from
        // each other here.
        val properties = JSONObject()
        try {
            properties.put("yuphone_id", yuphoneId)
            properties.put("yuphone_type", yuphoneType)
            properties.put("status", status)
            properties.put("script_status", scriptStatus)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        sdk!!.track("event_power_on_yuphone_click", properties)
    }

    @JvmStatic
    fun trackAuthResult(result: Boolean, authInfo: String?, authType: String?) {
        // result is always sent, while auth_info and auth_type drop out when null.
        val properties = JSONObject()
        try {
            properties.put("result", result)
            properties.put("auth_info", authInfo)
            properties.put("auth_type", authType)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        sdk!!.track("event_auth_result", properties)
    }

    @JvmStatic
    fun trackPayByCode(result: Boolean, error: String?, code: String?) {
        // result is always sent, while error and code are passed through as given and omitted when
        // null.
        val properties = JSONObject()
        try {
            properties.put("result", result)
            properties.put("error", error)
            properties.put("code", code)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        sdk!!.track("event_pay_bycode", properties)
    }

    @JvmStatic
    fun trackHttpWebrtcGetToken(status: String?, error: String?, yuphoneId: String?) {
        val properties = JSONObject()
        try {
            properties.put("status", status)
            properties.put("error", error)
            properties.put("yuphone_id", yuphoneId)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        sdk!!.track("exception_http_webrtc_get_token", properties)
    }

    @JvmStatic
    fun trackUserLogin(loginType: String?, result: Boolean, openId: String?, phone: String?, error: String?, userId: Int, isNew: Boolean) {
        // Builds a variable key set. login_type, result and is_new always appear. error, open_id
        // and phone are added only when TextUtils.isEmpty reports them non-empty, and pub_user_id
        // only for a positive userId. Example: ("phone", false, null, "", "timeout", 0, false)
        // yields login_type, error, result and is_new.
        val properties = JSONObject()
        try {
            properties.put("login_type", loginType)
            if (!TextUtils.isEmpty(error)) properties.put("error", error)
            if (!TextUtils.isEmpty(openId)) properties.put("open_id", openId)
            if (!TextUtils.isEmpty(phone)) properties.put("phone", phone)
            properties.put("result", result)
            // The userId > 0 test treats 0 and negatives as having no account. The value is put as
            // an Int here, while the super properties send pub_user_id as a string.
            if (userId > 0) properties.put("pub_user_id", userId)
            properties.put("is_new", isNew)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        sdk!!.track("event_user_login", properties)
    }

    @JvmStatic
    fun trackDevicePageShow(yuphoneId: String?, error: String?) {
        val properties = JSONObject()
        try {
            properties.put("yuphone_id", yuphoneId)
            properties.put("error", error)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        sdk!!.track("event_device_page_show", properties)
    }

    @JvmStatic
    fun trackScriptStart(yuphoneId: String?, result: Boolean, scriptId: String?, error: String?) {
        // Same four keys as trackScriptPageShow, sent under event_script_start.
        val properties = JSONObject()
        try {
            properties.put("yuphone_id", yuphoneId)
            properties.put("result", result)
            properties.put("script_id", scriptId)
            properties.put("error", error)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        sdk!!.track("event_script_start", properties)
    }

    @JvmStatic
    fun trackDeleteYuphoneResult(result: Boolean, yuphoneId: String?, yuphoneType: String?, error: String?) {
        // Same key set as trackCreateYuphoneResult: result, yuphone_id, yuphone_type and error.
        val properties = JSONObject()
        try {
            properties.put("result", result)
            properties.put("yuphone_id", yuphoneId)
            properties.put("yuphone_type", yuphoneType)
            properties.put("error", error)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        sdk!!.track("event_delete_yuphone_result", properties)
    }

    @JvmStatic
    fun trackAddDevice(entry: String?) {
        // entry is the only key, and a null entry sends an empty property set.
        val properties = JSONObject()
        try {
            properties.put("entry", entry)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        sdk!!.track("event_add_device", properties)
    }

    @JvmStatic
    fun trackPurchaseCreateOrder(result: Boolean, privOrderId: String?, wxOrderId: String?, skuId: String?, error: String?, price: Double) {
        val apiAddChangeList = JSONObject()
        try {
            apiAddChangeList.put("result", result)
            apiAddChangeList.put("priv_order_id", privOrderId)
            apiAddChangeList.put("wx_order_id", wxOrderId)
            apiAddChangeList.put("sku_id", skuId)
            apiAddChangeList.put("error", error)
            // price is divided by 100.0 before it is sent, so 1990 becomes 19.9. A NaN or infinite
            // result makes put throw, but since price is put last, only price is lost and the
            // event still goes out.
            apiAddChangeList.put("price", price / 100.0)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        sdk!!.track("event_purchase_create_order", apiAddChangeList)
    }

    @JvmStatic
    fun trackPayClick(yuphoneId: String?, yuphoneType: String?, sku: String?) {
        // Three string keys, each omitted when null.
        val properties = JSONObject()
        try {
            properties.put("yuphone_id", yuphoneId)
            properties.put("yuphone_type", yuphoneType)
            properties.put("sku", sku)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        sdk!!.track("event_pay_click", properties)
    }

    @JvmStatic
    fun trackUploadApkResult(yuphoneId: String?, result: Boolean, reason: String?, apk: String?, source: String?) {
        val properties = JSONObject()
        // The put order differs from the parameter order, which does not change the event. reason
        // and source drop out when null, while result is always sent.
        try {
            properties.put("yuphone_id", yuphoneId)
            properties.put("apk", apk)
            properties.put("reason", reason)
            properties.put("result", result)
            properties.put("source", source)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        sdk!!.track("event_upload_apk_result", properties)
    }

    @JvmStatic
    fun trackPurchaseResult(result: Boolean, payType: String?, payInfo: String?, error: String?, privOrderId: String?, wxOrderId: String?, skuId: String?, amount: Double) {
        val properties = JSONObject()
        try {
            properties.put("result", result)
            properties.put("error", error)
            properties.put("pay_type", payType)
            properties.put("pay_info", payInfo)
            properties.put("priv_order_id", privOrderId)
            properties.put("wx_order_id", wxOrderId)
            properties.put("sku_id", skuId)
            // amount goes through the same divide-by-100 as the price in trackPurchaseCreateOrder,
            // so 600 becomes 6.0. It is put last, so a non-finite value loses only amount.
            properties.put("amount", amount / 100.0)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        sdk!!.track("event_purchase_result", properties)
    }

    @JvmStatic
    fun trackInstallApkStart(yuphoneId: String?, reason: String?, apk: String?, url: String?) {
        // Builds the same four keys as trackInstallApk, sent under event_install_apk_start.
        // trackInstallApkResult swaps url for result.
        val properties = JSONObject()
        try {
            properties.put("yuphone_id", yuphoneId)
            properties.put("apk", apk)
            properties.put("reason", reason)
            properties.put("url", url)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        sdk!!.track("event_install_apk_start", properties)
    }

    @JvmStatic
    fun trackWxPayResult(result: Boolean, error: String?, privOrderId: String?, wxOrderId: String?, skuId: String?, errorCode: Int, yuphoneId: String?) {
        val properties = JSONObject()
        try {
            properties.put("result", result)
            properties.put("error", error)
            properties.put("yuphone_id", yuphoneId)
            properties.put("priv_order_id", privOrderId)
            properties.put("wx_order_id", wxOrderId)
            properties.put("sku_id", skuId)
            // errorCode is written in camelCase, unlike the snake_case keys around it. Being an
            // Int, it is always present.
            properties.put("errorCode", errorCode)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        sdk!!.track("event_wx_pay_result", properties)
    }

    @JvmStatic
    fun trackAddDeviceResult(result: Boolean, yuphoneId: String?, error: String?, balanceTime: Long, deviceInfo: String?, skuId: String?) {
        val properties = JSONObject()
        try {
            properties.put("yuphone_id", yuphoneId)
            // balanceTime is stored under blance_time as given, negatives included.
            // trackRenewDevice is the method that clamps it.
            properties.put("blance_time", balanceTime)
            properties.put("result", result)
            properties.put("error", error)
            properties.put("device_info", deviceInfo)
            properties.put("sku_id", skuId)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        sdk!!.track("event_add_device_result", properties)
    }

    @JvmStatic
    fun trackRenewDevice(yuphoneId: String?, balanceTime: Long) {
        val properties = JSONObject()
        try {
            properties.put("yuphone_id", yuphoneId)
            // Negative balances are sent as 0, so -120 becomes 0 while 300 stays 300.
            properties.put("blance_time", if (balanceTime < 0) 0L else balanceTime)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        sdk!!.track("event_renew_device", properties)
    }

    @JvmStatic
    fun trackRenewResult(yuphoneId: String?, result: Boolean, sku: String?, balanceTime: Long) {
        val properties = JSONObject()
        try {
            properties.put("yuphone_id", yuphoneId)
            properties.put("result", result)
            properties.put("sku", sku)
            // blance_time is sent unclamped here, unlike in trackRenewDevice.
            properties.put("blance_time", balanceTime)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        sdk!!.track("event_renew_result", properties)
    }

    @JvmStatic
    fun trackDeviceControl(key: String?, yuphoneId: String?) {
        // Two string keys, each dropped when null.
        val properties = JSONObject()
        try {
            properties.put("yuphone_id", yuphoneId)
            properties.put("key", key)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        sdk!!.track("event_device_control", properties)
    }

    @JvmStatic
    fun trackDeviceConnectStream(yuphoneId: String?, result: Boolean, error: String?) {
        // error drops out when null, so a call with error = null carries only yuphone_id and
        // result.
        val properties = JSONObject()
        try {
            properties.put("yuphone_id", yuphoneId)
            properties.put("result", result)
            properties.put("error", error)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        sdk!!.track("event_device_connect_stream", properties)
    }

    @JvmStatic
    fun trackScriptPageShow(yuphoneId: String?, result: Boolean, scriptId: String?, error: String?) {
        val properties = JSONObject()
        try {
            properties.put("yuphone_id", yuphoneId)
            properties.put("result", result)
            properties.put("script_id", scriptId)
            properties.put("error", error)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        sdk!!.track("event_script_page_show", properties)
    }

    @JvmStatic
    fun trackBindPhoneNumber(phoneNumber: String?, verificationCode: String?, error: String?) {
        val properties = JSONObject()
        try {
            // This is an event property. resetUser's unsetSuperProperty("phone_number") acts on
            // the super property of that name, not on data already sent with this event.
            properties.put("phone_number", phoneNumber)
            properties.put("verification_code", verificationCode)
            properties.put("error", error)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        sdk!!.track("event_bind_phone_number", properties)
    }

    @JvmStatic
    fun trackScriptSettingsConfig(yuphoneId: String?, result: Boolean, scriptId: String?, error: String?, config: String?) {
        // Five keys, with config as the caller's unparsed string and result always present.
        val properties = JSONObject()
        try {
            properties.put("yuphone_id", yuphoneId)
            properties.put("result", result)
            properties.put("script_id", scriptId)
            properties.put("error", error)
            properties.put("config", config)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        sdk!!.track("event_script_settings_config", properties)
    }

    @JvmStatic
    fun trackProductShow(freetrial: Boolean, status: Boolean, error: String?, sku: String?) {
        // freetrial and status are booleans and always present, while error and sku drop out when
        // null.
        val properties = JSONObject()
        try {
            properties.put("freetrial", freetrial)
            properties.put("status", status)
            properties.put("error", error)
            properties.put("sku", sku)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        sdk!!.track("event_product_show", properties)
    }

    @JvmStatic
    fun trackScriptRunPage(status: String?, restType: String?, gameCarrier: String?, mode: String?, yuphoneId: String?, homeLevel: String?) {
        val properties = JSONObject()
        try {
            // Six string keys. home_level and game_carrier use the same key names as
            // trackScriptRunClick.
            properties.put("yuphone_id", yuphoneId)
            properties.put("status", status)
            properties.put("rest_type", restType)
            properties.put("game_carrier", gameCarrier)
            properties.put("mode", mode)
            properties.put("home_level", homeLevel)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        sdk!!.track("event_script_run_page", properties)
    }

    @JvmStatic
    fun trackStopScriptClick(scriptState: String?, restType: String?, gameCarrier: String?, mode: String?, yuphoneId: String?, homeLevel: String?, income: String?, duration: Int, source: String?) {
        val properties = JSONObject()
        try {
            // duration is an Int and always present. The eight string values each drop out when
            // null.
            properties.put("yuphone_id", yuphoneId)
            properties.put("script_state", scriptState)
            properties.put("rest_type", restType)
            properties.put("game_carrier", gameCarrier)
            properties.put("mode", mode)
            properties.put("home_level", homeLevel)
            properties.put("income", income)
            properties.put("duration", duration)
            properties.put("source", source)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        sdk!!.track("event_stop_script_click", properties)
    }

    @JvmStatic
    fun trackHomePage(status: String?, yuphoneAmount: Int, loginType: String?) {
        val properties = JSONObject()
        try {
            properties.put("status", status)
            // yuphone_amount is always sent, even when it is 0.
            properties.put("yuphone_amount", yuphoneAmount)
            properties.put("login_type", loginType)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        sdk!!.track("event_home_page", properties)
    }

    @JvmStatic
    fun trackCreateYuphoneResult(result: Boolean, yuphoneId: String?, yuphoneType: String?, error: String?) {
        val properties = JSONObject()
        try {
            // result is always present; the three strings are omitted when null.
            properties.put("result", result)
            properties.put("yuphone_id", yuphoneId)
            properties.put("yuphone_type", yuphoneType)
            properties.put("error", error)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        sdk!!.track("event_create_yuphone_result", properties)
    }

    @JvmStatic
    fun trackDeployClick(state: String?, restType: String?, gameCarrierType: String?, mode: String?, yuphoneId: String?) {
        val properties = JSONObject()
        try {
            // Uses the keys state and game_carrier_type, where the run-page events use status and
            // game_carrier.
            properties.put("state", state)
            properties.put("rest_type", restType)
            properties.put("game_carrier_type", gameCarrierType)
            properties.put("mode", mode)
            properties.put("yuphone_id", yuphoneId)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        sdk!!.track("event_deploy_click", properties)
    }

    @JvmStatic
    fun trackPurchase(result: Boolean, sku: String?, paymentMethod: String?, rcId: String?, reason: String?, yuphoneId: String?, yuphoneType: String?, continuedTime: Int, source: String?) {
        val properties = JSONObject()
        try {
            // Nine keys, including RC_ID in upper case. continued_time is an always-present Int.
            properties.put("result", result)
            properties.put("sku", sku)
            properties.put("payment_method", paymentMethod)
            properties.put("RC_ID", rcId)
            properties.put("reason", reason)
            properties.put("yuphone_id", yuphoneId)
            properties.put("yuphone_type", yuphoneType)
            properties.put("continued_time", continuedTime)
            properties.put("source", source)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        sdk!!.track("event_purchase", properties)
    }

    @JvmStatic
    fun trackEnterYuphoneResult(result: Boolean, reason: String?, yuphoneId: String?, yuphoneType: String?, content: String?) {
        val properties = JSONObject()
        try {
            // result is always sent, while reason and content drop out when null.
            properties.put("yuphone_id", yuphoneId)
            properties.put("reason", reason)
            properties.put("result", result)
            properties.put("yuphone_type", yuphoneType)
            properties.put("content", content)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        sdk!!.track("event_enter_yuphone_result", properties)
    }

    @JvmStatic
    fun trackReceiveMessage(source: String?, messageType: String?, scriptStopReason: String?, yuphoneId: Int, content: String?) {
        val properties = JSONObject()
        try {
            // yuphoneId is an Int here, so yuphone_id is numeric and always present.
            // script_stop_reason drops out when null.
            properties.put("source", source)
            properties.put("message_type", messageType)
            properties.put("script_stop_reason", scriptStopReason)
            properties.put("yuphone_id", yuphoneId)
            properties.put("content", content)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        sdk!!.track("event_receive_message", properties)
    }

    @JvmStatic
    fun trackScriptRunResult(homeLevel: String?, yuphoneId: String?, gameCarrier: String?, duration: Int, result: Boolean) {
        val properties = JSONObject()
        try {
            properties.put("home_level", homeLevel)
            properties.put("yuphone_id", yuphoneId)
            properties.put("game_carrier", gameCarrier)
            // Fixes source to home_page like trackScriptRunClick, and adds duration and result,
            // both always present.
            properties.put("source", "home_page")
            properties.put("duration", duration)
            properties.put("result", result)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        sdk!!.track("event_script_run_result", properties)
    }

    @JvmStatic
    fun trackStopScript(gameCarrier: String?, yuphoneId: String?, income: String?, runDuration: Int, returnDataDuration: Int, stopType: String?, reason: String?, source: String?) {
        val properties = JSONObject()
        try {
            properties.put("game_carrier", gameCarrier)
            properties.put("yuphone_id", yuphoneId)
            // Carries two separate durations, run_duration and return_data_duration. Both are Ints
            // and always present.
            properties.put("run_duration", runDuration)
            properties.put("return_data_duration", returnDataDuration)
            properties.put("income", income)
            properties.put("stop_type", stopType)
            properties.put("reason", reason)
            properties.put("source", source)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        sdk!!.track("event_stop_script", properties)
    }

    @JvmStatic
    fun trackObtainScriptStatusResult(result: Boolean, status: String?, mode: String?, yuphoneId: String?, reason: String?, content: String?, mqttStatus: String?, extra: String?, duration: Int) {
        val properties = JSONObject()
        try {
            properties.put("result", result)
            properties.put("status", status)
            properties.put("mode", mode)
            properties.put("yuphone_id", yuphoneId)
            properties.put("reason", reason)
            properties.put("content", content)
            properties.put("mqtt_status", mqttStatus)
            // The extra argument is stored under the key mqtt_exception. Because the key and the
            // parameter names differ, search by key when tracing this property.
            properties.put("mqtt_exception", extra)
            properties.put("duration", duration)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        sdk!!.track("event_obtain_script_status_result", properties)
    }

    @JvmStatic
    fun trackWebrtcAccess(yuphoneId: String?, response: String?, status: Boolean) {
        val properties = JSONObject()
        try {
            properties.put("yuphone_id", yuphoneId)
            properties.put("response", response)
            // status here is a boolean, unlike the string status of trackHttpGetTokenError and
            // trackPayResultDialogClick.
            properties.put("status", status)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        sdk!!.track("event_webrtc_access", properties)
    }

    @JvmStatic
    fun trackInstallApk(yuphoneId: String?, reason: String?, apk: String?, url: String?) {
        val properties = JSONObject()
        try {
            // Builds exactly the properties of trackInstallApkStart; only the event name tells the
            // two apart.
            properties.put("yuphone_id", yuphoneId)
            properties.put("apk", apk)
            properties.put("reason", reason)
            properties.put("url", url)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        sdk!!.track("event_install_apk", properties)
    }

    @JvmStatic
    fun trackInstallApkResult(yuphoneId: String?, reason: String?, apk: String?, result: Boolean) {
        val properties = JSONObject()
        try {
            properties.put("yuphone_id", yuphoneId)
            properties.put("apk", apk)
            properties.put("reason", reason)
            // Carries result in place of the url sent by the other two install events.
            properties.put("result", result)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        sdk!!.track("event_install_apk_result", properties)
    }
}
