package com.mirivik.aigame.module.configui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Base64;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.mirivik.aigame.R;
import com.mirivik.aigame.analytics.SdkInitializer;
import com.mirivik.aigame.base.GlobalState;
import com.mirivik.aigame.support.support.rxnet.ApiProvide;
import com.mirivik.aigame.testing.Screens;
import com.mirivik.aigame.testing.StandIns;
import com.mirivik.aigame.user.UserInfo;
import com.mirivik.aigame.user.UserManager;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The landscape phone's script screen (LandScriptConfigActivity): its script start and stop, the
 * form's tabs and rules, the phone keys, the view/control switch and "more".
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w640dp-h360dp-land-xhdpi")
public class LandScriptConfigActivityTest {

    private int instanceId;
    private UserInfo user;

    @Before
    public void setUp() {
        StandIns.api();
        UserManager.getInstance().clearUserInfo();
    }

    private void runningPhone(String phone) throws Exception {
        instanceId = StandIns.runningPhone(phone, 2009);
        Screens.startToHome();
        user = UserManager.getInstance().getUserInfo();
    }

    @Test
    public void aScriptStartsAndStops() throws Exception {
        runningPhone("+86 13914000011");
        Activity screen = openForm();
        Screens.tap(screen.findViewById(R.id.tv_start));
        StandIns.runUntil(() -> "脚本已启动".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(2050, shadowOf(screen).getResultCode());
        assertEquals(201, statScript().getScriptId());

        Activity again = open();
        View root = again.getWindow().getDecorView();
        StandIns.runUntil(() -> Screens.findText(root, again.getString(R.string.running)) != null);
        TextView start = again.findViewById(R.id.tv_start);
        assertEquals("停止脚本", start.getText().toString());
        Screens.tap(start);
        StandIns.runUntil(() -> "脚本已停止".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(statScript());
    }

    @Test
    public void aTouchOnTheSecondTabsTitleShowsThatTab() throws Exception {
        runningPhone("+86 13914000012");
        View root = openForm().getWindow().getDecorView();
        assertNull(Screens.findText(root, "Boost"));
        assertNull(Screens.find(root, View.class, v -> v.getId() == R.id.tab3));
        Screens.tap(Screens.findText(root, "Extra"));
        assertNotNull(Screens.findText(root, "Boost"));
    }

    @Test
    public void theFormsControlsShowTheirContainersAndItsPresetsApply() throws Exception {
        runningPhone("+86 13914000013");
        Activity screen = openForm();
        View root = screen.getWindow().getDecorView();
        Screens.find(root, Spinner.class, s -> s.getCount() == 3).setSelection(2);
        StandIns.runUntil(() -> Screens.find(root, EditText.class, e -> "20".contentEquals(e.getText())) != null);
        Screens.tap(Screens.findText(root, "Extra"));
        assertNull(Screens.findText(root, "Boost count"));
        Screens.find(root, CheckBox.class, c -> "Boost".contentEquals(c.getText())).performClick();
        StandIns.runUntil(() -> Screens.findText(root, "Boost count") != null);
        assertNull(Screens.findText(root, "Heal"));
        Screens.find(root, Spinner.class, s -> s.getCount() == 2).setSelection(1);
        StandIns.runUntil(() -> Screens.findText(root, "Heal") != null);

        Screens.tap(screen.findViewById(R.id.tv_start));
        StandIns.runUntil(() -> statScript() != null);
        String settings = ApiProvide.requestScriptSettings(user.getUserId(), user.getToken(), instanceId, 201)
                .blockingFirst().getSettings().getSettings();
        JSONObject config = new JSONObject(new JSONObject(new String(Base64.decode(settings, Base64.DEFAULT))).getString("config"));
        assertEquals(3, config.getInt("speed"));
        assertEquals("20", config.getString("rounds"));
        assertTrue(config.getBoolean("boost"));
        assertEquals(2, config.getInt("mode"));
        assertTrue(config.getBoolean("heal"));
        assertEquals("com.example.arena", config.getString("packageName"));
    }

    @Test
    public void withNoScriptChosenOrAStoppedPhoneNothingStarts() throws Exception {
        runningPhone("+86 13914000014");
        Activity screen = open();
        View root = screen.getWindow().getDecorView();
        StandIns.runUntil(() -> Screens.findText(root, "Auto Battle") != null);
        Screens.tap(screen.findViewById(R.id.tv_start));
        assertFalse(screen.isFinishing());

        ((View) Screens.findText(root, "Auto Battle").getParent()).performClick();
        StandIns.runUntil(() -> Screens.findText(root, "Collect resources") != null);
        ApiProvide.requestInstanceStop(user.getUserId(), user.getToken(), instanceId).blockingFirst();
        Screens.idle(Duration.ofMillis(800)); // a second tap on start within 800 ms counts as none
        Screens.tap(screen.findViewById(R.id.tv_start));
        StandIns.runUntil(() -> SdkInitializer.getSdk().events.stream().anyMatch(this::startTracked));
        assertFalse(SdkInitializer.getSdk().events.stream().anyMatch(e -> startTracked(e)
                && e.optJSONObject("properties").optBoolean("result")));
        assertFalse("脚本已启动".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(statScript());
    }

    @Test
    public void backKeepsTheScreenHomeRecentsAndCloseLeaveItAndThePhoneShowsEachKey() throws Exception {
        runningPhone("+86 13914000015");
        Activity screen = open();
        Screens.tap(screen.findViewById(R.id.iv_back));
        StandIns.runUntil(() -> keyMarkAt(15));
        assertFalse(screen.isFinishing());

        Screens.tap(screen.findViewById(R.id.iv_home));
        assertTrue(screen.isFinishing());
        StandIns.runUntil(() -> keyMarkAt(45));

        Activity next = open();
        Screens.tap(next.findViewById(R.id.iv_recents));
        assertTrue(next.isFinishing());
        StandIns.runUntil(() -> keyMarkAt(75));

        // close leaves the form for the list, then the screen
        Activity last = openForm();
        Screens.tap(last.findViewById(R.id.iv_close));
        assertNull(Screens.findText(last.getWindow().getDecorView(), "Collect resources"));
        assertFalse(last.isFinishing());
        Screens.tap(last.findViewById(R.id.iv_close));
        assertTrue(last.isFinishing());
    }

    @Test
    public void theControlButtonSwitchesBetweenControlAndView() throws Exception {
        runningPhone("+86 13914000016");
        GlobalState.deviceControlOpen = false;
        Activity screen = open();
        List<String> announced = new ArrayList<>();
        LocalBroadcastManager.getInstance(screen).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                announced.add(intent.getStringExtra("status"));
            }
        }, new IntentFilter("com.mirivik.aigamevm.control"));

        screen.findViewById(R.id.iv_control).performClick();
        Screens.idle(Duration.ofMillis(900));
        assertTrue(GlobalState.deviceControlOpen);
        assertEquals("已切换为控制模式", ShadowToast.getTextOfLatestToast());
        screen.findViewById(R.id.iv_control).performClick();
        Screens.idle(Duration.ofMillis(100));
        assertFalse(GlobalState.deviceControlOpen);
        assertEquals("已切换为观看模式", ShadowToast.getTextOfLatestToast());
        assertEquals(List.of("open", "close"), announced);
    }

