package com.mirivik.aigame.module.market;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.mirivik.aigame.R;
import com.mirivik.aigame.module.cloudphone.CreateNewCloudPhoneActivity;
import com.mirivik.aigame.module.cloudphone.XProductActivity;
import com.mirivik.aigame.module.home.WebViewActivity;
import com.mirivik.aigame.module.login.LoginActivity;
import com.mirivik.aigame.module.script.ScriptDetailActivity;
import com.mirivik.aigame.testing.Screens;
import com.mirivik.aigame.testing.StandIns;
import com.mirivik.aigame.user.UserManager;
import com.ms.banner.Banner;

import java.time.Duration;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.ApiServer;

/** The market: its banners and games, and what a tap on each opens. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MarketFragmentTest {

    private ApiServer server;

    @Before
    public void setUp() {
        server = StandIns.api();
        UserManager.getInstance().clearUserInfo();
    }

    @After
    public void tearDown() {
        Screens.closeAll();
    }

    private View openMarket() throws Exception {
        View market = Screens.host(Screens.startToHome(), MarketFragment.newInstance(null)).getView();
        StandIns.runUntil(() -> Screens.visibleTexts(market).contains("Arena Brawl"));
        return market;
    }

    /** The list row whose texts include this one; for null, the banner carousel. */
    private static View row(View market, String text) {
        RecyclerView list = market.findViewById(R.id.list_view);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (text == null && row instanceof ViewGroup && ((ViewGroup) row).getChildAt(0) instanceof Banner) {
                return ((ViewGroup) row).getChildAt(0);
            }
            if (text != null && Screens.visibleTexts(row).contains(text)) {
                return row;
            }
        }
        throw new AssertionError(text + " not listed");
    }

    @Test
    public void aGameOpensItsScriptsAndRunLeadsToTheProductScreen() throws Exception {
        StandIns.signIn("+86 13818000101");
        View market = openMarket();
        assertTrue(row(market, null).getHeight() > 0);

        row(market, "Village Builder").performClick();
        ScriptDetailActivity scripts = Screens.follow(ScriptDetailActivity.class);
        View scriptsRoot = scripts.getWindow().getDecorView();
        StandIns.runUntil(() -> Screens.visibleTexts(scriptsRoot).contains("Auto Farm"));

        row(market, "Village Builder").findViewById(R.id.run_button).performClick();
        CreateNewCloudPhoneActivity create = Screens.follow(CreateNewCloudPhoneActivity.class);
        Screens.idle(Duration.ofMillis(300));
        List<String> texts = Screens.visibleTexts(create.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("Village Builder"));
        create.findViewById(R.id.add_button).performClick();
        Intent product = Screens.started(XProductActivity.class);
        assertEquals("new", product.getStringExtra("source"));
        assertFalse(Screens.open(XProductActivity.class, product).isFinishing());
    }

    @Test
    public void signedOutAGameAsksToLogIn() throws Exception {
        View market = openMarket();
        row(market, "Village Builder").performClick();
        assertEquals("home", Screens.started(LoginActivity.class).getStringExtra("source"));
    }

    @Test
    public void bannersOpenTheAppsScriptsOrAWebPage() throws Exception {
        StandIns.signIn("+86 13818000102");
        server.setWebBanner("Spring event", server.baseUrl() + "/pages/event.html");
        View market = openMarket();
        ViewPager pages = (ViewPager) ((ViewGroup) row(market, null)).getChildAt(0);
        assertEquals(3, pages.getAdapter().getCount());

        pages.getChildAt(0).findViewById(R.id.banner_image).performClick();
        View scripts = Screens.follow(ScriptDetailActivity.class).getWindow().getDecorView();
        StandIns.runUntil(() -> Screens.visibleTexts(scripts).contains("Auto Farm"));

        pages.setCurrentItem(2, false);
        Screens.idle(Duration.ofMillis(300));
        pages.getChildAt(pages.getChildCount() - 1).findViewById(R.id.banner_image).performClick();
        WebViewActivity web = Screens.follow(WebViewActivity.class);
        assertEquals("Spring event", web.getSupportActionBar().getTitle());
        assertEquals(server.baseUrl() + "/pages/event.html", shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl());
    }
}
