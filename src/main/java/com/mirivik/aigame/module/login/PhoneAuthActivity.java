/*
 * Screen where a signed-in user binds a phone number: they enter a number, ask for a verification
 * code, type the code and submit. Two text watchers keep the phone and verifyCode fields in step
 * with the inputs and enable submit only when both are non-empty. Asking for a code disables the
 * code label and starts a Timer whose ticks are posted to the main thread through handler,
 * counting countdownSeconds down to zero. Submitting sends token, user id, phone and code, and on
 * success refetches the account and returns to MainActivity. The country picker result sets the
 * code text that prefixes the number sent for a code.
 */
package com.mirivik.aigame.module.login;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProviders;

import com.mirivik.aigame.R;
import com.mirivik.aigame.analytics.ThinkingEvents;
import com.mirivik.aigame.base.BaseActivity;
import com.mirivik.aigame.base.StatusBarCover;
import com.mirivik.aigame.databinding.PhoneAuthBinding;
import com.mirivik.aigame.module.cloudphone.CloudPhoneViewModel;
import com.mirivik.aigame.module.home.MainActivity;
import com.mirivik.aigame.module.login.model.CountryCodeModel;
import com.mirivik.aigame.module.login.model.ResponsePhoneVerifyCode;
import com.mirivik.aigame.module.me.model.ResponseUserInfo;
import com.mirivik.aigame.rx.RxSchedulers;
import com.mirivik.aigame.support.support.rxnet.ApiProvide;
import com.mirivik.aigame.user.UserInfo;
import com.mirivik.aigame.user.UserManager;
import com.mirivik.aigame.utility.AppPrefs;
import com.mirivik.aigame.utility.ClickGuard;
import com.mirivik.aigame.utility.DeviceUtils;
import com.mirivik.aigame.utility.ToastUtil;

import java.util.Timer;
import java.util.TimerTask;

import io.reactivex.functions.Consumer;

import me.drakeet.support.toast.ToastCompat;
import org.json.JSONObject;

public class PhoneAuthActivity extends BaseActivity<PhoneAuthBinding> implements View.OnClickListener {
    private static final String TAG = PhoneAuthActivity.class.getSimpleName();
    private StatusBarCover titleBar;
    /**
     * Trimmed phone input kept current by PhoneWatcher; null before the first edit, which
     * TextUtils.isEmpty treats as empty.
     */
    private String phone;
    private String verifyCode;
    /**
     * Non-null only while a countdown runs; startCountdown cancels any previous timer first, so
     * repeated requests never leave two timers ticking.
     */
    private Timer countdownTimer;
    /**
     * Created with the activity on the main thread, so runnables posted from the Timer thread run
     * where views may be touched.
     */
    private Handler handler = new Handler();
    /**
     * Seconds left before the code label is usable again; reset to 60 on each request and
     * decremented only inside main-thread runnables.
     */
    private int countdownSeconds = 60;
    /**
     * The watchers are kept in fields so onDestroy can remove the exact instances that initViews
     * added.
     */
    private PhoneWatcher phoneWatcher;
    private CodeWatcher codeWatcher;


