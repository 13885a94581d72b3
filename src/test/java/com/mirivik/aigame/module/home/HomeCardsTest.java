package com.mirivik.aigame.module.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.mirivik.aigame.R;
import com.mirivik.aigame.module.cloudphone.RefreshManager;
import com.mirivik.aigame.module.cloudphone.XProductActivity;
import com.mirivik.aigame.module.console.ConsoleActivity;
import com.mirivik.aigame.support.support.rxnet.ApiProvide;
import com.mirivik.aigame.testing.Screens;
import com.mirivik.aigame.testing.StandIns;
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

/** The home tab's phone cards, driven by clicks: the list, adding, opening, renewing and renaming. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class HomeCardsTest {

    private int userId;
    private String token;

    @Before
    public void setUp() {
        StandIns.api();
        UserManager.getInstance().clearUserInfo();
    }

    private void signIn(String phone) {
        userId = StandIns.signIn(phone);
        token = UserManager.getInstance().getUserInfo().getToken();
    }

    private static View screen(MainActivity main) {
        return main.getWindow().getDecorView();
    }

    /** Turns the pager to this page, again if a list refresh rebuilt it meanwhile. */
    private static void page(MainActivity main, int index) {
        ViewPager2 pager = main.findViewById(R.id.count_down_desc);
        Screens.until(() -> {
            if (pager.getCurrentItem() != index) {
                pager.setCurrentItem(index, false);
            }
            Screens.idle(Duration.ofSeconds(1));
            return pager.getCurrentItem() == index;
        });
    }

    private static Drawable cover(MainActivity main) {
        ImageView cover = (ImageView) Screens.shown(screen(main), R.id.cover_image);
        return cover == null ? null : cover.getDrawable();
    }

    private static Intent nextActivity() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void theListShowsARunningPhoneWithItsScreenshotThenAPlaceholderThenTheAddCard() throws Exception {
        signIn("+86 13912000201");
        StandIns.runningPhone(userId);
        ApiProvide.requestCreatePlaceHolder(token, userId, 2009).blockingFirst();
        List<com.mirivik.aigame.module.cloudphone.model.ResponseInstanceList.InstancesBean> phones =
                ApiProvide.requestInstanceList(userId, token).blockingFirst().getInstances();
        MainActivity main = Screens.startToHome();

        assertEquals(3, ((ViewPager2) main.findViewById(R.id.count_down_desc)).getAdapter().getItemCount());
        assertTrue(Screens.visibleTexts(screen(main)).contains(phones.get(0).getDisplayName()));
        Screens.until(() -> cover(main) != null);
        page(main, 1);
        List<String> texts = Screens.visibleTexts(screen(main));
        assertTrue(texts.toString(), texts.contains(phones.get(1).getDisplayName())
                && texts.contains(main.getString(R.string.vm_card_not_opened)));
        page(main, 2);
        assertNotNull(Screens.shown(screen(main), R.id.add_layout));
    }

    @Test
    public void aRefreshedScreenshotReplacesTheCardsImage() throws Exception {
        signIn("+86 13912000202");
        int id = StandIns.runningPhone(userId);
        MainActivity main = Screens.startToHome();
        Screens.until(() -> cover(main) != null);
        Bitmap first = ((BitmapDrawable) cover(main)).getBitmap();

        ApiProvide.requestInstanceStop(userId, token, id).blockingFirst();
        RefreshManager.getInstance().refreshCurrentScreenshot(RefreshManager.RefreshSource.NetworkRetry, true);
        Screens.until(() -> ((BitmapDrawable) cover(main)).getBitmap() != first);
    }

    @Test
    public void theAddCardAddsAPhoneUntilTheSixthIsRefused() throws Exception {
        signIn("+86 13912000203");
        for (int i = 0; i < 4; i++) {
            ApiProvide.requestCreatePlaceHolder(token, userId, 1014).blockingFirst();
        }
        MainActivity main = Screens.startToHome();
        for (int added = 0; added < 2; added++) {
            page(main, ((ViewPager2) main.findViewById(R.id.count_down_desc)).getAdapter().getItemCount() - 1);
            Screens.shown(screen(main), R.id.add_layout).performClick();
            Screens.idle(Duration.ofSeconds(2));
            Dialog sheet = ShadowDialog.getLatestDialog();
            RecyclerView apps = sheet.findViewById(R.id.list_recycler_view);
            apps.getChildAt(0).performClick();
            Screens.idle(Duration.ofSeconds(3));
        }
        assertEquals(5, ApiProvide.requestInstanceList(userId, token).blockingFirst().getInstances().size());
        assertEquals(6, ((ViewPager2) main.findViewById(R.id.count_down_desc)).getAdapter().getItemCount());
        assertEquals("您创建的云手机数量超过限制！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aRunningCardOpensTheConsoleAndAPlaceholdersRenewOpensTheProductScreen() throws Exception {
        signIn("+86 13912000204");
        StandIns.runningPhone(userId);
        int placeholder = ApiProvide.requestCreatePlaceHolder(token, userId, 1014).blockingFirst().getInstance().getInstanceId();
        MainActivity main = Screens.startToHome();
        while (nextActivity() != null) {
            // the starts on the way home
        }

        Screens.shown(screen(main), R.id.card_layout).performClick();
        assertEquals(ConsoleActivity.class.getName(), nextActivity().getComponent().getClassName());
        // a list refresh gives the pager a new adapter, back on its first page: turn it again
        ViewPager2 pager = main.findViewById(R.id.count_down_desc);
        Screens.until(() -> {
            if (pager.getCurrentItem() != 1) {
                pager.setCurrentItem(1, false);
            }
            Screens.idle(Duration.ofMillis(500));
            return Screens.visibleTexts(screen(main)).contains(main.getString(R.string.vm_card_not_opened));
        });
        Screens.shown(screen(main), R.id.renew_action).performClick();
        Intent product = nextActivity();
        assertEquals(XProductActivity.class.getName(), product.getComponent().getClassName());
        assertEquals(placeholder, product.getIntExtra("instanceId", 0));
    }

    @Test
    public void renameSendsTheNewNameButNotAnEmptyOne() throws Exception {
        signIn("+86 13912000205");
        StandIns.runningPhone(userId);
        MainActivity main = Screens.startToHome();

        Screens.shown(screen(main), R.id.title_nine).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText name = dialog.findViewById(R.id.vm_name_input);
        name.setText(" ");
        dialog.findViewById(R.id.vm_name_confirm).performClick();
        Screens.idle(Duration.ofSeconds(1));
        assertEquals(main.getString(R.string.vm_rename_empty), ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());

        name.setText("Farm phone");
        dialog.findViewById(R.id.vm_name_confirm).performClick();
        Screens.until(() -> Screens.visibleTexts(screen(main)).contains("Farm phone"));
        assertEquals("Farm phone", ApiProvide.requestInstanceList(userId, token).blockingFirst().getInstances().get(0).getDisplayName());
    }
}
