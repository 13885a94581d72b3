package com.mirivik.aigame.module.console;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.mirivik.aigame.R;
import com.mirivik.aigame.module.cloudphone.model.PaymentCodeRequest;
import com.mirivik.aigame.module.home.MainActivity;
import com.mirivik.aigame.support.support.rxnet.ApiProvide;
import com.mirivik.aigame.testing.Screens;
import com.mirivik.aigame.testing.StandIns;
import com.mirivik.aigame.user.UserManager;
import com.zenralix.pscplayer.PSCPlayerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import standin.ApiServer;
import standin.SignallingServer;

/** The console: a running phone's card opens its stream, and its controls reach the phone. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ConsoleTest {

    private static final int PORTRAIT_APP = 1014;

    private ApiServer api;
    private SignallingServer phone;
    private String name;

    @Before
    public void setUp() {
        api = StandIns.api();
        phone = StandIns.signalling();
        UserManager.getInstance().clearUserInfo();
    }

    /** Signs in, redeems a code for a running phone of the app, and taps its card on the home tab. */
    private ConsoleActivity openConsole(String user, int appId) throws Exception {
        int userId = StandIns.signIn(user);
        String token = UserManager.getInstance().getUserInfo().getToken();
        PaymentCodeRequest.ExtBean ext = new PaymentCodeRequest.ExtBean();
        ext.setApp_id(appId);
        int instanceId = ApiProvide.paymentCode(token, userId, api.issueRedeemCode(userId, 86400), ext)
                .blockingFirst().getInstanceId();
        name = "vm-" + userId + "-" + instanceId;
        MainActivity main = Screens.startToHome();
        main.findViewById(R.id.card_layout).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(ConsoleActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(ConsoleActivity.class, intent).setup().visible().get();
    }

    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static boolean progressShowing() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing();
    }

    @Test
    public void aRunningPhonesCardStreamsItsScreenAndTouchesReachIt() throws Exception {
        ConsoleActivity console = openConsole("+86 13900000101", PORTRAIT_APP);
        StandIns.runUntil(() -> phone.answer(name) != null && !progressShowing());
        assertTrue(phone.answer(name).contains("a=recvonly"));

        View player = find(console.getWindow().getDecorView(), PSCPlayerView.class);
        long now = SystemClock.uptimeMillis();
        float x = player.getWidth() / 2f;
        float y = player.getHeight() / 2f;
        player.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        StandIns.runUntil(() -> phone.inputs(name).stream().flatMap(i -> i.contacts.stream())
                .anyMatch(c -> c[1] == 2048 && c[2] == 2048));
    }
}
