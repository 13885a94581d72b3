/*
 * Sets up the application process: it installs default pull-to-refresh header and footer creators,
 * loads preferences and URL config, syncs a clock, and runs background jobs on one handler thread.
 * Message codes 1 to 5 on that handler select push-token registration, maintenance polling, update
 * checks, app-config fetches and starting the MQTT service, and each job that repeats reposts its
 * own code with a delay. Activity lifecycle callbacks count started activities to keep the shared
 * foreground flag, which gates the network jobs, and a move into the foreground posts the update,
 * config and MQTT messages. Push tokens come from one of several vendor SDKs chosen by
 * PushChannelUtils and are kept in the static pushToken.
 */
package com.mirivik.aigame;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;
import android.webkit.WebView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.multidex.MultiDexApplication;

import cn.jpush.android.api.JPushInterface;

import com.huawei.hms.aaid.HmsInstanceId;
import com.huawei.hms.push.HmsMessaging;
import com.mirivik.aigame.analytics.SdkInitializer;
import com.mirivik.aigame.analytics.NtpClock;
import com.mirivik.aigame.base.AppUrls;
import com.mirivik.aigame.base.GlobalState;
import com.mirivik.aigame.module.cloudphone.model.ResponseUpdateVersion;
import com.mirivik.aigame.module.home.SplashActivity;
import com.mirivik.aigame.module.upgrade.UpgradeIntentService;
import com.mirivik.aigame.module.upgrade.UpgradleDialogActivity;
import com.mirivik.aigame.mqtt.MqttPscService;
import com.mirivik.aigame.rx.RxSchedulers;
import com.mirivik.aigame.prefs.AppPreferences;
import com.mirivik.aigame.support.support.rxnet.ApiProvide;
import com.mirivik.aigame.user.UserInfo;
import com.mirivik.aigame.user.UserManager;
import com.mirivik.aigame.utility.AppPrefs;
import com.mirivik.aigame.utility.CommonUtils;
import com.mirivik.aigame.utility.DeviceUtils;
import com.mirivik.aigame.utility.PushChannelUtils;
import com.huawei.agconnect.config.AGConnectServicesConfig;
import com.huawei.agconnect.config.LazyInputStream;
import com.huawei.hmf.tasks.OnCompleteListener;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshFooterCreator;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshHeaderCreator;
import com.vivo.push.PushClient;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;

public class App extends MultiDexApplication {

    /**
     * Empty until obtainPushToken or the HMS token thread fills it; registerPushToken keeps
     * retrying every 20 s while it is still empty.
     */
    public static String pushToken = "";
    /**
     * Set in the constructor, so it is already available in attachBaseContext and before onCreate
     * runs.
     */
    public static App instance;

    /**
     * Its looper runs every message job below, so the jobs execute one at a time and off the main
     * thread.
     */
    private HandlerThread appThread;
    private Handler handler;
    /**
     * Started here but only handed out through getMqttThread; none of this class's messages run on
     * it.
     */
    private HandlerThread mqttThread;

    /**
     * Number of activities between onActivityStarted and onActivityStopped; foreground turns true
     * when it reaches the start threshold and false when it drops back to 0.
     */
    private int startedCount;
    private boolean foreground;

    public App() {
        instance = this;
    }

