package com.mirivik.aigame.module.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.mirivik.aigame.App;
import com.mirivik.aigame.R;
import com.mirivik.aigame.module.cloudphone.model.ResponseInstanceList;
import com.mirivik.aigame.module.login.model.ResponseSignWithPhone;
import com.mirivik.aigame.support.support.rxnet.ApiProvide;
import com.mirivik.aigame.testing.Screens;
import com.mirivik.aigame.testing.StandIns;
import com.mirivik.aigame.user.UserManager;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import standin.ApiServer;

/** Starting the app from the launcher to the home tab, signed out and signed in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class HomeStartTest {

    private ApiServer server;

    @Before
    public void setUp() {
        server = StandIns.api();
        UserManager.getInstance().clearUserInfo();
    }

    @Test
    public void signedOutTheHomeTabOffersTheLogInCard() throws Exception {
        MainActivity main = Screens.startToHome();
        View loginButton = main.findViewById(R.id.login_button);
        assertNotNull(loginButton);
        assertTrue(loginButton.isShown());
    }

    @Test
    public void signedInTheHomeTabShowsThePhonesCard() throws Exception {
        int userId = StandIns.signIn("+86 13900000001");
        String token = UserManager.getInstance().getUserInfo().getToken();
        ApiProvide.requestCreatePlaceHolder(token, userId, 1014).blockingFirst();
        List<ResponseInstanceList.InstancesBean> phones = ApiProvide.requestInstanceList(userId, token).blockingFirst().getInstances();
        assertEquals(1, phones.size());

        MainActivity main = Screens.startToHome();
        List<String> texts = Screens.visibleTexts(main.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains(phones.get(0).getDisplayName()));
    }

    @Test
    public void thePrivacyTermsAreAskedOnlyOnTheFirstStart() throws Exception {
        Robolectric.buildActivity(Screens.launcherActivity()).setup();
        Dialog first = ShadowDialog.getLatestDialog();
        assertNotNull(first);
        first.findViewById(R.id.agree_button).performClick();
        Intent home = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());

        ShadowDialog.reset();
        Robolectric.buildActivity(Screens.launcherActivity()).setup();
        assertNull(ShadowDialog.getLatestDialog());
        home = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
    }

    @Test
    public void comingBackAfterTheFirstStartBringsTheAppToTheForegroundAgain() throws Exception {
        // The privacy terms are asked on this start, so the launcher's own start does not count.
        ActivityController<? extends Activity> splash = Robolectric.buildActivity(Screens.launcherActivity()).setup();
        ShadowDialog.getLatestDialog().findViewById(R.id.agree_button).performClick();
        Intent home = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, home).setup();
        splash.pause().stop().destroy();
        assertTrue(App.getInstance().isForeground());

        main.pause().stop();
        assertFalse(App.getInstance().isForeground());
        Robolectric.buildActivity(MainActivity.class).setup();
        assertTrue(App.getInstance().isForeground());
    }
}
