package com.mirivik.aigame.module.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.mirivik.aigame.R;
import com.mirivik.aigame.analytics.ThinkingEvents;
import com.mirivik.aigame.module.cloudphone.ShareAwardActivity;
import com.mirivik.aigame.module.share.ShareFriendActivity;
import com.mirivik.aigame.prefs.AppPreferences;
import com.mirivik.aigame.testing.Screens;
import com.mirivik.aigame.testing.StandIns;
import com.mirivik.aigame.user.UserManager;

import java.io.File;
import java.time.Duration;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import standin.ApiServer;

/** The share-reward campaign: the bottom bar's 福利 item, its page, the share screen and the daily dialog. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class WelfareTest {

    private ApiServer server;

    @Before
    public void setUp() {
        server = StandIns.api();
        StandIns.awaitApiList();
        UserManager.getInstance().clearUserInfo();
    }

    @After
    public void tearDown() {
        server.setShareRewardEvent(null, null);
    }

    private static boolean welfareShown(MainActivity main) {
        View item = main.findViewById(R.id.navigation_welfare);
        return item != null && item.isShown();
    }

    @Test
    public void theWelfareItemFollowsTheCampaign() throws Exception {
        MainActivity main = Screens.startToHome();
        assertFalse(welfareShown(main));

        server.setShareRewardEvent("Invite", "Invite friends");
        // App's 2-minute AppConfig check
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2));
        StandIns.runUntil(() -> welfareShown(main));
    }

    @Test
    public void theWelfarePageInitsTheUserAndSharesTwoCards() throws Exception {
        int userId = StandIns.signIn("+86 13900000174");
        server.setShareRewardEvent("Invite", "Invite friends");
        MainActivity main = Screens.startToHome();
        assertTrue(welfareShown(main));
        main.findViewById(R.id.navigation_welfare).performClick();
        ShareAwardActivity page = Screens.follow(ShareAwardActivity.class);

        WebView web = page.findViewById(R.id.web_view);
        ShadowWebView shadowWeb = shadowOf(web);
        ShareAwardActivity.JsBridge bridge = (ShareAwardActivity.JsBridge) shadowWeb.getJavascriptInterface("InteractiveScripts");
        bridge.hadInit();
        Screens.idle(Duration.ofMillis(300));
        String init = shadowWeb.getLastEvaluatedJavascript();
        assertTrue(init, init.startsWith("javascript:init(") && init.contains("\"userId\":" + userId));
        // a page of another origin is not answered
        ValueCallback<String> answered = shadowWeb.getLastEvaluatedJavascriptCallback();
        web.loadUrl("http://localhost:1/other.html");
        bridge.hadInit();
        Screens.idle(Duration.ofMillis(300));
        assertSame(answered, shadowWeb.getLastEvaluatedJavascriptCallback());

        bridge.shareFriend();
        Screens.idle(Duration.ofMillis(100));
        Intent shareIntent = Screens.started(ShareFriendActivity.class);
        ShareFriendActivity share = Screens.open(ShareFriendActivity.class, shareIntent);
        RecyclerView cards = share.findViewById(R.id.recycler_view);
        StandIns.runUntil(() -> cards.getAdapter().getItemCount() == 2);

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Screens.tap(share.findViewById(R.id.share_save_image));
        File gallery = new File(Environment.getExternalStorageDirectory(), "pscgame");
        StandIns.runUntil(() -> gallery.list() != null && gallery.list().length == 1);
        assertTrue(new File(gallery, gallery.list()[0]).length() > 0);
        assertFalse(share.isFinishing());

        // each other action closes the screen; the two shares name their scene, 取消 shares nothing
        List<JSONObject> events = ThinkingEvents.getSdk().events;
        int[] actions = {R.id.share_weixin, R.id.share_friends_circle, R.id.share_close};
        String[] shared = {"weixin", "friends_circls", null};
        for (int i = 0; i < actions.length; i++) {
            ShareFriendActivity screen = Screens.open(ShareFriendActivity.class, shareIntent);
            int before = events.size();
            Screens.tap(screen.findViewById(actions[i]));
            assertTrue(screen.isFinishing());
            JSONObject click = null;
            for (JSONObject event : events.subList(before, events.size())) {
                if ("event_share_choose_dialog_click".equals(event.optString("#event_name"))) {
                    click = event;
                }
            }
            assertEquals(shared[i], click == null ? null : click.getJSONObject("properties").getString("type"));
        }
    }

    @Test
    public void theShareRewardDialogShowsOnceADay() throws Exception {
        StandIns.signIn("+86 13900000175");
        server.setShareRewardEvent("Invite", "Invite friends");
        Screens.startToHome();
        // MainActivity's resume checks the daily prompts 10 s later
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        Dialog daily = ShadowDialog.getLatestDialog();
        assertTrue(daily.isShowing());
        Screens.tap(daily.findViewById(R.id.close_view));
        assertFalse(daily.isShowing());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // the next day it shows again, and 去看看 opens the campaign
        AppPreferences.getInstance().putInt("show_activity_time", 0);
        ShadowDialog.reset();
        Screens.startToHome();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        daily = ShadowDialog.getLatestDialog();
        Screens.tap(daily.findViewById(R.id.go_view));
        assertFalse(daily.isShowing());
        assertEquals(ShareAwardActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());

        ShadowDialog.reset();
        Screens.startToHome();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        assertNull(ShadowDialog.getLatestDialog());
    }
}
