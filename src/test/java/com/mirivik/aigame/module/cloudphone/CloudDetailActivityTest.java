package com.mirivik.aigame.module.cloudphone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.mirivik.aigame.R;
import com.mirivik.aigame.databinding.MainLayoutBinding;
import com.mirivik.aigame.module.cloudphone.model.ResponseInstanceList;
import com.mirivik.aigame.module.login.model.ResponseAccountInfo;
import com.mirivik.aigame.module.script.model.ResponseAppScriptList;
import com.mirivik.aigame.module.console.ConsoleActivity;
import com.mirivik.aigame.module.pay.RechargeActivity;
import com.mirivik.aigame.support.support.rxnet.ApiProvide;
import com.mirivik.aigame.testing.Screens;
import com.mirivik.aigame.testing.StandIns;
import com.mirivik.aigame.user.UserInfo;
import com.mirivik.aigame.user.UserManager;

import java.time.Duration;
import java.util.List;

import org.junit.After;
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

/** A phone's detail screen: a running phone's panel, stop, start, enter and delete; creating a phone there. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class CloudDetailActivityTest {

    private ApiServer server;
    private UserInfo user;
    private CloudDetailActivity detail;
    private MainLayoutBinding screen;

    @Before
    public void setUp() {
        server = StandIns.api();
        UserManager.getInstance().clearUserInfo();
    }

    @After
    public void tearDown() {
        Screens.closeAll();
    }

    private List<ResponseInstanceList.InstancesBean> phones() {
        return ApiProvide.requestInstanceList(user.getUserId(), user.getToken()).blockingFirst().getInstances();
    }

    private void signIn(String number, String... skus) {
        StandIns.signIn(number);
        user = UserManager.getInstance().getUserInfo();
        for (String sku : skus) {
            StandIns.buy(sku);
        }
    }

    /** Opens the detail with its own start, as the phone list or a script screen would. */
    private void open(java.util.function.Consumer<android.content.Context> start) {
        start.accept(RuntimeEnvironment.getApplication());
        detail = Screens.open(CloudDetailActivity.class, Screens.started(CloudDetailActivity.class));
        screen = DataBindingUtil.getBinding(((ViewGroup) detail.findViewById(android.R.id.content)).getChildAt(0));
        // the screen's own account request settles before a tap reads it
        Screens.idle(Duration.ofMillis(500));
    }

    private List<String> texts(View root) {
        return Screens.visibleTexts(root);
    }

    private Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** Multi-open: picks this game, and this channel when it asks, and hands the choice back to the detail. */
    private void pickGame(String game, String channel) {
        screen.cardContainer.titleText.performClick();
        screen.cardContainer.multiOpenButton.performClick();
        Intent pick = Screens.started(GameSelectActivity.class);
        ActivityController<GameSelectActivity> select = Robolectric.buildActivity(GameSelectActivity.class, pick).setup();
        View list = select.get().getWindow().getDecorView();
        StandIns.runUntil(() -> texts(list).contains(game));
        Screens.click(Screens.withText(list, game));
        if (channel != null) {
            Intent choose = Screens.started(ChooseChannelActivity.class);
            ChooseChannelActivity chooser = Screens.open(ChooseChannelActivity.class, choose);
            Screens.withText(chooser.getWindow().getDecorView(), channel).performClick();
            shadowOf(select.get()).receiveResult(choose, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
        }
        StandIns.runUntil(select.get()::isFinishing);
        shadowOf(detail).receiveResult(pick, shadowOf(select.get()).getResultCode(), shadowOf(select.get()).getResultIntent());
        select.close();
    }

    /** The pay dialog's start: the first method is preselected. Then the new phone boots and is entered. */
    private void startWithFirstMethod() {
        screen.actionButton.performClick();
        dialog().findViewById(R.id.button).performClick();
        Screens.started(ConsoleActivity.class);
        StandIns.runUntil(() -> screen.titleText.getText().toString().startsWith("已运行"));
    }

    @Test
    public void aRunningPhoneShowsItsPanelsStopsStartsEntersAndIsDeleted() throws Exception {
        signIn("+86 13818000401", "day1", "hour10");
        ResponseInstanceList.InstancesBean phone = phones().get(0);
        ApiProvide.requestStartScript(user.getUserId(), user.getToken(), phone.getInstanceId(), 101, "{}").blockingFirst();
        open(c -> CloudDetailActivity.startWithInstance(c, phone));
        View root = detail.getWindow().getDecorView();
        StandIns.runUntil(() -> texts(root).contains("Auto Farm"));

        screen.cardContainer.titleText.performClick();
        assertTrue(screen.cardContainer.deviceButton.isClickable());
        screen.cardContainer.deviceButton.performClick();
        assertEquals("Village Builder", ((TextView) dialog().findViewById(R.id.title_text)).getText().toString());
        assertEquals("" + phone.getInstanceId(), ((TextView) dialog().findViewById(R.id.value_text)).getText().toString());
        dialog().dismiss();

        screen.cardContainer.closeIcon.performClick();
        dialog().findViewById(R.id.confirm_button).performClick();
        StandIns.runUntil(() -> "已关机".equals(screen.titleText.getText().toString()));
        assertEquals("STOPPED", phones().get(0).getInstanceState());

        screen.actionButton.performClick();
        dialog().findViewById(R.id.button).performClick();
        Screens.started(ConsoleActivity.class);
        assertEquals("RUNNING", phones().get(0).getInstanceState());
        StandIns.runUntil(() -> screen.titleText.getText().toString().startsWith("已运行"));

        screen.actionButton.performClick();
        Screens.started(ConsoleActivity.class);

        screen.cardContainer.titleText.performClick();
        screen.cardContainer.deleteButton.performClick();
        dialog().findViewById(R.id.confirm_button).performClick();
        StandIns.runUntil(detail::isFinishing);
        assertTrue(phones().isEmpty());
    }

    @Test
    public void withNeitherBalanceNorLicenceStartingPromptsARecharge() throws Exception {
        signIn("+86 13818000402", "day1");
        ApiProvide.requestInstanceStop(user.getUserId(), user.getToken(), phones().get(0).getInstanceId()).blockingFirst();
        ResponseInstanceList.InstancesBean phone = phones().get(0);
        open(c -> CloudDetailActivity.startWithInstance(c, phone));

        screen.actionButton.performClick();
        assertEquals("可用时长不足，是否立即充值？", ((TextView) dialog().findViewById(R.id.message_text)).getText().toString());
        dialog().findViewById(R.id.confirm_button).performClick();
        Screens.started(RechargeActivity.class);
    }
    @Test
    public void fromAScriptANewPhoneTakesTheLicenceWhichIsNoLongerOffered() throws Exception {
        signIn("+86 13818000403", "license_month");
        ResponseAppScriptList.ScriptsBean script = ApiProvide.requestAppScriptList(1014, user.getUserId(), user.getToken())
                .blockingFirst().getScripts().get(0);
        open(c -> CloudDetailActivity.startWithScript(c, script));
        startWithFirstMethod();
        ResponseAccountInfo.AccountInfoBean account = ApiProvide.requestAccountInfo(user.getUserId(), user.getToken())
                .blockingFirst().getAccountInfo();
        assertEquals(phones().get(0).getInstanceId(), account.getLicenses().get(0).getBindInstance());

        pickGame("Arena Brawl", null);
        screen.actionButton.performClick();
        assertEquals("可用时长不足，是否立即充值？", ((TextView) dialog().findViewById(R.id.message_text)).getText().toString());
    }

    @Test
    public void multiOpenStartsTheOtherGameAndAChosenChannel() throws Exception {
        signIn("+86 13818000404", "day1", "hour10");
        server.addChannel(1014, 301, "Channel B", "com.example.village.b");
        // the app list has not been loaded yet
        AppListManager.getInstance().getAppListResource().clearData();
        ResponseInstanceList.InstancesBean phone = phones().get(0);
        open(c -> CloudDetailActivity.startWithInstance(c, phone));

        pickGame("Arena Brawl", null);
        startWithFirstMethod();
        assertEquals(2, phones().size());
        assertEquals("Arena Brawl", phones().get(1).getAppName());

        pickGame("Village Builder", "Channel B");
        startWithFirstMethod();
        assertEquals("com.example.village.b", phones().get(2).getPackageName());
    }
}
