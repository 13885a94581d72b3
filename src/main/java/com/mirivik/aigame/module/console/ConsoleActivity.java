package com.mirivik.aigame.module.console;

import static com.mirivik.aigame.rx.RxSchedulers.subscribeAsync;

import android.Manifest;
import android.animation.ValueAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.mirivik.aigame.R;
import com.mirivik.aigame.analytics.ThinkingEvents;
import com.mirivik.aigame.base.BaseActivity;
import com.mirivik.aigame.base.GlobalState;
import com.mirivik.aigame.databinding.ConsoleViewBinding;
import com.mirivik.aigame.module.cloudphone.ExitCountdownDialog;
import com.mirivik.aigame.module.cloudphone.bean.VMInstance;
import com.mirivik.aigame.module.cloudphone.model.ResponseGetAccessToken;
import com.mirivik.aigame.module.configui.DialogActivity;
import com.mirivik.aigame.module.configui.LandScriptConfigActivity;
import com.mirivik.aigame.module.configui.ScriptConfigActivity;
import com.mirivik.aigame.support.support.rxnet.ApiProvide;
import com.mirivik.aigame.upload.AppUploadActivity;
import com.mirivik.aigame.user.UserInfo;
import com.mirivik.aigame.user.UserManager;
import com.mirivik.aigame.utility.AppPrefs;
import com.mirivik.aigame.utility.DeviceUtils;
import com.zenralix.pscplayer.PSCPlayerView;
import com.zenralix.pscplayer.PlayerListener;
import com.zenralix.pscplayer.TouchCallback;
import com.zenralix.pscplayer.packets.ControlResponse;
import com.zenralix.pscplayer.packets.LoginResponse;
import com.zenralix.pscplayer.packets.LoginResponseRtc;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Shows and controls one cloud phone's screen. It asks the API for the phone's signalling host
 * (GetAccessToken2) and connects the stream player to wsScheme + host + path + "/webrtc": once the
 * link is open it logs in, once the login is accepted it starts the stream, and once the stream
 * runs it takes touch control if the lock is open (GlobalState.deviceControlOpen, which the landscape
 * script screen also switches, announcing it with the "com.mirivik.aigamevm.control" broadcast).
 * The cover layer's keys go out through the InputKeyCode API, its mode button opens the script
 * screen of the phone's orientation, and its upload entry opens the app upload. A failed or lost
 * link, a refused login or stream and the exit close the script screens by broadcast and then this
 * one; a stream the phone stopped asks to restart the capture (DialogActivity). Five idle minutes
 * bring the exit countdown (IdleTimer, ExitCountdownDialog).
 */
