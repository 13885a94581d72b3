/*
 * Static helpers shared across the app. They cache per-instance JPEG snapshots in the external
 * cache, build JSON init payloads from the current user, client and device info and the cached API
 * list, and parse push and maintenance JSON. They also report push events, read APK archives on
 * storage, and run small UI animations and system checks. saveBitmap, loadBitmap and deleteBitmap
 * must build the same path, <externalCacheDir>/vms/<instanceId>.jpg, or a saved snapshot will not
 * be found later. The class holds no state of its own and reads singletons such as App,
 * UserManager, ApiListCache and AppPreferences.
 */
package com.mirivik.aigame.utility;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.Toast;

import androidx.core.app.NotificationManagerCompat;

import com.alibaba.fastjson.JSON;
import com.mirivik.aigame.App;
import com.mirivik.aigame.R;
import com.mirivik.aigame.analytics.ThinkingEvents;
import com.mirivik.aigame.prefs.AppPreferences;
import com.mirivik.aigame.module.cloudphone.CloudPhoneManager;
import com.mirivik.aigame.module.cloudphone.MqttSessionState;
import com.mirivik.aigame.module.cloudphone.RefreshManager;
import com.mirivik.aigame.module.cloudphone.model.InitParams;
import com.mirivik.aigame.module.cloudphone.model.ResponseInstanceList;
import com.mirivik.aigame.module.configui.H5InitParams;
import com.mirivik.aigame.module.home.MainActivity;
import com.mirivik.aigame.module.me.model.RequestUserInfo;
import com.mirivik.aigame.module.me.model.SystemMaintenanceBean;
import com.mirivik.aigame.module.message.VMMessage;
import com.mirivik.aigame.mqtt.MqttPscClient;
import com.mirivik.aigame.support.support.rxnet.ApiListCache;
import com.mirivik.aigame.support.support.rxnet.ApiRequestHelper;
import com.mirivik.aigame.support.support.rxnet.model.ResponseApiList;
import com.mirivik.aigame.upload.AppInfo;
import com.mirivik.aigame.user.AccountManager;
import com.mirivik.aigame.user.UserInfo;
import com.mirivik.aigame.user.UserManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import me.drakeet.support.toast.ToastCompat;
import org.json.JSONObject;

public class CommonUtils {

