package com.mirivik.aigame.module.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mirivik.aigame.R;
import com.mirivik.aigame.module.home.MainActivity;
import com.mirivik.aigame.support.support.rxnet.ApiProvide;
import com.mirivik.aigame.testing.Screens;
import com.mirivik.aigame.testing.StandIns;
import com.mirivik.aigame.user.AccountManager;
import com.mirivik.aigame.user.UserManager;
import com.mirivik.aigame.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.tauth.Tencent;

import java.time.Duration;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.ApiServer;

/** Signing in from the home tab's log-in card: by phone and SMS code, WeChat and QQ. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LoginTest {

    private ApiServer server;
    private Context app;

    @Before
    public void setUp() {
        server = StandIns.api();
        app = RuntimeEnvironment.getApplication();
        UserManager.getInstance().clearUserInfo();
        AccountManager.getInstance().clearAccountInfo();
    }

    @After
    public void settle() {
        StandIns.settle();
    }

    @Test
    public void aPhoneSignInFromTheHomeCardShowsTheAccountsPhone() throws Exception {
        int userId = StandIns.signIn("+86 13900000081");
        String token = UserManager.getInstance().getUserInfo().getToken();
        ApiProvide.requestCreatePlaceHolder(token, userId, 1014).blockingFirst();
        String phoneName = ApiProvide.requestInstanceList(userId, token).blockingFirst().getInstances().get(0).getDisplayName();
        UserManager.getInstance().clearUserInfo();

        LoginActivity login = openLogin(true);
        String code = requestCode(login, "13900000081", "+86 13900000081");
        enterCodeAndSignIn(login, code);
        StandIns.runUntil(() -> UserManager.getInstance().isLoggedIn());
        assertEquals(userId, UserManager.getInstance().getUserInfo().getUserId());
        assertFalse(UserManager.getInstance().getUserInfo().getToken().isEmpty());
        StandIns.runUntil(() -> AccountManager.getInstance().getAccountInfo() != null);

        MainActivity home = Screens.follow(MainActivity.class);
        assertTrue(home.getIntent().getBooleanExtra("refresh", false));
        assertEquals(0, home.getIntent().getIntExtra("index", -1));
        Screens.idle(Duration.ofSeconds(3));
        List<String> texts = Screens.visibleTexts(home.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains(phoneName));
    }

    @Test
    public void theCountryPickedPrefixesTheNumberTheCodeGoesTo() {
        LoginActivity login = directLogin(true);
        login.findViewById(R.id.cancel_button).performClick();
        CountryCodeActivity picker = Screens.follow(CountryCodeActivity.class);
        RecyclerView list = picker.findViewById(R.id.list_recycler);
        list.scrollToPosition(7);
        Screens.idle(Duration.ofMillis(300));
        click(picker.getWindow().getDecorView(), "加拿大");
        shadowOf(login).receiveResult(picker.getIntent(), Activity.RESULT_OK, shadowOf(picker).getResultIntent());

        assertNotNull(requestCode(login, "5550100", "+1 5550100"));
    }

    @Test
    public void weChatsAnswerSignsInThroughTheEntryScreen() throws Exception {
        openLogin(true);
        WXEntryActivity entry = answerFromWeChat(BaseResp.ErrCode.ERR_OK, "wx-answer-1");
        assertTrue(entry.isFinishing());
        StandIns.runUntil(() -> UserManager.getInstance().isLoggedIn());

        int userId = ApiProvide.requestSignWithWechat("wx-answer-1").blockingFirst().getIdentityInfo().getUserId();
        assertEquals(userId, UserManager.getInstance().getUserInfo().getUserId());
        assertTrue(Screens.follow(MainActivity.class).getIntent().getBooleanExtra("refresh", false));
    }

    @Test
    public void aCancelledWeChatAnswerSignsNobodyIn() {
        directLogin(true);
        assertTrue(answerFromWeChat(BaseResp.ErrCode.ERR_USER_CANCEL, null).isFinishing());
        Screens.idle(Duration.ofSeconds(1));
        assertFalse(UserManager.getInstance().isLoggedIn());
    }

    @Test
    public void qqsAnswerSignsIn() throws Exception {
        LoginActivity login = openLogin(true);
        Tencent.answerNextLogin("qq-open-1", "qq-token-1", 7776000);
        login.findViewById(R.id.actionButton).performClick();
        StandIns.runUntil(() -> UserManager.getInstance().isLoggedIn());

        int userId = ApiProvide.requestSignWithQQ("qq-token-1", "qq-open-1", "").blockingFirst().getIdentityInfo().getUserId();
        assertEquals(userId, UserManager.getInstance().getUserInfo().getUserId());
        assertTrue(Screens.follow(MainActivity.class).getIntent().getBooleanExtra("refresh", false));
    }

    @Test
    public void anUntickedBoxOrAWrongCodeSignsNobodyIn() {
        LoginActivity unticked = directLogin(false);
        String code = requestCode(unticked, "13900000083", "+86 13900000083");
        enterCodeAndSignIn(unticked, code);
        Screens.idle(Duration.ofSeconds(1));
        assertEquals(app.getString(R.string.login_dialog_unchecked), ShadowToast.getTextOfLatestToast());
        assertFalse(UserManager.getInstance().isLoggedIn());
        assertEquals(code, server.verificationCode("+86 13900000083"));

        LoginActivity login = directLogin(true);
        code = requestCode(login, "13900000082", "+86 13900000082");
        enterCodeAndSignIn(login, code.equals("000000") ? "111111" : "000000");
        StandIns.runUntil(() -> app.getString(R.string.login_error).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(UserManager.getInstance().isLoggedIn());
    }

    /** The home tab's log-in card opens the log-in screen; agree answers the terms dialog. */
    private LoginActivity openLogin(boolean agree) throws Exception {
        MainActivity main = Screens.startToHome();
        main.findViewById(R.id.login_button).performClick();
        LoginActivity login = Screens.follow(LoginActivity.class);
        assertEquals("home", login.getIntent().getStringExtra("source"));
        answerTerms(agree);
        return login;
    }

    private LoginActivity directLogin(boolean agree) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        answerTerms(agree);
        return login;
    }

    private static void answerTerms(boolean agree) {
        Dialog terms = ShadowDialog.getLatestDialog();
        if (agree && terms != null && terms.isShowing() && terms.findViewById(R.id.terms_title_text) != null) {
            terms.findViewById(R.id.terms_title_text).performClick();
        }
    }

    /** Types the number, asks for a code and answers the code the stand-in texted to fullNumber. */
    private String requestCode(LoginActivity login, String number, String fullNumber) {
        ((TextView) login.findViewById(R.id.name_input)).setText(number);
        login.findViewById(R.id.closeButton).performClick();
        StandIns.runUntil(() -> server.verificationCode(fullNumber) != null);
        return server.verificationCode(fullNumber);
    }

    private static void enterCodeAndSignIn(LoginActivity login, String code) {
        ((TextView) login.findViewById(R.id.value_input)).setText(code);
        login.findViewById(R.id.moreButton).performClick();
    }

    /** WeChat answers the app as it does: through the SDK's channel into the app's entry screen. */
    private WXEntryActivity answerFromWeChat(int errCode, String code) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        resp.code = code;
        resp.state = "wechat_sdk_login";
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.bundle = bundle;
        assertTrue(MMessageActV2.send(app, args));
        return Screens.follow(WXEntryActivity.class);
    }

    static void click(View root, String text) {
        View view = find(root, text);
        assertNotNull(text, view);
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
