package com.mirivik.aigame.module.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mirivik.aigame.R;
import com.mirivik.aigame.module.cloudphone.ShareAwardActivity;
import com.mirivik.aigame.module.home.MainActivity;
import com.mirivik.aigame.module.login.LoginActivity;
import com.mirivik.aigame.testing.Screens;
import com.mirivik.aigame.testing.StandIns;
import com.mirivik.aigame.user.UserManager;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import standin.ApiServer;

/** The Me tab as a user reaches it from the bottom bar: its header, About us and the coupons. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MeTabTest {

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

    private static MainActivity meTab() throws Exception {
        MainActivity main = Screens.startToHome();
        main.findViewById(R.id.navigation_mine).performClick();
        Screens.idle(Duration.ofMillis(300));
        return main;
    }

    /** Taps the shown row labelled with this text (the label itself takes no taps). */
    private static void tapRow(Activity activity, String label) {
        View text = Screens.withText(activity.getWindow().getDecorView(), label);
        assertNotNull(label + " not shown in " + Screens.visibleTexts(activity.getWindow().getDecorView()), text);
        ((View) text.getParent()).performClick();
        Screens.idle(Duration.ofMillis(200));
    }

    @Test
    public void signedOutTheHeaderOffersLogIn() throws Exception {
        MainActivity main = meTab();
        View login = Screens.withText(main.getWindow().getDecorView(), main.getString(R.string.me_login));
        assertNotNull(Screens.visibleTexts(main.getWindow().getDecorView()).toString(), login);
        login.performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("me", next.getStringExtra("source"));
    }

    @Test
    public void signedInTheHeaderShowsTheUsersName() throws Exception {
        StandIns.signIn("+86 13900000171");
        MainActivity main = meTab();
        String name = UserManager.getInstance().getUserInfo().getUsername();
        assertTrue(Screens.visibleTexts(main.getWindow().getDecorView()).contains(name));
    }

    @Test
    public void aboutUsShowsTheVersionAndOpensThePolicies() throws Exception {
        MainActivity main = meTab();
        tapRow(main, main.getString(R.string.me_about_us));
        Activity about = Screens.follow(AboutUsActivity.class);
        assertTrue(Screens.visibleTexts(about.getWindow().getDecorView()).contains("版本号:A2_64.0.4319"));

        tapRow(about, about.getString(R.string.privacy_dialog_policy));
        Intent policy = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(server.baseUrl() + "/pages/privacy.html", policy.getDataString());
        tapRow(about, about.getString(R.string.privacy_dialog_eula));
        Intent eula = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(server.baseUrl() + "/pages/eula.html", eula.getDataString());
    }

    @Test
    public void couponsComeInPagesOfTwentyAndCopy() throws Exception {
        int userId = StandIns.signIn("+86 13900000172");
        for (int i = 0; i < 25; i++) {
            server.issueRedeemCode(userId, 3600);
        }
        server.setShareRewardEvent("Invite", "Invite friends");
        MainActivity main = meTab();
        tapRow(main, main.getString(R.string.me_coupons));
        Activity coupons = Screens.follow(MyCouponActivity.class);
        RecyclerView list = coupons.findViewById(R.id.list);
        StandIns.runUntil(() -> list.getAdapter().getItemCount() == 20);

        ((SmartRefreshLayout) coupons.findViewById(R.id.refreshLayout)).autoLoadMore();
        StandIns.runUntil(() -> list.getAdapter().getItemCount() == 25);

        Screens.idle(Duration.ofMillis(200));
        View first = list.getChildAt(0);
        first.findViewById(R.id.copy_button).performClick();
        ClipboardManager clipboard = (ClipboardManager) coupons.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(((TextView) first.findViewById(R.id.tv_code)).getText().toString(),
                clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // the campaign's banner leads to the welfare page
        View banner = Screens.withText(coupons.getWindow().getDecorView(), coupons.getString(R.string.coupon_invite_banner));
        assertNotNull(banner);
        int[] at = new int[2];
        banner.getLocationInWindow(at);
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            coupons.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(0, 0, action,
                    at[0] + banner.getWidth() / 2f, at[1] + banner.getHeight() / 2f, 0));
        }
        Screens.idle(Duration.ofMillis(100));
        assertEquals(ShareAwardActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withoutCouponsTheListSaysSo() throws Exception {
        StandIns.signIn("+86 13900000173");
        MainActivity main = meTab();
        tapRow(main, main.getString(R.string.me_coupons));
        Activity coupons = Screens.follow(MyCouponActivity.class);
        StandIns.runUntil(() -> Screens.withText(coupons.getWindow().getDecorView(),
                coupons.getString(R.string.coupon_none)) != null);
    }
}
