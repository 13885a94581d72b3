package com.mirivik.aigame.support.support.rxnet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.mirivik.aigame.base.GlobalState;
import com.mirivik.aigame.module.login.model.ResponseAccountInfo;
import com.mirivik.aigame.module.home.MainActivity;
import com.mirivik.aigame.module.login.model.ResponseSignWithPhone;
import com.mirivik.aigame.testing.StandIns;
import com.mirivik.aigame.user.UserManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.ApiServer;

/** The HTTP client layer: the API list, a named call, and the rules every answer goes through. */
@RunWith(RobolectricTestRunner.class)
public class ApiProvideTest {

    private ApiServer server;

    @Before
    public void setUp() {
        server = StandIns.api();
        StandIns.awaitApiList();
    }

    @After
    public void tearDown() {
        server.clearMaintenance();
        GlobalState.inMaintenance = false;
    }

    private ResponseSignWithPhone signIn(String phone) {
        ApiProvide.requestPhoneVerifyCode(phone).blockingFirst();
        return ApiProvide.requestSignWithPhone(phone, server.verificationCode(phone)).blockingFirst();
    }

    @Test
    public void aNamedCallGoesToTheUrlTheApiListGives() {
        ResponseSignWithPhone signed = signIn("+86 13800000001");
        assertEquals(0, signed.getErrcode());
        int userId = signed.getIdentityInfo().getUserId();
        String token = signed.getIdentityInfo().getToken();

        ResponseAccountInfo account = ApiProvide.requestAccountInfo(userId, token).blockingFirst();
        assertEquals("SUCCESS", account.getErrmsg());
        assertNotNull(account.getAccountInfo());
        assertTrue(ApiRequestHelper.getApiUrl("AccountInfo").startsWith(server.baseUrl()));
    }

    @Test
    public void everyAnswerSetsTheServerTime() {
        long before = System.currentTimeMillis() / 1000;
        GlobalState.lastRequestTime = -1;
        ApiProvide.requestPhoneVerifyCode("+86 13800000002").blockingFirst();
        long after = System.currentTimeMillis() / 1000;
        assertTrue(GlobalState.lastRequestTime >= before && GlobalState.lastRequestTime <= after);
    }

    @Test
    public void anUnknownApiNameStillPostsAndGetsAnAnswer() {
        assertEquals("", ApiRequestHelper.getApiUrl("NoSuchApi"));
        ResponseAccountInfo answer = ApiRequestHelper.flatMapApi("NoSuchApi",
                url -> ApiClient.getApi().requestAccountInfo(url, new com.mirivik.aigame.module.login.model.RequestAccountInfo()))
                .blockingFirst();
        assertFalse(answer.getErrcode() == 0);
    }

    @Test
    public void aRefusedTokenLogsTheUserOut() {
        ResponseSignWithPhone signed = signIn("+86 13800000003");
        UserManager.getInstance().updateUserInfo(signed.getIdentityInfo().getToken(),
                signed.getIdentityInfo().getUserId(), "u", "", "", false);
        assertTrue(UserManager.getInstance().isLoggedIn());

        ApiProvide.requestAccountInfo(signed.getIdentityInfo().getUserId(), "not-a-token").blockingFirst();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(UserManager.getInstance().isLoggedIn());
    }

    @Test
    public void aMaintenanceAnswerTurnsMaintenanceOnAndOpensHomeWithTheNotice() {
        server.setMaintenance("维护中", "稍后再试");
        ApiProvide.requestPhoneVerifyCode("+86 13800000004").blockingFirst();
        assertTrue(GlobalState.inMaintenance);
        assertEquals("维护中", GlobalState.systemMaintenance.title);
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(started.getBooleanExtra("system_maintenance", false));
    }
}