    /**
     * Writes the bitmap as JPEG at quality 100 to the instance's cache file, handing that file to
     * AppPrefs.deleteFile before recreating it. An IOException is printed and swallowed, so the
     * caller cannot tell whether the write succeeded. The stream is closed in finally on both
     * paths.
     */
    public static void saveBitmap(long instanceId, Bitmap bitmap) {
        FileOutputStream fos = null;
        try {
            // For example, instanceId 42 gives <externalCacheDir>/vms/42.jpg, the same path
            // loadBitmap and deleteBitmap build.
            File file = new File(App.getInstance().getExternalCacheDir().getAbsolutePath() + "/vms", instanceId + ".jpg");
            AppPrefs.deleteFile(file);
            file.createNewFile();
            fos = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Returns null when the file is absent, cannot be decoded, or any exception is thrown along
     * the way (for example, when getExternalCacheDir returns null). Callers must therefore treat
     * null as "no snapshot yet".
     */
    public static Bitmap loadBitmap(long instanceId) {
        try {
            File file = new File(App.getInstance().getExternalCacheDir().getAbsolutePath() + "/vms",
                    instanceId + ".jpg");
            if (file.exists()) {
                Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
                if (bitmap != null) {
                    return bitmap;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Builds a custom-scheme URI from a fixed percent-encoded prefix with url appended unchanged,
     * then fires an implicit intent. startActivity throws when no activity handles the scheme,
     * which is turned into false; true only means an activity was launched.
     */
    public static boolean openQqQrScan(Context context, String url) {
        Intent intent = new Intent();
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("mqqopensdkapi://bizAgent/qm/qr?url=");
        stringBuffer.append("http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D").append(url);
        Uri u = Uri.parse(stringBuffer.toString());
        intent.setData(u);
        try {
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    @SuppressLint("SimpleDateFormat")
    public static boolean isBeforeDeadline() {
        try {
            String dateString = "2021-10-14 00:00:00";
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            long endTime = sdf.parse(dateString).getTime();
            long nowTime = (new Date()).getTime();

            if (nowTime < endTime) {
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * When the check itself throws, the method returns true, so a failed check is treated as
     * notifications being enabled.
     */
    public static boolean areNotificationsEnabled() {
        try {
            return NotificationManagerCompat.from(App.getInstance()).areNotificationsEnabled();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }


    /**
     * Formats today's date in the device's default time zone as a ten-character year-month-day
     * string.
     */
    public static String getCurrentDate() {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");//设置日期格式
        Date date = new Date();
        String currentDate = dateFormat.format(date); // 当期日期
        return currentDate;
    }

    /**
     * Looks only at the active network. It returns false when there is no active network
     * (getActiveNetworkInfo gives null) or when the active network is not Wi-Fi.
     */
    public static boolean isWifiConnected(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(
                Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /**
     * Scales the view to 95% about its centre over 200 ms. Repeat count 1 with REVERSE plays it
     * back to full size, so the whole effect lasts about 400 ms and the listener's end callback
     * fires only after both halves.
     */
    public static void playShrinkAnimation(View targetView, Animation.AnimationListener animationListener) {
        ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 0.95f, 1.0f, 0.95f, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(200);
        scaleAnimation.setInterpolator(new LinearInterpolator());
        scaleAnimation.setRepeatMode(Animation.REVERSE);
        scaleAnimation.setRepeatCount(1);
        scaleAnimation.setAnimationListener(animationListener);
        targetView.startAnimation(scaleAnimation);
    }

    /**
     * Removes the snapshot that saveBitmap wrote for this instance. A missing file or any
     * exception is ignored.
     */
    public static void deleteBitmap(long instanceId) {
        try {
            File file = new File(App.getInstance().getExternalCacheDir().getAbsolutePath() + "/vms",
                    instanceId + ".jpg");
            if (file.exists()) {
                file.delete();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only codes 401, 402 and 403 act; any other code returns without doing anything. The teardown
     * is posted to the main thread, so a network callback on a background thread may call this,
     * and the toast and activity start still run on the UI thread.
     */
    public static void handleAuthError(final Context context, int code) {
        if (code == 402 || code == 401 || code == 403) {
            // Authorization failed: clear the session and return to login
            ExecutorManager.getInstance().mainThread().execute(() -> {
                ToastCompat.makeText(context, R.string.toast_rights_expired, Toast.LENGTH_LONG)
                        .show();
                CloudPhoneManager.getInstance()
                        .clearResource();
                AccountManager.getInstance()
                        .clearAccountInfo();
                // getInstance can return null when no client exists, so disconnect is only
                // attempted on a live instance.
                MqttPscClient instance = MqttPscClient.getInstance();
                if (instance != null) {
                    instance.disconnectMqtt();
                }
                AppPreferences.getInstance().setString("mqttToken", "");
                // The token fetch time and MqttSessionState are zeroed together with the token, so
                // no timestamp or credential from the ended session stays behind.
                AppPreferences.getInstance()
                        .setLong("getMqttTokenTime", 0L);
                MqttSessionState.lastRefreshTime = 0L;
                MqttSessionState.mqttCredential = null;

                UserManager.getInstance()
                        .clearUserInfo();
                AccountManager.getInstance()
                        .clearAccountInfo();
                RefreshManager.getInstance().refreshCurrentVm(RefreshManager.RefreshSource.BackTask, true);
                MainActivity.startWithSourceNewTask(context, "login", "");
            });
        }
    }

    /**
     * Does a linear scan of every installed package for an exact package-name match. The result
     * can only be true when that package appears in the list PackageManager returns.
     */
    public static boolean isWeChatInstalled(Context context) {
        PackageManager pm = context.getPackageManager();
        List<PackageInfo> packages = pm.getInstalledPackages(0);
        if (packages != null) {
            for (int i = 0; i < packages.size(); i++) {
                if (packages.get(i).packageName.equals("com.tencent.mm")) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Serializes client info, device info, the current user's token and id, and the cached API
     * list, if one exists, with fastjson. It expects a current user, because getUserInfo's result
     * is dereferenced without a check. When ApiListCache has no response, the apis field is left
     * unset.
     */
    public static String getInitParamsJson() {
        InitParams initParams = new InitParams();
        UserInfo userInfo = UserManager.getInstance().getUserInfo();
        initParams.setClientInfo(ApiRequestHelper.getClientInfo());
        initParams.setDeviceInfo(ApiRequestHelper.getDeviceInfo());
        RequestUserInfo.IdentityInfoBean identityInfoBean = new RequestUserInfo.IdentityInfoBean();
        identityInfoBean.token = userInfo.getToken();
        identityInfoBean.userId = userInfo.getUserId();
        initParams.setIdentityInfo(identityInfoBean);
        ResponseApiList responseApiList = ApiListCache.getInstance().getResponse();
        if (responseApiList != null) {
            initParams.setApis(responseApiList.getApis());
        }
        return JSON.toJSON(initParams).toString();
    }

    /**
     * "type" and "notificationType" are read with getString, so a message missing either one, or
     * invalid JSON, ends in the catch block and returns null. Every other field is optional,
     * defaulting to "", 0 or false. For example, {"type":"t","notificationType":"renew"} gives id
     * "" and instanceId 0.
     */
    public static com.mirivik.aigame.module.message.VMMessage parseNotificationMessage(String messageJson) {
        try {
            VMMessage vmMessage = new VMMessage();
            JSONObject jsonObject = new JSONObject(messageJson);
            String id = jsonObject.optString("id");
            String type = jsonObject.getString("type");
            String notificationType = jsonObject.getString("notificationType");
            long pushTime = jsonObject.optLong("pushTime");
            int userId = jsonObject.optInt("userId");
            long instanceId = jsonObject.optLong("instanceId");
            String title = jsonObject.optString("title");
            String body = jsonObject.optString("body");
            String intent = jsonObject.optString("intent");
            boolean isFreeTrial = jsonObject.optBoolean("freeTrial");
            vmMessage.setMessageId(id);
            vmMessage.setTitle(title);
            vmMessage.setType(type);
            vmMessage.setNotificationType(notificationType);
            vmMessage.setInstanceId(instanceId);
            vmMessage.setPushTime(pushTime);
            vmMessage.setUserId(userId);
            vmMessage.setBody(body);
            vmMessage.setIntent(intent);
            vmMessage.setFreeTrial(isFreeTrial);
            return vmMessage;
        } catch (Exception e) {
            e.printStackTrace();
            e.getMessage();
        }
        return null;
    }

    /**
     * Builds the same payload as getInitParamsJson, plus the full UserInfo, the readOnly flag and
     * the given instance. The same precondition applies: a current user must exist.
     */
    public static String buildH5InitParamsJson(ResponseInstanceList.InstancesBean instancesBean,
            boolean readOnly) {
        H5InitParams initParams = new H5InitParams();
        UserInfo userInfo = UserManager.getInstance().getUserInfo();
        initParams.setUserInfo(userInfo);
        initParams.setClientInfo(ApiRequestHelper.getClientInfo());
        initParams.setDeviceInfo(ApiRequestHelper.getDeviceInfo());
        initParams.setReadOnly(readOnly);
        RequestUserInfo.IdentityInfoBean identityInfoBean = new RequestUserInfo.IdentityInfoBean();
        identityInfoBean.token = userInfo.getToken();
        identityInfoBean.userId = userInfo.getUserId();
        initParams.setIdentityInfo(identityInfoBean);
        initParams.setInstanceInfo(instancesBean);
        ResponseApiList responseApiList = ApiListCache.getInstance().getResponse();
        if (responseApiList != null) {
            initParams.setApis(responseApiList.getApis());
        }
        return JSON.toJSON(initParams).toString();
    }


    public static void logLongText(String TAG, String logStr) {
        int logMaxLength = 2001; // 要分割的长度

        int maxLength = logMaxLength - TAG.length();
        String outLogStr = "";
        while (logStr.length() > maxLength) {
            outLogStr = logStr.substring(0, maxLength);
            logStr = logStr.substring(maxLength);
        }

    }

    /**
     * Works the same way as playShrinkAnimation but shrinks to 90%, giving a deeper press.
     */
    public static void playPressAnimation(View targetView, Animation.AnimationListener animationListener) {
        ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 0.9f, 1.0f, 0.9f, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(200); //当前动效时长（默认值）单位为毫秒，
        scaleAnimation.setInterpolator(new LinearInterpolator());   //设置缓动模式（默认是匀速移动）
        scaleAnimation.setRepeatMode(Animation.REVERSE);
        scaleAnimation.setRepeatCount(1);
        scaleAnimation.setAnimationListener(animationListener);
        targetView.startAnimation(scaleAnimation);
    }


    /**
     * Runs only on devices whose model contains either of two fixed strings and whose SDK level is
     * below 28. There it uses reflection to set the private static Daemons.MAX_FINALIZE_NANOS to
     * Long.MAX_VALUE, so the finalizer timeout practically never elapses. Any reflection failure
     * is printed and otherwise ignored.
     */
    public static void disableFinalizerTimeout() {
        String MODEL_OPPO_R9 = "OPPO R9";
        String MODEL_OPPO_A5 = "OPPO A5";
        String deviceModel = Build.MODEL;
        if (!TextUtils.isEmpty(deviceModel) && Build.VERSION.SDK_INT < 28 && (
                deviceModel.contains(MODEL_OPPO_R9) || deviceModel.contains(MODEL_OPPO_A5))) {
            try {
                Class clazz = Class.forName("java.lang.Daemons");
                Field field = clazz.getDeclaredField("MAX_FINALIZE_NANOS");
                field.setAccessible(true);
                field.set(null, Long.MAX_VALUE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Maps the message's notificationType to an analytics label and sends it with the message id
     * and open type. Expiry notices split on the free-trial flag, and any unmatched type reports
     * "else". A null message reports an empty label and instance 0.
     */
    public static void reportPushEvent(String messageId, com.mirivik.aigame.module.message.VMMessage vmMessage,
            String openType) {
        if (vmMessage != null) {
            String reportMessageType = "app-update-version";
            // For example, "notify-expiry-time" with freeTrial true reports "new_user_continued",
            // and with freeTrial false reports "continued".
            if ("notify-expiry-time".equals(vmMessage.getNotificationType())
                    && vmMessage.isFreeTrial()) {
                reportMessageType = "new_user_continued";
            } else if ("notify-expiry-time".equals(vmMessage.getNotificationType())
                    && !vmMessage.isFreeTrial()) {
                reportMessageType = "continued";
            } else if ("instance-shutdown".equals(vmMessage.getNotificationType())) {
                reportMessageType = "shutdown";
            } else if ("renew".equals(vmMessage.getNotificationType())) {
                reportMessageType = "continued_success";
            } else if ("redemption-code-acquired".equals(vmMessage.getNotificationType())) {
                reportMessageType = "code";
            } else if ("script-running-error".equals(vmMessage.getNotificationType())) {
                reportMessageType = "script_stop";
            } else if ("script-returns".equals(vmMessage.getNotificationType())) {
                reportMessageType = "new_user_script_income";
            } else if ("service-maintaining".equals(vmMessage.getNotificationType())) {
                reportMessageType = "service-maintaining";
            } else if ("app-update-version".equals(vmMessage.getNotificationType())) {
                reportMessageType = "app-update-version";
            } else {
                reportMessageType = "else";
            }
            // The cast to int keeps only the low 32 bits of the instance id.
            ThinkingEvents.trackReceiveMessage(messageId, reportMessageType, "", (int) vmMessage.getInstanceId(), openType);
        } else {
            ThinkingEvents.trackReceiveMessage(messageId, "", "", 0, openType);
        }
    }

    /**
     * Parses the archive without installing it. Both source directories must point at the APK, or
     * loadIcon cannot read the archive's resources. Returns null when the file does not parse as a
     * package.
     */
    public static Drawable loadApkIcon(Context context, String apkPath) {
        PackageManager pm = context.getPackageManager();
        PackageInfo info = pm.getPackageArchiveInfo(apkPath, PackageManager.GET_ACTIVITIES);
        if (info != null) {
            ApplicationInfo appInfo = info.applicationInfo;
            appInfo.sourceDir = apkPath;
            appInfo.publicSourceDir = apkPath;
            return appInfo.loadIcon(pm);
        }
        return null;
    }

    /**
     * Missing title or body becomes "", while invalid JSON returns null.
     */
    public static SystemMaintenanceBean parseSystemMaintenance(String bodyJson) {
        SystemMaintenanceBean systemMaintenanceBean = null;
        try {
            JSONObject jsonObject = new JSONObject(bodyJson);
            String title = jsonObject.optString("title");
            String body = jsonObject.optString("body");
            systemMaintenanceBean = new SystemMaintenanceBean(title, body);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return systemMaintenanceBean;
    }

    /**
     * Applies the same archive parsing and source-directory setup as loadApkIcon, but returns the
     * ApplicationInfo itself so callers can load its label, icon and package name.
     */
    public static ApplicationInfo getSdcardAppInfo(Context context, String path) {
        PackageInfo info = context.getPackageManager().getPackageArchiveInfo(path, PackageManager.GET_ACTIVITIES);
        if (null != info) {
            ApplicationInfo appInfo = info.applicationInfo;
            appInfo.sourceDir = path;
            appInfo.publicSourceDir = path;
            return appInfo;
        } else {
            String name = "getSDCardAppInfo appInfo is null:" + path;
        }
        return null;
    }

    /**
     * False for a null PackageInfo or a null applicationInfo. Otherwise the result depends only on
     * the FLAG_SYSTEM bit.
     */
    public static boolean isSystemApp(PackageInfo pi) {
        boolean isSysApp;
        isSysApp = (pi != null && pi.applicationInfo != null
                && (pi.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0);
        return isSysApp;
    }

    /**
     * Removes base.apk directly under the external cache directory if that file exists.
     */
    public static void deleteBaseApk() {
        File directory = new File(App.getInstance().getExternalCacheDir() + "/" + "base.apk");
        if (directory.exists()) {
            directory.delete();
        }
    }

    /**
     * Queries MediaStore for files whose path ends with applicationId, lists them newest first,
     * and wraps each one that parses as an APK in an AppInfo. It returns null only when the query
     * returns no cursor, and an empty list when nothing matches.
     */
    public static ArrayList<AppInfo> findLocalApkFiles(Context context, String applicationId) {
        ArrayList<AppInfo> appInfos = new ArrayList<>();
        List<String> fileUrls = new ArrayList<>();
        PackageManager pm = context.getPackageManager();
        Uri mPackageURI = MediaStore.Files.getContentUri("external");
        String[] projection = {
                MediaStore.Files.FileColumns.DATA, MediaStore.Files.FileColumns.TITLE
        };
        // Files whose path ends with the given suffix
        String selection = MediaStore.Files.FileColumns.DATA + " LIKE ?";
        // A leading % makes LIKE match any prefix, so "%.apk" matches every path ending in .apk.
        // An underscore inside applicationId also acts as a one-character wildcard.
        String[] selectionArgs = {"%" + applicationId};
        Cursor cur = context.getContentResolver()
                .query(mPackageURI, projection, selection, selectionArgs, MediaStore.Files.FileColumns.DATE_MODIFIED);
        if (cur == null) {
            return null;
        }
        // The rows are sorted by DATE_MODIFIED ascending, so walking from last to first yields the
        // most recently modified files first.
        if (cur.moveToLast()) {
            do {
                fileUrls.add(cur.getString(0));
            } while (cur.moveToPrevious());
        }
        cur.close();
        String name = "fileUrls size:" + fileUrls.size();
        for (int i = 0; i < fileUrls.size(); i++) {
            File file = new File(fileUrls.get(i));
            name = "file path:" + fileUrls.get(i);
            PackageInfo info = context.getPackageManager()
                    .getPackageArchiveInfo(file.getAbsolutePath(), PackageManager.GET_ACTIVITIES);
            if (null != info) {
                ApplicationInfo appInfo = info.applicationInfo;
                appInfo.sourceDir = file.getAbsolutePath();
                appInfo.publicSourceDir = file.getAbsolutePath();
                ApplicationInfo apkInfo = getSdcardAppInfo(context, fileUrls.get(i));
                if (apkInfo != null) {
                    AppInfo appInfo2 = new AppInfo();
                    appInfo2.setTitle(apkInfo.loadLabel(pm)
                            .toString());
                    appInfo2.setIcon(apkInfo.loadIcon(pm));
                    appInfo2.setSize(file.length());
                    appInfo2.setPackageName(apkInfo.packageName);
                    // The archive's versionCode is stored in the position field, and the file path
                    // is stored in description.
                    appInfo2.setPosition(info.versionCode);//versionCode是apk自定义的相较versionName更适合程序判断的版本号
                    appInfo2.setDescription(file.getAbsolutePath());
                    appInfos.add(appInfo2);
                }
            }
        }
        return appInfos;
    }
}
