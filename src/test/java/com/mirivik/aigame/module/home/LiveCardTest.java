package com.mirivik.aigame.module.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.mirivik.aigame.module.cloudphone.model.PaymentCodeRequest;
import com.mirivik.aigame.support.support.rxnet.ApiProvide;
import com.mirivik.aigame.testing.Screens;
import com.mirivik.aigame.testing.StandIns;
import com.mirivik.aigame.user.UserManager;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.ApiServer;

/** The home tab's phone card kept live over MQTT by the phone agent. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LiveCardTest {

    private ApiServer server;
    private int userId;
    private String token;

    @Before
    public void setUp() {
        server = StandIns.api();
        UserManager.getInstance().clearUserInfo();
    }

    /** Signs in a new user holding one running phone of the village game; answers its id. */
    private long signInWithRunningPhone(String phone) {
        userId = StandIns.signIn(phone);
        token = UserManager.getInstance().getUserInfo().getToken();
        PaymentCodeRequest.ExtBean ext = new PaymentCodeRequest.ExtBean();
        ext.setApp_id(1014);
        return ApiProvide.paymentCode(token, userId, server.issueRedeemCode(userId, 86400), ext)
                .blockingFirst().getInstanceId();
    }

    private static boolean shows(MainActivity main, String text) {
        for (String shown : Screens.visibleTexts(main.getWindow().getDecorView())) {
            if (shown.contains(text)) {
                return true;
            }
        }
        return false;
    }

    private static void showsWithin(MainActivity main, String text) {
        long end = System.currentTimeMillis() + 15000;
        while (!shows(main, text)) {
            assertTrue(text + " not in " + Screens.visibleTexts(main.getWindow().getDecorView()),
                    System.currentTimeMillis() < end);
            Screens.idle(java.time.Duration.ofMillis(300));
        }
    }

    @Test
    public void theCardShowsTheScriptStatusTheAgentPushesAndTheAppAnswersEventTest() throws Exception {
        long id = signInWithRunningPhone("+86 13900000101");
        ApiProvide.requestStartScript(userId, token, id, 101, "{}").blockingFirst();
        MainActivity main = Screens.startToHome();
        showsWithin(main, "running");

        String answer = StandIns.agent().ask(userId, "event_test");
        assertTrue(answer, answer.startsWith("deviceInfo:") && answer.contains(" clientInfo:"));
    }
}
