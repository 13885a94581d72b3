/*
 * Runs the login screen, which offers three ways in: a phone number plus a one-time code, QQ
 * through the Tencent SDK, and WeChat through its SDK, whose authorization code comes back as a
 * local broadcast. initViews wires the click listeners and text watchers, loads the
 * terms-agreement flag from preferences and registers the WeChat receiver, which onDestroy
 * unregisters. Each login path ends in a backend call through RxSchedulers.subscribeAsync. On
 * success it stores the session in UserManager, records analytics, broadcasts a refresh, opens
 * MainActivity and finishes; on failure it shows a toast. The resend-code label is driven by a
 * Timer whose ticks are posted to the main Handler and share countdownSeconds with
 * requestVerifyCode.
 */
package com.mirivik.aigame.module.login;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.fastjson.JSON;
import com.mirivik.aigame.App;
import com.mirivik.aigame.R;
import com.mirivik.aigame.analytics.ThinkingEvents;
import com.mirivik.aigame.base.BaseActivity;
import com.mirivik.aigame.base.GlobalState;
import com.mirivik.aigame.base.StatusBarCover;
import com.mirivik.aigame.databinding.PageEditorBinding;
import com.mirivik.aigame.databinding.TitleTextsBinding;
import com.mirivik.aigame.prefs.AppPreferences;
import com.mirivik.aigame.module.cloudphone.AccountInfoResource;
import com.mirivik.aigame.module.cloudphone.CloudPhoneViewModel;
import com.mirivik.aigame.module.home.MainActivity;
import com.mirivik.aigame.module.login.model.CountryCodeModel;
import com.mirivik.aigame.module.login.model.QQTokenModel;
import com.mirivik.aigame.module.login.model.ResponseSignWithPhone;
import com.mirivik.aigame.module.me.model.ResponseUserInfo;
import com.mirivik.aigame.module.me.model.SystemMaintenanceBean;
import com.mirivik.aigame.rx.RxSchedulers;
import com.mirivik.aigame.support.support.rxnet.ApiProvide;
import com.mirivik.aigame.support.support.rxnet.ApiRequestHelper;
import com.mirivik.aigame.user.UserInfo;
import com.mirivik.aigame.user.UserManager;
import com.mirivik.aigame.utility.AppPrefs;
import com.mirivik.aigame.utility.ClickGuard;
import com.mirivik.aigame.utility.CommonUtils;
import com.mirivik.aigame.utility.DeviceUtils;
import com.mirivik.aigame.utility.UIHelper;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.util.Timer;
import java.util.TimerTask;

import me.drakeet.support.toast.ToastCompat;
import org.json.JSONObject;

/**
 * Phone-number login screen with support for QQ, WeChat, and phone OTP flows.
 */
public class LoginActivity extends BaseActivity<PageEditorBinding> implements View.OnClickListener {

    private static final String TAG = LoginActivity.class.getSimpleName();

    // ---- class-level state ----

    private Tencent tencent;

    /**
     * Both watchers are kept in fields so onDestroy can remove exactly the instances that
     * initViews added.
     */
    private CodeTextWatcher codeWatcher;
    private PhoneTextWatcher phoneWatcher;
    /**
     * Created lazily on the first QQ login and reused. onActivityResult hands the same instance to
     * the Tencent result helpers.
     */
    private QQLoginListener qqListener;
    /**
     * Last parsed QQ token. The async success and error callbacks in handleQqLoginResult read its
     * openid for analytics, so it must stay set until they run.
     */
    private QQTokenModel qqToken;

    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, which is
     * the main thread. That lets tickCountdown move Timer ticks onto the UI thread.
     */
    private Handler handler = new Handler();
    private StatusBarCover statusBarHelper;
    /**
     * Trimmed copies of the two inputs, updated by the text watchers. Both stay null until their
     * first edit, which TextUtils.isEmpty treats as empty.
     */
    private String phoneNumber;
    private String verifyCode;
    /**
     * Non-null only while a countdown runs; cancelCountdown resets it to null.
     */
    private Timer countdownTimer;

    /**
     * Seconds left before resend is allowed. requestVerifyCode resets it to 60, and it is changed
     * only on the main thread inside tickCountdown's posted runnable.
     */
    private int countdownSeconds = 60;
    /**
     * Starts from the "agree_team_service" preference. toggleAgreement changes only this field,
     * while accepting the dialog also writes the preference.
     */
    private boolean agreedToTerms = false;

    /**
     * Blocks a second WeChat request while one is out. It is set after sendReq and cleared only by
     * a broadcast that carries "wechat_result" and no "wechat_code".
     */
    private boolean wechatLoginPending = false;