public class ConsoleActivity extends BaseActivity<ConsoleViewBinding> implements PlayerListener {
    public static final String TAG = ConsoleActivity.class.getSimpleName();
    private static final int REQUEST_SCRIPT = 1;
    private static final int REQUEST_RESTART = 2;
    private static final int REQUEST_STORAGE = 3;
    private static final String[] STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE};

    final Handler handler = new Handler(Looper.getMainLooper());
    private VMInstance instance;
    private UserInfo userInfo;
    private boolean landscape;
    /** The state the player was last sized for; the binding starts it at the full height. */
    private int videoState = 1;
    private boolean uploadPending;
    private LocalBroadcastManager broadcastManager;
    private final BroadcastReceiver controlReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            applyControl();
        }
    };

    public static void start(Context context, VMInstance instance) {
        Intent intent = new Intent(context, ConsoleActivity.class);
        intent.putExtra("instance", instance);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // A player view copies these when it is built, so they are set before the layout is.
        PSCPlayerView.setGlobalProtocol(AppPrefs.getPlayerProtocol());
        PSCPlayerView.setGlobalHardwareDecoder(AppPrefs.getHwEncoder());
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_console;
    }

    @Override
    protected void initViews() {
        instance = (VMInstance) getIntent().getSerializableExtra("instance");
        userInfo = UserManager.getInstance().getUserInfo();
        landscape = "landscape".equals(instance.getScreenOrientation());
        setRequestedOrientation(landscape ? ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
                : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        binding.titleText.setText(instance.getDisplayName());
        binding.coverLayout.setLandScape(landscape);
        binding.playerView.setListener(this);
        binding.playerView.setInputControllerListener(new TouchCallback() {
            @Override
            public void onTouchDown() {
                IdleTimer.getInstance().refreshActiveTime();
            }

            @Override
            public void onTouchUp() {
            }
        });
        broadcastManager = LocalBroadcastManager.getInstance(this);
        broadcastManager.registerReceiver(controlReceiver, new IntentFilter("com.mirivik.aigamevm.control"));
        // The idle timer fires on its own thread.
        IdleTimer.getInstance().setIdleListener(() -> handler.post(() -> ExitCountdownDialog.show(this)));
        IdleTimer.getInstance().start();
        refreshScriptStatus();
        connect();
    }

    /**
     * ENet reads host and port from agent_host ("host[:port]"); WebRTC uses the signalling URL.
     */
    private void connect() {
        showProgress();
        subscribeAsync(ApiProvide.requestGetAccessToken(userInfo.getUserId(), userInfo.getToken(), instance.getInstanceId()),
                response -> {
                    ResponseGetAccessToken.DataBean data = response.getData();
                    if (data == null) {
                        fail(getString(R.string.console_connect_failed));
                        return;
                    }
                    String[] host = data.getAgent_host().split(":");
                    binding.playerView.connect(host[0], host.length > 1 ? Integer.parseInt(host[1]) : 0,
                            data.getDeviceId(), data.getAccessToken(),
                            GlobalState.wsScheme + data.getAgent_host() + data.getPath() + "/webrtc");
                    binding.playerView.startPlayback();
                }, error -> fail(getString(R.string.console_connect_failed)));
    }

    /**
     * Closes the script screens and this one; nothing more once finishing.
     */
    private void fail(String text) {
        if (isFinishing()) {
            return;
        }
        hideProgress();
        showToast(text);
        broadcastManager.sendBroadcast(new Intent("com.mirivik.aigamevm.disconnect.action"));
        finish();
    }

    @Override
    public void onCaptureChanged(boolean opened) {
        ThinkingEvents.trackDeviceConnectStream(String.valueOf(instance.getInstanceId()), opened, "");
        if (opened) {
            binding.playerView.startDecoder();
        } else {
            fail(getString(R.string.console_connect_failed));
        }
    }

    @Override
    public void onNotify(LoginResponse resp) {
        onLogin(resp.status);
    }

    @Override
    public void onHeartbeat(LoginResponseRtc packet) {
        onLogin(packet.status);
    }

    private void onLogin(byte status) {
        if (status == 0) {
            binding.playerView.clearFrames();
        } else {
            fail(AuthErrorText.describe(status));
        }
    }

    /**
     * The reply to the stream start.
     */
    @Override
    public void onFocusGained(ControlResponse status) {
        hideProgress();
        if (status.status == 0) {
            applyControl();
        } else {
            fail(DeviceErrorText.describe(status.status));
        }
    }

    /**
     * The reply to the control request.
     */
    @Override
    public void onFocusLost(ControlResponse status) {
        if (status.status != 0) {
            showToast(PermissionErrorText.describe(status.status));
        }
    }

    @Override
    public void onStatus(ControlResponse status) {
    }

    @Override
    public void onError(ControlResponse error) {
        fail(DeviceErrorText.describe(error.status));
    }

    /**
     * The phone stopped its screen capture; the session is logged in still.
     */
    @Override
    public void onWarning(ControlResponse warn) {
        startActivityForResult(new Intent(this, DialogActivity.class), REQUEST_RESTART);
    }

    @Override
    public void onLog(String text, boolean terminate) {
        showToast(text);
    }

    @Override
    public void onClosed() {
        fail(getString(R.string.console_connect_failed));
    }

    /**
     * Takes touch control while the lock is open, else hands it back.
     */
    private void applyControl() {
        binding.coverLayout.setScreenLockImage(GlobalState.deviceControlOpen ? 1 : 0);
        if (GlobalState.deviceControlOpen) {
            binding.playerView.pauseRendering();
        } else {
            binding.playerView.resetDecoder();
        }
    }

    public void onLockedScreenTap() {
        GlobalState.deviceControlOpen = !GlobalState.deviceControlOpen;
        ThinkingEvents.trackDeviceControl(GlobalState.deviceControlOpen ? "control" : "view", String.valueOf(instance.getInstanceId()));
        applyControl();
    }

    public void sendHomeKey() {
        sendKey("home", 3);
    }

    public void sendBackKey() {
        sendKey("back", 4);
    }

    public void sendMultitaskKey() {
        sendKey("recents", 187);
    }

    private void sendKey(String name, int keyCode) {
        ThinkingEvents.trackDeviceControl(name, String.valueOf(instance.getInstanceId()));
        subscribeAsync(ApiProvide.requestInputKeyCode(userInfo.getUserId(), userInfo.getToken(), instance.getInstanceId(), keyCode),
                response -> { }, Throwable::printStackTrace);
    }

    /**
     * The control panel's mode button: the script screen, where a script is chosen, configured,
     * started or stopped. The status shown is read again when it closes.
     */
    public void updateViewForStatus(int status) {
        Intent intent = new Intent(this, landscape ? LandScriptConfigActivity.class : ScriptConfigActivity.class);
        intent.putExtra("appId", instance.getAppId());
        intent.putExtra("instanceId", instance.getInstanceId());
        intent.putExtra("pkgName", instance.getPackageName());
        startActivityForResult(intent, REQUEST_SCRIPT);
    }

    /**
     * 102 while a script runs on the phone, 101 while none does, -1 when it cannot be told.
     */
    private void refreshScriptStatus() {
        subscribeAsync(ApiProvide.requestStatScript(userInfo.getUserId(), userInfo.getToken(), instance.getInstanceId()),
                response -> {
                    boolean running = response.getScript() != null;
                    binding.coverLayout.updateShrinkStatus(running ? 102 : 101, running ? instance.getScriptName() : "");
                }, error -> binding.coverLayout.updateShrinkStatus(-1, ""));
    }

    /**
     * 0 while the control panel shows: the video leaves 48dp above and below it; 1 while only the
     * floating button shows: the full height, 16:9 of the width in portrait, the turned window's
     * height for a landscape phone. The width follows the frame's aspect.
     */
    public void animateVideoSize(int state) {
        videoState = state;
        ViewGroup.LayoutParams params = binding.playerView.getLayoutParams();
        int height = (landscape ? DeviceUtils.getScreenHeight() : DeviceUtils.getFrameHeight())
                - (state == 0 ? DeviceUtils.dpToPx(48) * 2 : 0);
        ValueAnimator animator = ValueAnimator.ofInt(binding.playerView.getHeight(), height).setDuration(200);
        animator.addUpdateListener(a -> {
            params.height = (int) a.getAnimatedValue();
            binding.playerView.setLayoutParams(params);
        });
        animator.start();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (landscape) {
            animateVideoSize(videoState);
        }
    }

    /**
     * The loading dialog, not cancelable when enable is false.
     */
    public void showProgressInner(boolean enable) {
        if (enable) {
            showProgress();
        } else {
            showProgressSticky();
        }
    }

    public void onExitRequested() {
        showProgressInner(true);
        broadcastManager.sendBroadcast(new Intent("com.mirivik.aigamevm.exit.action"));
        finish();
    }

    @Override
    public void onBackPressed() {
        onExitRequested();
    }

    public void setUploadPending(boolean pending) {
        uploadPending = pending;
    }

    /**
     * A pending upload opens once the storage permission is granted.
     */
    public void startUploadWithPermission() {
        if (EasyPermissions.hasPermissions(this, STORAGE)) {
            openUpload();
        } else {
            EasyPermissions.requestPermissions(this, getString(R.string.console_storage_permission), REQUEST_STORAGE, STORAGE);
        }
    }

    private void openUpload() {
        if (uploadPending) {
            uploadPending = false;
            AppUploadActivity.start4(this, instance.getInstanceId(), instance.getInstanceName());
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_STORAGE && EasyPermissions.hasPermissions(this, STORAGE)) {
            openUpload();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_SCRIPT) {
            refreshScriptStatus();
        } else if (requestCode == REQUEST_RESTART && resultCode == 2) {
            binding.playerView.clearFrames();
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        IdleTimer.getInstance().refreshActiveTime();
        return binding.playerView.handleKeyEvent(event) || super.dispatchKeyEvent(event);
    }

    @Override
    public void onDestroy() {
        IdleTimer.getInstance().stop();
        IdleTimer.getInstance().setIdleListener(null);
        handler.removeCallbacksAndMessages(null);
        broadcastManager.unregisterReceiver(controlReceiver);
        super.onDestroy();
    }
}