    static {
        // Runs when the class loads, before any SmartRefreshLayout is inflated, so layouts without
        // their own header or footer get these defaults.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(
                new DefaultRefreshHeaderCreator() {
                    @Override
                    public RefreshHeader createRefreshHeader(Context context, RefreshLayout jVar) {
                        jVar.setPrimaryColorsId(android.R.color.darker_gray, android.R.color.white);
                        return new ClassicsHeader(context);
                    }
                });
        SmartRefreshLayout.setDefaultRefreshFooterCreator(
                new DefaultRefreshFooterCreator() {
                    @Override
                    public RefreshFooter createRefreshFooter(Context context, RefreshLayout jVar) {
                        return new ClassicsFooter(context).setDrawableSize(20.0f);
                    }
                });
    }

    public static App getInstance() {
        return instance;
    }

    /**
     * Handles message 3. When offline, in the background or in maintenance it only retries after
     * 120 s; otherwise it asks the server for the version and stores the returned code under
     * update_version_code.
     */
    private void checkAppUpdate() {
        if (!DeviceUtils.isNetworkAvailable(getInstance()) || !this.foreground || GlobalState.inMaintenance) {
            this.handler.sendEmptyMessageDelayed(3, 120000L);
        } else {
            RxSchedulers.subscribeAsync(
                    ApiProvide.requestUpdateVersion("", 0),
                    version -> {
                        if (version != null && version.getErrcode() == 0 && "SUCCESS".equals(version.getErrmsg())) {
                            int newVersionCode = version.getSelfUpdate().getVersionCode();
                            AppPreferences.getInstance().putInt("update_version_code", newVersionCode);
                            // Example: a returned code of 65 starts UpgradeIntentService and this
                            // loop ends with no repost, while 64 or less retries after two
                            // minutes; onActivityResumed can start the loop again.
                            if (newVersionCode > 64) {
                                try {
                                    UpgradeIntentService.startUpdateCheck(this, false);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                this.handler.sendEmptyMessageDelayed(3, 120000L);
                            }
                        } else {
                            this.handler.sendEmptyMessageDelayed(3, 120000L);
                        }
                    },
                    error -> {
                        this.handler.sendEmptyMessageDelayed(3, 120000L);
                    });
        }
    }

    /**
     * Message 2 loop, every 60 s, that runs only while inMaintenance is set. When the flag is
     * off, the loop ends without rescheduling. A successful version response ends maintenance and
     * broadcasts the maintenance action.
     */
    private void checkMaintenanceStatus() {
        if (GlobalState.inMaintenance) {
            if (this.foreground) {
                RxSchedulers.subscribeAsync(
                        ApiProvide.requestUpdateVersion("", 0),
                        version -> {
                            if (version.getErrcode() == 0 && "SUCCESS".equals(version.getErrmsg())) {
                                ResponseUpdateVersion.SelfUpdateBean selfUpdate = version.getSelfUpdate();
                                int newVersionCode = selfUpdate.getVersionCode();
                                AppPreferences.getInstance().putInt("update_version_code", newVersionCode);
                                // Only this path stores the force flag; onActivityResumed reads it
                                // together with the stored code to force repeated update checks.
                                AppPreferences.getInstance().putBoolean("update_version_code_force", selfUpdate.isIfForceUpgrade());
                                // The flag is checked again because it is a shared global that can
                                // change while the request is in flight, so the maintenance
                                // broadcast fires at most once per maintenance period.
                                if (GlobalState.inMaintenance) {
                                    GlobalState.inMaintenance = false;
                                    // Drops any poll queued meanwhile, for example by
                                    // requestMaintenanceCheck, so the loop truly stops.
                                    this.handler.removeMessages(2);
                                    LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("com.mirivik.aigame.action.system.maintence"));
                                }
                            } else {
                                this.handler.sendEmptyMessageDelayed(2, 60000L);
                            }
                        },
                        error -> {
                            this.handler.sendEmptyMessageDelayed(2, 60000L);
                        });
            } else {
                this.handler.sendEmptyMessageDelayed(2, 60000L);
            }
        }
    }

    /**
     * Must run before anything posts to handler; onCreate calls it before registering the
     * lifecycle callbacks that use it.
     */
    private void initThreadsAndHandler() {
        this.appThread = new HandlerThread("app_thread");
        this.appThread.start();

        this.mqttThread = new HandlerThread("mqtt_reconnect");
        this.mqttThread.start();

        this.handler = new Handler(this.appThread.getLooper()) {
            @Override
            public void handleMessage(Message message) {
                super.handleMessage(message);

                // Cases 1 to 4 first remove queued copies of their own code, so a job requested
                // twice runs once and then reposts at most one follow-up; case 5 removes nothing
                // and starts the service on every message.
                switch (message.what) {
                    case 1:
                        removeMessages(1);
                        App.this.registerPushToken();
                        break;
                    case 2:
                        removeMessages(2);
                        App.this.checkMaintenanceStatus();
                        break;
                    case 3:
                        removeMessages(3);
                        App.this.checkAppUpdate();
                        break;
                    case 4:
                        removeMessages(4);
                        App.this.fetchAppConfig();
                        break;
                    case 5:
                        MqttPscService.startService(App.getInstance());
                        break;
                }
            }
        };
    }

    /**
     * Handles message 1 as a 20 s retry loop that ends only when the server accepts the token;
     * being logged out or having no token yet both fetch a token and try again.
     */
    private void registerPushToken() {
        if (!UserManager.getInstance().isLoggedIn()) {
            // obtainPushToken fills pushToken at once for JPush, OPPO and vivo but later from a
            // thread for Huawei, so the next retry picks up a token that arrives in between.
            obtainPushToken();
            handler.sendEmptyMessageDelayed(1, 20000L);
            return;
        }

        UserInfo userInfo = UserManager.getInstance().getUserInfo();
        if (TextUtils.isEmpty(pushToken)) {
            obtainPushToken();
            handler.sendEmptyMessageDelayed(1, 20000L);
        } else {
            RxSchedulers.subscribeAsync(
                    ApiProvide.pushTokenRegistion(userInfo.getToken(), userInfo.getUserId(), pushToken, PushChannelUtils.getPushChannel()),
                    response -> {
                        if (response != null && response.getErrcode() == 0) {
                            String s = "推送token成功：" + PushChannelUtils.getPushChannel() + " " + pushToken;
                            if (PushChannelUtils.isHuawei()) {
                                // After a successful registration a Huawei device also subscribes
                                // to the topic "all"; no further message 1 is posted.
                                subscribeTopic("all");
                            }
                        } else {
                            handler.sendEmptyMessageDelayed(1, 20000L);
                        }
                    },
                    error -> {
                        error.printStackTrace();
                        handler.sendEmptyMessageDelayed(1, 20000L);
                    });
        }
    }

    /**
     * Runs before onCreate; on Huawei builds the AGConnect config is overlaid with the bundled
     * JSON asset, read lazily, and fetchHmsToken later reads its client/app_id from it.
     */
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        if (PushChannelUtils.isHuawei()) {
            AGConnectServicesConfig.fromContext(base).overlayWith(new LazyInputStream(base) {
                @Override
                public InputStream get(Context context) {
                    try {
                        return context.getAssets().open("agconnect-services.json");
                    } catch (IOException e) {
                        // A missing asset yields a null stream instead of an exception.
                        return null;
                    }
                }
            });
        }
        CommonUtils.disableFinalizerTimeout();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Must come first, because the privacy flag read below and the lifecycle callbacks use
        // AppPreferences.getInstance().
        AppPreferences.init(this, AppPreferences.create(this));
        AppUrls.applyConfig();
        NtpClock.syncClock();
        initThreadsAndHandler();
        // A process a push notice starts has no splash screen: the analytics SDK starts here once
        // the privacy terms were agreed, as SplashActivity starts it after its dialog.
        if (AppPreferences.getInstance().getBoolean("has_show_privacy_compliance_dialog", false)) {
            SdkInitializer.init(this);
        }

        registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            // Read once when the callbacks are registered; later changes to the stored preference
            // are not seen here.
            boolean privacyDialogShown = AppPreferences.getInstance().getBoolean("has_show_privacy_compliance_dialog", false);
            // Number of started activities that counts as entering the foreground.
            int startThreshold = 1;

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                String s = "onActivityCreated:" + activity.getLocalClassName() + " " + activity.getTaskId();
            }

            @Override
            public void onActivityStarted(Activity activity) {
                startedCount++;
                if (!privacyDialogShown) {
                    // Until privacy consent was seen, two started activities are needed. Example
                    // on first launch: SplashActivity starts, count 1 versus threshold 2, nothing
                    // happens; the next activity starts before splash stops, count 2 triggers, and
                    // the threshold falls back to 1.
                    startThreshold = 2;
                }
                // An equality test, so only the step that reaches the threshold starts the jobs;
                // extra activities opened later do not repost them.
                if (startedCount == startThreshold) {
                    foreground = true;
                    privacyDialogShown = true;
                    startThreshold = 1;
                    if (GlobalState.inMaintenance) {
                        handler.sendEmptyMessage(2);
                    }
                    // Update and config checks start two minutes after entering the foreground,
                    // while the MQTT service starts at once.
                    handler.sendEmptyMessageDelayed(3, 120000L);
                    handler.sendEmptyMessageDelayed(4, 120000L);
                    handler.sendEmptyMessage(5);
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {
                // On each resume of any screen other than splash and the upgrade dialog, a stored
                // code above 64 with the force flag set schedules an update check 1 s later, which
                // again starts UpgradeIntentService when the server still reports such a code.
                int minVersion = AppPreferences.getInstance().getInt("update_version_code");
                boolean forceUpgrade = AppPreferences.getInstance().getBoolean("update_version_code_force");
                if (!(activity instanceof SplashActivity) && 
                    !(activity instanceof UpgradleDialogActivity) && 
                    64 < minVersion && 
                    forceUpgrade) {
                    handler.sendEmptyMessageDelayed(3, 1000L);
                }
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
                // When this reaches 0 fetchAppConfig stops rescheduling itself, and checkAppUpdate
                // and maintenance polling only keep reposting until the next foreground move.
                startedCount--;
                if (startedCount == 0) {
                    foreground = false;
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                String s = "onActivityDestroyed:" + activity.getLocalClassName() + " " + activity.getTaskId();
            }
        });

        // The try also catches the IllegalStateException WebView.setDataDirectorySuffix throws
        // when a WebView was already used in this process.
        try {
            if (Build.VERSION.SDK_INT >= 28) {
                setWebViewDataSuffix(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles message 4. When offline or in the background it returns without reposting, which
     * ends the loop until the next foreground move posts 4 again.
     */
    private void fetchAppConfig() {
        if (!DeviceUtils.isNetworkAvailable(getInstance()) || !this.foreground) {
            return;
        }

        RxSchedulers.subscribeAsync(
                ApiProvide.requestAppConfig(),
                response -> {
                    if (response != null && response.getErrcode() == 0) {
                        String s = "appConfig:" + response.toString();
                        AppPrefs.setShareRewardEvent(response.isIsShareRewardEvent());
                        AppPrefs.setShareRewardEventInfo(response.getShareRewardEventInfo());
                        // Tells screens listening locally that the share-reward settings were just
                        // stored.
                        LocalBroadcastManager.getInstance(getInstance()).sendBroadcast(new Intent("com.mirivik.aigame.action.udpate.activity"));
                    }
                },
                error -> error.printStackTrace());

        // Reposted right after subscribing, not inside the callbacks, so the next fetch is two
        // minutes later whether this request succeeds or fails.
        handler.sendEmptyMessageDelayed(4, 120000L);
    }

    public Handler getHandler() {
        return handler;
    }

    public HandlerThread getMqttThread() {
        return mqttThread;
    }

    public boolean isForeground() {
        return foreground;
    }

    /**
     * Posts at once; a copy already queued is removed when the handler runs it, so repeated calls
     * do not stack up.
     */
    public void requestPushToken() {
        handler.sendEmptyMessage(1);
    }

    public void requestMaintenanceCheck() {
        handler.sendEmptyMessage(2);
    }

    /**
     * Since Android 9 each process that uses WebView needs its own data directory; the main
     * package process keeps the default, and any other process uses its own name as the suffix,
     * for example "com.mirivik.aigame:remote", or a fixed suffix when its name cannot be found.
     */
    public void setWebViewDataSuffix(Context context) {
        if (Build.VERSION.SDK_INT >= 28) {
            String currentProcessName = getCurrentProcessName(context);
            if (!"com.mirivik.aigame".equals(currentProcessName)) {
                String suffix = defaultIfEmpty(currentProcessName, "com.mirivik.aigame.webview");
                WebView.setDataDirectorySuffix(suffix);
            }
        }
    }

    /**
     * The SDK is chosen by the first matching brand check, in this order; when none matches
     * pushToken keeps its old value.
     */
    public void obtainPushToken() {
        if (PushChannelUtils.isOtherBrand()) {
            pushToken = JPushInterface.getRegistrationID(this);
        } else if (PushChannelUtils.isHuawei()) {
            fetchHmsToken();
        } else if (PushChannelUtils.isOppo()) {
            // The OPPO ID read right after registering can be empty, in which case
            // registerPushToken's 20 s retry calls this method again.
            com.heytap.mcssdk.PushManager.getInstance().getRegister();
            pushToken = com.heytap.mcssdk.PushManager.getInstance().getRegisterID();
        } else if (PushChannelUtils.isVivo()) {
            pushToken = PushClient.getInstance(getApplicationContext()).getRegId();
        }
    }

    public String defaultIfEmpty(String value, String defaultStr) {
        return TextUtils.isEmpty(value) ? defaultStr : value;
    }

    /**
     * Finds this process by matching its pid among the running app processes; returns null for a
     * null context or when no entry matches.
     */
    public String getCurrentProcessName(Context context) {
        if (context == null) {
            return null;
        }
        ActivityManager activityManager = (ActivityManager) context.getSystemService("activity");
        for (ActivityManager.RunningAppProcessInfo processInfo : activityManager.getRunningAppProcesses()) {
            if (processInfo.pid == android.os.Process.myPid()) {
                return processInfo.processName;
            }
        }
        return null;
    }

    /**
     * Subscribes through HMS messaging; exceptions thrown before the asynchronous task starts are
     * caught here, so the registerPushToken success callback is not interrupted.
     */
    public void subscribeTopic(String topic) {
        try {
            HmsMessaging.getInstance(getInstance())
                    .subscribe(topic)
                    .addOnCompleteListener(new OnCompleteListener<Void>() {
                        @Override
                        public void onComplete(com.huawei.hmf.tasks.Task<Void> task) {
                            if (!task.isSuccessful()) {
                                String s = "subscribe failed: ret=" + task.getException().getMessage();
                            }
                        }
                    });
        } catch (Exception e) {
            String s = "subscribe failed: exception=" + e.getMessage();
        }
    }

    /**
     * Reads the first line of /proc/<pid>/cmdline; returns null when the file cannot be read, and
     * the reader is closed in finally on every path.
     */
    public static String readProcessCmdline(int pid) {
        String line = null;
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader("/proc/" + pid + "/cmdline"));
            line = reader.readLine();
            if (!TextUtils.isEmpty(line)) {
                // Arguments in cmdline are NUL-separated, and trim removes characters up to
                // U+0020, so a trailing NUL is cut off: "com.x\0" becomes "com.x".
                line = line.trim();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return line;
    }

    /**
     * HmsInstanceId.getToken blocks, so it runs on a new thread, which starts only while pushToken
     * is empty; each 20 s retry in registerPushToken can start another one.
     */
    public void fetchHmsToken() {
        if (TextUtils.isEmpty(getInstance().pushToken)) {
            new Thread() {
                @Override
                public void run() {
                    try {
                        String appId = AGConnectServicesConfig.fromContext(App.getInstance()).getString("client/app_id");
                        String token = HmsInstanceId.getInstance(App.getInstance())
                                .getToken(appId, "HCM");
                        // Any exception is swallowed, so pushToken stays empty and the next
                        // message 1 asks again.
                        if (!TextUtils.isEmpty(token)) {
                            App.getInstance().pushToken = token;
                        }
                    } catch (Exception e) {
                    }
                }
            }.start();
        }
    }
}
