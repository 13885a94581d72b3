package com.mirivik.aigame.module.cloudphone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mirivik.aigame.R;
import com.mirivik.aigame.base.BaseActivity;
import com.mirivik.aigame.base.PscDataBase;
import com.mirivik.aigame.databinding.ActivityMainBinding;
import com.mirivik.aigame.module.cloudphone.model.ResponseInstanceList;
import com.mirivik.aigame.module.home.MainActivity;
import com.mirivik.aigame.module.message.MessageActivity;
import com.mirivik.aigame.module.market.GameItemBean;
import com.mirivik.aigame.module.message.VMMessage;
import com.mirivik.aigame.module.pay.model.RequestCreateOrder;
import com.mirivik.aigame.module.pay.model.ResponseWechatCreateOrder;
import com.mirivik.aigame.support.support.rxnet.ApiProvide;
import com.mirivik.aigame.testing.Screens;
import com.mirivik.aigame.testing.StandIns;
import com.mirivik.aigame.user.UserManager;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.ApiServer;

/** Buying and renewing a cloud phone on the product screen, with each way of paying. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class XProductActivityTest {

    private static int nextPhone = 1;

    private ApiServer server;
    private int userId;
    private String token;
    private int phoneId;
    private MainActivity home;

    @Before
    public void setUp() throws Exception {
        server = StandIns.api();
        UserManager.getInstance().clearUserInfo();
    }

    /** Signs in a new user, with one phone when asked, and shows the home tab. */
    private void signIn(boolean withAPhone) throws Exception {
        userId = StandIns.signIn("+86 1361300" + String.format("%04d", nextPhone++));
        token = UserManager.getInstance().getUserInfo().getToken();
        if (withAPhone) {
            phoneId = ApiProvide.requestCreatePlaceHolder(token, userId, 1014).blockingFirst().getInstance().getInstanceId();
        }
        home = Screens.startToHome();
    }

    private static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static <T extends Activity> ActivityController<T> open(Class<T> type) {
        Intent next = nextStarted();
        assertNotNull("nothing started", next);
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup();
    }

    /** The renewal a user reaches from an expiry notice: home's message icon, the user tab, "快速续时". */
    private ActivityController<XProductActivity> openRenewal() throws Exception {
        VMMessage notice = new VMMessage();
        notice.setMessageId("expiry-" + phoneId + "-" + System.nanoTime());
        notice.setType("user");
        notice.setNotificationType("notify-expiry-time");
        notice.setUserId(userId);
        notice.setInstanceId(phoneId);
        notice.setTitle("云手机即将到期");
        notice.setBody("Y-" + phoneId);
        notice.setPushTime(System.currentTimeMillis() / 1000);
        Thread store = new Thread(() -> PscDataBase.getInstance().getVmMessageDao().insertMessages(notice));
        store.start();
        store.join();

        home.findViewById(R.id.count_down_frame).performClick();
        MessageActivity messages = open(MessageActivity.class).get();
        messages.findViewById(R.id.user_notice).performClick();
        RecyclerView list = messages.findViewById(R.id.rv_message_user);
        StandIns.runUntil(() -> list.findViewById(R.id.op_bg) != null);
        Screens.idle(Duration.ofMillis(500));
        list.findViewById(R.id.op_bg).performClick();
        ActivityController<XProductActivity> product = open(XProductActivity.class);
        awaitProducts(product.get());
        return product;
    }

    private static void awaitProducts(XProductActivity product) {
        RecyclerView grid = product.findViewById(R.id.sku_grid);
        StandIns.runUntil(() -> grid.getChildCount() > 0);
    }

    private static List<String> texts(Activity activity) {
        return Screens.visibleTexts(activity.getWindow().getDecorView());
    }

    /** Picks the grid's first SKU ("1 day", 300 fen), opens the pay dialog and picks this method. */
    private static Dialog payWith(XProductActivity product, int method) {
        RecyclerView grid = product.findViewById(R.id.sku_grid);
        grid.getChildAt(0).performClick();
        Screens.idle(Duration.ofMillis(900));
        product.findViewById(R.id.yphone_pre_pay_group).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(method).performClick();
        return dialog;
    }

    private static void confirm(Dialog dialog) {
        dialog.findViewById(R.id.confirm_btn).performClick();
    }

    private static Intent awaitStarted() {
        Intent[] next = new Intent[1];
        StandIns.runUntil(() -> (next[0] = nextStarted()) != null);
        return next[0];
    }

    /** Waits for the next activity started, which must be of this type, and shows it. */
    private static <T extends Activity> T awaitOpened(Class<T> type) {
        Intent next = awaitStarted();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    private static void awaitToast(String text) {
        StandIns.runUntil(() -> text.equals(toast()));
    }

    private RequestCreateOrder.ExtBean ext(int instanceId) {
        RequestCreateOrder.ExtBean ext = new RequestCreateOrder.ExtBean();
        ext.setApp_id(1014);
        ext.setInstance_id(instanceId);
        return ext;
    }

    /** Pays for an "hour10" top-up as the recharge screen would: 1000 fen more balance. */
    private void topUp() {
        ApiProvide.requestWechatCreateOrder(token, userId, "hour10", ext(0)).blockingFirst();
        server.markPaid(server.lastOrderId());
        AccountInfoResource.getInstance().refresh();
        Screens.idle(Duration.ofMillis(500));
    }

    private int balance() {
        return ApiProvide.requestAccountInfo(userId, token).blockingFirst().getAccountInfo().getBalance();
    }

    private List<ResponseInstanceList.InstancesBean> phones() {
        return ApiProvide.requestInstanceList(userId, token).blockingFirst().getInstances();
    }

    @Test
    public void renewingFromTheExpiryNoticeShowsThePhoneAndTheSkus() throws Exception {
        signIn(true);
        XProductActivity product = openRenewal().get();
        List<String> shown = texts(product);
        assertTrue(shown.toString(), shown.contains("续时云手机"));
        assertTrue(shown.toString(), shown.contains("您正在续时：Y-" + phoneId));
        assertTrue(shown.toString(), shown.contains("1 day"));
        assertTrue(shown.toString(), shown.contains("7 days"));

        RecyclerView grid = product.findViewById(R.id.sku_grid);
        grid.getChildAt(0).performClick();
        Screens.idle(Duration.ofMillis(300));
        assertEquals("1 day", ((TextView) grid.getChildAt(0).findViewById(R.id.footer_view)).getText().toString());
        assertEquals(View.VISIBLE, grid.getChildAt(0).findViewById(R.id.first_image).getVisibility());
        assertEquals(View.GONE, grid.getChildAt(1).findViewById(R.id.first_image).getVisibility());
    }

    @Test
    public void aNewPhoneIsClaimedFreeOnce() throws Exception {
        signIn(false);
        GameItemBean game = new GameItemBean();
        game.name = "Game";
        game.appId = 1014;
        CreateNewCloudPhoneActivity.start(home, game);
        CreateNewCloudPhoneActivity create = open(CreateNewCloudPhoneActivity.class).get();
        create.findViewById(R.id.add_button).performClick();
        XProductActivity product = open(XProductActivity.class).get();
        awaitProducts(product);
        assertTrue(texts(product).contains("购买云手机"));

        TextView claim = product.findViewById(R.id.yphone_pre_pay_group);
        assertEquals("立即领取", claim.getText().toString());
        ActivityMainBinding homeViews = (ActivityMainBinding) binding(home);
        assertEquals(View.GONE, homeViews.freeGetLayout.getRoot().getVisibility());
        claim.performClick();
        Intent main = awaitStarted();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals(0, main.getIntExtra("index", -1));
        assertEquals("renew", main.getStringExtra("payType"));
        assertEquals(1, phones().size());
        assertEquals(View.VISIBLE, homeViews.freeGetLayout.getRoot().getVisibility());
        Screens.idle(Duration.ofMillis(300));
        assertTrue(Screens.visibleTexts(homeViews.freeGetLayout.getRoot()).contains(home.getString(R.string.free_trial_got)));

        Screens.idle(Duration.ofMillis(900));
        claim.performClick();
        awaitToast("您已领取过免费体验");
        assertEquals(1, phones().size());
    }

    private static Object binding(Activity activity) throws Exception {
        Field field = BaseActivity.class.getDeclaredField("binding");
        field.setAccessible(true);
        return field.get(activity);
    }

    @Test
    public void aCodeRedeemsOnceAndAShortCodeIsNotSent() throws Exception {
        signIn(true);
        long before = phones().get(0).getExpiryTime();
        XProductActivity product = openRenewal().get();
        product.findViewById(R.id.code_tab).performClick();
        EditText input = product.findViewById(R.id.code_input);
        View redeem = product.findViewById(R.id.redeem_button);

        String code = server.issueRedeemCode(userId, 2 * 86400 + 3600);
        input.setText(code);
        redeem.performClick();
        StandIns.runUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Screens.idle(Duration.ofMillis(300));
        List<String> said = Screens.visibleTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertTrue(said.toString(), said.contains("兑换成功，获得2天1小时使用时长"));
        long from = Math.max(before, System.currentTimeMillis() / 1000 - 60);
        assertTrue(phones().get(0).getExpiryTime() >= from + 2 * 86400 + 3600);

        Screens.idle(Duration.ofMillis(900));
        redeem.performClick();
        awaitToast("兑换码已经使用");

        input.setText("ABCD-EFGH-J");
        TextView error = product.findViewById(R.id.code_error);
        assertTrue(error.isShown());
        assertEquals("当前的兑换码不合法，请检查输入", error.getText().toString());
        Screens.idle(Duration.ofMillis(900));
        redeem.performClick();
        // a code sent would be answered "invalid" by the server
        Screens.idle(Duration.ofMillis(500));
        assertEquals("当前的兑换码不合法，请检查输入", toast());
    }

    @Test
    public void theBalancePaysOnlyWhatItHolds() throws Exception {
        signIn(true);
        XProductActivity product = openRenewal().get();

        String lastOrder = server.lastOrderId();
        Dialog dialog = payWith(product, R.id.pay_option_balance);
        TextView warning = dialog.findViewById(R.id.balance_warning);
        assertTrue(warning.isShown());
        assertEquals("余额不足", warning.getText().toString());
        confirm(dialog);
        assertEquals("余额不足，请换其他方式支付", toast());
        assertEquals(lastOrder, server.lastOrderId());

        // the screen read 1000; the account is spent down to 100 elsewhere before the payment
        topUp();
        for (int i = 0; i < 3; i++) {
            ApiProvide.requestBalanceCreateOrder(token, userId, "day1", ext(phoneId)).blockingFirst();
        }
        dialog.dismiss();
        Screens.idle(Duration.ofMillis(900));
        confirm(payWith(product, R.id.pay_option_balance));
        awaitToast("余额不足，请及时充值！");

        topUp();
        assertEquals(1100, balance());
        Screens.idle(Duration.ofMillis(900));
        confirm(payWith(product, R.id.pay_option_balance));
        XPaySuccessActivity success = awaitOpened(XPaySuccessActivity.class);
        List<String> shown = texts(success);
        assertTrue(shown.toString(), shown.contains("余额支付"));
        assertTrue(shown.toString(), shown.contains("3.0元"));
        assertEquals(800, balance());

        success.findViewById(R.id.btn_confirm).performClick();
        Intent main = nextStarted();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals("renew", main.getStringExtra("payType"));
    }

    /** Pays renewals of the phone with this SKU until the stand-in has none left. */
    private void sellOut(String skuId) {
        while (true) {
            ResponseWechatCreateOrder order = ApiProvide.requestWechatCreateOrder(token, userId, skuId, ext(phoneId)).blockingFirst();
            if (order.getErrcode() == 1002) {
                return;
            }
            server.markPaid(order.getOrderId());
        }
    }

    @Test
    public void soldOutSkusAndAMissingPhone() throws Exception {
        signIn(true);
        XProductActivity loaded = openRenewal().get();
        sellOut("month1");
        loaded.findViewById(R.id.promo_group).performClick();
        Dialog pay = ShadowDialog.getLatestDialog();
        pay.findViewById(R.id.pay_option_ali).performClick();
        confirm(pay);
        StandIns.runUntil(() -> ShadowDialog.getLatestDialog() != pay);
        Screens.idle(Duration.ofMillis(300));
        TextView message = ShadowDialog.getLatestDialog().findViewById(R.id.message_view);
        assertTrue(message.isShown());
        assertEquals("当前库存不足，请稍后再试", message.getText().toString());

        Screens.idle(Duration.ofMillis(900));
        XProductActivity product = openRenewal().get();
        product.findViewById(R.id.promo_group).performClick();
        TextView tip = product.findViewById(R.id.stock_tip);
        assertTrue(tip.isShown());
        assertEquals("当前库存不足，请稍后再试", tip.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertFalse(tip.isShown());

        ApiProvide.requestInstanceDelete(userId, token, phoneId).blockingFirst();
        confirm(payWith(product, R.id.pay_option_ali));
        awaitToast("云手机已过期或不存在，将为您购买新的云手机");
        Screens.idle(Duration.ofMillis(900));
        confirm(payWith(product, R.id.pay_option_ali));
        assertTrue(texts(awaitOpened(XPayRetryActivity.class)).contains("购买云手机"));
        server.markPaid(server.lastOrderId());
        List<ResponseInstanceList.InstancesBean> now = phones();
        assertEquals(1, now.size());
        assertNotEquals(phoneId, now.get(0).getInstanceId());
    }

    @Test
    public void alipayWithoutTheAppGoesToTheRetryScreenAndReusesTheOrder() throws Exception {
        signIn(true);
        XProductActivity product = openRenewal().get();
        confirm(payWith(product, R.id.pay_option_ali));
        XPayRetryActivity retry = awaitOpened(XPayRetryActivity.class);
        String order = server.lastOrderId();
        Screens.idle(Duration.ofMillis(900));
        confirm(payWith(product, R.id.pay_option_ali));
        awaitOpened(XPayRetryActivity.class);
        assertEquals(order, server.lastOrderId());

        retry.findViewById(R.id.btn_confirm).performClick();
        awaitToast("订单查询失败，请稍后重试");
        server.markPaid(order);
        Screens.idle(Duration.ofMillis(900));
        retry.findViewById(R.id.btn_confirm).performClick();
        assertTrue(texts(awaitOpened(XPaySuccessActivity.class)).contains("支付宝支付"));
    }

    /**
     * Alipay's SDK answering "9000" (the user paid in the Alipay app), handed to the screen as its
     * pay thread hands the SDK's answer. Robolectric cannot shadow PayTask: instrumenting its
     * bytecode fails in ASM's frame computation.
     */
    private static void alipayAnswersPaid(XProductActivity product) throws Exception {
        Field field = XProductActivity.class.getDeclaredField("payHandler");
        field.setAccessible(true);
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "9000");
        ((Handler) field.get(product)).obtainMessage(1, result).sendToTarget();
    }

    @Test
    public void alipaySaysPaidButTheServerDecides() throws Exception {
        signIn(true);
        XProductActivity product = openRenewal().get();
        confirm(payWith(product, R.id.pay_option_ali));
        awaitOpened(XPayRetryActivity.class);
        alipayAnswersPaid(product);
        awaitOpened(XPayRetryActivity.class);
        server.markPaid(server.lastOrderId());
        alipayAnswersPaid(product);
        assertTrue(texts(awaitOpened(XPaySuccessActivity.class)).contains("支付宝支付"));
    }

    /**
     * WeChat answers a payment as it does, to the app's WXPayEntryActivity; returns what that
     * activity hands on.
     */
    private static Intent weChatAnswers(int errCode) {
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        assertTrue(StandIns.weChatAnswers(resp).isFinishing());
        Intent handedOn = nextStarted();
        assertEquals(XProductActivity.class.getName(), handedOn.getComponent().getClassName());
        return handedOn;
    }

    @Test
    public void weChatPaysThroughItsAnswerToTheOpenScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, app.getPackageManager()
                .getActivityInfo(new ComponentName(app, XProductActivity.class), 0).launchMode);
        signIn(true);
        ActivityController<XProductActivity> screen = openRenewal();
        String lastOrder = server.lastOrderId();
        confirm(payWith(screen.get(), R.id.pay_option_wechat));
        assertEquals("当前手机未安装微信!", toast());
        assertEquals(lastOrder, server.lastOrderId());

        StandIns.installWeChat();
        Screens.idle(Duration.ofMillis(900));
        confirm(payWith(screen.get(), R.id.pay_option_wechat));
        PayReq sent = StandIns.sentToWeChat();
        assertEquals("prepay-" + server.lastOrderId(), sent.prepayId);

        screen.newIntent(weChatAnswers(0));
        awaitOpened(XPayRetryActivity.class);
        server.markPaid(server.lastOrderId());
        screen.newIntent(weChatAnswers(0));
        assertTrue(texts(awaitOpened(XPaySuccessActivity.class)).contains("微信支付"));
        assertEquals("支付成功", toast());
    }

    @Test
    public void weChatWithoutAnAnswerIsCheckedThreeSecondsAfterTheUserReturns() throws Exception {
        signIn(true);
        StandIns.installWeChat();
        ActivityController<XProductActivity> screen = openRenewal();
        confirm(payWith(screen.get(), R.id.pay_option_wechat));
        StandIns.sentToWeChat();
        screen.pause().stop().restart().start().resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertNull(nextStarted());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        XPayRetryActivity retry = awaitOpened(XPayRetryActivity.class);
        server.markPaid(server.lastOrderId());
        retry.findViewById(R.id.btn_confirm).performClick();
        assertTrue(texts(awaitOpened(XPaySuccessActivity.class)).contains("微信支付"));
    }
}