    /**
     * Receives the result of a WeChat authorization as a local broadcast. A code extra takes
     * precedence: if both extras are present, only the code is handled and the pending flag is
     * left as it is.
     */
    private BroadcastReceiver wechatResultReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null && TextUtils.equals("wx_options_result_action", intent.getAction())) {
                if (intent.hasExtra("wechat_code")) {
                    String code = intent.getStringExtra("wechat_code");
                    loginWithWechatCode(code);
                } else if (intent.hasExtra("wechat_result")) {
                    wechatLoginPending = false;
                }
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    // ---- lifecycle ----

    @Override
    protected void initViews() {
        // Registered here and unregistered in onDestroy, so WeChat results are heard only while
        // this activity exists.
        LocalBroadcastManager.getInstance(this).registerReceiver(wechatResultReceiver,
                new IntentFilter("wx_options_result_action"));

        // The "source" extra is set by startWithSource and startWithSourceNewTask and is only used
        // for analytics.
        if (getIntent().hasExtra("source")) {
            ThinkingEvents.trackSigninPage(getIntent().getStringExtra("source"));
        }

        // Make status bar transparent so content draws edge-to-edge
        getWindow().getDecorView().setSystemUiVisibility(0);
        // The translucent status flag lets content draw under the status bar. The StatusBarCover
        // then gets the toolbar shadow drawable as its background.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        statusBarHelper = new StatusBarCover(this);
        Drawable backgroundDrawable = getStatusBarDrawable();
        statusBarHelper.setVisible(true);
        statusBarHelper.setBackground(backgroundDrawable);

        ThinkingEvents.getSdk().track("event_auth_page_show");

        DeviceUtils.applyStatusBarPadding(binding.bottomSpacer);
        binding.toolbar.setTbTitle(getString(R.string.login_with_mobile));
        binding.closeButton.setOnClickListener(this);
        binding.moreButton.setOnClickListener(this);
        binding.labelView.setOnClickListener(this);
        binding.footerContainer.setOnClickListener(this);

        binding.hintView.setOnClickListener(this);
        // The watchers are assigned inline so the same objects can be detached later in onDestroy.
        binding.nameInput.addTextChangedListener(phoneWatcher = new PhoneTextWatcher());
        binding.valueInput.addTextChangedListener(codeWatcher = new CodeTextWatcher());
        binding.actionButton.setOnClickListener(this);

        setupAgreementLinks();

        // The checkbox image is set from the stored flag before deciding whether the agreement
        // dialog must be shown.
        agreedToTerms = AppPreferences.getInstance().getBoolean("agree_team_service");
        showProgressInner(agreedToTerms);

        CloudPhoneViewModel accountInfo = ViewModelProviders.of(this).get(CloudPhoneViewModel.class);

        if (!agreedToTerms) {
            showAgreementDialog();
        }

        // Runs last so it can hide views that the steps above have already configured.
        hideRestrictedViews();
    }

    /**
     * Hides some view elements when {@link CommonUtils#isBeforeDeadline()} is true.
     */
    private void hideRestrictedViews() {
        // When CommonUtils.isBeforeDeadline returns true, the top spacer and the form container
        // are removed from layout with GONE.
        if (CommonUtils.isBeforeDeadline()) {
            binding.topSpacer.setVisibility(View.GONE);
            binding.formContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Sets up the clickable user-agreement and privacy-policy spans.
     */
    private void setupAgreementLinks() {
        // The span offsets are fixed character positions in login_agreement_prefix: 7 to 11 and 14
        // to 18, end exclusive. The string must keep its link text at those positions, and a
        // string shorter than 18 characters makes setSpan throw.
        SpannableStringBuilder spanBuilder = new SpannableStringBuilder(
                getResources().getString(R.string.login_agreement_prefix));
        spanBuilder.setSpan(new EulaSpan(), 7, 11, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        spanBuilder.setSpan(new PrivacyPolicySpan(), 14, 18, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        // ClickableSpan clicks fire only with LinkMovementMethod installed. The transparent
        // highlight color hides the pressed-link background.
        binding.statusView.setMovementMethod(LinkMovementMethod.getInstance());
        binding.statusView.setText(spanBuilder);
        binding.statusView.setHighlightColor(getResources().getColor(android.R.color.transparent));
    }

    // ---- ClickableSpan: EULA ----

    private class EulaSpan extends ClickableSpan {
        public EulaSpan() {
        }

        @Override
        public void onClick(View view) {
            // The agreement URL is looked up by the key "EULA" and opened through UIHelper.
            UIHelper.openUrl(LoginActivity.this, ApiRequestHelper.getApiUrl("EULA"));
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // Overrides the default link look with bold, non-underlined, semi-transparent black
            // (alpha 0x99, about 60%). PrivacyPolicySpan uses the same style.
            ds.setColor(Color.parseColor("#99000000"));
            ds.setFakeBoldText(true);
            ds.setUnderlineText(false);
        }
    }

    // ---- ClickableSpan: Privacy Policy ----

    private class PrivacyPolicySpan extends ClickableSpan {
        public PrivacyPolicySpan() {
        }

        @Override
        public void onClick(View view) {
            // Same as EulaSpan except that the URL key is "PrivacyPolicy".
            UIHelper.openUrl(LoginActivity.this, ApiRequestHelper.getApiUrl("PrivacyPolicy"));
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(Color.parseColor("#99000000"));
            ds.setFakeBoldText(true);
            ds.setUnderlineText(false);
        }
    }

    // ---- Phone code text watcher ----

    private class CodeTextWatcher implements TextWatcher {
        private CodeTextWatcher() {
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Reads the field rather than the Editable argument and trims it, so an input of only
            // spaces counts as empty.
            verifyCode = binding.valueInput.getText().toString().trim();
            updateLoginButtonState();
        }
    }

    // ---- Phone text watcher ----

    private class PhoneTextWatcher implements TextWatcher {
        private PhoneTextWatcher() {
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Mirrors CodeTextWatcher: it stores the trimmed phone number and then re-evaluates
            // the button state.
            phoneNumber = binding.nameInput.getText().toString().trim();
            updateLoginButtonState();
        }
    }

    /**
     * Enables or disables the login button based on whether both phone and code fields are non-empty.
     */
    private void updateLoginButtonState() {
        // labelView is enabled only when both trimmed fields hold text. For example, a phone of
        // "138" with a code of " " leaves it disabled.
        if (TextUtils.isEmpty(phoneNumber) || TextUtils.isEmpty(verifyCode)) {
            binding.labelView.setEnabled(false);
        } else {
            binding.labelView.setEnabled(true);
        }
    }

    private Drawable getStatusBarDrawable() {
        return getResources().getDrawable(R.drawable.bg_toolbar_shadow);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Results arrive only with a non-null intent. Each one is first forwarded to
        // Tencent.onActivityResultData with the QQ listener, and then the request code picks the
        // extra handling.
        if (intent != null) {
            Tencent.onActivityResultData(requestCode, resultCode, intent, qqListener);
            if (requestCode == 10100) {
                if (resultCode == 11101) {
                    Tencent.handleResultData(intent, qqListener);
                }
            } else if (requestCode == 10001) {
                // The country picker returns a CountrysEntity. Its number goes into titleView,
                // whose text later becomes the prefix of the phone sent to the server.
                CountryCodeModel.CountrysEntity selectedCountry =
                        (CountryCodeModel.CountrysEntity) intent.getParcelableExtra("countrysEntity");
                String message = "onActivityResult:" + selectedCountry.toString();
                binding.titleView.setText(selectedCountry.getNumber());
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onClick(View view) {
        // ClickGuard.isRapidClick filters repeated taps on the same view before any action runs.
        if (ClickGuard.isRapidClick(view)) {
            return;
        }
        // Each case matches a view id. The cases that reach the network first call
        // AppPrefs.checkNetwork and do nothing when it returns false.
        switch (view.getId()) {
            case R.id.action_button:
                // Flips the terms checkbox state; no network is needed.
                toggleAgreement();
                return;
            case R.id.actionButton:
                if (AppPrefs.checkNetwork()) {
                    loginWithQq();
                    ThinkingEvents.trackAuthClick("qq");
                    return;
                }
                return;
            case R.id.cancel_button:
                // Opens the country picker, whose result returns through onActivityResult.
                openCountryCodePicker();
                return;
            case R.id.closeButton:
                if (AppPrefs.checkNetwork()) {
                    // Requests the SMS code and then moves focus to the code input so the user can
                    // type it when it arrives.
                    requestVerifyCode();
                    binding.valueInput.requestFocus();
                    return;
                }
                return;
            case R.id.moreButton:
                if (AppPrefs.checkNetwork()) {
                    // Phone sign-in uses the code typed into valueInput, so the request above must
                    // have been made first.
                    signInWithPhone();
                    ThinkingEvents.trackAuthClick("phone");
                    return;
                }
                return;
            case R.id.toolbar:
                if (AppPrefs.checkNetwork()) {
                    loginWithWechat();
                    ThinkingEvents.trackAuthClick("wx");
                    return;
                }
                return;
            default:
                return;
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The binding null check guards teardown when the views were never bound.
        if (binding != null) {
            binding.nameInput.removeTextChangedListener(phoneWatcher);
            binding.valueInput.removeTextChangedListener(codeWatcher);
        }
        // Logs out of the Tencent session only if a QQ login was started on this screen.
        if (tencent != null) {
            tencent.logout(this);
        }
        // Stops the Timer so no tick posts view updates after destroy, then detaches the WeChat
        // receiver that initViews registered.
        cancelCountdown();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(wechatResultReceiver);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // A menu item with this id finishes the screen. Every item reports handled by returning
        // true.
        if (menuItem.getItemId() == 16908332) {
            finish();
        }
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Launches the QQ login flow via the Tencent SDK.
     */
    private void loginWithQq() {
        // The listener and the Tencent instance are created once on first use and reused on later
        // taps.
        if (qqListener == null) {
            qqListener = new QQLoginListener();
        }
        if (tencent == null) {
            tencent = Tencent.createInstance(getResources().getString(R.string.tencent_app_id), getApplicationContext());
        }
        // An existing valid session is logged out before login, so each tap starts a new
        // authorization instead of reusing the old one.
        if (!tencent.isSessionValid()) {
            tencent.login(this, "all", qqListener);
        } else {
            tencent.logout(this);
            tencent.login(this, "all", qqListener);
        }
    }

    /**
     * Launches the WeChat login flow via the WeChat SDK.
     * If WeChat is not installed, shows an error toast.
     */
    private void loginWithWechat() {
        // Returns at once while a WeChat request is pending, so repeated taps send no duplicate
        // requests.
        if (wechatLoginPending) return;
        // The API object is created and registered with the WeChat app id from resources before
        // the installed-app check.
        IWXAPI iwxapi = WXAPIFactory.createWXAPI(this, getString(R.string.wechat_app_id), true);
        iwxapi.registerApp(getString(R.string.wechat_app_id));
        if (iwxapi == null || !iwxapi.isWXAppInstalled()) {
            hideProgress();
            ToastCompat.makeText(this, getString(R.string.weixin_not_install), 0).show();
            return;
        }
        // SendAuth asks for the snsapi_userinfo scope with a fixed state string. The resulting
        // code comes back through wechatResultReceiver, which calls loginWithWechatCode.
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_login";
        iwxapi.sendReq(req);
        // Set only after sendReq, so the not-installed branch leaves the flag false and the user
        // can try again.
        wechatLoginPending = true;
    }

    /**
     * Starts the login activity as a new top-level task with a source identifier.
     */
    public static void startWithSourceNewTask(Context context, String str) {
        // Differs from startWithSource only by the launch flag added to the intent.
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra("source", str);
        intent.addFlags(268435456);
        context.startActivity(intent);
    }

    /**
     * Starts the login activity with a source identifier.
     */
    public static void startWithSource(Context context, String str) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra("source", str);
        context.startActivity(intent);
    }

    /**
     * Updates the agreement checkbox image to reflect whether the user has agreed to the terms.
     */
    private void showProgressInner(boolean agreed) {
        // Changes only the checkbox image; callers update agreedToTerms themselves.
        if (agreed) {
            binding.actionButton.setImageDrawable(getResources().getDrawable(R.drawable.ic_page_sure_check));
        } else {
            binding.actionButton.setImageDrawable(getResources().getDrawable(R.drawable.ic_page_unsure_check));
        }
    }

    /**
     * Exchanges a WeChat authorization code for a login session.
     */
    public void loginWithWechatCode(String wechatCode) {
        // Trades the WeChat code for a session. Progress is shown here and hidden first in both
        // the success and the error callback.
        showProgress();
        RxSchedulers.subscribeAsync(ApiProvide.requestSignWithWechat(wechatCode),
                response -> {
                    hideProgress();
                    // A nonzero errcode counts as a failed login. It is tracked with userId -1 and
                    // empty ids, just like a response that lacks identity or user info.
                    if (response.getErrcode() != 0) {
                        ThinkingEvents.trackUserLogin("wx",
                                false, "", "", "", -1, false);
                        showToast(getResources().getString(R.string.login_error));
                        return;
                    }
                    ResponseSignWithPhone.IdentityInfo identityInfo = response.getIdentityInfo();
                    ResponseSignWithPhone.UserInfo userInfo = response.getUserInfo();
                    if (identityInfo == null || userInfo == null) {
                        ThinkingEvents.trackUserLogin("wx",
                                false, "", "", "", -1, false);
                        showToast(getResources().getString(R.string.login_error));
                        return;
                    }
                    // New users get GlobalState.lastRequestTime as their new-user login time;
                    // returning users get 0.
                    AppPrefs.setLoginType("wechat");
                    if (response.isNewUser()) {
                        AppPrefs.setNewUserLoginTime(GlobalState.lastRequestTime);
                    } else {
                        AppPrefs.setNewUserLoginTime(0);
                    }
                    // The session must be stored before fetchUserInfo runs, because fetchUserInfo
                    // reads the user id and token back from UserManager and does nothing when no
                    // user is stored. The final false is overwritten later by the server's
                    // showScriptGuide.
                    UserManager.getInstance().updateUserInfo(identityInfo.getToken(), identityInfo.getUserId(),
                            userInfo.getUsername(), userInfo.getAvatarUrl(),
                            userInfo.getPhoneNumber(), false);
                    fetchUserInfo();
                    App.getInstance().requestPushToken();
                    showToast(getResources().getString(R.string.login_success));
                    AccountInfoResource.getInstance().refresh();
                    ThinkingEvents.setLatestClientInfo();
                    ThinkingEvents.loginSdkUser(String.valueOf(userInfo.getUserId()));
                    ThinkingEvents.setLatestWxUser(userInfo.getOpenid(), userInfo.getUnionid());
                    ThinkingEvents.trackUserLogin("wx",
                            true, userInfo.getOpenid(), userInfo.getPhoneNumber(), "",
                            userInfo.getUserId(), response.isNewUser());
                    ThinkingEvents.setFirstRegTime();
                    // The phone number is recorded as a set-once analytics user property, and only
                    // when the account has one.
                    if (!TextUtils.isEmpty(userInfo.getPhoneNumber())) {
                        JSONObject properties = new JSONObject(); 
                        properties.put("phone_number", userInfo.getPhoneNumber());
                        ThinkingEvents.getSdk().user_setOnce(properties);
                    }
                    ThinkingEvents.setDynamicSuperProperties();
                    // Broadcasts a refresh to other screens, opens MainActivity, stores the login
                    // time in milliseconds and then closes this screen.
                    LocalBroadcastManager.getInstance(this)
                            .sendBroadcast(new Intent("com.mirivik.aigame.action.refresh"));
                    MainActivity.startWithRefresh(this, true);
                    AppPreferences.getInstance().putLong("loginTime", System.currentTimeMillis());
                    finish();
                },
                error -> {
                    // Network or parsing errors are tracked with the exception message and shown
                    // as the generic login error.
                    hideProgress();
                    ThinkingEvents.trackUserLogin("wx",
                            false, "", "", error.getMessage(), -1, false);
                    showToast(getResources().getString(R.string.login_error));
                });
    }

    /**
     * Requests a phone verification code from the server.
     */
    private void requestVerifyCode() {
        // With an empty phone number, a long toast is shown and neither the countdown nor the
        // request starts.
        if (TextUtils.isEmpty(phoneNumber)) {
            ToastCompat.makeText(this, getString(R.string.cloud_game_phone_error), 1).show();
            return;
        }
        // The countdown restarts at 60 and the resend control is disabled before the request is
        // sent. If the request fails, the countdown stops and resend is enabled again.
        countdownSeconds = 60;
        disableResendButton();
        startCountdown();

        // The phone sent is the titleView text, a space, then the number. For example, "+1" and
        // "5551234" give "+1 5551234".
        RxSchedulers.subscribeAsync(ApiProvide.requestPhoneVerifyCode(binding.titleView.getText().toString() + " " + phoneNumber),
                response -> {
                    String message = "requestVerifyCode :" + response.toString();
                    // A nonzero server errcode is handled like a transport error: the countdown
                    // stops and the resend label becomes clickable again.
                    if (response.getErrcode() != 0) {
                        cancelCountdown();
                        enableResendButton();
                        showToast(getResources().getString(R.string.login_error));
                    }
                },
                error -> {
                    cancelCountdown();
                    enableResendButton();
                    showToast(getResources().getString(R.string.login_error));
                });
    }

    /**
     * Opens the country-code picker activity.
     */
    private void openCountryCodePicker() {
        CountryCodeActivity.start(this);
    }

    /**
     * Shows the user agreement dialog. Accepting sets agreedToTerms to true.
     */
    private void showAgreementDialog() {
        // The dialog is built non-cancelable, so back presses and outside touches cannot close it;
        // only its two buttons can.
        final AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this, R.style.ScriptPermissionDialog);
        dialogBuilder.setCancelable(false);
        final AlertDialog alertDialog = dialogBuilder.create();
        TitleTextsBinding dialogBinding = (TitleTextsBinding) DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.dialog_prompt_teams_of_service, null, false);
        dialogBinding.valueText.setText(Html.fromHtml(getString(R.string.login_dialog_desc)));
        alertDialog.setView(dialogBinding.getRoot());
        // Accepting updates the checkbox image and the field, and also persists the flag, so the
        // dialog is skipped on later visits.
        dialogBinding.titleText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showProgressInner(true);
                agreedToTerms = true;
                AppPreferences.getInstance().putBoolean("agree_team_service", true);
                if (alertDialog != null) {
                    alertDialog.dismiss();
                }
            }
        });
        // Declining only closes the dialog. agreedToTerms stays false, so phone sign-in is refused
        // until the checkbox is ticked.
        dialogBinding.captionText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (alertDialog != null) {
                    alertDialog.dismiss();
                }
            }
        });
        alertDialog.show();
        UIHelper.setDialogSize(alertDialog);
    }

    /**
     * Starts the countdown timer that updates every second.
     */
    private void startCountdown() {
        // Any earlier timer is cancelled first so only one runs. The delay of 0 with a period of
        // 1000 ms fires the first tick at once.
        cancelCountdown();
        countdownTimer = new Timer();
        countdownTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                tickCountdown();
            }
        }, 0, 1000);
    }

    // ---- Fetch user info from server and update local state ----

    public void fetchUserInfo() {
        // Works only when a user is already stored. It keeps the stored token and id, replaces the
        // name, avatar, phone and showScriptGuide with server values, and saves forceBindPhone. No
        // error callback is passed.
        UserInfo userInfo = UserManager.getInstance().getUserInfo();
        if (userInfo != null) {
            RxSchedulers.subscribeAsync(ApiProvide.requestUserInfo(userInfo.getUserId(), userInfo.getToken()),
                    response -> {
                        if (response != null) {
                            SystemMaintenanceBean bean = new SystemMaintenanceBean("a", "b");
                            ResponseUserInfo.UserInfoBean userBean = response.userInfo;
                            AppPrefs.setShouldForceBindPhone(userBean.forceBindPhone);
                            UserManager.getInstance().updateUserInfo(userInfo.getToken(), userInfo.getUserId(),
                                    userBean.username, userBean.avatarUrl,
                                    userBean.phoneNumber, userBean.showScriptGuide);
                        }
                    });
        }
    }

    /**
     * Handles the QQ login result: parses the token and calls the backend to sign in.
     */
    private void handleQqLoginResult(Object qqResult) {
        // Without a Tencent instance there is no session to configure, so the result is ignored.
        if (tencent == null) return;
        // The QQ SDK result is parsed with fastjson from its string form into QQTokenModel.
        qqToken = JSON.parseObject(qqResult.toString(), QQTokenModel.class);
        ThinkingEvents.trackAuthResult(true, qqToken.toString(), "qq");
        if (qqToken == null) return;

        // Copies the openid and access token onto the Tencent instance; the expiry is passed as a
        // string of expires_in.
        tencent.setOpenId(qqToken.getOpenid());
        tencent.setAccessToken(qqToken.getAccess_token(), String.valueOf(qqToken.getExpires_in()));

        showProgress();
        // The backend receives the QQ access token, the openid and the app id taken from
        // resources.
        RxSchedulers.subscribeAsync(ApiProvide.requestSignWithQQ(qqToken.getAccess_token(),
                        qqToken.getOpenid(), getResources().getString(R.string.tencent_app_id))
                , response -> {
                    hideProgress();
                    AppPrefs.setLoginType("qq");
                    if (response.isNewUser()) {
                        AppPrefs.setNewUserLoginTime(GlobalState.lastRequestTime);
                    } else {
                        AppPrefs.setNewUserLoginTime(0);
                    }
                    String message = "parseQQLoginResult:" + response.toString();
                    // As in the WeChat path, both a nonzero errcode and a missing identity or user
                    // block are tracked as failures and shown as a login error, here with the
                    // server's errmsg.
                    if (response.getErrcode() != 0) {
                        ThinkingEvents.trackUserLogin("qq",
                                false, qqToken.getOpenid(), "", response.getErrmsg(), -1, false);
                        showToast(getResources().getString(R.string.login_error));
                        return;
                    }
                    ResponseSignWithPhone.IdentityInfo identityInfo = response.getIdentityInfo();
                    ResponseSignWithPhone.UserInfo userInfo = response.getUserInfo();
                    if (identityInfo == null || userInfo == null) {
                        ThinkingEvents.trackUserLogin("qq",
                                false, qqToken.getOpenid(), "", response.getErrmsg(), -1, false);
                        showToast(getResources().getString(R.string.login_error));
                        return;
                    }
                    // The session is stored before fetchUserInfo, for the same reason as in
                    // loginWithWechatCode: fetchUserInfo reads the user id and token from
                    // UserManager.
                    UserManager.getInstance().updateUserInfo(identityInfo.getToken(), identityInfo.getUserId(),
                            userInfo.getUsername(), userInfo.getAvatarUrl(),
                            userInfo.getPhoneNumber(), false);
                    fetchUserInfo();
                    App.getInstance().requestPushToken();
                    showToast(getResources().getString(R.string.login_success));
                    ThinkingEvents.setLatestClientInfo();
                    ThinkingEvents.loginSdkUser(String.valueOf(identityInfo.getUserId()));
                    ThinkingEvents.trackUserLogin("qq",
                            true, qqToken.getOpenid(), userInfo.getPhoneNumber(), "",
                            userInfo.getUserId(), response.isNewUser());
                    if (!TextUtils.isEmpty(userInfo.getPhoneNumber())) {
                        JSONObject properties = new JSONObject(); 
                        properties.put("phone_number", userInfo.getPhoneNumber());
                        ThinkingEvents.getSdk().user_setOnce(properties);
                    }
                    AccountInfoResource.getInstance().refresh();
                    ThinkingEvents.setFirstRegTime();
                    ThinkingEvents.setDynamicSuperProperties();
                    LocalBroadcastManager.getInstance(this)
                            .sendBroadcast(new Intent("com.mirivik.aigame.action.refresh"));
                    // The finish sequence matches the other paths: a refresh broadcast,
                    // MainActivity, the login timestamp, then finish.
                    MainActivity.startWithRefresh(this, true);
                    AppPreferences.getInstance().putLong("loginTime", System.currentTimeMillis());
                    finish();
                }
                , error -> {
                    hideProgress();
                    ThinkingEvents.trackUserLogin("qq",
                            false, qqToken.getOpenid(), "", error.getMessage(), -1, false);
                    showToast(getResources().getString(R.string.login_error));
                });
    }

    /**
     * Signs in with the phone number and verification code; requires agreement to the terms.
     */
    private void signInWithPhone() {
        // Phone login stops with a toast until agreedToTerms is true, whether it was set by the
        // dialog or by the checkbox.
        if (!agreedToTerms) {
            showToast(getString(R.string.login_dialog_unchecked));
            return;
        }
        showProgress();

        // Uses the same "prefix space number" phone format as requestVerifyCode, so the server can
        // pair the code with the number that requested it.
        RxSchedulers.subscribeAsync(ApiProvide.requestSignWithPhone(binding.titleView.getText().toString() + " " + phoneNumber, verifyCode),
                response -> {
                    hideProgress();
                    String message = "responseSignWithPhone:" + response.toString();
                    // A failure is tracked with the typed phone number and the server errmsg.
                    if (response.getErrcode() != 0) {
                        ThinkingEvents.trackUserLogin("phone",
                                false, "", phoneNumber, response.getErrmsg(), -1, false);
                        showToast(getResources().getString(R.string.login_error));
                        return;
                    }
                    ResponseSignWithPhone.IdentityInfo identityInfo = response.getIdentityInfo();
                    ResponseSignWithPhone.UserInfo userInfo = response.getUserInfo();
                    if (identityInfo == null || userInfo == null) {
                        return;
                    }
                    AppPrefs.setLoginType("phone");
                    if (response.isNewUser()) {
                        AppPrefs.setNewUserLoginTime(GlobalState.lastRequestTime);
                    } else {
                        AppPrefs.setNewUserLoginTime(0);
                    }
                    // Analytics identity is set from the response before the session is stored in
                    // UserManager.
                    ThinkingEvents.setLatestClientInfo();
                    ThinkingEvents.loginSdkUser(String.valueOf(userInfo.getUserId()));
                    ThinkingEvents.trackUserLogin("phone",
                            true, "", phoneNumber, "", userInfo.getUserId(), response.isNewUser());
                    ThinkingEvents.setFirstRegTime();
                    ThinkingEvents.setDynamicSuperProperties();
                    UserManager.getInstance().updateUserInfo(identityInfo.getToken(), identityInfo.getUserId(),
                            userInfo.getUsername(), userInfo.getAvatarUrl(),
                            userInfo.getPhoneNumber(), false);
                    if (!TextUtils.isEmpty(userInfo.getPhoneNumber())) {
                        JSONObject props = new JSONObject(); 
                        props.put("phone_number", userInfo.getPhoneNumber());
                        ThinkingEvents.getSdk().user_setOnce(props);
                    }
                    App.getInstance().requestPushToken();
                    // fetchUserInfo runs after updateUserInfo above, so it finds the new user's id
                    // and token.
                    fetchUserInfo();
                    showToast(getResources().getString(R.string.login_success));
                    AccountInfoResource.getInstance().refresh();
                    LocalBroadcastManager.getInstance(this)
                            .sendBroadcast(new Intent("com.mirivik.aigame.action.refresh"));
                    MainActivity.startWithRefresh(this, true);
                    AppPreferences.getInstance().putLong("loginTime", System.currentTimeMillis());
                    finish();
                },
                error -> {
                    hideProgress();
                    ThinkingEvents.trackUserLogin("phone",
                            false, "", phoneNumber, error.getMessage(), -1, false);
                    showToast(getResources().getString(R.string.login_error));
                });
    }

    /**
     * Tick handler: decrements countdown, updates button text, and re-enables resend at zero.
     */
    private void tickCountdown() {
        // Timer ticks run on the Timer's background thread, so the counter and the view changes
        // are posted to the main Handler. Starting from 60, the first tick shows 59 and the
        // sixtieth tick reaches 0, which re-enables resend.
        handler.post(() -> {
            countdownSeconds--;
            if (countdownSeconds == 0) {
                cancelCountdown();
                enableResendButton();
            } else {
                binding.hintView.setText(getResources().getString(R.string.login_resend_code) + "(" + countdownSeconds + ")");
            }
        });
    }

    /**
     * Tencent SDK callbacks. Completion hands the raw result to handleQqLoginResult; errors and
     * cancellations hide progress, record a failed auth result and show the login error.
     */
    private class QQLoginListener implements IUiListener {
        @Override
        public void onError(UiError uiError) {
            String error = "qq login uierror:" + uiError.errorMessage + " --error code" + uiError.errorCode;
            hideProgress();
            ThinkingEvents.trackAuthResult(false, uiError.errorMessage, "qq");
            showToast(getResources().getString(R.string.login_error));
        }

        @Override
        public void onComplete(Object obj) {
            String info = "qq login success :" + obj.toString();
            handleQqLoginResult(obj);
        }

        @Override
        public void onCancel() {
            hideProgress();
            ThinkingEvents.trackAuthResult(false, "cancel", "qq");
            showToast(getResources().getString(R.string.login_error));
        }
    }

    // ---- Cancel and stop the countdown timer ----

    private void cancelCountdown() {
        // Cancel stops further ticks, purge drops the cancelled tasks and the null marks that no
        // countdown is running. A call with no timer does nothing.
        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer.purge();
            countdownTimer = null;
        }
    }

    /**
     * Disables the resend button and shows the remaining countdown seconds.
     */
    private void disableResendButton() {
        // Shows the current countdownSeconds, so callers must set the counter before calling;
        // requestVerifyCode sets it to 60 first.
        binding.hintView.setEnabled(false);
        binding.hintView.setTextColor(Color.parseColor("#66000000"));
        binding.hintView.setText(getResources().getString(R.string.login_resend_code) + "(" + countdownSeconds + ")");
    }

    // ---- Button state helpers ----

    /**
     * Re-enables the resend button after the countdown reaches zero.
     */
    private void enableResendButton() {
        // Restores the clickable state and the accent color, and replaces the countdown text with
        // login_code_expire.
        binding.hintView.setEnabled(true);
        binding.hintView.setTextColor(Color.parseColor("#FF7D31FF"));
        binding.hintView.setText(getResources().getString(R.string.login_code_expire));
    }

    /**
     * Toggles the agreed-to-terms state between user-agreement accepted and rejected display.
     */
    private void toggleAgreement() {
        // Flips both the field and the checkbox image but does not write the preference, so the
        // choice lasts only for this activity instance.
        if (agreedToTerms) {
            agreedToTerms = false;
            binding.actionButton.setImageDrawable(getResources().getDrawable(R.drawable.ic_page_unsure_check));
        } else {
            agreedToTerms = true;
            binding.actionButton.setImageDrawable(getResources().getDrawable(R.drawable.ic_page_sure_check));
        }
    }
}
