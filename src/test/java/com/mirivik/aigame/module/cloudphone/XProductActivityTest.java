package com.mirivik.aigame.module.cloudphone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.mirivik.aigame.R;
import com.mirivik.aigame.base.PscDataBase;
import com.mirivik.aigame.module.home.MainActivity;
import com.mirivik.aigame.module.message.MessageActivity;
import com.mirivik.aigame.module.message.VMMessage;
import com.mirivik.aigame.support.support.rxnet.ApiProvide;
import com.mirivik.aigame.testing.Screens;
import com.mirivik.aigame.testing.StandIns;
import com.mirivik.aigame.user.UserManager;

import java.time.Duration;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import standin.ApiServer;

/** Buying and renewing a cloud phone on the product screen, with each way of paying. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class XProductActivityTest {

    private static int nextPhone = 1;

    private ApiServer server;
    private int userId;
    private String token;
    private int phoneId;
    private MainActivity home;

    @Before
    public void setUp() throws Exception {
        server = StandIns.api();
        UserManager.getInstance().clearUserInfo();
    }

    /** Signs in a new user with one phone and shows the home tab. */
    private void signInWithAPhone() throws Exception {
        userId = StandIns.signIn("+86 1370000" + String.format("%04d", nextPhone++));
        token = UserManager.getInstance().getUserInfo().getToken();
        phoneId = ApiProvide.requestCreatePlaceHolder(token, userId, 1014).blockingFirst().getInstance().getInstanceId();
        home = Screens.startToHome();
    }

    private static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static <T extends Activity> ActivityController<T> open(Class<T> type) {
        Intent next = nextStarted();
        assertNotNull("nothing started", next);
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup();
    }

    /** The renewal a user reaches from an expiry notice: home's message icon, the user tab, "快速续时". */
    private ActivityController<XProductActivity> openRenewal() throws Exception {
        VMMessage notice = new VMMessage();
        notice.setMessageId("expiry-" + phoneId);
        notice.setType("user");
        notice.setNotificationType("notify-expiry-time");
        notice.setUserId(userId);
        notice.setInstanceId(phoneId);
        notice.setTitle("云手机即将到期");
        notice.setBody("Y-" + phoneId);
        notice.setPushTime(System.currentTimeMillis() / 1000);
        Thread store = new Thread(() -> PscDataBase.getInstance().getVmMessageDao().insertMessages(notice));
        store.start();
        store.join();

        home.findViewById(R.id.count_down_frame).performClick();
        MessageActivity messages = open(MessageActivity.class).get();
        messages.findViewById(R.id.user_notice).performClick();
        RecyclerView list = messages.findViewById(R.id.rv_message_user);
        StandIns.runUntil(() -> list.findViewById(R.id.op_bg) != null);
        Screens.idle(Duration.ofMillis(500));
        list.findViewById(R.id.op_bg).performClick();
        ActivityController<XProductActivity> product = open(XProductActivity.class);
        awaitProducts(product.get());
        return product;
    }

    private static void awaitProducts(XProductActivity product) {
        RecyclerView grid = product.findViewById(R.id.sku_grid);
        StandIns.runUntil(() -> grid.getChildCount() > 0);
    }

    private static List<String> texts(Activity activity) {
        return Screens.visibleTexts(activity.getWindow().getDecorView());
    }

    @Test
    public void renewingFromTheExpiryNoticeShowsThePhoneAndTheSkus() throws Exception {
        signInWithAPhone();
        XProductActivity product = openRenewal().get();
        List<String> shown = texts(product);
        assertTrue(shown.toString(), shown.contains("续时云手机"));
        assertTrue(shown.toString(), shown.contains("您正在续时：Y-" + phoneId));
        assertTrue(shown.toString(), shown.contains("1 day"));
        assertTrue(shown.toString(), shown.contains("7 days"));
    }
}
