package com.mirivik.aigame.module.console;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.mirivik.aigame.R;
import com.mirivik.aigame.base.GlobalState;
import com.mirivik.aigame.module.cloudphone.model.PaymentCodeRequest;
import com.mirivik.aigame.module.configui.DialogActivity;
import com.mirivik.aigame.module.configui.LandScriptConfigActivity;
import com.mirivik.aigame.module.configui.ScriptConfigActivity;
import com.mirivik.aigame.module.home.MainActivity;
import com.mirivik.aigame.module.me.HWDecoderActivity;
import com.mirivik.aigame.support.support.rxnet.ApiProvide;
import com.mirivik.aigame.testing.Screens;
import com.mirivik.aigame.testing.StandIns;
import com.mirivik.aigame.upload.AppUploadActivity;
import com.mirivik.aigame.user.UserManager;
import com.zenralix.pscplayer.PSCPlayerView;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import standin.ApiServer;
import standin.SignallingServer;

/** The console: a running phone's card opens its stream, and its controls reach the phone. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ConsoleTest {

    private static final int PORTRAIT_APP = 1014;
    private static final int LANDSCAPE_APP = 2009;

    private ApiServer api;
    private SignallingServer phone;
    private int userId;
    private String token;
    private int instanceId;
    private String name;
    private MainActivity main;
    private ActivityController<ConsoleActivity> consoleRun;

    @Before
    public void setUp() {
        api = StandIns.api();
        phone = StandIns.signalling();
        UserManager.getInstance().clearUserInfo();
        GlobalState.deviceControlOpen = false;
    }

    /** Signs in and redeems a code for a running phone of the app, then starts to the home tab. */
    private void home(String user, int appId) throws Exception {
        userId = StandIns.signIn(user);
        token = UserManager.getInstance().getUserInfo().getToken();
        PaymentCodeRequest.ExtBean ext = new PaymentCodeRequest.ExtBean();
        ext.setApp_id(appId);
        instanceId = ApiProvide.paymentCode(token, userId, api.issueRedeemCode(userId, 86400), ext)
                .blockingFirst().getInstanceId();
        name = "vm-" + userId + "-" + instanceId;
        main = Screens.startToHome();
    }

    /** Taps the phone's card on the home tab. */
    private ConsoleActivity tapCard() {
        main.findViewById(R.id.card_layout).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(ConsoleActivity.class.getName(), intent.getComponent().getClassName());
        consoleRun = Robolectric.buildActivity(ConsoleActivity.class, intent).setup().visible();
        return consoleRun.get();
    }

    /** The console of a running phone, once it streams. */
    private ConsoleActivity streaming(String user, int appId) throws Exception {
        home(user, appId);
        ConsoleActivity console = tapCard();
        StandIns.runUntil(() -> phone.answer(name) != null && !progressShowing());
        return console;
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

    /** The shown view whose text is this. */
    private static View withText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString()) && view.isShown()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the word: the nearest view that takes clicks, the word or a row holding it. */
    private static void tap(View root, String text) {
        View view = withText(root, text);
        assertNotNull(text, view);
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    private static void tap(Activity activity, String text) {
        tap(activity.getWindow().getDecorView(), text);
    }

    /** The next activity this one started for a result, passing over the plain starts before it. */
    private static Intent startedForResult(Activity activity, Class<?> type) {
        StandIns.runUntil(() -> {
            while (shadowOf(activity).peekNextStartedActivityForResult() != null) {
                if (shadowOf(activity).peekNextStartedActivityForResult().intent.getComponent().getClassName()
                        .equals(type.getName())) {
                    return true;
                }
                shadowOf(activity).getNextStartedActivityForResult();
            }
            return false;
        });
        return shadowOf(activity).getNextStartedActivityForResult().intent;
    }

    private static boolean progressShowing() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing();
    }

    private List<String> broadcasts(String action) {
        List<String> received = new ArrayList<>();
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                received.add(intent.getAction());
            }
        }, new IntentFilter(action));
        return received;
    }

    /** Whether the phone's screenshot shows the mark of the last key it was sent at this x. */
    private boolean keyMarkAt(int x) throws Exception {
        String png = ApiProvide.requestGetScreenshot(userId, token, instanceId).blockingFirst().getScreenshot();
        BufferedImage image = ImageIO.read(new ByteArrayInputStream(Base64.getDecoder().decode(png)));
        return image.getRGB(x + 5, 150) == 0xFFFFFFFF;
    }

    @Test
    public void aRunningPhonesCardStreamsItsScreenAndTouchesReachIt() throws Exception {
        ConsoleActivity console = streaming("+86 13915000101", PORTRAIT_APP);
        assertTrue(phone.answer(name).contains("a=recvonly"));
        touchesThePlayersCentre(console);
    }

    /** A finger at the player's centre reaches the phone's centre. */
    private void touchesThePlayersCentre(ConsoleActivity console) {
        View player = find(console.getWindow().getDecorView(), PSCPlayerView.class);
        int[] at = new int[2];
        player.getLocationInWindow(at);
        long now = SystemClock.uptimeMillis();
        console.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN,
                at[0] + player.getWidth() / 2f, at[1] + player.getHeight() / 2f, 0));
        StandIns.runUntil(() -> phone.inputs(name).stream().flatMap(i -> i.contacts.stream())
                .anyMatch(c -> c[1] == 2048 && c[2] == 2048));
    }

    @Test
    public void thePanelsKeysReachThePhoneAndItFolds() throws Exception {
        ConsoleActivity console = streaming("+86 13915000102", PORTRAIT_APP);

        tap(console, "锁屏");
        StandIns.runUntil(() -> phone.controlling(name));
        Screens.idle(Duration.ofMillis(300));
        tap(console, "锁屏");
        StandIns.runUntil(() -> !phone.controlling(name));

        tap(console, "主页");
        StandIns.runUntil(() -> uncheckedKeyMark(40));
        tap(console, "返回");
        StandIns.runUntil(() -> uncheckedKeyMark(10));
        tap(console, "多任务");
        StandIns.runUntil(() -> uncheckedKeyMark(70));

        tap(console, "收起");
        Screens.idle(Duration.ofMillis(500));
        View avatar = console.findViewById(R.id.control_tail_empty);
        assertTrue(avatar.isShown());
        assertFalse(console.findViewById(R.id.control_ios_setting).isShown());
        avatar.performClick();
        Screens.idle(Duration.ofMillis(500));
        assertFalse(avatar.isShown());
        assertTrue(console.findViewById(R.id.control_ios_setting).isShown());
        assertTrue(console.findViewById(R.id.control_bce_key).isShown());
    }

    private boolean uncheckedKeyMark(int x) {
        try {
            return keyMarkAt(x);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void theModeOpensTheScriptScreenAndAStartedScriptShowsOnReturn() throws Exception {
        ConsoleActivity console = streaming("+86 13915000103", PORTRAIT_APP);
        assertEquals("未挂机", ((TextView) console.findViewById(R.id.control_ios_button)).getText().toString());

        tap(console, "挂机");
        Intent script = startedForResult(console, ScriptConfigActivity.class);
        assertEquals(PORTRAIT_APP, script.getIntExtra("appId", 0));
        assertEquals(instanceId, script.getIntExtra("instanceId", 0));
        assertEquals("com.example.village", script.getStringExtra("pkgName"));

        ApiProvide.requestStartScript(userId, token, instanceId, 101, "{}").blockingFirst();
        shadowOf(console).receiveResult(script, Activity.RESULT_OK, null);
        StandIns.runUntil(() -> "挂机中".equals(
                ((TextView) console.findViewById(R.id.control_ios_button)).getText().toString()));
    }

    @Test
    public void aLandscapePhonesModeOpensTheLandscapeScriptScreen() throws Exception {
        ConsoleActivity console = streaming("+86 13915000104", LANDSCAPE_APP);
        RuntimeEnvironment.setQualifiers("+land");
        consoleRun.configurationChange(RuntimeEnvironment.getApplication().getResources().getConfiguration());
        Screens.idle(Duration.ofMillis(500));
        View window = console.getWindow().getDecorView();
        View player = find(window, PSCPlayerView.class);
        assertTrue(window.getWidth() > window.getHeight());
        assertTrue(player.getWidth() + "x" + player.getHeight(),
                player.getWidth() <= window.getWidth() && player.getHeight() <= window.getHeight());
        touchesThePlayersCentre(console);

        tap(console, "挂机");
        Intent script = startedForResult(console, LandScriptConfigActivity.class);
        assertEquals(instanceId, script.getIntExtra("instanceId", 0));
    }

    @Test
    public void helpShowsTextAndMoreOpensTheUpload() throws Exception {
        ConsoleActivity console = streaming("+86 13915000105", PORTRAIT_APP);

        tap(console, "帮助");
        Screens.idle(Duration.ofMillis(200));
        Dialog help = ShadowDialog.getLatestDialog();
        assertTrue(help.isShowing());
        List<String> texts = Screens.visibleTexts(help.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains(console.getString(R.string.service_center_title)));
        help.dismiss();

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        View moreIcon = console.findViewById(R.id.bce_notice);
        assertTrue(moreIcon.isShown() && moreIcon.getHeight() > 0);
        moreIcon.performClick();
        Screens.idle(Duration.ofMillis(600));
        View more = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertNotNull(withText(more, "帮助"));
        tap(more, "上传应用");
        Intent upload = shadowOf(console).getNextStartedActivity();
        assertEquals(AppUploadActivity.class.getName(), upload.getComponent().getClassName());
        assertEquals(instanceId, upload.getIntExtra("instanceId", 0));
        assertEquals(name, upload.getStringExtra("vmId"));
    }

    @Test
    public void backGoesToThePhoneAndExitLeaves() throws Exception {
        ConsoleActivity console = streaming("+86 13915000106", PORTRAIT_APP);
        List<String> exits = broadcasts("com.mirivik.aigamevm.exit.action");

        console.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        StandIns.runUntil(() -> phone.inputs(name).stream().flatMap(i -> i.keys.stream()).anyMatch(k -> k[0] == 158));
        assertFalse(console.isFinishing());

        tap(console, "退出");
        Screens.idle(Duration.ofMillis(200));
        assertEquals(1, exits.size());
        assertTrue(console.isFinishing());
    }

    @Test
    public void anIdleConsoleCountsDownAndExits() throws Exception {
        ConsoleActivity console = streaming("+86 13915000107", PORTRAIT_APP);
        IdleTimer.IdleListener idle = ReflectionHelpers.getField(IdleTimer.getInstance(), "listener");

        new Thread(idle::onIdle).start();
        StandIns.runUntil(() -> progressShowing()
                && withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "退出（19秒）") != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.cancel_button).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertNotNull(ReflectionHelpers.getField(IdleTimer.getInstance(), "timer"));

        new Thread(idle::onIdle).start();
        Screens.idle(Duration.ofSeconds(21));
        assertTrue(console.isFinishing());
        assertEquals(3, shadowOf(console).getResultCode());
    }

    @Test
    public void theDecoderChosenOnTheMeTabIsTheNextConsoles() throws Exception {
        home("+86 13915000108", PORTRAIT_APP);
        main.switchTab(2);
        Screens.idle(Duration.ofMillis(300));
        main.findViewById(R.id.ll_hwdecoder).performClick();
        Intent decoder = shadowOf(main).getNextStartedActivity();
        assertEquals(HWDecoderActivity.class.getName(), decoder.getComponent().getClassName());
        HWDecoderActivity screen = Robolectric.buildActivity(HWDecoderActivity.class, decoder).setup().get();
        tap(screen, "硬件解码");
        main.switchTab(0);
        Screens.idle(Duration.ofMillis(300));

        ConsoleActivity console = tapCard();
        assertTrue(find(console.getWindow().getDecorView(), PSCPlayerView.class).isHardwareDecoder());
    }

    @Test
    public void aStoppedCaptureRestreamsALostLinkAndAStoppedPhoneClose() throws Exception {
        home("+86 13915000109", PORTRAIT_APP);
        List<String> disconnects = broadcasts("com.mirivik.aigamevm.disconnect.action");
        ConsoleActivity console = tapCard();
        StandIns.runUntil(() -> phone.answer(name) != null && !progressShowing());

        phone.stopCapture(name);
        Intent ask = startedForResult(console, DialogActivity.class);
        DialogActivity dialog = Robolectric.buildActivity(DialogActivity.class, ask).setup().get();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_button).performClick();
        shadowOf(console).receiveResult(ask, shadowOf(dialog).getResultCode(), null);
        StandIns.runUntil(() -> phone.answer(name) != null);

        phone.drop(name);
        StandIns.runUntil(console::isFinishing);
        assertEquals(console.getString(R.string.console_connect_failed), ShadowToast.getTextOfLatestToast());

        ShadowToast.reset();
        ApiProvide.requestInstanceStop(userId, token, instanceId).blockingFirst();
        // the card's intent again: the home tab may already show the phone stopped
        ConsoleActivity stopped = Robolectric.buildActivity(ConsoleActivity.class, console.getIntent()).setup().visible().get();
        StandIns.runUntil(stopped::isFinishing);
        assertEquals(stopped.getString(R.string.console_connect_failed), ShadowToast.getTextOfLatestToast());
        Screens.idle(Duration.ofMillis(200));
        assertEquals(2, disconnects.size());
    }
}
