package com.mirivik.aigame.module.configui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.mirivik.aigame.R;
import com.mirivik.aigame.module.console.ConsoleActivity;
import com.mirivik.aigame.module.home.MainActivity;
import com.mirivik.aigame.support.support.rxnet.ApiProvide;
import com.mirivik.aigame.testing.Screens;
import com.mirivik.aigame.testing.StandIns;
import com.mirivik.aigame.user.UserInfo;
import com.mirivik.aigame.user.UserManager;

import java.time.Duration;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * Choosing, configuring, starting and stopping a portrait phone's script (ScriptConfigActivity),
 * against the stand-in's script list, form and script state.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ScriptConfigActivityTest {

    @Before
    public void setUp() {
        StandIns.api();
        UserManager.getInstance().clearUserInfo();
    }

    @Test
    public void fromThePhonesCardAScriptIsChosenConfiguredAndStarted() throws Exception {
        StandIns.runningPhone("+86 13914000001", 1014);
        MainActivity main = Screens.startToHome();
        Screens.find(main.getWindow().getDecorView(), View.class, v -> v.getId() == R.id.card_layout).performClick();
        Intent toConsole = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ActivityController<ConsoleActivity> consoleRun = Robolectric.buildActivity(ConsoleActivity.class, toConsole).setup();
        ConsoleActivity console = consoleRun.get();
        Screens.find(console.getWindow().getDecorView(), Button.class, b -> "挂机".contentEquals(b.getText())).performClick();
        Intent toScripts = shadowOf(console).getNextStartedActivityForResult().intent;
        Activity screen = Robolectric.buildActivity(ScriptConfigActivity.class, toScripts).setup().get();
        View root = screen.getWindow().getDecorView();
        TextView start = screen.findViewById(R.id.tv_start);

        StandIns.runUntil(() -> Screens.findText(root, "Auto Farm") != null && !start.isClickable());
        ((View) Screens.findText(root, "Auto Farm").getParent()).performClick();
        StandIns.runUntil(() -> Screens.findText(root, "Collect resources") != null);
        Screens.find(root, CheckBox.class, c -> "Collect resources".contentEquals(c.getText())).performClick();
        Screens.find(root, EditText.class, e -> true).setText("7");
        Screens.find(root, Spinner.class, s -> s.getCount() == 3).setSelection(2);
        Screens.idle(Duration.ofMillis(200));
        assertNotNull(Screens.find(root, EditText.class, e -> "20".contentEquals(e.getText()))); // Fast's preset
        start.performClick();

        StandIns.runUntil(() -> "脚本已启动".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(screen.isFinishing());
        assertEquals(2050, shadowOf(screen).getResultCode());
        UserInfo user = UserManager.getInstance().getUserInfo();
        int instanceId = toScripts.getIntExtra("instanceId", 0);
        assertEquals(101, ApiProvide.requestStatScript(user.getUserId(), user.getToken(), instanceId).blockingFirst().getScript().getScriptId());
        String settings = ApiProvide.requestScriptSettings(user.getUserId(), user.getToken(), instanceId, 101)
                .blockingFirst().getSettings().getSettings();
        JSONObject config = new JSONObject(new JSONObject(new String(Base64.decode(settings, Base64.DEFAULT))).getString("config"));
        assertFalse(config.getBoolean("collect"));
        assertEquals("20", config.getString("rounds")); // Fast's preset
        assertEquals(3, config.getInt("speed"));
        assertEquals("com.example.village", config.getString("packageName"));

        shadowOf(console).receiveResult(toScripts, 2050, null);
        StandIns.runUntil(() -> Screens.find(console.getWindow().getDecorView(), TextView.class,
                t -> "挂机中".contentEquals(t.getText())) != null);
        consoleRun.pause().stop().destroy(); // its stream ends with it
    }

    @Test
    public void reopenedTheRunningScriptShowsItsSavedSettingsAndStops() throws Exception {
        int instanceId = StandIns.runningPhone("+86 13914000002", 1014);
        Screens.startToHome();
        UserInfo user = UserManager.getInstance().getUserInfo();
        String saved = new JSONObject().put("uuid", "gid").put("scriptId", 101)
                .put("config", "{\"collect\":false,\"rounds\":\"9\",\"speed\":1}").toString();
        ApiProvide.requestStartScript(user.getUserId(), user.getToken(), instanceId, 101, saved).blockingFirst();

        Activity screen = open(instanceId);
        View root = screen.getWindow().getDecorView();
        TextView start = screen.findViewById(R.id.tv_start);
        StandIns.runUntil(() -> Screens.findText(root, screen.getString(R.string.running)) != null);
        assertEquals("停止脚本", start.getText().toString());
        ((View) Screens.findText(root, "Auto Farm").getParent()).performClick();
        StandIns.runUntil(() -> Screens.findText(root, "Collect resources") != null);
        assertFalse(Screens.find(root, CheckBox.class, c -> "Collect resources".contentEquals(c.getText())).isChecked());
        assertNotNull(Screens.find(root, EditText.class, e -> "9".contentEquals(e.getText())));
        assertEquals(0, Screens.find(root, Spinner.class, s -> s.getCount() == 3).getSelectedItemPosition());

        start.performClick();
        StandIns.runUntil(() -> "脚本已停止".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(ApiProvide.requestStatScript(user.getUserId(), user.getToken(), instanceId).blockingFirst().getScript());
    }

    @Test
    public void theDisconnectBroadcastClosesTheScriptScreenWith2050() throws Exception {
        int instanceId = StandIns.runningPhone("+86 13914000003", 1014);
        Screens.startToHome();
        Activity screen = open(instanceId);
        LocalBroadcastManager.getInstance(screen).sendBroadcastSync(new Intent("com.mirivik.aigamevm.disconnect.action"));
        assertTrue(screen.isFinishing());
        assertEquals(2050, shadowOf(screen).getResultCode());
    }

    /** The portrait script screen as ConsoleActivity.updateViewForStatus starts it. */
    private static Activity open(int instanceId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ScriptConfigActivity.class)
                .putExtra("appId", 1014).putExtra("instanceId", instanceId).putExtra("pkgName", "com.example.village");
        return Robolectric.buildActivity(ScriptConfigActivity.class, intent).setup().get();
    }
}
