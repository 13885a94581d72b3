/*
 * Shows the share-reward web page in a WebView and connects it to native code through a JavaScript
 * bridge named "InteractiveScripts". initViews closes the screen if the network check fails.
 * Otherwise it sets up the main-thread handler and WebView and loads the page with a timestamp
 * query. The page can ask to share, go back, or signal it is ready. On that ready signal, init
 * parameters are pushed back into the page by calling its init function, but only while the
 * WebView is still on the page's own origin. Links other than http and https are handed to the
 * system.
 */
package com.mirivik.aigame.module.cloudphone;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.mirivik.aigame.R;
import com.mirivik.aigame.analytics.ThinkingEvents;
import com.mirivik.aigame.base.AppUrls;
import com.mirivik.aigame.base.BaseActivity;
import com.mirivik.aigame.base.GlobalState;
import com.mirivik.aigame.base.StatusBarCover;
import com.mirivik.aigame.databinding.FragmentWebBaseBinding;
import com.mirivik.aigame.module.share.ShareFriendActivity;
import com.mirivik.aigame.utility.AppPrefs;
import com.mirivik.aigame.utility.CommonUtils;
import com.mirivik.aigame.utility.DeviceUtils;

public class ShareAwardActivity extends BaseActivity<FragmentWebBaseBinding> {
    public static final String TAG = ShareAwardActivity.class.getSimpleName();

    private StatusBarCover titleBar;
    private String pageUrl;
    private boolean showProgress;
    /**
     * Bridge methods run off the main thread, so UI work and evaluateJavascript are posted through
     * this main-looper handler.
     */
    private Handler mainHandler;

    public class JsBridge {
        @JavascriptInterface
        public void shareFriend() {
            // Posted to the main thread because starting an activity from the bridge thread is not
            // done directly here.
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    ShareFriendActivity.start(ShareAwardActivity.this);
                }
            });
        }

        @JavascriptInterface
        public void backLastPage() {
            finish();
        }

        @JavascriptInterface
        public void hadInit() {
            // The 200 ms delay gives the page time after its init signal before init(...) is
            // called on it.
            mainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Init parameters are sent only when the current URL has the same scheme,
                        // host and port as pageUrl. If the WebView has navigated to another site,
                        // that site does not receive them.
                        if (!isPageOrigin(binding.webView.getUrl())) {
                            return;
                        }
                        String initParamsJson = CommonUtils.getInitParamsJson();
                        CommonUtils.logLongText(TAG, initParamsJson);
                        binding.webView.evaluateJavascript("javascript:init(" + initParamsJson + ")", new ValueCallback<String>() {
                            @Override
                            public void onReceiveValue(String result) {
                            }
                        });
                    } catch (Exception err) {
                        err.printStackTrace();
                    }
                }
            }, 200);

        }
    }

    @Override
    protected void initViews() {
        DeviceUtils.applyStatusBarPadding(binding.spacer);
        AppUrls.applyConfig();
        if (!AppPrefs.checkNetwork()) {
            finish();
            return;
        }
        titleBar = new StatusBarCover(this);
        Drawable backIcon = getBackIcon();

        StatusBarCover coverDisplay = titleBar;
        coverDisplay.setVisible(true);
        coverDisplay.setBackground(backIcon);
        // Created before the page loads so bridge callbacks never see a null handler.
        mainHandler = new Handler(Looper.getMainLooper());

        binding.webView.getSettings().setJavaScriptEnabled(true);
        showProgress = true;
        // The millisecond timestamp makes the URL different on each launch. pageUrl is also the
        // base that isPageOrigin compares against.
        pageUrl = GlobalState.shareAwardUrl + "?t=" + System.currentTimeMillis();
        configureWebView(binding.webView);
        loadPageUrl();
        ThinkingEvents.getSdk().track("event_share_activity_page");
    }

    public void loadPageUrl() {
        if (showProgress) {
            binding.progressBar.setVisibility(View.VISIBLE);
            binding.progressBar.setProgress(0);
        } else {
            binding.progressBar.setVisibility(View.GONE);
        }
        // An empty URL leaves the WebView blank, although the progress bar may already be showing.
        if (!TextUtils.isEmpty(pageUrl)) {
            binding.webView.loadUrl(pageUrl);
        }
    }

    private boolean isPageOrigin(String url) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(pageUrl)) {
            return false;
        }
        Uri target = Uri.parse(url);
        Uri base = Uri.parse(pageUrl);
        // The path and query are ignored. getPort returns -1 when no port is written, so a URL
        // with an explicit 443 does not match a page URL that leaves the port out.
        return base.getHost() != null && base.getScheme() != null
                && base.getScheme().equalsIgnoreCase(target.getScheme())
                && base.getHost().equalsIgnoreCase(target.getHost())
                && base.getPort() == target.getPort();
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, ShareAwardActivity.class);
        context.startActivity(intent);
    }

    private class WebViewClient extends android.webkit.WebViewClient {

        @Override
        public void onPageFinished(WebView webView, String str) {
            binding.progressBar.setVisibility(View.GONE);
        }

        @Override
        public void onPageStarted(WebView webView, String str, Bitmap bitmap) {
            if (showProgress) {
                binding.progressBar.setVisibility(View.VISIBLE);
                binding.progressBar.setProgress(0);
            } else {
                binding.progressBar.setVisibility(View.GONE);
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String str) {
            if (str == null) {
                return false;
            }
            // http and https links stay in this WebView. Returning true tells WebView the load was
            // handled here.
            if (str.startsWith("http://") || str.startsWith("https://")) {
                webView.loadUrl(str);
                return true;
            }
            // 非http链接交给系统处理
            try {
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(str));
                intent.setFlags(805306368);
                // If no app can open the link, the exception is caught and false lets the WebView
                // try the URL itself.
                startActivity(intent);
                return true;
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }
    }

    private void configureWebView(WebView webView) {
        WebSettings settings = webView.getSettings();
        settings.setDefaultTextEncodingName("UTF-8");
        settings.setUseWideViewPort(true);
        settings.setJavaScriptEnabled(true);
        settings.setLoadWithOverviewMode(true);
        // This call is static and turns off remote debugging for every WebView in the process, not
        // just this one.
        WebView.setWebContentsDebuggingEnabled(false);
        webView.addJavascriptInterface(new JsBridge(), "InteractiveScripts");
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView webView, String url, String message, JsResult jsResult) {
                // The alert is shown as a native dialog. Returning true tells WebView the dialog
                // is handled, and the page's script waits until jsResult is confirmed.
                new AlertDialog.Builder(ShareAwardActivity.this)
                        .setMessage(message)
                        .setCancelable(false)
                        .setPositiveButton(R.string.dialog_confirm, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                jsResult.confirm();
                            }
                        })
                        .show();
                return true;
            }

            @Override
            public void onProgressChanged(WebView webView, int i) {
                super.onProgressChanged(webView, i);
                if (showProgress) {
                    // i runs from 0 to 100 and maps directly onto the progress bar.
                    binding.progressBar.setProgress(i);
                }
            }
        });
        webView.setWebViewClient(new WebViewClient());
    }

    private Drawable getBackIcon() {
        return getResources().getDrawable(R.drawable.arrow_back);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_share_award;
    }
}
