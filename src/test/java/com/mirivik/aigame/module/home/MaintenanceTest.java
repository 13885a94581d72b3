package com.mirivik.aigame.module.home;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;

import com.mirivik.aigame.base.GlobalState;
import com.mirivik.aigame.support.support.rxnet.ApiProvide;
import com.mirivik.aigame.testing.Screens;
import com.mirivik.aigame.testing.StandIns;
import com.mirivik.aigame.user.UserManager;

import java.time.Duration;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import standin.ApiServer;

/** The maintenance notice: an API answer 200503 brings it up, App's 60 s re-check takes it down. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MaintenanceTest {

    private ApiServer server;

    @Before
    public void setUp() {
        server = StandIns.api();
        StandIns.awaitApiList();
        UserManager.getInstance().clearUserInfo();
    }

    @After
    public void tearDown() {
        server.clearMaintenance();
        GlobalState.inMaintenance = false;
    }

    @Test
    public void theNoticeShowsUntilMaintenanceEnds() throws Exception {
        Screens.startToHome();
        server.setMaintenance("系统维护中", "预计两小时后恢复");
        ApiProvide.requestAppConfig().blockingFirst();
        Screens.follow(MainActivity.class);
        Dialog notice = ShadowDialog.getLatestDialog();
        List<String> texts = Screens.visibleTexts(notice.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("系统维护中") && texts.contains("预计两小时后恢复"));

        server.clearMaintenance();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        StandIns.runUntil(() -> !notice.isShowing());
    }
}
