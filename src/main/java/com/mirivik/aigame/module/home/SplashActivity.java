package com.mirivik.aigame.module.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.Glide;
import com.mirivik.aigame.R;
import com.mirivik.aigame.analytics.SdkInitializer;
import com.mirivik.aigame.analytics.ThinkingEvents;
import com.mirivik.aigame.base.BaseActivity;
import com.mirivik.aigame.databinding.ArticleDetailBindingImpl;
import com.mirivik.aigame.databinding.ToolbarIconsBinding;
import com.mirivik.aigame.module.cloudphone.model.AppConfigResponse;
import com.mirivik.aigame.prefs.AppPreferences;
import com.mirivik.aigame.support.support.rxnet.ApiRequestHelper;
import com.mirivik.aigame.utility.AppPrefs;
import com.mirivik.aigame.utility.UIHelper;

/**
 * The launcher. On the first start the user must accept the privacy terms; then the analytics SDK
 * starts, the server's splash shows for its duration when AppConfig turned it on, and the home
 * screen opens with the source and message type this screen was started with.
 */
public class SplashActivity extends BaseActivity<ToolbarIconsBinding> {

    private static final String PREF_PRIVACY_SHOWN = "has_show_privacy_compliance_dialog";

    private final Handler handler = new Handler(Looper.getMainLooper());

    public static void start(Context context, String source, String msgType) {
        Intent intent = new Intent(context, SplashActivity.class);
        intent.putExtra("source", source);
        intent.putExtra("msgType", msgType);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash_layout;
    }

    @Override
    protected void initViews() {
        if (AppPreferences.getInstance().getBoolean(PREF_PRIVACY_SHOWN, false)) {
            startApp();
        } else {
            showPrivacyDialog();
        }
    }

    private void showPrivacyDialog() {
        ArticleDetailBindingImpl dialogBinding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.dialog_privacy_compliance, null, false);
        AlertDialog dialog = new AlertDialog.Builder(this).setView(dialogBinding.getRoot()).setCancelable(false).create();
        dialogBinding.privacyLink.setOnClickListener(v -> UIHelper.openUrl(this, ApiRequestHelper.getApiUrl("PrivacyPolicy")));
        dialogBinding.eulaLink.setOnClickListener(v -> UIHelper.openUrl(this, ApiRequestHelper.getApiUrl("EULA")));
        dialogBinding.disagreeButton.setOnClickListener(v -> {
            dialog.dismiss();
            finish();
        });
        dialogBinding.agreeButton.setOnClickListener(v -> {
            AppPreferences.getInstance().putBoolean(PREF_PRIVACY_SHOWN, true);
            dialog.dismiss();
            startApp();
        });
        dialog.show();
    }

    private void startApp() {
        SdkInitializer.init(this);
        ThinkingEvents.registerSuperProperties(this);
        ThinkingEvents.setDynamicSuperProperties();
        ThinkingEvents.setFirstChannelOnce();
        ThinkingEvents.enableAutoTrackEvents();
        String source = getIntent().getStringExtra("source");
        ThinkingEvents.trackAppStart(TextUtils.isEmpty(source) ? "launcher" : source);

        AppConfigResponse.SplashScreenInfoBean splash = AppPrefs.isSplashScreenEnabled() ? AppPrefs.getSplashScreenInfo() : null;
        if (splash != null && splash.getImageUrls() != null && splash.getDuration() > 0) {
            AppConfigResponse.SplashScreenInfoBean.ImageUrlsBean images = splash.getImageUrls();
            load(images.getBg_top(), binding.iconTop);
            load(images.getBg_mid(), binding.iconLeft);
            load(images.getBg_bottom(), binding.iconBottom);
            load(images.getIc_logo(), binding.iconRight);
            handler.postDelayed(this::openHome, splash.getDuration() * 1000L);
        } else {
            openHome();
        }
    }

    private void load(String url, ImageView view) {
        if (!TextUtils.isEmpty(url)) {
            view.setVisibility(View.VISIBLE);
            Glide.with(this).load(url).into(view);
        }
    }

    private void openHome() {
        if (isFinishing()) {
            return;
        }
        MainActivity.startWithSource(this, getIntent().getStringExtra("source"), getIntent().getStringExtra("msgType"));
        finish();
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
