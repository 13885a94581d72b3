/*
 * Hosts the home screen: a three-page ViewPager driven by a bottom navigation bar, plus the
 * dialogs, local broadcasts and startup requests around it. initViews builds the pages, registers
 * a local receiver, starts network requests whose results land in preferences and GlobalState, and
 * checks maintenance and MQTT service state. onNewIntent processes the same intent extras again
 * for an instance that is already running. Timestamps in GlobalState throttle the app list
 * request, and stored date keys limit the share-reward dialog to one showing per day. Delayed work
 * runs through uiHandler messages, which are cleared in onDestroy along with the receiver.
 */
package com.mirivik.aigame.module.home;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import com.bumptech.glide.Glide;
import com.google.android.material.bottomnavigation.BottomNavigationItemView;
import com.google.android.material.bottomnavigation.BottomNavigationMenuView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.huawei.agconnect.config.AGConnectServicesConfig;
import com.huawei.hms.aaid.HmsInstanceId;
import com.mirivik.aigame.App;
import com.mirivik.aigame.R;
import com.mirivik.aigame.analytics.Analytics;
import com.mirivik.aigame.analytics.ThinkingEvents;
import com.mirivik.aigame.base.BaseActivity;
import com.mirivik.aigame.base.BaseFragment;
import com.mirivik.aigame.base.GlobalState;
import com.mirivik.aigame.base.StatusBarCover;
import com.mirivik.aigame.databinding.ActivityMainBinding;
import com.mirivik.aigame.databinding.DialogMaintenanceBinding;
import com.mirivik.aigame.databinding.DialogShareRewardBinding;
import com.mirivik.aigame.databinding.TextImageRowBinding;
import com.mirivik.aigame.lifecycle.ActivityStack;
import com.mirivik.aigame.module.cloudphone.RefreshManager;
import com.mirivik.aigame.module.cloudphone.ShareAwardActivity;
import com.mirivik.aigame.module.cloudphone.ShareAwardFragment;
import com.mirivik.aigame.module.cloudphone.model.AppConfigResponse;
import com.mirivik.aigame.module.login.LoginActivity;
import com.mirivik.aigame.module.login.PhoneAuthActivity;
import com.mirivik.aigame.module.me.MeFragment;
import com.mirivik.aigame.module.me.MyCouponActivity;
import com.mirivik.aigame.module.me.model.ResponseUserInfo;
import com.mirivik.aigame.module.message.MessageActivity;
import com.mirivik.aigame.module.upgrade.UpgradeIntentService;
import com.mirivik.aigame.mqtt.MqttPscClient;
import com.mirivik.aigame.mqtt.MqttPscService;
import com.mirivik.aigame.rx.RxSchedulers;
import com.mirivik.aigame.prefs.AppPreferences;
import com.mirivik.aigame.support.support.rxnet.ApiProvide;
import com.mirivik.aigame.support.support.rxnet.ApiRequestHelper;
import com.mirivik.aigame.upload.UploadService;
import com.mirivik.aigame.user.UserInfo;
import com.mirivik.aigame.user.UserManager;
import com.mirivik.aigame.utility.AppPrefs;
import com.mirivik.aigame.utility.ClickGuard;
import com.mirivik.aigame.utility.CommonUtils;
import com.mirivik.aigame.utility.DeviceInfo;
import com.mirivik.aigame.utility.DeviceUtils;
import com.mirivik.aigame.utility.ExecutorManager;
import com.mirivik.aigame.utility.GlideOptions;
import com.mirivik.aigame.utility.PushChannelUtils;
import com.mirivik.aigame.utility.TimeFormatter2;
import com.mirivik.aigame.utility.ViewAnimator;
import com.mirivik.aigame.utility.WeakHandler;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.support.toast.ToastCompat;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public class MainActivity extends BaseActivity<ActivityMainBinding>
        implements EasyPermissions.PermissionCallbacks {
    public static final String TAG = MainActivity.class.getSimpleName();
    //重复点击退出的间隔时间
    private static final int INTERVAL = 2 * 1000;

    /**
     * Message codes for uiHandler: hide the free-get banner, run the daily prompt check, and retry
     * the share-reward check.
     */
    private static final int MSG_HIDE_FREE_GET = 0x0001;
    private static final int MSG_CHECK_DAILY_PROMPTS = 0x0002;
    private static final int MSG_SHOW_SHARE_REWARD = 0x0003;
    /**
     * These dialog fields are kept so that each show method can return early while its dialog is
     * already on screen, which prevents stacked duplicates.
     */
    public AlertDialog shareRewardDialog;
    public AlertDialog voucherDialog;
    public AlertDialog maintenanceDialog;
    private StatusBarCover statusBarHelper;

    /**
     * Page order is fixed at 0 cloud phone, 1 share award, 2 me; switchTab and BottomNavListener
     * address pages by these indices.
     */
    private ArrayList<BaseFragment> fragments = new ArrayList<>();
    /**
     * Starts at 0, so the first back press always lands in the toast branch of onKeyDown.
     */
    private long lastBackPressTime = 0;

    private MainBroadcastReceiver refreshReceiver;
    private LocalBroadcastManager localBroadcastManager;
    /**
     * Set to true in onResume and to false in onPause.
     */
    public boolean isResumed;
    /**
     * Kept separately from the list so intent extras and broadcasts can call jumpInstance and
     * showNetWorkPrompt on the first page directly.
     */
    private NewCloudPhoneFragment newCloudPhoneFragment;

    /**
     * Must run before the pager adapter is set, because MainPagerAdapter reads this list for its
     * count and its items.
     */
    private void initFragments() {
        newCloudPhoneFragment = NewCloudPhoneFragment.newInstance(null);
        fragments.add(newCloudPhoneFragment);
        fragments.add(ShareAwardFragment.newInstance(GlobalState.shareAwardArg, true));
        fragments.add(MeFragment.newInstance(null));
    }

    /**
     * 获取状态栏背景
     */
    private Drawable getHeaderDrawable() {
        return getResources().getDrawable(R.drawable.bg_gradient_start_end);
    }

    /**
     * Holds the activity through the weak reference and drops any message once the activity is
     * gone or finishing. Each case removes the other pending messages with its own code, so a
     * burst of sends results in a single run.
     */
    public Handler uiHandler = new WeakHandler(this, Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            MainActivity activity = (MainActivity) this.getReference().get();
            if ((activity == null) || (activity.isFinishing()))
                return;
            switch (msg.what) {
                case MSG_HIDE_FREE_GET:
                    uiHandler.removeMessages(MSG_HIDE_FREE_GET);
                    try {
                        // The banner hide is wrapped in try because the animation touches the
                        // binding, which may already be torn down.
                        ViewAnimator.animateVisibilityAlt(MainActivity.this, binding.freeGetLayout.getRoot(), View.GONE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case MSG_CHECK_DAILY_PROMPTS:
                    uiHandler.removeMessages(MSG_CHECK_DAILY_PROMPTS);
                    checkDailyPrompts();
                    break;
                case MSG_SHOW_SHARE_REWARD:
                    uiHandler.removeMessages(MSG_SHOW_SHARE_REWARD);
                    // Runs the check only once lastRequestTime is above 1000. Otherwise the
                    // message is dropped and nothing is scheduled again.
                    if (GlobalState.lastRequestTime > 1000) {
                        checkActivityDialog();
                    }
                    break;
            }
        }
    };

    /**
     * Skips the request when both timestamps are set, their difference is under 600, and a list is
     * cached. Example: lastEventTime 5000 and lastRequestTime 5300 give 300, so it returns; 5700
     * gives 700, so it requests. A success copies lastRequestTime into lastEventTime, which opens
     * a new skip window.
     */
    private void requestAppList() {
        if (GlobalState.lastEventTime != -1L && GlobalState.lastRequestTime != -1L && (GlobalState.lastRequestTime - GlobalState.lastEventTime < 10 * 60) && GlobalState.appList != null) {
            return;
        }
        RxSchedulers.subscribeAsync(ApiProvide.requestAppList("all","all"),
                response -> {
                    // Only errcode 0 replaces the cached list; any other response leaves the
                    // previous list in place. No error handler is passed here.
                    if (response != null && response.getErrcode() == 0) {
                        String responseStr = "response:" + response.toString();
                        AppPrefs.setScriptAppList(response);
                        GlobalState.appList = response;
                        GlobalState.lastEventTime = GlobalState.lastRequestTime;
                    }
                });
    }

    /**
     * Needs a logged-in user. The response must carry at least two help entries, and the first two
     * are saved under two separate preference keys.
     */
    private void requestMainInfo() {
        UserInfo userInfo = UserManager.getInstance().getUserInfo();
        if (userInfo != null) {
            RxSchedulers.subscribeAsync(ApiProvide.requestMainInfo(userInfo.getToken(), userInfo.getUserId()),
                    response -> {
                        if (response == null || response.getHelp() == null || response.getHelp().size() < 2) {
                            return;
                        }
                        AppPrefs.setHelpBean(response.getHelp().get(0), "help_info_WECHAT");
                        AppPrefs.setHelpBean(response.getHelp().get(1), "help_info_QQ");
                        String responseStr = "helpInfo:" + response.getHelp().toString();
                    });
        }
    }

    /**
     * Reaches into the navigation bar's internal views: child 0 is the menu view, and item 1 there
     * is the welfare entry, which gets red text. The try block absorbs any change in that view
     * structure.
     */
    private void updateNavTextColor() {
        try {
            BottomNavigationMenuView menuView = (BottomNavigationMenuView) binding.navigation.getChildAt(0);
            BottomNavigationItemView itemView = (BottomNavigationItemView) menuView.getChildAt(1);
            itemView.setTextColor(getResources().getColorStateList(R.color.red));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the persisted counter, adds one, writes it back and returns the new count.
     */
    private int recordHomeCreateTimes() {
        //录制进入应用的运行次数;
        int times = AppPreferences.getInstance().getInt("home_create_times");
        times++;
        AppPreferences.getInstance().putInt("home_create_times", times);
        return times;
    }

    /**
     * Shows the share-reward dialog at most once per date key. showShareRewardDialog stores
     * today's key in show_activity_time, so a later call on the same day fails the first test.
     */
    private void checkActivityDialog() {
        int lasTime = AppPreferences.getInstance().getInt("show_activity_time");
        int nowTime = TimeFormatter2.getDateKey(GlobalState.lastRequestTime);

        String newUserTime = "新用户先后次登录时间：" + AppPrefs.getNewUserLoginTime();

        // A user whose stored first-login date is today sees the dialog only after entering the
        // cloud phone page.
        int registerTime = TimeFormatter2.getDateKey(AppPrefs.getNewUserLoginTime());

        boolean hadEnterCloudPhonePage = AppPreferences.getInstance().getBoolean("had_enter_cloud_phone");
        // Example: the last shown key equals yesterday's key, there is no maintenance, and no
        // voucher dialog is open. A user who registered earlier gets the dialog. A user who
        // registered today gets it only once had_enter_cloud_phone is true.
        if (lasTime != nowTime && !GlobalState.inMaintenance) {
            if (voucherDialog == null || !voucherDialog.isShowing()) {
                //今天没有注册，或今天注册且已进入过云手机页面
                if (registerTime != nowTime || (registerTime == nowTime && hadEnterCloudPhonePage)) {
                    try {
                        showShareRewardDialog();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Logged-in users get one prompt per check. A pending voucher message takes priority;
     * otherwise the share-reward check runs now, or 10 seconds later if lastRequestTime has not
     * passed 1000 yet.
     */
    private void checkDailyPrompts() {
        if (UserManager.getInstance().isLoggedIn()) {
            boolean showShareAward = AppPreferences.getInstance().getBoolean("show_shard_award");
            String log = GlobalState.showVoucher + " " + GlobalState.voucherMessage + " " + showShareAward + " " + GlobalState.inMaintenance;
            // The voucher dialog needs all four conditions: the showVoucher flag, a non-empty
            // message, no earlier voucher shown (show_shard_award false), and no maintenance.
            // showVoucherDialog sets the flags that stop it from repeating.
            if (GlobalState.showVoucher && !TextUtils.isEmpty(GlobalState.voucherMessage) && !showShareAward && !GlobalState.inMaintenance) {
                try {
                    showVoucherDialog(GlobalState.voucherMessage);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                if (GlobalState.lastRequestTime > 1000) {
                    checkActivityDialog();
                } else {
                    uiHandler.sendEmptyMessageDelayed(MSG_SHOW_SHARE_REWARD, 10 * 1000);
                }
            }
        }
    }

    /**
     * Stores the returned update version code and the force-upgrade flag. A successful reply
     * during maintenance also clears the maintenance flag.
     */
    private void checkVersionUpdate() {
        RxSchedulers.subscribeAsync(ApiProvide.requestUpdateVersion("", 0),
                it -> {
                    if (it.getErrcode() == 0 && "SUCCESS".equals(it.getErrmsg())) {
                        int versionCode = it.getSelfUpdate().getVersionCode();
                        AppPreferences.getInstance().putInt("update_version_code", versionCode);
                        AppPreferences.getInstance().putBoolean("update_version_code_force", it.getSelfUpdate().isIfForceUpgrade());

                        // 维护结束，通知关闭维护弹窗
                        if (GlobalState.inMaintenance) {
                            GlobalState.inMaintenance = false;
                            // This activity's own receiver handles the action by dismissing the
                            // maintenance dialog.
                            LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("com.mirivik.aigame.action.system.maintence"));
                        }
                    }
                });
    }

    private void dismissMaintenanceDialog() {
        if (maintenanceDialog != null && maintenanceDialog.isShowing()) {
            maintenanceDialog.dismiss();
            // Clearing the field lets the next showMaintenanceDialog call build a fresh dialog.
            maintenanceDialog = null;
        }
    }

    @Override
    @SuppressLint("RestrictedApi")
    protected void initViews() {
        // Paired with ActivityStack.pop in onDestroy.
        ActivityStack.push(this);
        getWindow().getDecorView().setSystemUiVisibility(0);
        // The status bar is made translucent, and StatusBarCover then paints the gradient behind
        // it. The free-get banner gets status bar padding so it is not drawn under the bar.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        statusBarHelper = new StatusBarCover(this);
        Drawable header = getHeaderDrawable();
        statusBarHelper.setVisible(true);
        statusBarHelper.setBackground(header);
        DeviceUtils.applyStatusBarPadding(binding.freeGetLayout.getRoot());

        initFragments();

        // With three pages, a limit of 2 keeps every page alive from any position.
        binding.viewPager.setOffscreenPageLimit(2);
        // A null tint list keeps the icons' own colors instead of a tint.
        binding.navigation.setItemIconTintList(null);
        binding.navigation.setItemTextAppearanceActive(R.style.BottomNavTextSelected);
        binding.navigation.setItemTextAppearanceInactive(R.style.BottomNavTextNormal);
        binding.viewPager.setAdapter(new MainPagerAdapter(getSupportFragmentManager()));
        binding.navigation.setOnNavigationItemSelectedListener(new BottomNavListener());
        UpgradeIntentService.startUpdateCheck(MainActivity.this, false);

        recordHomeCreateTimes();
        Analytics.logEvent("event_open_home");

        // Both payType values trigger the same purchase refresh of the VM list and the screenshot;
        // any other value does nothing.
        if (getIntent().hasExtra("payType")) {
            String payType = getIntent().getStringExtra("payType");

            if (payType.equals("renew")) {
                RefreshManager.getInstance().refreshVmList(RefreshManager.RefreshSource.Purchase, true);
                RefreshManager.getInstance().refreshCurrentScreenshot(RefreshManager.RefreshSource.Purchase, true);
            } else if (payType.equals("create")) {
                RefreshManager.getInstance().refreshVmList(RefreshManager.RefreshSource.Purchase, true);
                RefreshManager.getInstance().refreshCurrentScreenshot(RefreshManager.RefreshSource.Purchase, true);
            }
        }

        // Listens for five local actions; the receiver is unregistered in onDestroy.
        refreshReceiver = new MainBroadcastReceiver();
        localBroadcastManager = LocalBroadcastManager.getInstance(this);
        IntentFilter filter = new IntentFilter("com.mirivik.aigame.action.refresh");
        filter.addAction("com.mirivik.aigame.action.showtotast");
        filter.addAction("com.mirivik.aigame.action.show_free_get");
        filter.addAction("com.mirivik.aigame.action.system.maintence");
        filter.addAction("com.mirivik.aigame.action.udpate.activity");
        localBroadcastManager.registerReceiver(refreshReceiver, filter);
        RefreshManager.getInstance().refreshVmList(RefreshManager.RefreshSource.BackTask, true);
        // The three requests share one try, so an exception thrown while setting up one request
        // skips the ones after it.
        try {
            requestUserInfo();
            requestMainInfo();
            requestAppList();
        } catch (Exception e) {
            e.printStackTrace();
        }

        GlobalState.cachedToken = CommonUtils.getCurrentDate();

        // Fetches a push token only on this push channel, and only when none is stored yet.
        if (PushChannelUtils.isHuawei()) {
            if (TextUtils.isEmpty(App.getInstance().pushToken)) {
                initPushToken();
            }
        }

        if (getIntent().hasExtra("instanceId")) {
            int instanceId = getIntent().getIntExtra("instanceId", 0);
            // Safe to call here because initFragments has already created this fragment.
            newCloudPhoneFragment.jumpInstance(instanceId);
        }

        // A running MQTT service only has its connection token checked, and failures are reported
        // to the crash reporter. Otherwise the service is started.
        if (isServiceRunning(MqttPscService.class)) {
            if (MqttPscClient.getInstance() != null) {
                try {
                    MqttPscClient.getInstance().checkMqttConnectToken();
                } catch (Exception e) {
                    e.printStackTrace();
                    CrashReport.postCatchedException(e);
                }
            }
        } else {
            MqttPscService.startService(this);
        }

        // Needs both the intent flag and a cached maintenance notice in GlobalState.
        if (getIntent().hasExtra("system_maintenance") && getIntent().getBooleanExtra("system_maintenance", false)) {
            if (GlobalState.systemMaintenance != null) {
                showMaintenanceDialog(GlobalState.systemMaintenance.title, GlobalState.systemMaintenance.conent);
            }
        }
        // 用户使用过程中，系统提示维护中
        if (GlobalState.inMaintenance && GlobalState.systemMaintenance != null) {
            showMaintenanceDialog(GlobalState.systemMaintenance.title, GlobalState.systemMaintenance.conent);
            checkVersionUpdate();
            App.getInstance().requestMaintenanceCheck();
        }

        handleIntentSource(getIntent());
        updateNavTextColor();

        // Same gate as the handler case: check now if lastRequestTime is above 1000, else retry
        // once after 10 seconds.
        if (UserManager.getInstance().isLoggedIn()) {
            if (GlobalState.lastRequestTime > 1000) {
                checkActivityDialog();
            } else {
                uiHandler.sendEmptyMessageDelayed(MSG_SHOW_SHARE_REWARD, 10 * 1000);
            }
        }

        // The welfare tab visibility is first set from the cached flag, then again by
        // requestAppConfig when the server replies.
        if (AppPrefs.isShareRewardEvent()) {
            showProgressInner(true);
        } else {
            showProgressInner(false);
        }
        requestAppConfig();

        int updataCode = AppPreferences.getInstance().getInt("update_version_code");
        // A stored update version code above 64 puts the red dot on the third tab.
        if (updataCode > 64) {
            showRedDot(true);
        }

        UploadService.sendAction(this, "com.mirivik.aigame.action_check_upload");
        GlobalState.uploadDeviceInfoUrl = ApiRequestHelper.getApiUrl("UploadDeviceInfo");
        DeviceInfo.reportDeviceInfo(this);
    }

    /**
     * Removing all callbacks and messages stops delayed hides and checks from running on a
     * destroyed activity. Unregistering the receiver stops later broadcasts from reaching it.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        ActivityStack.pop();
        binding.navigation.setOnNavigationItemSelectedListener(null);
        localBroadcastManager.unregisterReceiver(refreshReceiver);
        if (uiHandler != null) {
            uiHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * A back press shows the exit toast and records the time; a second press within 2000 ms
     * finishes. Example: a press at 10000 then at 11500 gives 1500 and exits; a press at 12500
     * gives 2500, so the toast shows again and the time is reset. Returning true consumes the key.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (System.currentTimeMillis() - lastBackPressTime > INTERVAL) {
                ToastCompat.makeText(getApplicationContext(), R.string.press_again_for_exit, Toast.LENGTH_SHORT).show();
                lastBackPressTime = System.currentTimeMillis();
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Handles the extras of an intent delivered to the existing instance. Source routing runs
     * first, then the tab index, payType, refresh, instanceId and maintenance extras in turn.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleIntentSource(intent);

        String fs = "onNewIntent " + intent.toString();
        UpgradeIntentService.startUpdateCheck(MainActivity.this, false);

        // The index extra is read only here, and switchTab ignores values other than 0, 1 and 2.
        if (intent.hasExtra("index")) {
            switchTab(intent.getIntExtra("index", 0));
        }
        if (intent.hasExtra("payType")) {
            String payType = intent.getStringExtra("payType");

            if (payType.equals("renew")) {
                RefreshManager.getInstance().refreshVmList(RefreshManager.RefreshSource.Purchase, true);
                RefreshManager.getInstance().refreshCurrentScreenshot(RefreshManager.RefreshSource.Purchase, true);
            } else if (payType.equals("create")) {
                RefreshManager.getInstance().refreshVmList(RefreshManager.RefreshSource.Purchase, true);
                RefreshManager.getInstance().refreshCurrentScreenshot(RefreshManager.RefreshSource.Purchase, true);
            }
        }
        // A refresh request reloads the VM list with the BackTask source, the same source as the
        // initial load in initViews.
        if (intent.hasExtra("refresh") && intent.getBooleanExtra("refresh", false)) {
            RefreshManager.getInstance().refreshVmList(RefreshManager.RefreshSource.BackTask, true);
        }
        if (intent.hasExtra("instanceId")) {
            int instanceId = intent.getIntExtra("instanceId", 0);
            newCloudPhoneFragment.jumpInstance(instanceId);
        }
        if (intent.hasExtra("system_maintenance") && intent.getBooleanExtra("system_maintenance", false)) {
            showMaintenanceDialog(GlobalState.systemMaintenance.title, GlobalState.systemMaintenance.conent);
        }
    }

    @Override
    protected void onPause() {
        isResumed = false;
        super.onPause();
    }

    @Override
    protected void onResume() {
        // Each resume refreshes the current VM and its screenshot and schedules a prompt check 10
        // seconds later. Several resumes queue several messages, but the first one to run removes
        // the rest.
        super.onResume();
        isResumed = true;
        RefreshManager.getInstance().refreshCurrentVm(RefreshManager.RefreshSource.Resume, true);
        RefreshManager.getInstance().refreshCurrentScreenshot(RefreshManager.RefreshSource.Resume, true);
        uiHandler.sendEmptyMessageDelayed(MSG_CHECK_DAILY_PROMPTS, 10 * 1000);
        if (AppPrefs.isShareRewardEvent()) {
            showProgressInner(true);
        } else {
            showProgressInner(false);
        }

        try {
            // requestAppList applies its own throttle, so calling it on every resume only reaches
            // the network outside the skip window.
            requestAppList();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs on the IO executor because the token call blocks. The app id is read from the services
     * config, and only a non-empty token is stored. Any exception is swallowed, which leaves
     * pushToken empty so the next initViews tries again.
     */
    public void initPushToken() {
        ExecutorManager.getInstance().getIoExecutor().execute(() -> {
            try {
                String appId = AGConnectServicesConfig.fromContext(getApplicationContext()).getString("client/app_id");
                String token = HmsInstanceId.getInstance(getApplicationContext()).getToken(appId, "HCM");
                if (!TextUtils.isEmpty(token)) {
                    App.getInstance().pushToken = token;
                }

            } catch (Exception e) {
            }
        });
    }

    /**
     * On errcode 0, persists the share-reward flag and info, updates the welfare tab visibility to
     * match, and stores the splash screen settings. Errors are only printed.
     */
    public void requestAppConfig() {
        RxSchedulers.subscribeAsync(ApiProvide.requestAppConfig(),
                response -> {
                    if (response != null && response.getErrcode() == 0) {
                        String sf = "appConfig:" + response.toString();
                        boolean isShareRewardEvent = response.isIsShareRewardEvent();
                        AppPrefs.setShareRewardEvent(isShareRewardEvent);
                        AppPrefs.setShareRewardEventInfo(response.getShareRewardEventInfo());
                        if (isShareRewardEvent) {
                            showProgressInner(true);
                        } else {
                            showProgressInner(false);
                        }
                        AppConfigResponse.SplashScreenInfoBean bean = response.getSplashScreenInfo();
                        AppPrefs.setSplashScreenEnabled(response.isEnableSplashScreen());
                        AppPrefs.setSplashScreenInfo(bean);
                    }
                }, error -> {
                    error.printStackTrace();
                });
    }

    /**
     * Saves the server's forceBindPhone flag and then reads it back; a true value opens phone
     * authentication. The local user record is updated with the server's name, avatar, phone and
     * guide flag, and the existing token and user id are kept.
     */
    public void requestUserInfo() {
        UserInfo userInfo = UserManager.getInstance().getUserInfo();
        if (userInfo != null) {
            RxSchedulers.subscribeAsync(ApiProvide.requestUserInfo(userInfo.getUserId(), userInfo.getToken()),
                    response -> {
                        if (response != null) {
                            ResponseUserInfo.UserInfoBean bean = response.userInfo;
                            AppPrefs.setShouldForceBindPhone(bean.forceBindPhone);
                            if (AppPrefs.shouldForceBindPhone()) {
                                PhoneAuthActivity.start(MainActivity.this);
                            }
                            UserManager.getInstance().updateUserInfo(userInfo.getToken(),
                                    userInfo.getUserId(),
                                    bean.username,
                                    bean.avatarUrl,
                                    bean.phoneNumber,
                                    bean.showScriptGuide);
                        }
                    });
        }
    }

    /**
     * Returns without showing when the event is off, the info has no prompt image, or the dialog
     * is already up. Today's date key is stored before the dialog is built, so checkActivityDialog
     * will not offer it again today.
     */
    public void showShareRewardDialog() {
        try {
            AppConfigResponse.ShareRewardEventInfoBean bean = AppPrefs.getShareRewardEventInfo();
            if (!AppPrefs.isShareRewardEvent()) {
                return;
            }
            if (bean == null || TextUtils.isEmpty(bean.getPrompt_image())) {
                return;
            }
            if (shareRewardDialog != null && shareRewardDialog.isShowing()) {
                return;
            }
            ThinkingEvents.getSdk().track("event_share_activity_dialog");
            int nowTime = TimeFormatter2.getDateKey(GlobalState.lastRequestTime);
            AppPreferences.getInstance().putInt("show_activity_time", nowTime);
            // Not cancelable, so only the two buttons in the layout close it.
            AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.PSC_Transparent_Dialog);
            builder.setCancelable(false);
            shareRewardDialog = builder.create();

            LayoutInflater inflater = LayoutInflater.from(MainActivity.this);
            DialogShareRewardBinding binding = DataBindingUtil.inflate(
                    inflater,
                    R.layout.dialog_show_invite_friend_activity,
                    null,
                    false);

            Glide.with(this).load(bean.getPrompt_image()).apply(GlideOptions.getOptions()).placeholder(R.drawable.avatar)
                    .into(binding.promptImage);

            shareRewardDialog.setView(binding.getRoot());

            binding.goView.setOnClickListener(v -> {
                // Index 1 opens ShareAwardActivity when logged in, otherwise the login screen.
                switchTab(1);
                if (shareRewardDialog != null) {
                    shareRewardDialog.dismiss();
                }
            });
            binding.closeView.setOnClickListener(v -> {
                if (shareRewardDialog != null) {
                    shareRewardDialog.dismiss();
                }
            });
            shareRewardDialog.show();
            // The width is set after show(), once the dialog window is laid out, so it spans the
            // full screen width.
            if (shareRewardDialog != null) {
                Window window = shareRewardDialog.getWindow();
                WindowManager.LayoutParams lp = window.getAttributes();
                lp.width = DeviceUtils.getScreenWidth();
                window.setAttributes(lp);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void start(Context context) {
        Intent starter = new Intent(context, MainActivity.class);
        context.startActivity(starter);
    }

    public static void startWithSource(Context context, String source, String msgType) {
        Intent starter = new Intent(context, MainActivity.class);
        starter.putExtra("msgType", msgType);
        starter.putExtra("source", source);
        context.startActivity(starter);
    }

    /**
     * CLEAR_TOP removes the activities above an existing MainActivity in the task. The index extra
     * is then handled by onNewIntent.
     */
    public static void startAtIndex(Context context, int index) {
        Intent starter = new Intent(context, MainActivity.class);
        starter.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        starter.putExtra("index", index);
        context.startActivity(starter);
    }

    /**
     * Returns early while a maintenance dialog is showing. The dialog is not cancelable and this
     * code gives it no buttons, so it closes only through dismissMaintenanceDialog.
     */
    public void showMaintenanceDialog(String title, String content) {
        try {
            if (maintenanceDialog != null && maintenanceDialog.isShowing()) {
                return;
            }

            AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.PSC_Opaque_Dialog);
            builder.setCancelable(false);
            maintenanceDialog = builder.create();

            LayoutInflater inflater = LayoutInflater.from(MainActivity.this);
            DialogMaintenanceBinding binding = DataBindingUtil.inflate(
                    inflater,
                    R.layout.dialog_system_maintenace,
                    null,
                    false);
            maintenanceDialog.setView(binding.getRoot());
            binding.titleView.setText(title);
            binding.contentView.setText(content);

            maintenanceDialog.show();
            if (maintenanceDialog != null) {
                Window window = maintenanceDialog.getWindow();
                WindowManager.LayoutParams lp = window.getAttributes();
                // The width is 80% of the shorter screen side, so it fits in either orientation.
                // Example: 1080 by 2340 gives 864.
                int screenWidth = Math.min(DeviceUtils.getScreenWidth(), DeviceUtils.getScreenHeight());
                lp.width = (int) (0.8 * screenWidth);
                window.setAttributes(lp);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Pages 0 and 2 are switched without animation, and the matching nav item is selected. Index 1
     * opens an activity instead of a page, and any other index is ignored.
     */
    public void switchTab(int index) {
        if (index == 0) {
            binding.viewPager.setCurrentItem(index, false);
            binding.navigation.setSelectedItemId(R.id.navigation_home);
        } else if (index == 1) {
            if (UserManager.getInstance().isLoggedIn()) {
                ShareAwardActivity.start(this);
            } else {
                LoginActivity.startWithSource(MainActivity.this, "home");
            }
        } else if (index == 2) {
            binding.viewPager.setCurrentItem(index, false);
            binding.navigation.setSelectedItemId(R.id.navigation_mine);
        }
    }

    public static void startWithSourceNewTask(Context context, String source, String msgType) {
        Intent starter = new Intent(context, MainActivity.class);
        starter.putExtra("msgType", msgType);
        starter.putExtra("source", source);
        // NEW_TASK lets a context outside an activity, such as a service or receiver, start this
        // screen.
        starter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(starter);
    }

    public static void startForInstanceNewTask(Context context, int instanceId) {
        Intent starter = new Intent(context, MainActivity.class);
        starter.putExtra("instanceId", instanceId);
        // These three flags together replace the whole task, so a fresh instance reads instanceId
        // in initViews.
        starter.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        starter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        starter.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(starter);
    }

    /**
     * For the "message" source, msgType "user" opens message tab 1 (我的消息). Every other value,
     * null included, opens tab 0 (系统消息).
     */
    private void handleIntentSource(Intent intent) {
        if(intent ==  null) return;
        if (intent.hasExtra("source")) {
            String msgType = intent.getStringExtra("msgType");
            String source = intent.getStringExtra("source");
            if ("message".equals(source)) {
                int showTab = 0;
                if (!"system".equals(msgType)) {
                    if ("user".equals(msgType)) {
                        showTab = 1;
                    }
                }
                MessageActivity.startWithIndex(MainActivity.this, showTab);
            } else if ("login".equals(source)) {
                LoginActivity.startWithSourceNewTask(MainActivity.this, "tokeninvalid");
            }
        }
    }

    public static void startForInstance(Context context, int instanceId) {
        Intent starter = new Intent(context, MainActivity.class);
        starter.putExtra("instanceId", instanceId);
        context.startActivity(starter);
    }

    /**
     * Both extras are consumed by onNewIntent, which reloads the list and shows page 0.
     */
    public static void startWithRefresh(Context context, boolean refresh) {
        Intent starter = new Intent(context, MainActivity.class);
        starter.putExtra("refresh", refresh);
        starter.putExtra("index", 0);
        context.startActivity(starter);
    }

    public static void startForMaintenance(Context context, boolean maintenance) {
        Intent starter = new Intent(context, MainActivity.class);
        starter.putExtra("system_maintenance", maintenance);
        starter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(starter);
    }

    /**
     * Adds a 10dp square dot view to nav item 2, centered and then shifted right and down.
     * Example: at density 3, size is 30 px, leftMargin is 60 and topMargin is 15. Each call with
     * true adds another dot.
     */
    public void showRedDot(boolean show) {
        try {
            if (show) {
                int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());
                BottomNavigationMenuView menuView = (BottomNavigationMenuView) binding.navigation.getChildAt(0);
                BottomNavigationItemView itemView = (BottomNavigationItemView) menuView.getChildAt(2);
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(size, size);
                params.gravity = Gravity.CENTER_HORIZONTAL;
                params.leftMargin = size * 2;
                params.topMargin = size / 2;
                TextView view = new TextView(this);
                view.setBackgroundResource(R.drawable.ic_red_dot);
                // The tag is how the hide branch finds the dot views to remove.
                view.setTag("red_dot");
                itemView.addView(view, params);
            } else {
                BottomNavigationMenuView menuView = (BottomNavigationMenuView) binding.navigation.getChildAt(0);
                if (menuView != null) {
                    BottomNavigationItemView itemView = (BottomNavigationItemView) menuView.getChildAt(2);
                    // Iterates from the end so that removing a child does not shift the indices
                    // still to be visited. Every tagged dot is removed.
                    for (int i = itemView.getChildCount() - 1; i >= 0; i--) {
                        if ("red_dot".equals(itemView.getChildAt(i).getTag())) {
                            itemView.removeViewAt(i);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void startWithIndexAndPayType(Context startContext, int index, String payType) {
        Intent starter = new Intent(startContext, MainActivity.class);
        starter.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        starter.putExtra("index", index);
        starter.putExtra("payType", payType);
        startContext.startActivity(starter);
    }

    /**
     * Only permanently denied permissions open the app settings dialog; a plain denial does
     * nothing.
     */
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // 权限被永久拒绝时引导用户去设置页
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this).build().show();
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.m_activity_main;
    }

    /**
     * Serves the shared fragments list by position.
     */
    private class MainPagerAdapter extends FragmentStatePagerAdapter {

        public MainPagerAdapter(FragmentManager fm) {
            super(fm);
        }


        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager treat every page as changed and rebuild it whenever
            // the adapter is notified.
            return POSITION_NONE;
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }

    /**
     * Home and mine switch pages and return true, so the item becomes selected. Welfare always
     * returns false, so the highlight stays on the previous item while an activity opens.
     */
    private class BottomNavListener implements BottomNavigationView.OnNavigationItemSelectedListener {

        @Override
        public boolean onNavigationItemSelected(MenuItem item) {
            switch (item.getItemId()) {
                case R.id.navigation_home:
                    binding.viewPager.setCurrentItem(0, false);
                    return true;
                case R.id.navigation_welfare:
                    // A rapid repeat tap is ignored so the target activity does not open twice.
                    if (ClickGuard.isRapidClick(item.getActionView())) {
                        return false;
                    }
                    if (!UserManager.getInstance().isLoggedIn()) {
                        LoginActivity.startWithSource(MainActivity.this, "home");
                        return false;
                    }
                    //切换到福利
                    ShareAwardActivity.start(MainActivity.this);
                    return false;
                case R.id.navigation_mine:
                    binding.viewPager.setCurrentItem(2, false);
                    return true;
            }
            return true;
        }
    }

    /**
     * Dispatches on the intent action; any other action falls through with no effect.
     */
    public class MainBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if ("com.mirivik.aigame.action.refresh".equals(intent.getAction())) {
                // An external refresh reloads the VM list and screenshot with the Purchase source.
                RefreshManager.getInstance().refreshVmList(RefreshManager.RefreshSource.Purchase, true);
                RefreshManager.getInstance().refreshCurrentScreenshot(RefreshManager.RefreshSource.Purchase, true);
            } else if ("com.mirivik.aigame.action.showtotast".equals(intent.getAction())) {
                if (newCloudPhoneFragment != null) {
                    newCloudPhoneFragment.showNetWorkPrompt();
                }
            } else if ("com.mirivik.aigame.action.show_free_get".equals(intent.getAction())) {
                try {
                    // The banner is shown, and MSG_HIDE_FREE_GET hides it 3 seconds later.
                    // Repeated broadcasts collapse into one hide because the handler clears
                    // pending hides.
                    ViewAnimator.animateVisibilityAlt(MainActivity.this, binding.freeGetLayout.getRoot(), View.VISIBLE);
                    if (uiHandler != null) {
                        uiHandler.sendEmptyMessageDelayed(MSG_HIDE_FREE_GET, 3 * 1000);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if ("com.mirivik.aigame.action.system.maintence".equals(intent.getAction())) {
                dismissMaintenanceDialog();
            } else if ("com.mirivik.aigame.action.udpate.activity".equals(intent.getAction())) {
                // Re-reads the cached event flag; the welfare text color is reapplied only when
                // the tab becomes visible.
                if (AppPrefs.isShareRewardEvent()) {
                    showProgressInner(true);
                    updateNavTextColor();
                } else {
                    showProgressInner(false);
                }
            }
        }
    }

    /**
     * 设置底部导航中福利标签的可见性
     *
     * @param isVisible 是否显示
     */
    public void showProgressInner(boolean isVisible) {
        try {
            // The lookup and visibility change are wrapped in try so a missing welfare item is
            // ignored.
            binding.navigation.getMenu().findItem(R.id.navigation_welfare).setVisible(isVisible);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shown only while the share-reward event is on, and only if no voucher dialog is up. It
     * clears showVoucher and sets show_shard_award before building the dialog, so
     * checkDailyPrompts skips it afterwards.
     */
    public void showVoucherDialog(String message) {
        try {
            if (!AppPrefs.isShareRewardEvent()) {
                return;
            }
            if (voucherDialog != null && voucherDialog.isShowing()) {
                return;
            }
            GlobalState.showVoucher = false;
            ThinkingEvents.getSdk().track("event_receive_voucher_dialog");
            AppPreferences.getInstance().putBoolean("show_shard_award", true);
            AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.PSC_Transparent_Dialog);
            builder.setCancelable(false);
            voucherDialog = builder.create();

            LayoutInflater inflater = LayoutInflater.from(MainActivity.this);
            TextImageRowBinding binding = DataBindingUtil.inflate(
                    inflater,
                    R.layout.dialog_show_get_award,
                    null,
                    false);

            voucherDialog.setView(binding.getRoot());
            binding.subtitleView.setText(message);
            // The title opens the coupon list and closes the dialog; the icon only closes it.
            binding.titleView.setOnClickListener(v -> {
                MyCouponActivity.start(MainActivity.this);
                if (voucherDialog != null) {
                    voucherDialog.dismiss();
                }
            });
            binding.iconView.setOnClickListener(v -> {
                if (voucherDialog != null) {
                    voucherDialog.dismiss();
                }
            });
            voucherDialog.show();
            if (voucherDialog != null) {
                Window window = voucherDialog.getWindow();
                WindowManager.LayoutParams lp = window.getAttributes();
                lp.width = DeviceUtils.getScreenWidth();
                window.setAttributes(lp);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Compares fully qualified class names with each entry from the ActivityManager.
     * Integer.MAX_VALUE asks for no limit on the number of entries returned.
     */
    private boolean isServiceRunning(Class<?> serviceClass) {
        ActivityManager service = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo info : service.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(info.service.getClassName())) {
                return true;
            }
        }
        return false;
    }
}