    @Test
    public void moreShowsTheHelpDialogUntilTheExitBroadcast() throws Exception {
        runningPhone("+86 13914000017");
        Activity screen = open();
        Screens.tap(screen.findViewById(R.id.iv_more));
        Intent more = shadowOf(screen).getNextStartedActivity();
        Activity dialog = Robolectric.buildActivity(LandDialogActivity.class, more).setup().get();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        LocalBroadcastManager.getInstance(dialog).sendBroadcastSync(new Intent("com.mirivik.aigamevm.exit.action"));
        assertTrue(dialog.isFinishing());
    }

    /** Whether the event is this phone's script start, as ThinkingEvents.trackScriptStart tracks it. */
    private boolean startTracked(JSONObject event) {
        return "event_script_start".equals(event.optString("#event_name"))
                && String.valueOf(instanceId).equals(event.optJSONObject("properties").optString("yuphone_id"));
    }

    /** The landscape script screen as ConsoleActivity.updateViewForStatus starts it. */
    private Activity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LandScriptConfigActivity.class)
                .putExtra("appId", 2009).putExtra("instanceId", instanceId).putExtra("pkgName", "com.example.arena");
        return Robolectric.buildActivity(LandScriptConfigActivity.class, intent).setup().get();
    }

    /** The screen with Auto Battle chosen and its form shown. */
    private Activity openForm() {
        Activity screen = open();
        View root = screen.getWindow().getDecorView();
        StandIns.runUntil(() -> Screens.findText(root, "Auto Battle") != null);
        ((View) Screens.findText(root, "Auto Battle").getParent()).performClick();
        StandIns.runUntil(() -> Screens.findText(root, "Collect resources") != null);
        return screen;
    }

    private com.mirivik.aigame.module.script.model.ResponseStatScript.ScriptBean statScript() {
        return ApiProvide.requestStatScript(user.getUserId(), user.getToken(), instanceId).blockingFirst().getScript();
    }

    /** Whether the phone's screenshot marks the last key at x (back 15, home 45, recents 75). */
    private boolean keyMarkAt(int x) {
        try {
            String png = ApiProvide.requestGetScreenshot(user.getUserId(), user.getToken(), instanceId)
                    .blockingFirst().getScreenshot();
            BufferedImage image = ImageIO.read(new ByteArrayInputStream(java.util.Base64.getDecoder().decode(png)));
            return image.getRGB(x, 150) == 0xffffffff;
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }
}
