/*
 * Shows the same script list, config form and start/stop panel as LandScriptConfigActivity, using
 * the app-bar layout and ScriptConfigFragment as the form. onCreate sizes the window, registers a
 * local receiver that closes the panel, adds a ScriptListFragment and wires the close and start
 * buttons. loadConfigUrl fetches and caches a form body per appId and shows it in place of the
 * list, and updateRunningState switches the start button between stop mode and a disabled state.
 * Unlike the landscape panel, it has no loading dialog, no key or control buttons and no title
 * change, and it uses a 60% landscape width.
 */
package com.mirivik.aigame.module.configui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Bundle;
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
import com.mirivik.aigame.databinding.AppBarBinding;
import com.mirivik.aigame.module.configui.bean.ScriptItem;
import com.mirivik.aigame.module.script.model.ResponseStartScript;
import com.mirivik.aigame.module.script.model.ResponseStopScript;
import com.mirivik.aigame.rx.RxSchedulers;
import com.mirivik.aigame.support.support.rxnet.ApiProvide;
import com.mirivik.aigame.user.UserInfo;
import com.mirivik.aigame.user.UserManager;
import com.mirivik.aigame.utility.ClickGuard;
import com.mirivik.aigame.utility.DeviceUtils;

import me.drakeet.support.toast.ToastCompat;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

public class ScriptConfigActivity extends AppCompatActivity {
    public static final String TAG = ScriptConfigActivity.class.getSimpleName();

    private AppBarBinding binding;
    private DisconnectReceiver disconnectReceiver;
    LocalBroadcastManager localBroadcastManager;

    private String packageName;
    OkHttpClient httpClient;
    private boolean scriptRunning;
    private int runningScriptId;
    private int instanceId;
    private ScriptListFragment scriptListFragment;
    private ScriptConfigFragment scriptConfigFragment;
    private Fragment currentFragment;
    /**
     * Form bodies keyed by appId, used only on the main thread. Nothing removes entries during the
     * activity's life.
     */
    private HashMap<Integer, String> configCache = new HashMap<>();
    private UserInfo userInfo;
    private String configJson = "";
    /**
     * After loadConfigUrl runs, updateRunningState(0) can no longer disable the start button.
     */
    private boolean urlLoaded = false;

