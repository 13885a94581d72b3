/*
 * Shows a floating panel that lists scripts for one cloud instance, shows a config form fetched
 * from a URL, and starts or stops the selected script through ApiProvide. onCreate sizes the
 * window for the current orientation, registers a local receiver that closes the panel, adds a
 * ScriptListFragment and wires the toolbar buttons. The public hooks loadConfigUrl and
 * updateRunningState switch the panel between list and form and set the start button's mode.
 * loadConfigUrl caches each fetched form body per appId, and the form's getResult() later becomes
 * the start request's config. The back, home and recents buttons send key codes for the same
 * instanceId, and the lock button flips a shared control flag and broadcasts the new state.
 */
package com.mirivik.aigame.module.configui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import com.mirivik.aigame.R;
import com.mirivik.aigame.analytics.ThinkingEvents;
import com.mirivik.aigame.base.GlobalState;
import com.mirivik.aigame.databinding.ActivityLandScriptConfigBinding;
import com.mirivik.aigame.module.cloudphone.model.ResponeInputKeyCode;
import com.mirivik.aigame.module.configui.bean.ScriptItem;
import com.mirivik.aigame.module.script.model.ResponseStartScript;
import com.mirivik.aigame.module.script.model.ResponseStopScript;
import com.mirivik.aigame.rx.RxSchedulers;
import com.mirivik.aigame.support.support.rxnet.ApiProvide;
import com.mirivik.aigame.user.UserInfo;
import com.mirivik.aigame.user.UserManager;
import com.mirivik.aigame.utility.ClickGuard;
import com.mirivik.aigame.utility.DeviceUtils;
import com.mirivik.aigame.utility.LoadingDialog;

