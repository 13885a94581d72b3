package com.mirivik.aigame.module.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mirivik.aigame.R;
import com.mirivik.aigame.module.home.MainActivity;
import com.mirivik.aigame.module.login.model.ResponseSignWithPhone;
import com.mirivik.aigame.support.support.rxnet.ApiProvide;
import com.mirivik.aigame.testing.Screens;
import com.mirivik.aigame.testing.StandIns;
import com.mirivik.aigame.user.UserInfo;
import com.mirivik.aigame.user.UserManager;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import standin.ApiServer;

/** Binding a phone number to an account signed in without one. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PhoneBindTest {

    private ApiServer server;

    @Before
    public void setUp() {
        server = StandIns.api();
        UserManager.getInstance().clearUserInfo();
    }

    @Test
    public void aWeChatAccountIsAskedForAPhoneAndBindsIt() throws Exception {
        int userId = signInWithWechat("bind-1");
        Screens.startToHome();
        PhoneAuthActivity bind = Screens.follow(PhoneAuthActivity.class);
        assertTrue(Screens.visibleTexts(bind.getWindow().getDecorView()).contains(bind.getString(R.string.setting_phone_title)));

        submit(bind, "13800000051", requestCode(bind, "13800000051"));
        StandIns.runUntil(() -> "+86 13800000051".equals(UserManager.getInstance().getUserInfo().getPhoneNumber()));
        assertEquals(0, Screens.follow(MainActivity.class).getIntent().getIntExtra("index", -1));

        UserManager.getInstance().clearUserInfo();
        assertEquals(userId, StandIns.signIn("+86 13800000051"));
    }

    @Test
    public void aWrongCodeOrANumberOfAnotherAccountLeavesItUnbound() {
        StandIns.signIn("+86 13800000052");
        signInWithWechat("bind-2");
        PhoneAuthActivity bind = Robolectric.buildActivity(PhoneAuthActivity.class).setup().get();

        String code = requestCode(bind, "13800000053");
        submit(bind, "13800000053", code.equals("000000") ? "111111" : "000000");
        StandIns.runUntil(() -> "验证不正确，请重试输入！".equals(ShadowToast.getTextOfLatestToast()));

        submit(bind, "13800000052", requestCode(bind, "13800000052"));
        StandIns.runUntil(() -> "手机号已经绑定其他账号，请换手机号重试！".equals(ShadowToast.getTextOfLatestToast()));
        UserInfo user = UserManager.getInstance().getUserInfo();
        assertTrue(ApiProvide.requestUserInfo(user.getUserId(), user.getToken()).blockingFirst().userInfo.phoneNumber.isEmpty());
    }

    @Test
    public void theCountryPickedPrefixesTheNumberTheCodeGoesTo() {
        signInWithWechat("bind-3");
        PhoneAuthActivity bind = Robolectric.buildActivity(PhoneAuthActivity.class).setup().get();
        bind.findViewById(R.id.tv_country).performClick();
        CountryCodeActivity picker = Screens.follow(CountryCodeActivity.class);
        ((RecyclerView) picker.findViewById(R.id.list_recycler)).scrollToPosition(7);
        Screens.idle(Duration.ofMillis(300));
        LoginTest.click(picker.getWindow().getDecorView(), "加拿大");
        shadowOf(bind).receiveResult(picker.getIntent(), Activity.RESULT_OK, shadowOf(picker).getResultIntent());

        assertEquals("加拿大", ((TextView) bind.findViewById(R.id.tv_country)).getText().toString());
        ((TextView) bind.findViewById(R.id.et_phone)).setText("5550101");
        bind.findViewById(R.id.tv_code_text).performClick();
        StandIns.runUntil(() -> server.verificationCode("+1 5550101") != null);
    }

    private static int signInWithWechat(String code) {
        StandIns.awaitApiList();
        ResponseSignWithPhone signed = ApiProvide.requestSignWithWechat(code).blockingFirst();
        int userId = signed.getIdentityInfo().getUserId();
        UserManager.getInstance().updateUserInfo(signed.getIdentityInfo().getToken(), userId,
                signed.getUserInfo().getUsername(), signed.getUserInfo().getAvatarUrl(), "", false);
        return userId;
    }

    /** Types the number, asks for a code and answers the code texted to "+86 number". */
    private String requestCode(PhoneAuthActivity bind, String number) {
        ((TextView) bind.findViewById(R.id.et_phone)).setText(number);
        bind.findViewById(R.id.tv_code_text).performClick();
        StandIns.runUntil(() -> server.verificationCode("+86 " + number) != null);
        return server.verificationCode("+86 " + number);
    }

    private static void submit(PhoneAuthActivity bind, String number, String code) {
        ((TextView) bind.findViewById(R.id.et_phone)).setText(number);
        ((TextView) bind.findViewById(R.id.et_verify_code)).setText(code);
        Screens.idle(Duration.ofSeconds(1));
        bind.findViewById(R.id.btn_submit).performClick();
    }
}
