package com.mirivik.aigame.module.configui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.mirivik.aigame.R;
import com.mirivik.aigame.databinding.H5ScriptConfigBinding;
import com.mirivik.aigame.module.cloudphone.model.ResponseInstanceList;
import com.mirivik.aigame.utility.AppPrefs;
import com.mirivik.aigame.utility.CommonUtils;

/**
 * A script's web (H5) configuration page for one cloud phone. When the page calls hadInit on the
 * bridge "InteractiveScripts", it gets the user, client, device and instance info and the API
 * list through its init() (CommonUtils.buildH5InitParamsJson); a readOnly page only shows the
 * settings. Like the other script screens it reports 2050 and closes on the disconnect or exit
 * broadcast.
 */
public class H5ScriptConfigActivity extends AppCompatActivity {
    public static final String TAG = H5ScriptConfigActivity.class.getSimpleName();

    H5ScriptConfigBinding binding;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private ResponseInstanceList.InstancesBean instance;
    private boolean readOnly;
    private String url;
    private LocalBroadcastManager broadcastManager;
    private final BroadcastReceiver finishReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    };

    public static void start(Context context, String url, ResponseInstanceList.InstancesBean instance, boolean readOnly) {
        Intent intent = new Intent(context, H5ScriptConfigActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("instance", instance);
        intent.putExtra("readOnly", readOnly);
        context.startActivity(intent);
    }

    public class JsBridge {
        @JavascriptInterface
        public void hadInit() {
            handler.post(() -> binding.script.evaluateJavascript(
                    "javascript:init(" + CommonUtils.buildH5InitParamsJson(instance, readOnly) + ")", null));
        }

        @JavascriptInterface
        public void backLastPage() {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_fragment_h5);
        url = getIntent().getStringExtra("url");
        instance = (ResponseInstanceList.InstancesBean) getIntent().getSerializableExtra("instance");
        readOnly = getIntent().getBooleanExtra("readOnly", false);
        broadcastManager = LocalBroadcastManager.getInstance(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.mirivik.aigamevm.disconnect.action");
        filter.addAction("com.mirivik.aigamevm.exit.action");
        broadcastManager.registerReceiver(finishReceiver, filter);

        binding.script.getSettings().setJavaScriptEnabled(true);
        binding.script.addJavascriptInterface(new JsBridge(), "InteractiveScripts");
        binding.script.setWebViewClient(new WebViewClient());
        binding.mNetworkStatus.retryButton.setOnClickListener(v -> loadPage());
        loadPage();
    }

    /**
     * Without a network the retry view shows instead of the page.
     */
    private void loadPage() {
        boolean online = AppPrefs.checkNetwork();
        binding.mNetworkStatus.getRoot().setVisibility(online ? View.GONE : View.VISIBLE);
        binding.script.setVisibility(online ? View.VISIBLE : View.GONE);
        if (online) {
            handler.post(new LoadUrlRunnable(this, url));
        }
    }

    @Override
    public void finish() {
        setResult(2050);
        super.finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        broadcastManager.unregisterReceiver(finishReceiver);
    }
}