    /**
     * The client exists per activity instance and has a 10-second connect timeout.
     */
    public ScriptConfigActivity() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(10, java.util.concurrent.TimeUnit.SECONDS);
        httpClient = builder.build();
    }

    @Override
    public void finish() {
        // The close and start handlers and the receiver all exit through here with result code
        // 2050.
        setResult(2050);
        super.finish();
    }

    @Override
    public void onBackPressed() {
        setResult(2050);
        super.onBackPressed();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // 判断是否是横屏
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // Landscape width is 60% of the screen, the same as onCreate, e.g. 2400 px gives 1440 px.
        // Any other orientation value leaves the window unchanged.
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            //竖屏修改宽度
            params.width = DeviceUtils.getScreenWidth() - DeviceUtils.dpToPx(80);
            params.height = DeviceUtils.getScreenHeight() - DeviceUtils.dpToPx(150);
            getWindow().setAttributes(params);
        } else if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            //横屏屏幕宽度
            params.width = (int) (DeviceUtils.getScreenWidth() * 0.6);
            params.height = DeviceUtils.getScreenHeight() - DeviceUtils.dpToPx(30);
            getWindow().setAttributes(params);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate, and used only for the initial window size.
        int orientation = getResources().getConfiguration().orientation;
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_fragment_container);
        localBroadcastManager = LocalBroadcastManager.getInstance(this);
        disconnectReceiver = new ScriptConfigActivity.DisconnectReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.mirivik.aigamevm.disconnect.action");
        intentFilter.addAction("com.mirivik.aigamevm.exit.action");
        // Unregistered in onDestroy. Either action finishes the activity.
        localBroadcastManager.registerReceiver(disconnectReceiver, intentFilter);
        WindowManager.LayoutParams p = getWindow().getAttributes();
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            p.width = (int) (DeviceUtils.getScreenWidth() * 0.6);
            p.height = DeviceUtils.getScreenHeight() - DeviceUtils.dpToPx(30);
            getWindow().setAttributes(p);
        } else {
            // Portrait trims 80dp from the width and 150dp from the height, e.g. 840x1890 px on a
            // 1080x2340 screen at density 3.
            p.width = DeviceUtils.getScreenWidth() - DeviceUtils.dpToPx(80);
            p.height = DeviceUtils.getScreenHeight() - DeviceUtils.dpToPx(150);
            getWindow().setAttributes(p);
        }

        Bundle scriptBundle = new Bundle();
        // Both extras default to 0 when absent and are passed on as the list fragment's arguments.
        scriptBundle.putInt("appId", getIntent().getIntExtra("appId", 0));
        instanceId = getIntent().getIntExtra("instanceId", 0);
        scriptBundle.putInt("instanceId", instanceId);
        scriptListFragment = ScriptListFragment.newInstance(scriptBundle);
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.add(R.id.fragment_container, scriptListFragment);
        fragmentTransaction.commit();

        binding.tvTitle.setText(getString(R.string.script_list_title));
        binding.tvStart.setText(getString(R.string.script_start));
        userInfo = UserManager.getInstance().getUserInfo();
        // With a form open this returns to the list, otherwise it finishes.
        binding.ivClose.setOnClickListener(v -> {
            if (currentFragment == null) {
                finish();
            } else {
                showScriptList();
            }
        });
        packageName = getIntent().getStringExtra("pkgName");
        binding.tvStart.setOnClickListener(v -> {
            if (ClickGuard.isRapidClick(v)) {
                return;
            }
            // scriptRunning picks stop or start. The panel closes once the request is queued.
            if (scriptRunning) {
                RxSchedulers.subscribeAsync(ApiProvide.requestStopScript(userInfo.getUserId(),
                        userInfo.getToken(), instanceId), (ResponseStopScript responseStartScript) -> {
                    // The stop only counts with errcode 0 and errmsg "SUCCESS". Otherwise the
                    // panel still treats the script as running.
                    if (responseStartScript.getErrcode() == 0 && "SUCCESS".equals(responseStartScript.getErrmsg())) {
                        ToastCompat.makeText(ScriptConfigActivity.this, R.string.script_stopped, Toast.LENGTH_LONG).show();
                        scriptRunning = false;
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
                // Unlike the landscape panel, a null selection does not return early. configJson
                // is still built, jsonResult stays empty, no request is sent, and the panel still
                // finishes.
                ScriptItem scriptItem = scriptListFragment.scriptItem;
                if (scriptConfigFragment != null) {
                    configJson = scriptConfigFragment.getResult().toString();
                } else {
                    configJson = "{}";
                }
                try {
                    // Invalid form JSON is printed and sent unchanged, without packageName added.
                    JSONObject jsonObject = new JSONObject(configJson);
                    if (!jsonObject.has("packageName")) {
                        jsonObject.put("packageName", packageName);
                    }
                    configJson = jsonObject.toString();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (scriptItem != null) {
                    try {
                        jsonResult.put("uuid", scriptItem.getUuid());
                        jsonResult.put("scriptId", scriptItem.getScriptId());
                        // The config goes in as an escaped string, e.g.
                        // "config":"{\"packageName\":\"com.x\"}".
                        jsonResult.put("config", configJson);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }


                String scriptSettings = jsonResult.toString();
                if (scriptItem != null) {
                    RxSchedulers.subscribeAsync(ApiProvide.requestStartScript(userInfo.getUserId(),
                            userInfo.getToken(), instanceId, scriptItem.getScriptId(), scriptSettings), (ResponseStartScript responseStartScript) -> {
                        // Only a reply with errcode 0 and errmsg "SUCCESS" records the running
                        // script and tells the list its id.
                        if (responseStartScript.getErrcode() == 0 && "SUCCESS".equals(responseStartScript.getErrmsg())) {
                            //show started tip
                            ThinkingEvents.trackScriptStart(String.valueOf(instanceId), true, "" + scriptItem.getScriptId(), "");
                            binding.tvStart.setText(getString(R.string.script_stop));
                            ToastCompat.makeText(ScriptConfigActivity.this, R.string.script_started, Toast.LENGTH_LONG).show();
                            scriptRunning = true;
                            runningScriptId = scriptItem.getScriptId();
                            if (scriptListFragment != null) {
                                scriptListFragment.setRunningScriptId(runningScriptId);
                            }
                        } else {
                            ThinkingEvents.trackScriptStart(String.valueOf(instanceId), false, "" + scriptItem.getScriptId(), responseStartScript.getErrmsg());
                        }
                    }, (Throwable throwable) -> {
                        ThinkingEvents.trackScriptStart(String.valueOf(instanceId), false, "" + scriptItem.getScriptId(), throwable.getMessage());
                        throwable.printStackTrace();
                    });
                }
            }
            finish();
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        localBroadcastManager.unregisterReceiver(disconnectReceiver);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        if (hasFocus) {
            // immersive full-screen system UI flags
            getWindow().getDecorView().setSystemUiVisibility(7942);
        }
    }

    /**
     * Removes and forgets the form so the next start sends only packageName, then shows the hidden
     * list again. The title is never changed in this activity.
     */
    public void showScriptList() {
        if (scriptConfigFragment != null) {
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.remove(scriptConfigFragment);
            fragmentTransaction.commitAllowingStateLoss();
            scriptConfigFragment = null;
            currentFragment = null;
        }
        if (scriptListFragment != null) {
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.show(scriptListFragment);
            fragmentTransaction.commitAllowingStateLoss();
        }
    }

    /**
     * A positive id enables stop mode and marks the button with the enabled colour. Zero or below
     * disables the button only before any URL has loaded, and it leaves scriptRunning unchanged.
     */
    public void updateRunningState(int runningScriptId) {
        if (runningScriptId > 0) {
            this.runningScriptId = runningScriptId;
            binding.tvStart.setText(getString(R.string.script_stop));
            binding.tvStart.setBackgroundColor(getResources().getColor(R.color.script_start_enabled));
            scriptRunning = true;
            binding.tvStart.setClickable(true);
        } else {
            if (!urlLoaded) {
                binding.tvStart.setBackgroundColor(getResources().getColor(android.R.color.darker_gray));
                binding.tvStart.setClickable(false);
            }
        }
    }

    /**
     * The start button is enabled before the URL is checked, so a rejected URL still allows a
     * start with the "{}" config.
     */
    public void loadConfigUrl(int appId, String url) {
        binding.tvStart.setClickable(true);
        binding.tvStart.setBackgroundColor(getResources().getColor(R.color.script_start_enabled));
        urlLoaded = true;
        if (TextUtils.isEmpty(url) || (!url.startsWith("http://") && !url.startsWith("https://")) || "http://".equals(url)) {
            return;
        }
        if (configCache.containsKey(appId)) {
            showConfigFragment(configCache.get(appId), appId, instanceId);
            return;
        }
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(url);
        Request request = requestBuilder.build();
        Call call = httpClient.newCall(request);
        // OkHttp calls back on a worker thread. On failure nothing changes: the list stays and the
        // button stays enabled.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read in full on the worker thread. The cache and fragment changes
                // are then handed to the UI thread.
                String resp = response.body().string();
                // The cache and the fragments belong to the main thread.
                runOnUiThread(() -> {
                    configCache.put(appId, resp);
                    showConfigFragment(resp, appId, instanceId);
                });
            }
        });
    }

    /**
     * Hides the list, keeping its selection for the start click, and adds a new form fragment in
     * the same container. A non-null currentFragment makes the close button return to the list.
     */
    private void showConfigFragment(String text, int appId, int instanceId) {
        if (scriptListFragment != null) {
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.hide(scriptListFragment);
            fragmentTransaction.commitAllowingStateLoss();
        }
        scriptConfigFragment = ScriptConfigFragment.newInstance(text, appId, instanceId);
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.add(R.id.fragment_container, scriptConfigFragment);
        fragmentTransaction.commitAllowingStateLoss();
        currentFragment = scriptListFragment;
    }

    /**
     * The intent's contents are ignored; either registered action finishes the activity.
     */
    private class DisconnectReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            ScriptConfigActivity.this.finish();
        }
    }

}