    public static void start(Context context) {
        Intent starter = new Intent(context, PhoneAuthActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_phone_auth;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initViews() {
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        // The translucent flag lets the window draw under the status bar; the cover and the
        // padding on clRoot are set up right after for that area.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        titleBar = new StatusBarCover(this);
        Drawable backDrawable = loadBackDrawable();
        titleBar.setVisible(true);
        titleBar.setBackground(backDrawable);
        DeviceUtils.applyStatusBarPadding(binding.clRoot);

        binding.tbTitleBar.setTbTitle(getString(R.string.setting_phone_title));
        binding.btnSubmit.setOnClickListener(this);
        binding.tvCountry.setOnClickListener(this);
        binding.tvCodeText.setOnClickListener(this);
        binding.etPhone.addTextChangedListener(phoneWatcher = new PhoneWatcher());
        binding.etVerifyCode.addTextChangedListener(codeWatcher = new CodeWatcher());
        ThinkingEvents.getSdk().track("event_bind_phone_page");
        CloudPhoneViewModel cloudPhoneViewModel =  ViewModelProviders.of(PhoneAuthActivity.this).get(CloudPhoneViewModel.class);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    private Drawable loadBackDrawable() {
        Resources res = this.getResources();
        Drawable drawable;
        drawable = res.getDrawable(R.drawable.cl_bg);
        return drawable;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returns true for every item, so any selection counts as handled; only the home button
        // finishes the screen.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
        }
        return true;
    }

    @Override
    public void onClick(View v) {
        // Rapid repeat taps are dropped before any branch runs, and both network actions also need
        // AppPrefs.checkNetwork to pass.
        if (ClickGuard.isRapidClick(v)) {
            return;
        }
        switch (v.getId()) {
            case R.id.tv_code_text:
                if (AppPrefs.checkNetwork()) {
                    requestVerifyCode();
                    // Focus moves to the code field even when requestVerifyCode stopped early
                    // because the phone was empty.
                    binding.etVerifyCode.requestFocus();
                }
                break;
            case R.id.btn_submit:
                if (AppPrefs.checkNetwork()) {
                    bindPhone();
                }
                break;
            case R.id.tv_country:
                openCountryCodePicker();
                break;
        }
    }



    /**
     * Errcode 0 with status 1 means bound, status 0 a wrong code, and status 2 a number already
     * tied to another account, each with its own toast and tracked result. A status outside these
     * three only hides the progress indicator. A non-zero errcode or a thrown error shows a
     * failure toast and is tracked.
     */
    private void bindPhone() {
        showProgress();
        UserInfo userInfo = UserManager.getInstance().getUserInfo();

        RxSchedulers.subscribeAsync(ApiProvide.bindPhone(userInfo.getToken(), userInfo.getUserId(), phone, verifyCode), bindPhoneResponse -> {
            hideProgress();
            if (bindPhoneResponse.getErrcode() == 0) {
                if (bindPhoneResponse.getStatus() == 1) {
                    ToastCompat.makeText(PhoneAuthActivity.this, "绑定手机号成功!", Toast.LENGTH_LONG).show();
                    ThinkingEvents.trackBindPhoneNumber(phone, verifyCode, "绑定成功");
                    //绑定成功获取用户账号信息
                    RxSchedulers.subscribeAsync(ApiProvide.requestUserInfo(userInfo.getUserId(), userInfo.getToken()), response -> {
                        ResponseUserInfo.UserInfoBean userInfoBean = response.userInfo;
                        String logMessage = "绑定手机号成功后获取数据:" + userInfoBean.toString();
                        UserManager.getInstance().updateUserInfo(userInfo.getToken(), userInfo.getUserId(),
                                userInfoBean.username, userInfoBean.avatarUrl, userInfoBean.phoneNumber, userInfoBean.showScriptGuide);
                        // refreshUserInfo sends one more request and stores that reply as well.
                        refreshUserInfo();
                        AppPrefs.setShouldForceBindPhone(userInfoBean.forceBindPhone);
                        // The phone property is set once and only when the server returned a
                        // non-empty number.
                        if (!TextUtils.isEmpty(userInfoBean.phoneNumber)) {
                            JSONObject properti = new JSONObject();
                            properti.put("phone_number", userInfoBean.phoneNumber);
                            ThinkingEvents.getSdk().user_setOnce(properti);
                        }
                        ToastUtil.showToast("实人认证成功！");
                        MainActivity.startAtIndex(PhoneAuthActivity.this, 0);
                        // Finishing removes this screen, so going back from MainActivity does not
                        // return here.
                        finish();
                    });
                } else if (bindPhoneResponse.getStatus() == 0) {
                    ToastCompat.makeText(PhoneAuthActivity.this, "验证不正确，请重试输入！", Toast.LENGTH_LONG).show();
                    ThinkingEvents.trackBindPhoneNumber(phone, verifyCode, "验证码不正确");
                } else if (bindPhoneResponse.getStatus() == 2) {
                    ToastCompat.makeText(PhoneAuthActivity.this, "手机号已经绑定其他账号，请换手机号重试！", Toast.LENGTH_LONG).show();
                    ThinkingEvents.trackBindPhoneNumber(phone, verifyCode, "手机号已经使用");
                }
            } else {
                ToastCompat.makeText(PhoneAuthActivity.this, "绑定手机号失败!", Toast.LENGTH_LONG).show();
                ThinkingEvents.trackBindPhoneNumber(phone, verifyCode, "绑定失败");
            }
        }, throwable -> {
            hideProgress();
            ToastCompat.makeText(PhoneAuthActivity.this, "绑定手机号失败，请稍后重试!", Toast.LENGTH_LONG).show();
            ThinkingEvents.trackBindPhoneNumber(phone, verifyCode, throwable.getMessage());
        });
    }

    private void requestVerifyCode() {
        // An empty phone shows a toast and returns before the countdown starts, so the code label
        // stays enabled.
        if (TextUtils.isEmpty(phone)) {
            ToastCompat.makeText(this, getString(R.string.user_phone_empty), Toast.LENGTH_LONG).show();
            return;
        }
        // The countdown starts before the request is sent and runs whatever the reply is; the
        // reply is only turned into a local string.
        countdownSeconds = 60;
        disableResendButton();
        startCountdown();

        // The number sent is the country code text, a space, then the phone, e.g. code text "CC"
        // and phone "5550123" go out as "CC 5550123".
        RxSchedulers.subscribeAsync(ApiProvide.requestPhoneBindCode(binding.tvCountryCode.getText().toString() + " " + phone), new Consumer<ResponsePhoneVerifyCode>() {
            @Override
            public void accept(ResponsePhoneVerifyCode responsePhoneVerifyCode) throws Exception {
                String logMessage = "requestVerifyCode :" + responsePhoneVerifyCode.toString();
            }
        });
    }

    private void startCountdown() {
        cancelCountdown();
        countdownTimer = new Timer();
        // Delay 0 and period 1000 ms: the first tick fires at once, so the label set to (60) drops
        // to (59) immediately and reaches 0 about 59 seconds later.
        countdownTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                tickCountdown();
            }
        }, 0, 1000);
    }

    private void cancelCountdown() {
        // Cancel stops further ticks, purge drops the cancelled task, and nulling marks that no
        // countdown is running.
        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer.purge();
            countdownTimer = null;
        }
    }


    private void tickCountdown() {
        // TimerTask runs on the Timer's own thread, so the decrement and view updates are posted
        // to the main thread.
        handler.post(() -> {
            countdownSeconds--;
            // Starting at 60 and falling by exactly one per tick, the count always hits 0, where
            // the timer stops and the label is restored.
            if (countdownSeconds == 0) {
                cancelCountdown();
                enableResendButton();
            } else {
                binding.tvCodeText.setText(getResources().getString(R.string.me_get_another_code) + "(" + countdownSeconds + ")");
            }
        });
    }

    /**
     * Restores the clickable state and the first-request label that disableResendButton replaced.
     */
    private void enableResendButton() {
        binding.tvCodeText.setEnabled(true);
        binding.tvCodeText.setTextColor(Color.parseColor("#FF7D31FF"));
        binding.tvCodeText.setText(getResources().getString(R.string.login_get_verification_code));
    }

    private void disableResendButton() {
        binding.tvCodeText.setEnabled(false);
        binding.tvCodeText.setTextColor(Color.parseColor("#66000000"));
        // Called right after the count is reset, so the label reads (60) until the first tick is
        // handled.
        binding.tvCodeText.setText(getResources().getString(R.string.me_get_another_code) + "(" + countdownSeconds + ")");
    }

    private void updateSubmitButton() {
        // Both values are trimmed by the watchers, so input made only of spaces keeps submit
        // disabled.
        if (!TextUtils.isEmpty(phone) && !TextUtils.isEmpty(verifyCode)) {
            binding.btnSubmit.setEnabled(true);
        } else {
            binding.btnSubmit.setEnabled(false);
        }
    }

    private void openCountryCodePicker() {
        CountryCodeActivity.start(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The country picked in CountryCodeActivity: its number prefixes the phone the code goes to.
        if (requestCode == 10001 && data != null) {
            // Other request codes, or a result with no data, leave both country labels unchanged.
            CountryCodeModel.CountrysEntity country = data.getParcelableExtra("countrysEntity");
            binding.tvCountryCode.setText(country.getNumber());
            binding.tvCountry.setText(country.getName());
        }
    }

    /**
     * Fetches the profile for the stored user and saves the force-bind flag and user fields; a
     * null user sends nothing and a null response changes nothing.
     */
    public void refreshUserInfo() {
        UserInfo userInfo = UserManager.getInstance().getUserInfo();
        if (userInfo != null) {
            RxSchedulers.subscribeAsync(ApiProvide.requestUserInfo(userInfo.getUserId(), userInfo.getToken()), response -> {
                if (response != null) {
                    ResponseUserInfo.UserInfoBean userInfoBean = response.userInfo;
                    AppPrefs.setShouldForceBindPhone(userInfoBean.forceBindPhone);
                    UserManager.getInstance().updateUserInfo(userInfo.getToken(), userInfo.getUserId(),
                            userInfoBean.username, userInfoBean.avatarUrl, userInfoBean.phoneNumber, userInfoBean.showScriptGuide);
                }
            });
        }
    }


    private class PhoneWatcher implements TextWatcher {
        @Override
        public void afterTextChanged(Editable editable) {
            // Reading and trimming the view text here means leading or trailing spaces never reach
            // either request.
            phone = binding.etPhone.getText().toString().trim();
            updateSubmitButton();
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        }
    }

    /**
     * Mirrors PhoneWatcher for the code field, feeding verifyCode and the submit state.
     */
    private class CodeWatcher implements TextWatcher {
        @Override
        public void afterTextChanged(Editable editable) {
            verifyCode = binding.etVerifyCode.getText().toString().trim();
            updateSubmitButton();
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removing the watchers and cancelling the timer stops further ticks and text callbacks
        // once the screen is destroyed.
        if (binding != null) {
            binding.etPhone.removeTextChangedListener(phoneWatcher);
            binding.etVerifyCode.removeTextChangedListener(codeWatcher);
        }
        cancelCountdown();
    }


}
