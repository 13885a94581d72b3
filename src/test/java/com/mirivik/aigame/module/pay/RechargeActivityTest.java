package com.mirivik.aigame.module.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.mirivik.aigame.R;
import com.mirivik.aigame.analytics.ThinkingEvents;
import com.mirivik.aigame.support.support.rxnet.ApiProvide;
import com.mirivik.aigame.testing.Screens;
import com.mirivik.aigame.testing.StandIns;
import com.mirivik.aigame.user.UserInfo;
import com.mirivik.aigame.user.UserManager;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;

import java.time.Duration;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.ApiServer;

/** Recharging: the account SKUs, the order screen, and paying by WeChat QR code and by Alipay. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class RechargeActivityTest {

    private ApiServer server;
    private UserInfo user;
    private RechargeActivity recharge;
    private Intent payIntent;

    @Before
    public void setUp() {
        server = StandIns.api();
        UserManager.getInstance().clearUserInfo();
    }

    @After
    public void tearDown() {
        Screens.closeAll();
    }

    /** Signs in, opens the recharge screen and taps 购买 on the SKU shown with this text. */
    private ActivityController<PayOrderActivity> order(String number, String skuText) throws Exception {
        StandIns.signIn(number);
        user = UserManager.getInstance().getUserInfo();
        RechargeActivity.start(Screens.startToHome());
        recharge = Screens.follow(RechargeActivity.class);
        View root = recharge.getWindow().getDecorView();
        StandIns.runUntil(() -> Screens.visibleTexts(root).contains(skuText));
        Screens.click(Screens.withText(root, skuText));
        recharge.findViewById(R.id.subtitle_view).performClick();
        payIntent = Screens.started(PayOrderActivity.class);
        return Screens.keep(Robolectric.buildActivity(PayOrderActivity.class, payIntent).setup());
    }

    private int balance() {
        return ApiProvide.requestAccountInfo(user.getUserId(), user.getToken()).blockingFirst().getAccountInfo().getBalance();
    }

    @Test
    public void theSkusShowAndAQrOrderPaysOnlyOnceMarkedPaid() throws Exception {
        ActivityController<PayOrderActivity> controller = order("+86 13818000301", "10 hours");
        List<String> texts = Screens.visibleTexts(recharge.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("月卡"));
        PayOrderActivity pay = controller.get();
        View payRoot = pay.getWindow().getDecorView();
        assertTrue(Screens.visibleTexts(payRoot).toString(), Screens.visibleTexts(payRoot).contains("支付宝"));

        pay.findViewById(R.id.button).performClick();
        assertEquals("当前手机未安装微信！", ShadowToast.getTextOfLatestToast());

        Screens.click(Screens.withText(payRoot, "微信扫码支付"));
        // the button takes one tap in 800 ms
        Screens.idle(Duration.ofMillis(900));
        pay.findViewById(R.id.button).performClick();
        StandIns.runUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.button) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.button).performClick();
        StandIns.runUntil(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));

        server.markPaid(server.lastOrderId());
        Screens.idle(Duration.ofMillis(900));
        pay.findViewById(R.id.button).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.button).performClick();
        StandIns.runUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.confirm_button) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_button).performClick();
        assertEquals(2, shadowOf(pay).getResultCode());
        shadowOf(recharge).receiveResult(payIntent, 2, null);
        assertTrue(recharge.isFinishing());
        assertEquals(1000, balance());
    }

    @Test
    public void monthlyLicenceByAlipayCompletesOnceMarkedPaid() throws Exception {
        ActivityController<PayOrderActivity> controller = order("+86 13818000302", "月卡");
        List<String> texts = Screens.visibleTexts(recharge.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("1个月（30天）"));
        PayOrderActivity pay = controller.get();
        Screens.click(Screens.withText(pay.getWindow().getDecorView(), "支付宝"));
        String before = server.lastOrderId();
        pay.findViewById(R.id.button).performClick();
        StandIns.runUntil(() -> server.lastOrderId() != null && !server.lastOrderId().equals(before));
        server.markPaid(server.lastOrderId());
        // back from Alipay: the screen asks whether the payment went through
        controller.pause().resume();
        Screens.idle(Duration.ofSeconds(3));
        StandIns.runUntil(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.title_view) != null);
        Dialog asked = ShadowDialog.getLatestDialog();
        asked.findViewById(R.id.title_view).performClick();
        StandIns.runUntil(() -> "支付成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, ApiProvide.requestAccountInfo(user.getUserId(), user.getToken()).blockingFirst()
                .getAccountInfo().getLicenses().size());
    }

    @Test
    public void weChatsAnswerReachesTheOrderScreenWhichCompletesTheRechargeWithoutAsking() throws Exception {
        StandIns.installWeChat();
        ActivityController<PayOrderActivity> controller = order("+86 13818000303", "10 hours");
        controller.get().findViewById(R.id.button).performClick();
        PayReq req = StandIns.sentToWeChat();
        controller.pause().stop();
        server.markPaid(server.lastOrderId());

        List<JSONObject> events = ThinkingEvents.getSdk().events;
        int before = events.size();
        PayResp resp = new PayResp();
        resp.errCode = 0;
        resp.extData = req.extData;
        StandIns.weChatAnswers(resp);
        Intent handed = Screens.started(PayOrderActivity.class);
        controller.restart().start().newIntent(handed).resume();
        StandIns.runUntil(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.confirm_button) != null);
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1000, balance());
        Screens.idle(Duration.ofSeconds(4));
        assertTrue(events.subList(before, events.size()).stream()
                .noneMatch(e -> "event_show_pay_result_dialog".equals(e.optString("#event_name"))));
    }
}