import me.drakeet.support.toast.ToastCompat;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class LandScriptConfigActivity extends AppCompatActivity {
    public static final String TAG = LandScriptConfigActivity.class.getSimpleName();

    private ActivityLandScriptConfigBinding binding;
    private DisconnectReceiver disconnectReceiver;
    LocalBroadcastManager localBroadcastManager;

    /**
     * Read from the "pkgName" extra. It is added to the start config as "packageName" only when
     * the form result lacks that key.
     */
    private String packageName;
    /**
     * Used only by loadConfigUrl. The constructor builds it with a 10-second connect timeout, and
     * the read timeout is left at OkHttp's default.
     */
    OkHttpClient httpClient;
    /**
     * Decides what the start button does: true sends a stop request and false sends a start
     * request. A successful start or updateRunningState with a positive id sets it true, and only
     * a successful stop sets it false.
     */
    private boolean scriptRunning;
    private int runningScriptId;
    private int instanceId;
    private ScriptListFragment scriptListFragment;
    private LandScriptConfigFragment landScriptConfigFragment;
    /**
     * Null while the list is showing. showConfigFragment makes it non-null, and the close button
     * then returns to the list instead of finishing.
     */
    private Fragment currentFragment;
    /**
     * Form bodies keyed by appId, so reopening the same app's form skips the HTTP fetch. It is
     * read and written only on the main thread and has no removal path, so entries last as long as
     * the activity.
     */
    private HashMap<Integer, String> configCache = new HashMap<>();
    private UserInfo userInfo;
    private LoadingDialog loadingDialog;
    private String configJson = "";
    /**
     * Once loadConfigUrl has run, updateRunningState(0) no longer greys out or disables the start
     * button.
     */
    private boolean urlLoaded = false;

    public LandScriptConfigActivity() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(10, java.util.concurrent.TimeUnit.SECONDS);
        httpClient = builder.build();
    }

    @Override
    public void finish() {
        // The close, home, recents and start handlers and the disconnect receiver all end here, so
        // each of these exits returns result code 2050 to the caller.
        setResult(2050);
        super.finish();
    }

    /**
     * Sends key code 4 for instanceId without waiting for the outcome. The reply is only turned
     * into a local string, and nothing is sent when no user is logged in.
     */
    public void sendBackKey() {
        if (userInfo != null) {
            RxSchedulers.subscribeAsync(ApiProvide.requestInputKeyCode(
                    userInfo.getUserId(), userInfo.getToken(), instanceId, 4), (ResponeInputKeyCode responeInputKeyCode) -> {
                String tag = "responeInputKeyCode:" + responeInputKeyCode.toString();
            });
        }
    }

    public void sendHomeKey() {
        if (userInfo != null) {
            RxSchedulers.subscribeAsync(ApiProvide.requestInputKeyCode(
                    userInfo.getUserId(), userInfo.getToken(), instanceId, 3), (ResponeInputKeyCode responeInputKeyCode) -> {
                String tag = "responeInputKeyCode:" + responeInputKeyCode.toString();
            });
        }
    }

    public void sendRecentsKey() {
        if (userInfo != null) {
            RxSchedulers.subscribeAsync(ApiProvide.requestInputKeyCode(
                    userInfo.getUserId(), userInfo.getToken(), instanceId, 187), (ResponeInputKeyCode responeInputKeyCode) -> {
                String tag = "responeInputKeyCode:" + responeInputKeyCode.toString();
            });
        }
    }

    /**
     * Does nothing if showLoading never created the dialog.
     */
    public void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // The result is set before super runs, because super may finish the activity.
        setResult(2050);
        super.onBackPressed();
    }

    /**
     * Resizes the window after rotation. Portrait uses the same formula as onCreate, but landscape
     * uses a flat 80% of width whatever the density, e.g. 2400 px gives 1920 px. Any other
     * orientation value leaves the window as it is.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // 判断是否是横屏
        WindowManager.LayoutParams params = getWindow().getAttributes();
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            //竖屏修改宽度
            params.width = DeviceUtils.getScreenWidth() - DeviceUtils.dpToPx(80);
            params.height = DeviceUtils.getScreenHeight() - DeviceUtils.dpToPx(150);
            getWindow().setAttributes(params);
        } else if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            //横屏屏幕宽度
            params.width = (int) (DeviceUtils.getScreenWidth() * 0.8);
            params.height = DeviceUtils.getScreenHeight() - DeviceUtils.dpToPx(30);
            getWindow().setAttributes(params);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate, and used only to pick the initial window size below.
        int orientation = getResources().getConfiguration().orientation;
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_fragment_container_land);
        localBroadcastManager = LocalBroadcastManager.getInstance(this);
        disconnectReceiver = new DisconnectReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.mirivik.aigamevm.disconnect.action");
        intentFilter.addAction("com.mirivik.aigamevm.exit.action");
        intentFilter.setPriority(1000);
        // Paired with the unregister call in onDestroy. Either action finishes the activity.
        localBroadcastManager.registerReceiver(disconnectReceiver, intentFilter);

        String aaaa = "density:" + DeviceUtils.getDensity();
        WindowManager.LayoutParams p = getWindow().getAttributes();
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // A density of exactly 2.0 gets the wider panel: on a 1920-px-wide landscape screen
            // 0.85 gives 1632 px, while any other density gets 0.7, or 1344 px. The epsilon test
            // avoids exact float equality.
            if (Math.abs(DeviceUtils.getDensity() - 2) < 0.0001f) {
                p.width = (int) (DeviceUtils.getScreenWidth() * 0.85);
            } else {
                p.width = (int) (DeviceUtils.getScreenWidth() * 0.7);
            }
            p.height = DeviceUtils.getScreenHeight() - DeviceUtils.dpToPx(30);
            getWindow().setAttributes(p);
        } else {
            // Portrait trims 80dp from the width and 150dp from the height. At density 3 a
            // 1080x2340 screen gives 840x1890 px.
            p.width = DeviceUtils.getScreenWidth() - DeviceUtils.dpToPx(80);
            p.height = DeviceUtils.getScreenHeight() - DeviceUtils.dpToPx(150);
            getWindow().setAttributes(p);
        }

        packageName = getIntent().getStringExtra("pkgName");

        Bundle scriptBundle = new Bundle();
        // appId and instanceId default to 0 when the launching intent omits them. The list
        // fragment receives both through its arguments.
        scriptBundle.putInt("appId", getIntent().getIntExtra("appId", 0));
        instanceId = getIntent().getIntExtra("instanceId", 0);
        scriptBundle.putInt("instanceId", instanceId);
        scriptListFragment = ScriptListFragment.newInstance(scriptBundle);
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.add(R.id.fragment_container, scriptListFragment);
        // commit() is asynchronous, so the list is actually attached after onCreate returns.
        fragmentTransaction.commit();

        binding.tvTitle.setText(getString(R.string.script_list_title));
        binding.tvStart.setText(getString(R.string.script_start));
        userInfo = UserManager.getInstance().getUserInfo();
        // With a form open this returns to the list, otherwise it closes the panel.
        binding.ivClose.setOnClickListener(v -> {
            if (currentFragment == null) {
                finish();
            } else {
                showScriptList();
            }
        });
        binding.ivMore.setOnClickListener(v -> {
            if (ClickGuard.isRapidClick(v)) {
                return;
            }
            LandDialogActivity.launch(LandScriptConfigActivity.this);
        });
        binding.ivHome.setOnClickListener(v -> {
            if (ClickGuard.isRapidClick(v)) {
                return;
            }
            // Home and recents close the panel right after queueing the key, while back keeps it
            // open.
            ThinkingEvents.trackDeviceControl("home", String.valueOf(instanceId));
            sendHomeKey();
            finish();
        });
        binding.ivRecents.setOnClickListener(v -> {
            if (ClickGuard.isRapidClick(v)) {
                return;
            }
            ThinkingEvents.trackDeviceControl("recents", String.valueOf(instanceId));
            sendRecentsKey();
            finish();
        });
        binding.ivBack.setOnClickListener(v -> {
            if (ClickGuard.isRapidClick(v)) {
                return;
            }
            ThinkingEvents.trackDeviceControl("back", String.valueOf(instanceId));
            sendBackKey();
        });
        // Shows the shared flag as it is when the panel opens, since another screen may already
        // have changed it.
        if (GlobalState.deviceControlOpen) {
            binding.ivControl.setImageResource(R.drawable.ic_lock_open);
        } else {
            binding.ivControl.setImageResource(R.drawable.ic_lock_close);
        }
        // This toggles the process-wide GlobalState.deviceControlOpen and broadcasts the new state as
        // "open" or "close". Switching off is tracked as "view", switching on as "control".
        binding.ivControl.setOnClickListener(v -> {
            if (ClickGuard.isRapidClick(v)) {
                return;
            }
            Intent intent = new Intent("com.mirivik.aigamevm.control");
            if (GlobalState.deviceControlOpen) {
                GlobalState.deviceControlOpen = false;
                binding.ivControl.setImageResource(R.drawable.ic_lock_close);
                intent.putExtra("status", "close");
                LocalBroadcastManager.getInstance(LandScriptConfigActivity.this).sendBroadcast(intent);
                ThinkingEvents.trackDeviceControl("view", String.valueOf(instanceId));
                ToastCompat.makeText(LandScriptConfigActivity.this, R.string.control_mode_off, Toast.LENGTH_LONG).show();
            } else {
                GlobalState.deviceControlOpen = true;
                binding.ivControl.setImageResource(R.drawable.ic_lock_open);
                intent.putExtra("status", "open");
                LocalBroadcastManager.getInstance(LandScriptConfigActivity.this).sendBroadcast(intent);
                ThinkingEvents.trackDeviceControl("control", String.valueOf(instanceId));
                ToastCompat.makeText(LandScriptConfigActivity.this, R.string.control_mode_on, Toast.LENGTH_LONG).show();
            }
        });

        // Stops the script when one is marked running, otherwise starts the list's selected script
        // with the form values. The panel closes once the request is queued, without waiting for
        // the reply.
        binding.tvStart.setOnClickListener(v -> {
            if (ClickGuard.isRapidClick(v)) {
                return;
            }
            if (scriptRunning) {
                RxSchedulers.subscribeAsync(ApiProvide.requestStopScript(userInfo.getUserId(),
                        userInfo.getToken(), instanceId), (ResponseStopScript responseStartScript) -> {
                    // The stop counts only when errcode is 0 and errmsg is exactly "SUCCESS". Any
                    // other reply or an error leaves scriptRunning true.
                    if (responseStartScript.getErrcode() == 0 && "SUCCESS".equals(responseStartScript.getErrmsg())) {
                        scriptRunning = false;
                        ToastCompat.makeText(LandScriptConfigActivity.this, R.string.script_stopped, Toast.LENGTH_LONG).show();
                        binding.tvStart.setText(getString(R.string.script_run));
                        if (scriptListFragment != null) {
                            scriptListFragment.setRunningScriptId(0);
                        }
                    }
                }, (Throwable throwable) -> {
                    throwable.printStackTrace();
                });
            } else {
                JSONObject jsonResult = new JSONObject();
                // scriptItem is the list's current selection. When it is null, the return below
                // leaves the lambda before finish(), so the panel stays open and no request is
                // sent.
                ScriptItem scriptItem = scriptListFragment.scriptItem;
                if (landScriptConfigFragment != null) {
                    configJson = landScriptConfigFragment.getResult().toString();
                } else {
                    // With no form open the config becomes {"packageName": pkgName} after the step
                    // below.
                    configJson = "{}";
                }
                if (scriptItem == null) {
                    return;
                }
                try {
                    // If the form result is not valid JSON, the exception is printed and
                    // configJson is sent as it stands, without packageName.
                    JSONObject jsonObject = new JSONObject(configJson);
                    if (!jsonObject.has("packageName")) {
                        jsonObject.put("packageName", packageName);
                    }
                    configJson = jsonObject.toString();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    jsonResult.put("uuid", scriptItem.getUuid());
                    jsonResult.put("scriptId", scriptItem.getScriptId());
                    // The config is stored as a JSON string, not a nested object, e.g.
                    // {"uuid":"u1","scriptId":7,"config":"{\"packageName\":\"com.x\"}"}.
                    jsonResult.put("config", configJson);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                String scriptSettings = jsonResult.toString();
                RxSchedulers.subscribeAsync(ApiProvide.requestStartScript(userInfo.getUserId(),
                        userInfo.getToken(), instanceId, scriptItem.getScriptId(), scriptSettings), (ResponseStartScript responseStartScript) -> {
                    // Success needs errcode 0 and errmsg "SUCCESS". Only then is the script id
                    // recorded and passed to the list so it can mark that entry.
                    if (responseStartScript.getErrcode() == 0 && "SUCCESS".equals(responseStartScript.getErrmsg())) {
                        //show started tip
                        ThinkingEvents.trackScriptStart(String.valueOf(instanceId), true, "" + scriptItem.getScriptId(), "");
                        ToastCompat.makeText(LandScriptConfigActivity.this, R.string.script_started, Toast.LENGTH_LONG).show();
                        binding.tvStart.setText(getString(R.string.script_stop));
                        scriptRunning = true;
                        runningScriptId = scriptItem.getScriptId();
                        if (scriptListFragment != null) {
                            scriptListFragment.setRunningScriptId(runningScriptId);
                        }
                    } else {
                        // A server-side refusal is tracked with the server's errmsg as the reason.
                        ThinkingEvents.trackScriptStart(String.valueOf(instanceId), false, "" + scriptItem.getScriptId(), responseStartScript.getErrmsg());
                    }
                }, (Throwable throwable) -> {
                    // A transport or parse error is tracked with the throwable's message.
                    ThinkingEvents.trackScriptStart(String.valueOf(instanceId), false, "" + scriptItem.getScriptId(), throwable.getMessage());
                    throwable.printStackTrace();
                });
            }
            finish();
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        localBroadcastManager.unregisterReceiver(disconnectReceiver);
        if (loadingDialog != null) {
            // release() is called and the field is cleared, so no later call reuses this dialog.
            loadingDialog.release();
            loadingDialog = null;
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        if (hasFocus) {
            // immersive full-screen system UI flags
            getWindow().getDecorView().setSystemUiVisibility(7942);
        }
    }

    /**
     * Creates the dialog lazily on first use.
     */
    public void showLoading() {
        setLoadingVisible(true);
    }

    /**
     * Removes the form and forgets it, so a later start click sends only {"packageName": pkgName}.
     * It then shows the hidden list again. commitAllowingStateLoss lets this run after the state
     * has been saved, but such a change is lost if the activity is recreated.
     */
    public void showScriptList() {
        if (landScriptConfigFragment != null) {
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.remove(landScriptConfigFragment);
            fragmentTransaction.commitAllowingStateLoss();
            landScriptConfigFragment = null;
            currentFragment = null;
        }
        if (scriptListFragment != null) {
            binding.tvTitle.setText(R.string.script_list_title);
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.show(scriptListFragment);
            fragmentTransaction.commitAllowingStateLoss();
        }
    }

    /**
     * Returns early once the activity is finishing, so no dialog is created for a closing window.
     * Otherwise a single dialog is created once and reused.
     */
    private void setLoadingVisible(boolean isVisible) {
        if (isFinishing()) {
            return;
        }

        if (loadingDialog == null)
            loadingDialog = new LoadingDialog(this);

        loadingDialog.show(isVisible);
    }

    /**
     * A positive id puts the button in stop mode and enables it. Zero or a negative id greys out
     * and disables the button only before any config URL has loaded, and it never clears
     * scriptRunning.
     */
    public void updateRunningState(int runningScriptId) {
        if (runningScriptId > 0) {
            this.runningScriptId = runningScriptId;
            binding.tvStart.setText(getString(R.string.script_stop));
            binding.tvStart.setTextColor(getResources().getColor(android.R.color.white));
            scriptRunning = true;
            binding.tvStart.setClickable(true);
        } else {
            if (!urlLoaded) {
                binding.tvStart.setTextColor(getResources().getColor(android.R.color.darker_gray));
                binding.tvStart.setClickable(false);
            }
        }
    }

    /**
     * The button is enabled before the URL is checked, so even a rejected URL still allows a start
     * with the "{}" config.
     */
    public void loadConfigUrl(int appId, String url) {
        showLoading();
        binding.tvStart.setClickable(true);
        binding.tvStart.setTextColor(getResources().getColor(android.R.color.white));
        urlLoaded = true;
        if (TextUtils.isEmpty(url) || (!url.startsWith("http://") && !url.startsWith("https://")) || "http://".equals(url)) {
            hideLoading();
            return;
        }
        // A cache hit shows the stored body at once, with no network call.
        if (configCache.containsKey(appId)) {
            showConfigFragment(configCache.get(appId), appId, instanceId);
            hideLoading();
            return;
        }
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(url);
        Request request = requestBuilder.build();
        Call call = httpClient.newCall(request);
        // OkHttp runs these callbacks on a worker thread, so UI work is posted to mainHandler.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // On failure the list stays visible and only the loader is hidden.
                ThinkingEvents.trackScriptPageShow(String.valueOf(instanceId), false, String.valueOf(appId), e.getMessage());
                mainHandler.post(LandScriptConfigActivity.this::hideLoading);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // string() reads the whole body on this worker thread and consumes it, so it
                // cannot be read a second time.
                String resp = response.body().string();
                // The loading view, the cache and the fragments belong to the main thread.
                mainHandler.post(LandScriptConfigActivity.this::hideLoading);
                ThinkingEvents.trackScriptPageShow(String.valueOf(instanceId), true, String.valueOf(appId), "");
                mainHandler.post(() -> {
                    configCache.put(appId, resp);
                    showConfigFragment(resp, appId, instanceId);
                });
            }
        });
    }

    /**
     * Hides the list rather than removing it, so its selection is still there when the start
     * button reads it. It then adds a new form fragment to the same container. currentFragment is
     * only checked for null, so setting it to the list just marks that a form is open.
     */
    private void showConfigFragment(String text, int appId, int instanceId) {
        if (scriptListFragment != null) {
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.hide(scriptListFragment);
            fragmentTransaction.commitAllowingStateLoss();
        }
        // The title change is posted to the main looper.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                binding.tvTitle.setText(R.string.script_config_title);
            }
        });

        landScriptConfigFragment = LandScriptConfigFragment.newInstance(text, appId, instanceId);
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.add(R.id.fragment_container, landScriptConfigFragment);
        fragmentTransaction.commitAllowingStateLoss();
        currentFragment = scriptListFragment;
    }

    /**
     * Bound to the main looper, so Runnables posted from OkHttp threads run on the UI thread.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * The intent contents are ignored; both registered actions close the panel.
     */
    private class DisconnectReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            LandScriptConfigActivity.this.finish();
        }
    }

}
