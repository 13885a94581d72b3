package com.mirivik.aigame.module.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.view.View;

import com.mirivik.aigame.App;
import com.mirivik.aigame.R;
import com.mirivik.aigame.module.home.MainActivity;
import com.mirivik.aigame.module.home.SplashActivity;
import com.mirivik.aigame.module.cloudphone.XProductActivity;
import com.mirivik.aigame.push.PushActionActivity;
import com.mirivik.aigame.push.XiaomiMessageReceiver;
import com.mirivik.aigame.base.PscDataBase;
import com.mirivik.aigame.support.support.rxnet.ApiProvide;
import com.mirivik.aigame.testing.Screens;
import com.mirivik.aigame.testing.StandIns;
import com.mirivik.aigame.module.upgrade.UpgradeIntentService;
import com.mirivik.aigame.user.UserManager;
import com.xiaomi.mipush.sdk.MiPushMessage;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import standin.ApiServer;

/** Messages and push notices: stored as the vendor SDKs deliver them, read, renewed, opened. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MessagesTest {

    private static final AtomicInteger NEXT_ID = new AtomicInteger();

    private ApiServer api;

    /** An app process started after the privacy terms were agreed on an earlier start. */
    public static class AgreedApp extends App {
        @Override
        public void onCreate() {
            getSharedPreferences(getPackageName() + "_preferences", MODE_PRIVATE).edit()
                    .putBoolean("has_show_privacy_compliance_dialog", true).commit();
            super.onCreate();
        }
    }

    @Before
    public void setUp() throws Exception {
        // each test is a new process: the message store and its live lists start again
        StandIns.newProcess(PscDataBase.class, MessageRepository.class);
        App.pushToken = "";
        api = StandIns.api();
        UserManager.getInstance().clearUserInfo();
    }

    private static JSONObject notice(String type, String notificationType, int userId, long instanceId, String title)
            throws Exception {
        return new JSONObject().put("id", "m-" + NEXT_ID.incrementAndGet() + "-" + System.nanoTime())
                .put("type", type).put("notificationType", notificationType).put("userId", userId)
                .put("instanceId", instanceId).put("title", title).put("body", title + " body")
                .put("pushTime", System.currentTimeMillis() / 1000);
    }

    /** Delivers a notice as MiPush does: URL-encoded content to the receiver. */
    private static void deliver(JSONObject notice) {
        MiPushMessage message = new MiPushMessage();
        message.setContent(Uri.encode(notice.toString()));
        new XiaomiMessageReceiver().onNotificationMessageArrived(RuntimeEnvironment.getApplication(), message);
    }

    /** Reads the message store off the main thread, as the app's own readers do. */
    private static void offMain(Runnable read) {
        Thread reader = new Thread(read);
        reader.start();
        try {
            reader.join();
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    private static VMMessage stored(String messageId) {
        AtomicReference<VMMessage> found = new AtomicReference<>();
        offMain(() -> found.set(PscDataBase.getInstance().getVmMessageDao().findMessage(messageId)));
        return found.get();
    }

    private static int storedCount(String messageId) {
        AtomicInteger count = new AtomicInteger();
        offMain(() -> {
            for (VMMessage m : PscDataBase.getInstance().getVmMessageDao().loadMessages()) {
                if (messageId.equals(m.getMessageId())) {
                    count.incrementAndGet();
                }
            }
        });
        return count.get();
    }

    private static Activity follow(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null) {
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertNotNull("nothing started from " + from, next);
        try {
            return Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class),
                    next).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private static MessageActivity openMessages(MainActivity main) throws Exception {
        main.findViewById(R.id.count_down_frame).performClick();
        Activity messages = follow(main);
        Screens.idle(Duration.ofSeconds(1));
        return (MessageActivity) messages;
    }

    private static List<String> texts(Activity activity) {
        return Screens.visibleTexts(activity.getWindow().getDecorView());
    }

    @Test
    public void theMessagesEntryListsSystemAndOwnNoticesAndMarksThemRead() throws Exception {
        int userId = StandIns.signIn("+86 13900000161");
        JSONObject system = notice("system", "service-maintaining", 0, 0, "维护通知");
        JSONObject own = notice("user", "redemption-code-acquired", userId, 0, "兑换券到账");
        JSONObject others = notice("user", "redemption-code-acquired", userId + 1000, 0, "别人的兑换券");
        deliver(system);
        deliver(own);
        deliver(others);
        StandIns.runUntil(() -> stored(others.optString("id")) != null);

        // the home header's dot tells of the unread notices
        MainActivity main = Screens.startToHome();
        View dot = main.findViewById(R.id.count_down_title);
        StandIns.runUntil(() -> dot.isShown() && dot.getGlobalVisibleRect(new Rect()));
        MessageActivity messages = openMessages(main);
        assertTrue(texts(messages).toString(), texts(messages).contains("维护通知"));
        StandIns.runUntil(() -> stored(system.optString("id")).isRead());
        StandIns.runUntil(() -> messages.findViewById(R.id.msg_sys_dot).getVisibility() == View.GONE);

        messages.findViewById(R.id.user_notice).performClick();
        Screens.idle(Duration.ofMillis(500));
        assertTrue(texts(messages).toString(), texts(messages).contains("兑换券到账"));
        assertFalse(texts(messages).contains("别人的兑换券"));
        StandIns.runUntil(() -> stored(own.optString("id")).isRead());
        assertFalse(stored(others.getString("id")).isRead());
    }

    @Test
    public void quickRenewOpensTheProductScreenForAPhoneStillListed() throws Exception {
        int userId = StandIns.signIn("+86 13900000162");
        String token = UserManager.getInstance().getUserInfo().getToken();
        int instanceId = ApiProvide.requestCreatePlaceHolder(token, userId, 1014).blockingFirst().getInstance().getInstanceId();
        deliver(notice("user", "notify-expiry-time", userId, instanceId, "即将到期"));
        deliver(notice("user", "instance-shutdown", userId, 987654, "已删除的手机"));
        Screens.idle(Duration.ofMillis(500));

        MessageActivity messages = openMessages(Screens.startToHome());
        messages.findViewById(R.id.user_notice).performClick();
        Screens.idle(Duration.ofMillis(500));
        androidx.recyclerview.widget.RecyclerView list = messages.findViewById(R.id.rv_message_user);
        View renew = null;
        View gone = null;
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            List<String> rowTexts = Screens.visibleTexts(row);
            if (rowTexts.contains("即将到期")) {
                renew = row.findViewById(R.id.op_bg);
            } else if (rowTexts.contains("已删除的手机")) {
                gone = row.findViewById(R.id.op_bg);
            }
        }
        renew.performClick();
        Intent product = shadowOf(messages).getNextStartedActivity();
        assertEquals(XProductActivity.class.getName(), product.getComponent().getClassName());
        assertEquals(instanceId, product.getIntExtra("instanceId", 0));
        assertEquals("message", product.getStringExtra("source"));

        gone.performClick();
        assertEquals("云手机已被删除，无法续费", ((android.widget.TextView) messages.findViewById(R.id.toast)).getText().toString());
    }

    @Test
    public void anUpdateNoticeChecksForANewerVersion() throws Exception {
        deliver(notice("system", "app-update-version", 0, 0, "新版本"));
        Screens.idle(Duration.ofMillis(500));
        MessageActivity messages = openMessages(Screens.startToHome());
        messages.findViewById(R.id.op_bg).performClick();
        StandIns.runUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(messages.getString(R.string.notice_is_last_version), ShadowToast.getTextOfLatestToast());

        api.setNewerVersion(100, "9.9.9", api.baseUrl() + "/apk/none.apk", false);
        try {
            Thread.sleep(900);
            Screens.idle(Duration.ofMillis(100));
            messages.findViewById(R.id.op_bg).performClick();
            StandIns.runUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedService() != null);
        } finally {
            api.setNewerVersion(0, "", "", false);
        }
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(UpgradeIntentService.class.getName(), service.getComponent().getClassName());
    }

    @Test
    public void aNoticeIsStoredOncePerIdAndOneWithoutTypeIsDropped() throws Exception {
        JSONObject notice = notice("system", "service-maintaining", 0, 0, "一次");
        // delivered twice back to back, as push services do
        deliver(notice);
        deliver(notice);
        JSONObject untyped = notice("system", "service-maintaining", 0, 0, "无类型");
        untyped.remove("type");
        deliver(untyped);
        StandIns.runUntil(() -> stored(notice.optString("id")) != null);
        Screens.idle(Duration.ofMillis(500));
        assertEquals(1, storedCount(notice.getString("id")));
        assertEquals(0, storedCount(untyped.getString("id")));
    }

    private Activity tapNotice(JSONObject notice) {
        Intent tap = new Intent(Intent.ACTION_VIEW, Uri.parse("aigame://push?data=" + Uri.encode(notice.toString())));
        tap.setClass(RuntimeEnvironment.getApplication(), PushActionActivity.class);
        return Robolectric.buildActivity(PushActionActivity.class, tap).setup().get();
    }

    @Test
    @Config(application = AgreedApp.class)
    public void aTappedNoticeInAFreshProcessOpensItsScreen() throws Exception {
        int userId = StandIns.signIn("+86 13900000163");

        Activity push = tapNotice(notice("user", "notify-expiry-time", userId, 77, "到期"));
        Intent main = shadowOf(push).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals(77, main.getIntExtra("instanceId", 0));

        push = tapNotice(notice("system", "app-update-version", 0, 0, "更新"));
        Activity splash = follow(push);
        assertTrue(splash instanceof SplashActivity);
        Screens.idle(Duration.ofSeconds(1));
        Activity home = follow(splash);
        Screens.idle(Duration.ofSeconds(1));
        Intent messages = shadowOf(home).getNextStartedActivity();
        assertEquals(MessageActivity.class.getName(), messages.getComponent().getClassName());
        assertEquals(0, messages.getIntExtra("index", -1));

        push = tapNotice(notice("user", "redemption-code-acquired", userId, 0, "兑换码"));
        splash = follow(push);
        Screens.idle(Duration.ofSeconds(1));
        home = follow(splash);
        Screens.idle(Duration.ofSeconds(1));
        assertEquals(1, shadowOf(home).getNextStartedActivity().getIntExtra("index", -1));

        push = tapNotice(notice("user", "notify-expiry-time", userId + 1000, 78, "别人的"));
        main = shadowOf(push).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertFalse(main.hasExtra("instanceId"));
    }

    @Test
    public void afterSignInTheServerHoldsThePushClientsId() throws Exception {
        Screens.startToHome();
        int userId = StandIns.signIn("+86 13900000164");
        // as LoginActivity does after each sign-in
        App.getInstance().requestPushToken();
        String id = cn.jpush.android.api.JPushInterface.getRegistrationID(RuntimeEnvironment.getApplication());
        StandIns.runUntil(() -> {
            Screens.idle(Duration.ofMillis(200));
            return api.pushRegistration(userId) != null;
        });
        assertEquals(id, api.pushRegistration(userId)[0]);
        assertEquals("JPush", api.pushRegistration(userId)[1]);
    }
}
