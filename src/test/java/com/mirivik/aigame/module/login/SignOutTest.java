package com.mirivik.aigame.module.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import com.mirivik.aigame.R;
import com.mirivik.aigame.module.cloudphone.RefreshManager;
import com.mirivik.aigame.module.home.MainActivity;
import com.mirivik.aigame.support.support.rxnet.ApiProvide;
import com.mirivik.aigame.testing.Screens;
import com.mirivik.aigame.testing.StandIns;
import com.mirivik.aigame.user.UserInfo;
import com.mirivik.aigame.user.UserManager;

import java.time.Duration;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Signing out from the Me tab, and the forced sign-out on a refused token. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SignOutTest {

    @Before
    public void setUp() {
        StandIns.api();
        UserManager.getInstance().clearUserInfo();
    }

    @Test
    public void aRefusedTokenWithAPhoneOnTheHomeTabSignsOutToTheLogInScreen() throws Exception {
        int userId = StandIns.signIn("+86 13900000071");
        UserInfo user = UserManager.getInstance().getUserInfo();
        ApiProvide.requestCreatePlaceHolder(user.getToken(), userId, 1014).blockingFirst();
        Screens.startToHome();

        UserManager.getInstance().updateUserInfo("never-issued", userId, user.getUsername(), "", user.getPhoneNumber(), false);
        RefreshManager.getInstance().refreshVmList(RefreshManager.RefreshSource.BackTask, true);
        StandIns.runUntil(() -> !UserManager.getInstance().isLoggedIn());
        Screens.idle(Duration.ofSeconds(1));

        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.toast_rights_expired),
                ShadowToast.getTextOfLatestToast());
        MainActivity main = Screens.follow(MainActivity.class);
        assertEquals("login", main.getIntent().getStringExtra("source"));
        LoginActivity login = Screens.follow(LoginActivity.class);
        assertEquals("tokeninvalid", login.getIntent().getStringExtra("source"));
    }

    @Test
    public void anotherUsersTokenSignsOutAndAMissingPhoneDoesNot() {
        int first = StandIns.signIn("+86 13900000072");
        String token = UserManager.getInstance().getUserInfo().getToken();
        assertEquals(1006, ApiProvide.requestInstanceInfo(first, token, 999).blockingFirst().getErrcode());
        Screens.idle(Duration.ofMillis(500));
        assertTrue(UserManager.getInstance().isLoggedIn());

        int second = StandIns.signIn("+86 13900000073");
        assertEquals(403, ApiProvide.requestInstanceList(first, UserManager.getInstance().getUserInfo().getToken())
                .blockingFirst().getErrcode());
        StandIns.runUntil(() -> !UserManager.getInstance().isLoggedIn());
        assertEquals("login", Screens.follow(MainActivity.class).getIntent().getStringExtra("source"));
    }

    @Test
    public void theMeTabSignsOutAndThenOffersTheLogIn() throws Exception {
        StandIns.signIn("+86 13900000074");
        MainActivity main = Screens.startToHome();
        main.findViewById(R.id.navigation_mine).performClick();
        Screens.idle(Duration.ofMillis(500));
        String name = ((TextView) main.findViewById(R.id.user_name)).getText().toString();
        assertFalse(name.isEmpty());
        assertTrue(Screens.visibleTexts(main.getWindow().getDecorView()).contains(name));

        main.findViewById(R.id.exit_login).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.confirm).performClick();
        Screens.idle(Duration.ofMillis(500));

        assertFalse(UserManager.getInstance().isLoggedIn());
        assertEquals("exit", Screens.follow(LoginActivity.class).getIntent().getStringExtra("source"));
        MainActivity signedOut = Screens.startToHome();
        signedOut.findViewById(R.id.navigation_mine).performClick();
        Screens.idle(Duration.ofMillis(500));
        TextView logIn = signedOut.findViewById(R.id.tv_login);
        List<String> texts = Screens.visibleTexts(signedOut.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains(logIn.getText().toString()));
    }
}
