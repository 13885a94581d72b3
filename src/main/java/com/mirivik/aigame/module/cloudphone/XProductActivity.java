/*
 * Runs the store screen where a user buys a new cloud phone, renews an existing one (non-zero
 * instanceId), claims a free trial or redeems a code. initViews reads the launch extras, wires the
 * views and calls loadProducts, which sorts the server's SKUs into the grid list, the free-trial
 * card and the promo card. A purchase flows from showPayDialog through switchPayMethod, which sets
 * payType, to confirmPayment, which reuses a cached order or calls createOrder, then hands off to
 * the WeChat SDK, an Alipay PayTask thread or createBalanceOrder. WeChat results come back through
 * onNewIntent and Alipay results through payHandler, and both re-query the order on the server
 * before opening the success or retry screen. currentSku, payType, instanceId, awaitingPayResult
 * and the two per-SKU order caches are the state these steps share.
 */
package com.mirivik.aigame.module.cloudphone;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;

import com.alipay.sdk.app.PayTask;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.mirivik.aigame.R;
import com.mirivik.aigame.adapter.BindingItemViewBinder;
import com.mirivik.aigame.adapter.BindingViewHolder;
import com.mirivik.aigame.analytics.ThinkingEvents;
import com.mirivik.aigame.base.BaseActivity;
import com.mirivik.aigame.base.GlobalState;
import com.mirivik.aigame.base.StatusBarCover;
import com.mirivik.aigame.recycler.RecyclerHelper;
import com.mirivik.aigame.rx.RxSchedulers;
import com.mirivik.aigame.databinding.BaseSettingsBinding;
import com.mirivik.aigame.databinding.CloudPhoneProductBinding;
import com.mirivik.aigame.databinding.ItemTwoLinesBaseBinding;
import com.mirivik.aigame.databinding.PayDialogBinding;
import com.mirivik.aigame.databinding.TextBinding;
import com.mirivik.aigame.module.cloudphone.bean.VMInstance;
import com.mirivik.aigame.module.cloudphone.model.PaymentCodeRequest;
import com.mirivik.aigame.module.cloudphone.model.ResponseProduct;
import com.mirivik.aigame.module.home.MainActivity;
import com.mirivik.aigame.module.login.LoginActivity;
import com.mirivik.aigame.module.login.model.ResponseAccountInfo;
import com.mirivik.aigame.module.market.model.ResponseAppList;
import com.mirivik.aigame.module.me.model.ResponseUserInfo;
import com.mirivik.aigame.module.pay.PayResult;
import com.mirivik.aigame.module.pay.model.RequestCreateOrder;
import com.mirivik.aigame.module.pay.model.ResponseAlipayCreateOrder;
import com.mirivik.aigame.module.pay.model.ResponseBalanceCreateOrder;
import com.mirivik.aigame.module.pay.model.ResponseWechatCreateOrder;
import com.mirivik.aigame.support.support.resource.Resource;
import com.mirivik.aigame.support.support.rxnet.ApiProvide;
import com.mirivik.aigame.user.UserInfo;
import com.mirivik.aigame.user.UserManager;
import com.mirivik.aigame.utility.AppPrefs;
import com.mirivik.aigame.utility.ClickGuard;
import com.mirivik.aigame.utility.DeviceUtils;
import com.mirivik.aigame.utility.GlideOptions;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.drakeet.multitype.MultiTypeAdapter;

import org.json.JSONException;
import org.json.JSONObject;

import me.drakeet.support.toast.ToastCompat;

/**
 * The activity is its own click listener. onClick dispatches on view id for the tabs, the cards,
 * the pay dialog's method rows and confirm button, the redeem button and the purchase button, so a
 * view registered with setOnClickListener(this) only does something if onClick has a branch for
 * its id.
 */
public class XProductActivity extends BaseActivity<CloudPhoneProductBinding> implements View.OnClickListener {

    /**
     * Message code for the delayed WeChat result check. onResume posts it with a 3-second delay
     * while awaitingPayResult is true, and delayHandler consumes it; the only other code that
     * handler reacts to is 1002, which hides the stock tip.
     */
    private static int PAY_CHECK_WHAT = 1000;
    public static final String TAG = XProductActivity.class.getSimpleName();
    /**
     * Only its VM list resource is used here: each purchase, renewal or redeem outcome that may
     * change the user's instances calls refresh() on it.
     */
    private CloudPhoneViewModel viewModel;
    private MultiTypeAdapter adapter;
    private GridLayoutManager layoutManager;
    /**
     * Regular SKUs (grp 4) shown in the two-column grid. It is created in initViews, then cleared
     * and refilled by each successful loadProducts before being handed to the adapter.
     */
    private List<ResponseProduct.SkuListBean> skuList;
    /**
     * Captured once in initViews and used for the token and user id in order and query requests;
     * loadProducts, redeemCode and createBalanceOrder read UserManager again instead of using this
     * field.
     */
    private UserInfo userInfo;
    /**
     * Created and registered in initViews. confirmPayment checks that it is non-null and that
     * WeChat is installed before any WeChat order is created or sent.
     */
    private IWXAPI wxApi;
    /**
     * Latest account info from AccountInfoResource, written by the observer in initViews only on
     * an errcode 0 / SUCCESS response. While it is null, the balance checks treat the balance as
     * 0.
     */
    private ResponseAccountInfo.AccountInfoBean accountInfo;
    /**
     * Successful Alipay create-order responses keyed by SKU id, so a second confirm for the same
     * SKU reuses the order instead of creating another. payHandler looks up currentSku's entry
     * here to learn which order id to query.
     */
    private HashMap<String, ResponseAlipayCreateOrder> alipayOrders;
    /**
     * WeChat counterpart of alipayOrders. confirmPayment, onNewIntent and the delayed retry check
     * all resolve the order through currentSku's id, so currentSku has to stay the same between
     * sending a request and handling its result.
     */
    private HashMap<String, ResponseWechatCreateOrder> wechatOrders;
    /**
     * One of "wechatPay", "aliPay" or "balancePay", written only by switchPayMethod; showPayDialog
     * resets it to "wechatPay" each time the dialog opens. It is also forwarded to
     * XPayRetryActivity.
     */
    private String payType;
    /**
     * 0 means a new phone is being bought; any other value is the instance being renewed and is
     * sent as instance_id with orders. An errcode 1006 response resets it to 0, so later orders on
     * this screen go out without an instance id.
     */
    private int instanceId = 0;
    /**
     * The grp 5 SKU from the last product load. It fills the promo container, and checkStockAndPay
     * pays for it instead of the highlighted SKU.
     */
    private ResponseProduct.SkuListBean promoSku;
    /**
     * The SKU the payment flow acts on. A grid click sets it, checkStockAndPay sets it to the
     * promo SKU, and showPayDialog falls back to selectedSku while it is still null; the order
     * caches and all result handlers key on its id.
     */
    private ResponseProduct.SkuListBean currentSku;
    /**
     * True from the moment a WeChat PayReq is sent until a result is handled by onNewIntent, the
     * delayed check fires, or the Alipay handler runs. While it is true, each onResume schedules
     * the fallback retry check.
     */
    private boolean awaitingPayResult = false;

    /**
     * Main-looper handler for two delayed UI actions: the fallback for a WeChat payment whose
     * result never reached onNewIntent, and hiding the out-of-stock tip three seconds after
     * checkStockAndPay shows it.
     */
    private Handler delayHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // Because of the flag check, a result already handled by onNewIntent (which clears the
            // flag) suppresses the retry screen even if this message was still queued.
            if (msg.what == PAY_CHECK_WHAT && awaitingPayResult) {
                // Clearing the flag and any other queued check messages first makes the retry
                // screen open at most once per sent request.
                awaitingPayResult = false;
                delayHandler.removeMessages(PAY_CHECK_WHAT);

                try {
                    // Only WeChat payments get this fallback, because Alipay always reports back
                    // from PayTask through payHandler. No screen opens if currentSku or its cached
                    // WeChat order is missing.
                    if ("wechatPay".equals(payType)) {
                        if (currentSku != null) {
                            ResponseWechatCreateOrder wechatCreateOrder = wechatOrders.get(currentSku.getSkuId());
                            if (wechatCreateOrder != null) {
                                XPayRetryActivity.start(XProductActivity.this, instanceId, payType,
                                        wechatCreateOrder.getOrderId(), null, null);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (msg.what == 1002) {
                // Message 1002 is posted by checkStockAndPay 3000 ms after it shows the tip.
                binding.stockTip.setVisibility(View.GONE);
            }


        }
    };

    /**
     * Receives the map returned by PayTask.payV2 from the Alipay worker thread as message what 1.
     * The no-argument Handler constructor binds it to the looper of the thread that builds the
     * activity, which is the main thread, so the view, dialog and toast calls below run there.
     */
    private Handler payHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                // PayResult parses the SDK's result map; resultStatus decides the branch, and
                // resultInfo is only forwarded to tracking.
                PayResult payResult = new PayResult((Map) msg.obj);
                String resultInfo = payResult.getResult();
                String resultStatus = payResult.getResultStatus();
                // The Alipay answer ends the wait, so the shared flag is cleared here as well.
                awaitingPayResult = false;
                ResponseAlipayCreateOrder alipayCreateOrder = null;
                // Without a cached order for the current SKU there is no order id to query, so the
                // result is dropped.
                if (alipayOrders.containsKey(currentSku.getSkuId())) {
                    alipayCreateOrder = alipayOrders.get(currentSku.getSkuId());
                }

                if (alipayCreateOrder == null) {
                    return;
                }

                String orderId = alipayCreateOrder.getOrderId();
                ResponseAlipayCreateOrder.OrderInfoBean orderInfoBean = alipayCreateOrder.getOrderInfo();

                // Only status "9000" leads to a server-side check of the order. Every other status
                // opens XPayRetryActivity with the order id and order info, so the same order can
                // be paid again.
                if (TextUtils.equals(resultStatus, "9000")) {
                    String msg1 = "result:" + payResult.toString();
                    showProgress();
                    // The client's result is not taken as proof of payment on its own: the order
                    // is queried on the server, and its paymentStatus decides which screen
                    // follows.
                    RxSchedulers.subscribeAsync(ApiProvide.requestAlipayQueryOrder(userInfo.getToken(),
                                    userInfo.getUserId(), orderId),
                            (data) -> {
                                hideProgress();
                                // Errcodes 401, 402 and 403 close this screen.
                                if (data != null && (data.getErrcode() == 402 || data.getErrcode() == 401
                                        || data.getErrcode() == 403)) {
                                    finish();
                                }

                                // paymentStatus 2 is handled as paid: tracking, account and
                                // instance refresh, then XPaySuccessActivity and finish. Status 0
                                // or 1 opens the retry screen, 3 shows the failure toast, errcode
                                // 1006 shows the missing-instance toast, and anything else shows
                                // the generic request-failed toast.
                                if (data.getErrcode() == 0 && data.getPaymentStatus() == 2) {
                                    ThinkingEvents.trackPurchaseResult(true, "alipay", resultInfo, "", "",
                                            orderId, currentSku.getSkuId(), currentSku.getPrice());

                                    JSONObject eventData = new JSONObject();

                                    try {
                                        // Prices arrive as integer hundredths of the ￥ amount
                                        // shown on screen; dividing by 100d gives the displayed
                                        // amount, e.g. 1990 becomes 19.9.
                                        eventData.put("count_pay_money", data.getPrice() / 100d);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }

                                    ThinkingEvents.getSdk().user_add(eventData);

                                    // Refreshing account info updates the balance used by later
                                    // balance payments, and the VM list refresh lets the new or
                                    // extended instance show up elsewhere.
                                    AccountInfoResource.getInstance().refresh();
                                    viewModel.getVmListResource().refresh();

                                    // A zero instanceId means this order created a new phone,
                                    // tracked as an add-device result; otherwise it extended an
                                    // existing one and is tracked as a renewal. In both cases the
                                    // duration is multiplied by 1000 before tracking.
                                    if (instanceId == 0) {
                                        ThinkingEvents.trackAddDeviceResult(true, "" + data.getInstanceId(), "",
                                                data.getDuration() * 1000, data.toString(), currentSku.getSkuId());
                                    } else {
                                        ThinkingEvents.trackRenewResult("" + data.getInstanceId(), true,
                                                currentSku.getSkuId(), data.getDuration() * 1000);
                                    }

                                    ThinkingEvents.trackPurchase(true, "" + currentSku.getSkuId(), "alipay", "", "",
                                            "" + instanceId, yphoneType, data.getDuration(), source);

                                    // The success screen receives the order id, the resulting
                                    // instance id, the current time, the renewal instance id (0
                                    // for a new phone) and a price label built from the cents
                                    // value, so 1990 gives "19.9元".
                                    XPaySuccessActivity.start(XProductActivity.this, orderId, data.getInstanceId(),
                                            System.currentTimeMillis(), instanceId,
                                            data.getPrice() / 100d + "元", "支付宝支付");
                                    finish();
                                } else if (data.getErrcode() == 0 && (data.getPaymentStatus() == 1
                                        || data.getPaymentStatus() == 0)) {
                                    // Status 0 or 1 means the server has not recorded the payment
                                    // yet. The retry screen gets the Alipay order info so it can
                                    // resume this same order instead of creating a new one.
                                    XPayRetryActivity.start(XProductActivity.this, instanceId, payType,
                                            orderId, orderInfoBean, null);
                                    ThinkingEvents.trackPurchase(false, "" + currentSku.getSkuId(), "alipay", "", "",
                                            "" + instanceId, yphoneType, data.getDuration(), source);
                                } else if (data.getErrcode() == 0 && data.getPaymentStatus() == 3) {
                                    AccountInfoResource.getInstance().refresh();
                                    viewModel.getVmListResource().refresh();
                                    ThinkingEvents.trackPurchaseResult(false, "alipay", resultInfo, data.getErrmsg(), "",
                                            orderId, currentSku.getSkuId(), currentSku.getPrice());
                                    ToastCompat.makeText(XProductActivity.this, R.string.pay_result_failed, Toast.LENGTH_LONG).show();
                                    ThinkingEvents.trackPurchase(false, "" + currentSku.getSkuId(), "alipay", "", "",
                                            "" + instanceId, yphoneType, data.getDuration(), source);
                                } else if (data.getErrcode() == 1006) {
                                    viewModel.getVmListResource().refresh();
                                    ToastCompat.makeText(XProductActivity.this, R.string.pay_instance_missing, Toast.LENGTH_LONG).show();
                                    ThinkingEvents.trackPurchase(false, "" + currentSku.getSkuId(), "alipay", "",
                                            "云手机过期或者不存在", "" + instanceId, yphoneType,
                                            data.getDuration(), source);
                                    // The instance being renewed no longer exists, so later orders
                                    // on this screen are created as new purchases.
                                    instanceId = 0;
                                } else {
                                    AccountInfoResource.getInstance().refresh();
                                    viewModel.getVmListResource().refresh();
                                    ThinkingEvents.trackPurchaseResult(false, "alipay", resultInfo, data.getErrmsg(), "",
                                            orderId, currentSku.getSkuId(), currentSku.getPrice());
                                    ThinkingEvents.trackPurchase(false, "" + currentSku.getSkuId(), "alipay", "",
                                            data.getErrmsg(), "" + instanceId, yphoneType,
                                            data.getDuration(), source);
                                    ToastCompat.makeText(XProductActivity.this, R.string.request_failed, Toast.LENGTH_LONG).show();
                                }
                            },
                            (throwable) -> {
                                // A failed query is treated like an unconfirmed payment: the retry
                                // screen opens for the same order, and the failure is also tracked
                                // and shown in a toast.
                                XPayRetryActivity.start(XProductActivity.this, instanceId, payType,
                                        orderId, orderInfoBean, null);
                                hideProgress();
                                ThinkingEvents.trackPurchaseResult(false, "alipay", resultInfo,
                                        throwable.getMessage(), "", orderId, currentSku.getSkuId(),
                                        currentSku.getPrice());
                                ToastCompat.makeText(XProductActivity.this, R.string.pay_result_failed, Toast.LENGTH_LONG).show();
                            });
                } else {
                    // For any status other than "9000", the retry screen opens without a server
                    // query.
                    XPayRetryActivity.start(XProductActivity.this, instanceId, payType,
                            orderId, orderInfoBean, null);
                    String msg1 = "result:" + payResult.toString();
                }
            }
        }
    };

    /**
     * Set from the "instance" extra. It supplies the display name, the object id for the renewal
     * labels and the app id used to find the icon.
     */
    private VMInstance instance;
    /**
     * Matched from GlobalState.appList by the instance's app id; when nothing matches, a bundled
     * icon is loaded instead.
     */
    private ResponseAppList.AppsBean app;
    /**
     * Defaults to "home" and is overridden by the "source" extra; it is only passed to purchase
     * tracking.
     */
    private String source = "home";
    /**
     * Defaults to "coc" and is overridden by the "yphone_type" extra; it is only forwarded to
     * tracking calls.
     */
    private String yphoneType = "coc";

    /**
     * The grp 3 SKU from the last load. When it is present, refreshProductViews selects it and
     * draws the product card in its free state.
     */
    private ResponseProduct.SkuListBean freeTrialSku;
    /**
     * The SKU highlighted in the UI. It starts as the default-select grp 4 SKU or the free trial
     * and changes on grid clicks or the free card click. The purchase button chooses between
     * requestFreeTrial and showPayDialog by its id.
     */
    private ResponseProduct.SkuListBean selectedSku;
    /**
     * Binding of the most recently built pay dialog, which switchPayMethod restyles. Before the
     * first dialog is built it is null, and switchPayMethod then returns without touching payType.
     */
    private PayDialogBinding payDialogBinding;

    /**
     * Called when a grid SKU is clicked. If a free trial is on offer, its card is set back to the
     * unselected colours so only the grid item looks chosen; then the card's price and button
     * switch to the paid SKU.
     */
    private void showSelectedSku() {
        if (freeTrialSku != null) {
            binding.productCard.cardBackground.setBackgroundResource(R.drawable.bg_item_product);
            binding.productCard.badge.setVisibility(View.GONE);
            binding.productCard.titleText.setTextColor(Color.parseColor("#CC000000"));
            binding.productCard.subtitleText.setTextColor(Color.parseColor("#CC000000"));
            binding.productCard.priceLabel.setTextColor(Color.parseColor("#FFFE582C"));
        }

        // Both price fields show the same amount, the first with a ￥ prefix: a price of 1990 reads
        // "￥19.9" and "19.9".
        binding.productCard.priceSymbol.setText("￥" + selectedSku.getPrice() / 100d);
        binding.productCard.priceNumber.setText("" + selectedSku.getPrice() / 100d);
        binding.productCard.actionButton.setBackgroundResource(R.drawable.shape_immediate_pay_bg);
        binding.productCard.actionButton.setText("立即支付");
    }

    /**
     * Dialog from the latest showPayDialog call, dismissed by its close button and by
     * confirmPayment. A new dialog is built on each call.
     */
    AlertDialog payDialog;
    /**
     * Builds a fresh, non-cancelable payment-method dialog for currentSku, falling back to
     * selectedSku when nothing has been picked yet. The activity listens to the three method rows
     * and the confirm button, so the choice and the confirmation come back through onClick.
     */
    private void showPayDialog() {
        if (currentSku == null) {
            currentSku = selectedSku;
        }

        if (currentSku == null) {
            return;
        }

        if (currentSku != null) {
            ThinkingEvents.trackPurchaseConfirmClick(currentSku.getSkuId(), instanceId, yphoneType);
        }

        // Any stock tip left over from a promo click is hidden once the dialog opens.
        binding.stockTip.setVisibility(View.GONE);

        payDialogBinding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.dialog_pay_method_layout, null, false);
        AlertDialog.Builder builder = new AlertDialog.Builder(XProductActivity.this, R.style.AppAlertDialogTheme);
        builder.setCancelable(false);
        builder.setView(payDialogBinding.getRoot());
        payDialog = builder.create();

        payDialogBinding.aliPayOption.setOnClickListener(XProductActivity.this);
        payDialogBinding.balanceOption.setOnClickListener(XProductActivity.this);
        payDialogBinding.wechatOption.setOnClickListener(XProductActivity.this);
        payDialogBinding.confirmButton.setOnClickListener(XProductActivity.this);
        // Balance in cents, or 0 when account info has not arrived. With a balance of 1500 and a
        // price of 1990 the warning shows; balance can still be selected, but confirmPayment then
        // refuses it with a toast.
        int userCashInt = 0;
        if (accountInfo != null) {
            userCashInt = accountInfo.getBalance();
        }

        payDialogBinding.balanceText.setText(getString(R.string.pay_dialog_balance,
                "" + userCashInt / 100d));
        if (currentSku != null && currentSku.getPrice() > userCashInt) {
            payDialogBinding.balanceWarning.setVisibility(View.VISIBLE);
        } else {
            payDialogBinding.balanceWarning.setVisibility(View.GONE);
        }

        // payType is reset to WeChat each time the dialog opens, whatever was chosen before.
        switchPayMethod("wechatPay", payDialogBinding);
        payDialogBinding.closeButton.setOnClickListener(v -> {
            if (payDialog != null) {
                payDialog.dismiss();
            }
        });

        payDialog.show();
        // The width is set on the dialog's window after show(), to 80% of the shorter screen side:
        // a 1080 x 2400 screen gives 864 px.
        if (payDialog != null) {
            Window dialogWindow = payDialog.getWindow();
            WindowManager.LayoutParams attributes = dialogWindow.getAttributes();

            int min = Math.min(DeviceUtils.getScreenWidth(), DeviceUtils.getScreenHeight());

            attributes.width = (int) (min * 0.8);
            dialogWindow.setAttributes(attributes);
        }
    }

    /**
     * Modal notice shown when the server answers a create, free-trial or redeem request with
     * errcode 1002. The dialog is not cancelable, so tapping its text view is the only way to
     * close it.
     */
    private void showStockShortageDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(XProductActivity.this, R.style.AppAlertDialogTheme);
        builder.setCancelable(false);
        AlertDialog alertDialog = builder.create();

        TextBinding shortageDialogBinding = DataBindingUtil.inflate(LayoutInflater.from(XProductActivity.this),
                R.layout.dailog_show_stock_not_enough,
                null, false);
        alertDialog.setView(shortageDialogBinding.getRoot());
        shortageDialogBinding.mTextView.setOnClickListener(v -> {
            if (alertDialog != null) {
                alertDialog.dismiss();
            }
        });

        alertDialog.show();

        if (alertDialog != null) {
            Window dialogWindow = alertDialog.getWindow();
            WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
            int shortWidth = Math.min(DeviceUtils.getScreenWidth(), DeviceUtils.getScreenHeight());

            // 95% of the shorter screen side, e.g. 1026 px when the shorter side is 1080 px.
            layoutParams.width = (int) (shortWidth * 0.95d);
            dialogWindow.setAttributes(layoutParams);
        }
    }

    /**
     * Covers the translucent status bar with the branding background; it is set up at the end of
     * initViews.
     */
    private StatusBarCover statusBarHelper;
    private Drawable getBackgroundDrawable() {
        return getResources().getDrawable(R.drawable.branding_bg);
    }

    /**
     * Draws the product card after a load. When a free trial is offered it always becomes
     * selectedSku, and the card shows it at ￥0 with the claim button; otherwise the card shows
     * selectedSku's price, which needs selectedSku to have been set by a default-select grp 4 SKU.
     */
    private void refreshProductViews() {
        if (freeTrialSku != null) {
            selectedSku = freeTrialSku;
            binding.productCard.titleGroup.setVisibility(View.VISIBLE);
            binding.productCard.titleText.setText(freeTrialSku.getTitle());

            binding.productCard.cardBackground.setBackgroundResource(R.drawable.bg_shape_product_free_select);
            binding.productCard.badge.setVisibility(View.VISIBLE);
            binding.productCard.titleText.setTextColor(Color.parseColor("#ffffff"));
            binding.productCard.subtitleText.setTextColor(Color.parseColor("#ffffff"));
            binding.productCard.priceLabel.setTextColor(Color.parseColor("#ffffff"));
            binding.productCard.actionButton.setBackgroundResource(R.drawable.shape_immediate_must_get);
            binding.productCard.priceSymbol.setText("￥0");
            binding.productCard.priceNumber.setText("0");
            binding.productCard.actionButton.setText("立即领取");
        } else {
            binding.productCard.titleGroup.setVisibility(View.GONE);

            binding.productCard.priceSymbol.setText("￥" + selectedSku.getPrice() / 100d);
            binding.productCard.priceNumber.setText("" + selectedSku.getPrice() / 100d);
            binding.productCard.actionButton.setBackgroundResource(R.drawable.shape_immediate_pay_bg);
            binding.productCard.actionButton.setText("立即支付");
        }

        // The promo block is visible only when the load produced a grp 5 SKU.
        if (promoSku != null) {
            binding.productCard.promoContainer.setVisibility(View.VISIBLE);
            binding.productCard.promoTitle.setText(promoSku.getTitle());
            binding.productCard.promoDescription.setText(promoSku.getDescription());
        } else {
            binding.productCard.promoContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Promo click path: it pays for the promo SKU, not the highlighted one. With stock 0 it only
     * shows the stock tip and schedules message 1002 to hide it after 3 seconds; otherwise it
     * opens the pay dialog, which uses currentSku as set here.
     */
    private void checkStockAndPay() {
        currentSku = promoSku;

        if (currentSku == null) {
            return;
        }

        if (currentSku.getStock() == 0) {
            binding.stockTip.setVisibility(View.VISIBLE);
            delayHandler.sendEmptyMessageDelayed(1002, 3000);
        } else {
            showPayDialog();
        }
    }

    /**
     * Sent as app_id with every order and redeem request; it is 1014 unless the "appId" extra
     * overrides it.
     */
    private int appId = 1014;

    /**
     * Creates a free order with the fixed SKU id "freetrial", app channel 203 and package "nil"
     * for the current instanceId. Success needs errcode 0 and errmsg "SUCCESS"; errcode 1002 opens
     * the stock dialog, 1001 shows the already-used toast, and anything else the generic failure
     * toast.
     */
    private void requestFreeTrial() {
        showProgress();
        RequestCreateOrder.ExtBean ext = new RequestCreateOrder.ExtBean();
        ext.setApp_id(appId);
        ext.setApp_channel_id(203);
        ext.setPackage_name("nil");
        String skuId = "freetrial";
        RxSchedulers.subscribeAsync(ApiProvide.requestCreateFreeOrder(userInfo.getToken(),
                        userInfo.getUserId(), skuId, instanceId,
                        ext),
                (data) -> {
                    hideProgress();

                    if (data != null && data.getErrcode() == 0 && "SUCCESS".equals(data.getErrmsg())) {
                        ThinkingEvents.trackAddDeviceResult(true, "" + data.getInstanceId(), "",
                                data.getDuration() * 1000, data.getOrderInfo().toString(), data.getOrderInfo().getSkuId());
                        viewModel.getVmListResource().refresh();

                        JSONObject eventData = new JSONObject();

                        try {
                            // The user's device counter property is increased by one.
                            eventData.put("count_device", 1);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        ThinkingEvents.getSdk().user_add(eventData);

                        ThinkingEvents.trackPurchase(true, skuId, "free", "",
                                "", "" + instanceId, yphoneType, data.getDuration(), source);

                        // Two local broadcasts go out, the show_free_get action and the refresh
                        // action, before MainActivity is opened on tab 0 with pay type "renew".
                        Intent intent = new Intent("com.mirivik.aigame.action.show_free_get");
                        LocalBroadcastManager.getInstance(XProductActivity.this).sendBroadcast(intent);
                        Intent refreshIntent = new Intent("com.mirivik.aigame.action.refresh");
                        LocalBroadcastManager.getInstance(XProductActivity.this).sendBroadcast(refreshIntent);

                        MainActivity.startWithIndexAndPayType(XProductActivity.this, 0, "renew");
                    } else if (data != null && data.getErrcode() == 1002) {
                        showStockShortageDialog();
                        ThinkingEvents.trackAddDeviceResult(false, "", "shortage stocks",
                                0, "", skuId);
                        ThinkingEvents.trackPurchase(false, skuId, "free",
                                "", "库存不足", "" + instanceId, yphoneType, data.getDuration(), source);
                    } else if (data != null && data.getErrcode() == 1001) {
                        ToastCompat.makeText(XProductActivity.this, R.string.free_trial_used, Toast.LENGTH_LONG).show();
                        ThinkingEvents.trackAddDeviceResult(false, "", "free had used",
                                0, "", skuId);
                        ThinkingEvents.trackPurchase(false, skuId, "free",
                                "", "免费体验已经使用", "" + instanceId, yphoneType, data.getDuration(), source);
                    } else {
                        ToastCompat.makeText(XProductActivity.this, R.string.request_failed, Toast.LENGTH_LONG).show();
                        ThinkingEvents.trackAddDeviceResult(false, "", "error",
                                0, "", skuId);
                        ThinkingEvents.trackPurchase(false, skuId, "free",
                                "", data != null ? data.toString() : "",
                                "" + instanceId, yphoneType, data.getDuration(), source);
                    }
                },
                (throwable) -> {
                    hideProgress();
                    ToastCompat.makeText(XProductActivity.this, R.string.request_failed, Toast.LENGTH_LONG).show();
                    ThinkingEvents.trackAddDeviceResult(false, "",
                            throwable.getMessage(), 0, "", skuId);
                });
    }

    /**
     * Runs when the dialog's confirm button is pressed and acts on payType. WeChat and Alipay
     * reuse the order cached for currentSku when there is one and otherwise call createOrder,
     * which then starts the payment itself; balance pays through createBalanceOrder after a local
     * balance check.
     */
    private void confirmPayment() {
        if ("wechatPay".equals(payType)) {
            if (payDialog != null) {
                payDialog.dismiss();
            }

            // The dialog is already dismissed at this point, so without WeChat installed the user
            // has to reopen it to pick another method.
            if (wxApi == null || !wxApi.isWXAppInstalled()) {
                ToastCompat.makeText(this, "当前手机未安装微信!", Toast.LENGTH_LONG).show();
                return;
            }

            // With no cached order yet, createOrder creates one and sends the PayReq on success,
            // so nothing more happens here.
            if (!wechatOrders.containsKey(currentSku.getSkuId())) {
                createOrder();
                return;
            }

            ResponseWechatCreateOrder wechatCreateOrder = wechatOrders.get(currentSku.getSkuId());
            // A cached order is only reused while its expire time is later than
            // GlobalState.lastRequestTime.
            if (wechatCreateOrder == null ||
                    wechatCreateOrder.getExpireTime() <= GlobalState.lastRequestTime) {
                return;
            }

            ResponseWechatCreateOrder.PayParamsBean wxPayParamsBean = wechatCreateOrder.getPayParams();
            // The PayReq is rebuilt field by field from the server's pay params; PayReq holds
            // timeStamp as a string, hence the concatenation. Setting awaitingPayResult before
            // sendReq lets onResume schedule the fallback check when the user comes back.
            PayReq request = new PayReq();
            request.appId = wxPayParamsBean.getAppid();
            request.partnerId = wxPayParamsBean.getPartnerid();
            request.prepayId = wxPayParamsBean.getPrepayid();
            request.nonceStr = wxPayParamsBean.getNoncestr();
            request.timeStamp = "" + wxPayParamsBean.getTimestamp();
            request.packageValue = wxPayParamsBean.getPackageX();
            request.sign = wxPayParamsBean.getSign();
            awaitingPayResult = true;
            wxApi.sendReq(request);
        } else if ("balancePay".equals(payType)) {
            if (currentSku == null) {
                return;
            }

            String msg2 = "paySkuBean " + currentSku.toString();

            int userCash = 0;
            if (accountInfo != null) {
                userCash = accountInfo.getBalance();
            }

            // Price and balance are both in cents: a price of 1990 against a balance of 1500 shows
            // the insufficient-balance toast and keeps the dialog open for another method, while
            // 1500 against 1500 proceeds.
            if (currentSku.getPrice() > userCash) {
                ToastCompat.makeText(this, "余额不足，请换其他方式支付", Toast.LENGTH_LONG).show();
            } else {
                // createBalanceOrder gets the renewal instance id and SKU id as arguments. The
                // dialog closes only when an order is actually requested.
                createBalanceOrder(instanceId, currentSku.getSkuId());

                if (payDialog != null) {
                    payDialog.dismiss();
                }
            }
        } else if ("aliPay".equals(payType)) {
            if (payDialog != null) {
                payDialog.dismiss();
            }

            // With a cached Alipay order for this SKU, its signed parameters are rebuilt into an
            // order string; without one, createOrder creates the order and starts the payment.
            if (alipayOrders.containsKey(currentSku.getSkuId())) {
                ResponseAlipayCreateOrder alipayCreateOrder =
                        alipayOrders.get(currentSku.getSkuId());

                if (alipayCreateOrder == null ||
                        alipayCreateOrder.getTimeExpire() <= GlobalState.lastRequestTime) {
                    return;
                }

                // The order string is ten URL-encoded key=value pairs joined by &, in a fixed
                // order that ends with sign.
                StringBuilder sb = new StringBuilder();
                ResponseAlipayCreateOrder.PayParamsBean aliPayParamsBean = alipayCreateOrder.getPayParams();

                try {
                    sb.append("app_id=").append(URLEncoder.encode(aliPayParamsBean.getApp_id(), "UTF-8"));
                    sb.append("&method=").append(URLEncoder.encode(aliPayParamsBean.getMethod(), "UTF-8"));
                    sb.append("&format=").append(URLEncoder.encode(aliPayParamsBean.getFormat(), "UTF-8"));
                    sb.append("&charset=").append(URLEncoder.encode(aliPayParamsBean.getCharset(), "UTF-8"));
                    sb.append("&sign_type=").append(URLEncoder.encode(aliPayParamsBean.getSign_type(), "UTF-8"));
                    sb.append("&timestamp=").append(URLEncoder.encode(aliPayParamsBean.getTimestamp(), "UTF-8"));
                    sb.append("&version=").append(URLEncoder.encode(aliPayParamsBean.getVersion(), "UTF-8"));
                    sb.append("&notify_url=").append(URLEncoder.encode(aliPayParamsBean.getNotify_url(), "UTF-8"));
                    sb.append("&biz_content=").append(URLEncoder.encode(aliPayParamsBean.getBiz_content(), "UTF-8"));
                    sb.append("&sign=").append(URLEncoder.encode(aliPayParamsBean.getSign(), "UTF-8"));
                } catch (Exception e) {
                    e.printStackTrace();
                }

                final String orderInfo = sb.toString();
                // PayTask.payV2 blocks until the Alipay flow ends, so it runs on a new thread; its
                // result map comes back to the main thread as message what 1 on payHandler.
                Runnable payRunnable = () -> {
                    PayTask alipay = new PayTask(XProductActivity.this);
                    Map<String, String> result = alipay.payV2(orderInfo, true);
                    Message msg1 = new Message();
                    msg1.what = 1;
                    msg1.obj = result;
                    payHandler.sendMessage(msg1);
                };

                Thread payThread = new Thread(payRunnable);
                payThread.start();
            } else {
                createOrder();
            }
        }
    }

    /**
     * Creates a WeChat or Alipay order for currentSku, depending on payType; on success it caches
     * the order and starts the payment at once. A balance payType does nothing here, because
     * balance orders go through createBalanceOrder.
     */
    private void createOrder() {
        RequestCreateOrder.ExtBean ext = new RequestCreateOrder.ExtBean();
        ext.setApp_id(appId);
        ext.setApp_channel_id(203);
        ext.setPackage_name("nil");

        // instance_id is only sent for renewals; a zero instanceId leaves it unset.
        if (instanceId > 0) {
            ext.setInstance_id(instanceId);
        }

        if ("wechatPay".equals(payType)) {
            showProgress();
            RxSchedulers.subscribeAsync(ApiProvide.requestWechatCreateOrder(userInfo.getToken(),
                            userInfo.getUserId(), currentSku.getSkuId(),
                            ext),
                    (order) -> {
                        hideProgress();

                        // Errcodes 401, 402 and 403 close the screen and end the callback.
                        if (order != null && (order.getErrcode() == 402 || order.getErrcode() == 401
                                || order.getErrcode() == 403)) {
                            finish();
                            return;
                        }

                        if (order != null && order.getErrcode() == 0 && "SUCCESS".equals(order.getErrmsg())) {
                            ThinkingEvents.trackPurchaseCreateOrder(true, order.getOrderInfo().getPrepayId(), order.getOrderId(),
                                    currentSku.getSkuId(), "", currentSku.getPrice());

                            // Caching before sending lets a later confirm, onNewIntent and the
                            // delayed retry check all find this order through currentSku's id.
                            wechatOrders.put(currentSku.getSkuId(), order);
                            ResponseWechatCreateOrder.PayParamsBean params = order.getPayParams();
                            PayReq request = new PayReq();
                            request.appId = params.getAppid();
                            request.partnerId = params.getPartnerid();
                            request.prepayId = params.getPrepayid();
                            request.nonceStr = params.getNoncestr();
                            request.timeStamp = "" + params.getTimestamp();
                            request.packageValue = params.getPackageX();
                            request.sign = params.getSign();
                            awaitingPayResult = true;
                            wxApi.sendReq(request);
                        } else if (order != null && order.getErrcode() == 1002) {
                            String prepayId = "";
                            String orderId = "";
                            if (order != null && order.getOrderInfo() != null) {
                                prepayId = order.getOrderInfo().getPrepayId();
                                orderId = order.getOrderInfo().getOrderId();
                            }
                            ThinkingEvents.trackPurchaseCreateOrder(false, prepayId, orderId,
                                    currentSku.getSkuId(), order.getErrmsg(), currentSku.getPrice());

                        /* 没有库存 */
                            showStockShortageDialog();
                        } else if (order != null && order.getErrcode() == 1003) {
                            ToastCompat.makeText(XProductActivity.this,
                                    R.string.order_promo_ended,
                                    Toast.LENGTH_LONG).show();
                        } else if (order.getErrcode() == 1006) {
                            viewModel.getVmListResource().refresh();
                            ToastCompat.makeText(XProductActivity.this,
                                    R.string.order_instance_missing, Toast.LENGTH_LONG).show();
                            // The renewal target is gone, so the next create goes out as a new
                            // purchase.
                            instanceId = 0;
                        } else {
                            String prepayId = "";
                            String orderId = "";
                            if (order != null && order.getOrderInfo() != null) {
                                prepayId = order.getOrderInfo().getPrepayId();
                                orderId = order.getOrderInfo().getOrderId();
                            }
                            ThinkingEvents.trackPurchaseCreateOrder(false, prepayId, orderId,
                                    currentSku.getSkuId(), order.getErrmsg(), currentSku.getPrice());
                            ToastCompat.makeText(XProductActivity.this, R.string.request_failed, Toast.LENGTH_LONG).show();
                        }
                    },
                    (throwable) -> {
                        hideProgress();
                        ToastCompat.makeText(XProductActivity.this, R.string.request_failed, Toast.LENGTH_LONG).show();
                        ThinkingEvents.trackPurchaseCreateOrder(false,
                                "", "",
                                currentSku.getSkuId(), throwable.getMessage(), currentSku.getPrice());
                    });
        } else if ("aliPay".equals(payType)) {
            showProgress();
            RxSchedulers.subscribeAsync(ApiProvide.requestAlipayCreateOrder(userInfo.getToken(),
                            userInfo.getUserId(), currentSku.getSkuId(),
                            ext),
                    (order) -> {
                        hideProgress();

                        if (order != null && (order.getErrcode() == 402 || order.getErrcode() == 401
                                || order.getErrcode() == 403)) {
                            finish();
                            return;
                        }

                        if (order != null && order.getErrcode() == 0 && "SUCCESS".equals(order.getErrmsg())) {
                            // Cached before the payment starts so payHandler can find the order id
                            // when PayTask returns.
                            alipayOrders.put(currentSku.getSkuId(), order);

                            ThinkingEvents.trackPurchaseCreateOrder(true, order.getOrderInfo().getPrepayId(), order.getOrderInfo().getOrderId(),
                                    currentSku.getSkuId(), "", currentSku.getPrice());

                            ResponseAlipayCreateOrder.PayParamsBean params = order.getPayParams();

                            StringBuilder sb = new StringBuilder();

                            // The same ten URL-encoded fields, in the same order, as
                            // confirmPayment builds for a cached order.
                            sb.append("app_id=").append(URLEncoder.encode(params.getApp_id(), "UTF-8"));
                            sb.append("&method=").append(URLEncoder.encode(params.getMethod(), "UTF-8"));
                            sb.append("&format=").append(URLEncoder.encode(params.getFormat(), "UTF-8"));
                            sb.append("&charset=").append(URLEncoder.encode(params.getCharset(), "UTF-8"));
                            sb.append("&sign_type=").append(URLEncoder.encode(params.getSign_type(), "UTF-8"));
                            sb.append("&timestamp=").append(URLEncoder.encode(params.getTimestamp(), "UTF-8"));
                            sb.append("&version=").append(URLEncoder.encode(params.getVersion(), "UTF-8"));
                            sb.append("&notify_url=").append(URLEncoder.encode(params.getNotify_url(), "UTF-8"));
                            sb.append("&biz_content=").append(URLEncoder.encode(params.getBiz_content(), "UTF-8"));
                            sb.append("&sign=").append(URLEncoder.encode(params.getSign(), "UTF-8"));

                            final String orderInfo = sb.toString();

                            // As on the cached path, the blocking payV2 call runs off the main
                            // thread and reports back through payHandler.
                            Runnable payRunnable = () -> {
                                PayTask alipay = new PayTask(XProductActivity.this);
                                Map<String, String> result = alipay.payV2(orderInfo, true);
                                Message msg = new Message();
                                msg.what = 1;
                                msg.obj = result;
                                payHandler.sendMessage(msg);
                            };

                            Thread payThread = new Thread(payRunnable);
                            payThread.start();
                        } else if (order != null && order.getErrcode() == 1002) {
                            String prepayId = "";
                            String orderId = "";
                            if (order != null && order.getOrderInfo() != null) {
                                prepayId = order.getOrderInfo().getPrepayId();
                                orderId = order.getOrderInfo().getOrderId();
                            }
                            ThinkingEvents.trackPurchaseCreateOrder(false, prepayId, orderId,
                                    currentSku.getSkuId(), order.getErrmsg(), currentSku.getPrice());
                            showStockShortageDialog();
                        } else if (order != null && order.getErrcode() == 1003) {
                            ToastCompat.makeText(XProductActivity.this,
                                    R.string.order_promo_ended,
                                    Toast.LENGTH_LONG).show();
                        } else if (order.getErrcode() == 1006) {
                            viewModel.getVmListResource().refresh();
                            ToastCompat.makeText(XProductActivity.this,
                                    R.string.order_instance_missing, Toast.LENGTH_LONG).show();
                            instanceId = 0;
                        } else {
                            String prepayId = "";
                            String orderId = "";
                            if (order != null && order.getOrderInfo() != null) {
                                prepayId = order.getOrderInfo().getPrepayId();
                                orderId = order.getOrderInfo().getOrderId();
                            }
                            ThinkingEvents.trackPurchaseCreateOrder(false, prepayId, orderId,
                                    currentSku.getSkuId(), order.getErrmsg(), currentSku.getPrice());
                            ToastCompat.makeText(XProductActivity.this, R.string.request_failed, Toast.LENGTH_LONG).show();
                        }
                    },
                    (throwable) -> {
                        hideProgress();
                        ToastCompat.makeText(XProductActivity.this, R.string.request_failed, Toast.LENGTH_LONG).show();
                        ThinkingEvents.trackPurchaseCreateOrder(false, "", "",
                                currentSku.getSkuId(), throwable.getMessage(), currentSku.getPrice());
                    });
        }
    }

    /**
     * Fetches the SKU list for instanceId, so a renewal and a new purchase can be offered
     * different products. A sticky progress indicator covers the request, and a failed response or
     * error brings back the loading state with its retry button.
     */
    private void loadProducts() {
        try {
            UserInfo userInfo = UserManager.getInstance().getUserInfo();

            // Local copy of the field, read when the request is built.
            int instanceId = this.instanceId;
            showProgressSticky();
            RxSchedulers.subscribeAsync(ApiProvide.requestProduct(userInfo.getToken(), userInfo.getUserId(), instanceId),
                    (data) -> {
                        hideProgress();

                        binding.loadingState.getRoot().setVisibility(View.GONE);

                        binding.productContent.setVisibility(View.VISIBLE);

                        if (data != null && (data.getErrcode() == 402 || data.getErrcode() == 401
                                || data.getErrcode() == 403)) {
                            finish();
                        }

                        // Only errcode 0 with errmsg "SUCCESS" counts as a usable list; any other
                        // response shows the loading state, whose retry button calls loadProducts
                        // again.
                        if (data.getErrcode() == 0 && "SUCCESS".equals(data.getErrmsg())) {
                            List<ResponseProduct.SkuListBean> skuList1 = data.getSkuList();
                            // Clearing first keeps a reload from adding the same grid items twice.
                            skuList.clear();

                            if (skuList1.size() > 0) {
                                for (int index = 0; index < skuList1.size(); index++) {
                                    ResponseProduct.SkuListBean skuListBean = skuList1.get(index);

                                    // SKUs are sorted by grp. 4 goes to the grid, and the
                                    // default-select one becomes selectedSku; 3 is the free trial
                                    // and 5 the promo, each kept in one field, so a later SKU of
                                    // the same grp replaces an earlier one. Other grp values are
                                    // ignored. A free trial always ends up selected, because
                                    // refreshProductViews reassigns selectedSku to it.
                                    if (skuListBean.getGrp() == 4) {
                                        if (skuListBean.isDefaultSelect()) {
                                            selectedSku = skuListBean;
                                        }

                                        skuList.add(skuListBean);
                                    } else if (skuListBean.getGrp() == 3) {
                                        freeTrialSku = skuListBean;
                                        selectedSku = freeTrialSku;
                                    } else if (skuListBean.getGrp() == 5) {
                                        promoSku = skuListBean;
                                    }
                                }

                                // Product-shown tracking records whether a free trial was offered
                                // and the raw response text.
                                ThinkingEvents.trackProductShow(freeTrialSku != null,  true, "",
                                        data != null ? data.toString() : "");

                                // The card is drawn and selectedSku settled before the grid items
                                // are set, so the grid binds its highlight against the final
                                // selection.
                                refreshProductViews();
                                adapter.setItems(skuList);
                                adapter.notifyDataSetChanged();

                                // The code tab is shown or hidden per response, and the product
                                // tab is selected in both cases.
                                if (data.isHideCodeEntry()) {
                                    binding.codeEntryTab.setVisibility(View.GONE);
                                    setTabSelected(0);
                                } else {
                                    binding.codeEntryTab.setVisibility(View.VISIBLE);
                                    setTabSelected(0);
                                }
                            } else {
                                // A successful but empty list shows the empty state instead of the
                                // content.
                                ThinkingEvents.trackProductShow(false, false,
                                        "no product", "");
                                binding.loadingState.getRoot().setVisibility(View.GONE);
                                binding.emptyState.setVisibility(View.VISIBLE);
                                binding.productContent.setVisibility(View.GONE);
                            }
                        } else {
                            binding.loadingState.getRoot().setVisibility(View.VISIBLE);
                            binding.productContent.setVisibility(View.GONE);

                            ThinkingEvents.trackProductShow(false,  false, data != null ? data.toString() : "", "");
                        }
                    },
                    (throwable) -> {
                        ThinkingEvents.trackProductShow(false,  false, throwable.getMessage(), "");
                        throwable.printStackTrace();

                        hideProgress();
                        binding.loadingState.getRoot().setVisibility(View.VISIBLE);
                        binding.productContent.setVisibility(View.GONE);
                    });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Click dispatcher for the views and dialog rows registered with this activity; each branch is
     * matched by view id.
     */
    @Override
    public void onClick(View v) {
        // Rapid repeat clicks, as judged by ClickGuard, are dropped before any dispatch.
        if (ClickGuard.isRapidClick(v)) {
            return;
        }

        int id = v.getId();
        if (id == R.id.back_image) {
            finish();
        } else if (id == R.id.tab) {
            setTabSelected(0);
        } else if (id == R.id.code_tab) {
            setTabSelected(1);
        } else if (id == R.id.share_reward_button) {
            ShareAwardActivity.start(this);
        } else if (id == R.id.promo_group) {
            // The promo purchase starts only when AppPrefs reports a network connection.
            if (AppPrefs.checkNetwork()) {
                checkStockAndPay();
            }
        } else if (id == R.id.card) {
            /* 免费 */
            binding.productCard.cardBackground.setBackgroundResource(R.drawable.bg_shape_product_free_select);
            // Tapping the card styles it as the selected free trial, makes the free trial
            // selectedSku, redraws the grid so no paid SKU stays highlighted, and requests the
            // free trial straight away.
            binding.productCard.badge.setVisibility(View.VISIBLE);
            binding.productCard.titleText.setTextColor(Color.parseColor("#ffffff"));
            binding.productCard.subtitleText.setTextColor(Color.parseColor("#ffffff"));
            binding.productCard.priceLabel.setTextColor(Color.parseColor("#ffffff"));
            binding.productCard.actionButton.setBackgroundResource(R.drawable.shape_immediate_must_get);
            binding.productCard.priceSymbol.setText("￥0");
            binding.productCard.priceNumber.setText("0");
            binding.productCard.actionButton.setText("立即领取");
            selectedSku = freeTrialSku;
            try {
                adapter.notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }

            requestFreeTrial();
        } else if (id == R.id.pay_option_ali) {
            // The three method rows only update the dialog highlight and payType; nothing is sent
            // until confirm is pressed.
            switchPayMethod("aliPay", payDialogBinding);
        } else if (id == R.id.pay_option_wechat) {
            switchPayMethod("wechatPay", payDialogBinding);
        } else if (id == R.id.pay_option_balance) {
            switchPayMethod("balancePay", payDialogBinding);
        } else if (id == R.id.confirm_btn) {
            // Any exception from confirmPayment is caught here and sent to CrashReport with the
            // current thread, so the click handler itself does not throw.
            if (AppPrefs.checkNetwork()) {
                try {
                    confirmPayment();
                } catch (Exception e) {
                    e.printStackTrace();
                    Thread thread = Thread.currentThread();
                    CrashReport.postCatchedException(e, thread);
                }
            }
        } else if (id == R.id.redeem_button) {
            // The code is trimmed and its dashes removed before the check: "ABCD-EFGH-IJ" becomes
            // "ABCDEFGHIJ", ten characters, the minimum accepted. A shorter non-empty code shows
            // the invalid-code toast, and an empty one the empty-code toast.
            String code = binding.codeEntryGroup.codeInput.getText()
                    .toString().trim().replace("-", "").trim();
            if (!TextUtils.isEmpty(code) && code.length() >= 10) {
                ThinkingEvents.trackPurchaseConfirmClick("兑换码", instanceId, yphoneType);
                if (AppPrefs.checkNetwork()) {
                    redeemCode(code, instanceId);
                }
            } else if (TextUtils.isEmpty(code)) {
                ToastCompat.makeText(XProductActivity.this, R.string.redeem_code_empty,
                        Toast.LENGTH_LONG).show();
            } else {
                ToastCompat.makeText(XProductActivity.this, "当前的兑换码不合法，请检查输入",
                        Toast.LENGTH_LONG).show();
            }
        }  else if (id == R.id.yphone_pre_pay_group) {
            // The purchase button claims the free trial when selectedSku has the id "freetrial"
            // and otherwise opens the pay dialog.
            if (AppPrefs.checkNetwork()) {
                if ("freetrial".equals(selectedSku.getSkuId())) {
                    requestFreeTrial();
                } else {
                    showPayDialog();
                }
            }
            // The pay-click event is tracked whether or not the network check passed, with an
            // empty SKU id when nothing is selected.
            String instanceId = "" + this.instanceId;
            String yphoneType = this.yphoneType;
            String skuId = "";
            if (selectedSku != null) {
                skuId = selectedSku.getSkuId();
            }
            ThinkingEvents.trackPayClick(instanceId, yphoneType, skuId);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Receives the WeChat payment result, delivered through startWithResult as a "result" bundle
     * holding errorCode and errorMeg. Intents without that extra are ignored.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        if (!intent.hasExtra("result")) {
            return;
        }

        Bundle resultBundle = intent.getBundleExtra("result");

        int errorCode = resultBundle.getInt("errorCode");
        String errorMeg = resultBundle.getString("errorMeg");
        // Clearing the flag here stops a pending delayed check from also opening the retry screen
        // for the same payment.
        awaitingPayResult = false;
        ResponseWechatCreateOrder wechatCreateOrder = null;
        // The order is found through currentSku, so the result is attributed to whatever SKU is
        // current; with no cached order the result is dropped.
        if (currentSku != null && wechatOrders.containsKey(currentSku.getSkuId())) {
            wechatCreateOrder = wechatOrders.get(currentSku.getSkuId());
        }
        final ResponseWechatCreateOrder order = wechatCreateOrder;
        if (order == null) {
            return;
        }

        try {
            ResponseWechatCreateOrder.OrderInfoBean orderInfoBean = order.getOrderInfo();
            String orderId = order.getOrderId();

            // errorCode 0 is only the client's report, so the order is confirmed with a server
            // query. Any other code opens the retry screen for the same order and is tracked as a
            // failed WeChat result.
            if (errorCode == 0) {
                ThinkingEvents.trackWxPayResult(true, errorMeg, orderInfoBean.getPrepayId(),
                        orderInfoBean.getOrderId(), orderInfoBean.getSkuId(), errorCode, "" + instanceId);
                showProgress();
                RxSchedulers.subscribeAsync(ApiProvide.requestWechatQueryOrder(userInfo.getToken(),
                                userInfo.getUserId(), order.getOrderId()),
                        (data) -> {
                            hideProgress();
                            if (data != null && (data.getErrcode() == 402 || data.getErrcode() == 401
                                    || data.getErrcode() == 403)) {
                                finish();
                            }

                            // Same paymentStatus branching as the Alipay handler. On success,
                            // finish() comes before the tracking lines, which still run because
                            // finish() does not leave the callback.
                            if (data.getErrcode() == 0 && data.getPaymentStatus() == 2) {
                                ThinkingEvents.trackPurchaseResult(true, "wx", data.toString(),
                                        "", orderInfoBean.getPrepayId(), orderInfoBean.getOrderId(),
                                        orderInfoBean.getSkuId(), orderInfoBean.getPrice());

                                JSONObject eventData = new JSONObject();

                                try {
                                    eventData.put("count_pay_money", data.getPrice() / 100d);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                                ThinkingEvents.getSdk().user_add(eventData);

                                AccountInfoResource.getInstance().refresh();
                                viewModel.getVmListResource().refresh();
                                ToastCompat.makeText(this, R.string.pay_result_success, Toast.LENGTH_LONG).show();

                                XPaySuccessActivity.start(this,
                                        orderId, data.getInstanceId(),
                                        System.currentTimeMillis(), instanceId,
                                        data.getPrice() / 100d +"元", "微信支付");
                                finish();

                                if (instanceId == 0) {
                                    ThinkingEvents.trackAddDeviceResult(true,
                                            "" + data.getInstanceId(), "",
                                            data.getDuration() * 1000L, data.toString(),
                                            currentSku.getSkuId());
                                } else {
                                    ThinkingEvents.trackRenewResult("" + data.getInstanceId(), true, currentSku.getSkuId(),
                                            data.getDuration() * 1000L);
                                }

                                ThinkingEvents.trackPurchase(true, currentSku.getSkuId(), "wechat",
                                        "", "", ""+instanceId, yphoneType, (int) data.getDuration(), source);

                                refreshUserInfo();
                            } else if (data.getErrcode() == 0 && (data.getPaymentStatus() == 1 ||
                                    data.getPaymentStatus() == 0)) {
                                // The retry screen receives the WeChat order info in its last
                                // argument, where the Alipay path passes its own order info in the
                                // one before.
                                XPayRetryActivity.start(XProductActivity.this, instanceId, payType,
                                        orderId, null, orderInfoBean);

                                ThinkingEvents.trackPurchase(false, currentSku.getSkuId(), "wechat",
                                        "", "", ""+instanceId, yphoneType, (int) data.getDuration(), source);
                            } else if (data.getErrcode() == 0 && data.getPaymentStatus() == 3) {
                                AccountInfoResource.getInstance().refresh();
                                viewModel.getVmListResource().refresh();
                                ThinkingEvents.trackPurchaseResult(false, "wx", "",
                                        "", orderInfoBean.getPrepayId(), orderInfoBean.getOrderId(),
                                        orderInfoBean.getSkuId(), orderInfoBean.getPrice());
                                ToastCompat.makeText(XProductActivity.this, R.string.pay_result_failed, Toast.LENGTH_LONG).show();

                                ThinkingEvents.trackPurchase(false, currentSku.getSkuId(), "wechat",
                                        "", "支付失败", "" + instanceId, yphoneType,
                                        (int) data.getDuration(), source);
                            } else if (data.getErrcode() == 1006) {
                                viewModel.getVmListResource().refresh();
                                ToastCompat.makeText(this, R.string.pay_instance_missing, Toast.LENGTH_LONG).show();
                                ThinkingEvents.trackPurchase(false, currentSku.getSkuId(), "wechat",
                                        "", "云手机不存在或者已经过期", ""+instanceId,
                                        yphoneType, (int) data.getDuration(), source);
                                // The renewal target no longer exists, so the next order is
                                // created as a new purchase.
                                instanceId = 0;
                            } else {
                                AccountInfoResource.getInstance().refresh();
                                viewModel.getVmListResource().refresh();
                                ThinkingEvents.trackPurchase(false, currentSku.getSkuId(), "wechat",
                                        "", data != null ? data.toString() : "",
                                        ""+instanceId, yphoneType,
                                        (int) data.getDuration(), source);

                                if (instanceId == 0) {
                                    ThinkingEvents.trackAddDeviceResult(false,
                                            "" + data.getInstanceId(), "",
                                            data.getDuration() * 1000L, "",
                                            currentSku.getSkuId());
                                } else {
                                    ThinkingEvents.trackRenewResult("" + data.getInstanceId(), false,
                                            currentSku.getSkuId(), data.getDuration() * 1000L);
                                }

                                ThinkingEvents.trackPurchaseResult(false, "wx", "",
                                        "", orderInfoBean.getPrepayId(), orderInfoBean.getOrderId(),
                                        orderInfoBean.getSkuId(), orderInfoBean.getPrice());
                                ToastCompat.makeText(this, R.string.request_failed, Toast.LENGTH_LONG).show();
                            }
                        },
                        (throwable) -> {
                            // A failed query opens the retry screen, as in the Alipay handler, and
                            // is tracked as a failed add-device or renewal depending on
                            // instanceId.
                            XPayRetryActivity.start(XProductActivity.this, instanceId, payType,
                                    orderId, null, orderInfoBean);
                            hideProgress();
                            throwable.printStackTrace();

                            if (instanceId == 0) {
                                ThinkingEvents.trackAddDeviceResult(false,
                                        "", "", 0, "",
                                        currentSku.getSkuId());
                            } else {
                                ThinkingEvents.trackRenewResult(String.valueOf(instanceId), false,
                                        currentSku.getSkuId(), 0);
                            }
                            ThinkingEvents.trackPurchaseResult(false, "wx", "",
                                    "", orderInfoBean.getPrepayId(), orderInfoBean.getOrderId(),
                                    orderInfoBean.getSkuId(), orderInfoBean.getPrice());
                            ToastCompat.makeText(this, R.string.pay_result_failed, Toast.LENGTH_LONG).show();
                        });
            } else {
                XPayRetryActivity.start(XProductActivity.this, instanceId, payType,
                        orderId, null, orderInfoBean);
                ThinkingEvents.trackWxPayResult(false, errorMeg, orderInfoBean.getPrepayId(),
                        orderInfoBean.getOrderId(), orderInfoBean.getSkuId(), errorCode, "" + instanceId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Coming back to the screen while a WeChat result is still outstanding restarts the 3-second
     * fallback. Removing the queued message first keeps at most one pending, so repeated resumes
     * only push the deadline back.
     */
    @Override
    protected void onResume() {
        super.onResume();

        if (awaitingPayResult) {
            delayHandler.removeMessages(PAY_CHECK_WHAT);
            delayHandler.sendEmptyMessageDelayed(PAY_CHECK_WHAT, 3 * 1000);
        }
    }

    /**
     * Index 0 shows the product card and highlights its tab; 1 shows the code entry group. Any
     * other index changes nothing.
     */
    private void setTabSelected(int index) {
        if (index == 0) {
            binding.productTabText.setTextColor(Color.parseColor("#7D31FF"));
            binding.codeTabText.setTextColor(Color.parseColor("#bb000000"));
            binding.productTabIndicator.setVisibility(View.VISIBLE);
            binding.codeTabIndicator.setVisibility(View.INVISIBLE);
            binding.productCard.getRoot().setVisibility(View.VISIBLE);
            binding.codeEntryGroup.getRoot().setVisibility(View.GONE);
        } else if (index == 1) {
            binding.codeTabText.setTextColor(Color.parseColor("#7D31FF"));
            binding.productTabText.setTextColor(Color.parseColor("#bb000000"));
            binding.productTabIndicator.setVisibility(View.INVISIBLE);
            binding.codeTabIndicator.setVisibility(View.VISIBLE);
            binding.codeEntryGroup.getRoot().setVisibility(View.VISIBLE);
            binding.productCard.getRoot().setVisibility(View.GONE);
        }
    }

    /**
     * Overrides BaseActivity's setup hook. It reads the launch extras, starts the product load and
     * the account-info refresh, and wires every listener; skuList and the adapter are created
     * before loadProducts is called, and the order caches before any pay dialog can exist.
     */
    @Override
    protected void initViews() {
        userInfo = UserManager.getInstance().getUserInfo();

        // Each extra replaces its default only when present: instanceId 0, source "home",
        // yphone_type "coc", appId 1014.
        if (getIntent().hasExtra("instanceId")) {
            instanceId = getIntent().getIntExtra("instanceId", 0);
        }

        if (getIntent().hasExtra("source")) {
            source = getIntent().getStringExtra("source");
        }

        if (getIntent().hasExtra("yphone_type")) {
            yphoneType = getIntent().getStringExtra("yphone_type");
        }

        if (getIntent().hasExtra("appId")) {
            appId = getIntent().getIntExtra("appId", 1014);
        }

        // Launches from startWithRemaining carry remaining_time, which is reported once as the
        // event_store_page event together with the instance id, remaining type and phone type.
        if (getIntent().hasExtra("remaining_time")) {
            long remainingTime = getIntent().getLongExtra("remaining_time", 0);

            JSONObject eventData = new JSONObject();

            try {
                String remainingType = getIntent().getStringExtra("remaining_type");
                String yphoneType = getIntent().getStringExtra("yphone_type");

                eventData.put("yuphone_id", instanceId);
                eventData.put("remaining_type", remainingType);
                eventData.put("time", remainingTime);
                eventData.put("yuphone_type", yphoneType);

                String logData = "event_store_page" + eventData.toString();
                ThinkingEvents.getSdk().track("event_store_page", eventData);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // The instance extra supplies the icon and the renewal labels; the icon comes from the
        // first GlobalState.appList entry with a matching app id.
        if (getIntent().getSerializableExtra("instance") != null) {
            instance = (VMInstance) getIntent().getSerializableExtra("instance");

            if (GlobalState.appList != null && app == null) {
                List<ResponseAppList.AppsBean> apps = GlobalState.appList.getApps();

                for (int i = 0; i < apps.size(); i++) {
                    ResponseAppList.AppsBean bean =
                            apps.get(i);
                    if (bean.getAppId() == instance.getAppId()) {
                        app = bean;
                        break;
                    }
                }
            }

            // Both icon views load the same image, with the bundled icon as placeholder; when no
            // app matched, the bundled icon itself is loaded.
            if (app != null) {
                ((RequestBuilder) Glide.with(this)
                        .load(app.getIcon())
                        .apply(GlideOptions.getOptions()).placeholder(R.drawable.ic_main_allfeature))
                        .into(binding.codeEntryGroup.icon);
                ((RequestBuilder) Glide.with(this)
                        .load(app.getIcon())
                        .apply(GlideOptions.getOptions())
                        .placeholder(R.drawable.ic_main_allfeature))
                        .into(binding.productCard.icon);
            } else {
                ((RequestBuilder) Glide.with(this).load(Integer.valueOf(R.drawable.ic_main_allfeature))
                        .apply(GlideOptions.getOptions()).placeholder(R.drawable.ic_main_allfeature))
                        .into(binding.codeEntryGroup.icon);
                ((RequestBuilder) Glide.with(this).load(Integer.valueOf(R.drawable.ic_main_allfeature))
                        .apply(GlideOptions.getOptions()).placeholder(R.drawable.ic_main_allfeature))
                        .into(binding.productCard.icon);
            }

            binding.productCard.displayNameText.setText(instance.getDisplayName());
            binding.codeEntryGroup.displayNameText.setText(instance.getDisplayName());
            // Both tabs show the renewal label with the instance's VM object id after the "Y-"
            // prefix.
            binding.productCard.instanceLabel.setText("您正在续时：Y-" + instance.getVMObjectId());
            binding.codeEntryGroup.instanceLabel.setText("您正在续时：Y-" + instance.getVMObjectId());
        }

        String msg = "instanceId:" + instanceId;

        // A logged-out user is sent to the login screen. finish() does not return from this
        // method, so the rest of the setup, including the product request, still runs.
        if (!UserManager.getInstance().isLoggedIn()) {
            LoginActivity.startWithSource(this, "product");
            finish();
        }

        // The title depends only on whether instanceId is 0.
        if (instanceId == 0) {
            binding.toolbar.titleText.setText("购买云手机");
        } else {
            binding.toolbar.titleText.setText("续时云手机");
        }

        viewModel = ViewModelProviders.of(this).get(CloudPhoneViewModel.class);

        binding.toolbar.backButton.setOnClickListener(this::onClick);

        adapter = new MultiTypeAdapter();
        adapter.register(ResponseProduct.SkuListBean.class, new SkuListAdapter());
        // Two-column grid with 5 dp spacing between items.
        layoutManager = new GridLayoutManager(this, 2);
        binding.productCard.skuGrid.setLayoutManager(layoutManager);
        binding.productCard.skuGrid.addItemDecoration(RecyclerHelper.createGridDecoration(2,
                DeviceUtils.dpToPx(5), false));
        // skuList has to exist before loadProducts runs, because the success callback clears and
        // refills it.
        skuList = new ArrayList<>();
        binding.productCard.skuGrid.setAdapter(adapter);

        binding.productTab.setOnClickListener(this);
        binding.codeTab.setOnClickListener(this);

        binding.productCard.actionButton.setOnClickListener(this);
        binding.productCard.cardBackground.setOnClickListener(this);
        binding.productCard.promoGroup.setOnClickListener(this);

        binding.codeEntryGroup.redeemButton.setOnClickListener(this);

        loadProducts();

        // The share-reward banner in the code tab is shown only when AppPrefs reports the event as
        // active.
        boolean shareRewardEvent = AppPrefs.isShareRewardEvent();
        binding.codeEntryGroup.shareRewardBanner.shareRewardButton.setOnClickListener(this);
        if (shareRewardEvent) {
            binding.codeEntryGroup.shareRewardBanner.getRoot().setVisibility(View.VISIBLE);
        } else {
            binding.codeEntryGroup.shareRewardBanner.getRoot().setVisibility(View.GONE);
        }

        binding.codeEntryGroup.codeInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Live validation that matches the redeem click rule: after trimming and removing
                // dashes, a non-empty code shorter than 10 characters shows the error hint, while
                // an empty or long-enough code hides it.
                if (s != null) {
                    String code = s.toString().trim().replace("-", "").trim();
                    if (!TextUtils.isEmpty(code) && code.length() >= 10) {
                        binding.codeEntryGroup.codeError.setVisibility(View.GONE);
                    } else if (!TextUtils.isEmpty(code)) {
                        binding.codeEntryGroup.codeError.setVisibility(View.VISIBLE);
                    } else {
                        binding.codeEntryGroup.codeError.setVisibility(View.GONE);
                    }
                }
            }
        });

        // The WeChat API is registered with the app id from resources before any PayReq can be
        // sent.
        wxApi = WXAPIFactory.createWXAPI(this, null);
        wxApi.registerApp(getString(R.string.wechat_app_id));
        AccountInfoResource mAccountInfo = AccountInfoResource.getInstance();
        // The observer is tied to this activity's lifecycle. Only an errcode 0 / SUCCESS response
        // updates accountInfo, so a failed refresh keeps the previous balance.
        mAccountInfo.observe(this, new Observer<Resource<ResponseAccountInfo>>() {
            @Override
            public void onChanged(Resource<ResponseAccountInfo> response) {
                ResponseAccountInfo data = response.data;
                if (data != null) {
                    String msg = "account info:" + data.toString();
                }

                if (data != null && data.getErrcode() == 0 && "SUCCESS".equals(data.getErrmsg())) {
                    XProductActivity.this.accountInfo = data.getAccountInfo();
                }
            }
        });
        mAccountInfo.refresh();

        // The order caches are created here, after loadProducts has started and before any pay
        // dialog can be confirmed.
        alipayOrders = new HashMap<>();
        wechatOrders = new HashMap<>();

        // System UI flags are cleared and the status bar is made translucent, so StatusBarCover
        // provides the background behind it.
        getWindow().getDecorView().setSystemUiVisibility(0);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        statusBarHelper = new StatusBarCover(this);
        Drawable drawable = getBackgroundDrawable();
        StatusBarCover statusBarCover = statusBarHelper;
        statusBarCover.setVisible(true);
        statusBarCover.setBackground(drawable);

        // The retry button in the loading state reloads the products, subject to the same
        // rapid-click and network checks as onClick.
        binding.loadingState.retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickGuard.isRapidClick(v)) {
                    return;
                }

                if (AppPrefs.checkNetwork()) {
                    loadProducts();
                }
            }
        });

        binding.stockTip.setOnClickListener(this);
    }

    /**
     * Refetches the profile with the stored user id and token, then writes the username, avatar,
     * phone number and script-guide flag back through UserManager and the force-bind-phone flag
     * through AppPrefs. It is skipped when no user is stored, and no error callback is passed.
     */
    public void refreshUserInfo() {
        try {
            UserInfo raw = UserManager.getInstance().getUserInfo();
            if (raw != null) {
                RxSchedulers.subscribeAsync(ApiProvide.requestUserInfo(raw.getUserId(), raw.getToken()),
                        (userInfo) -> {
                            if (userInfo != null) {
                                ResponseUserInfo.UserInfoBean infoBean = userInfo.userInfo;
                                AppPrefs.setShouldForceBindPhone(infoBean.forceBindPhone);
                                UserManager.getInstance().updateUserInfo(raw.getToken(), raw.getUserId(),
                                        infoBean.username, infoBean.avatarUrl, infoBean.phoneNumber,
                                        infoBean.showScriptGuide);
                            }
                        });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * duration is in seconds here: it is cut to whole hours, and 24 hours or more are split into
     * days plus leftover hours. 93600 gives 26 hours, shown as 1 day and 2 hours; 86400 shows 1
     * day with no hour part; 1800 gives 0 hours.
     */
    private void showRedeemSuccessDialog(int duration) {
        ItemTwoLinesBaseBinding redeemSuccessDialogBinding = DataBindingUtil.inflate(LayoutInflater.from(this),
                R.layout.dialog_code_success, null, false);
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AppAlertDialogTheme);
        builder.setCancelable(false);
        builder.setView(redeemSuccessDialogBinding.getRoot());
        AlertDialog alertDialog = builder.create();

        String time = "";
        int hour = duration / 3600;
        if (hour < 24) {
            time = hour + "小时";
        } else if (hour >= 24) {
            int day = hour / 24;
            int hours = hour % 24;
            time = day + "天";
            if (hours != 0) {
                time += (hours + "小时");
            }
        }

        redeemSuccessDialogBinding.firstText.setText(getString(R.string.redeem_success, time));
        // The dialog's button broadcasts a refresh, opens MainActivity on tab 0 with pay type
        // "create" for a new phone or "renew" for a renewal, then closes this screen.
        redeemSuccessDialogBinding.secondText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (alertDialog != null) {
                    alertDialog.dismiss();
                }

                LocalBroadcastManager.getInstance(XProductActivity.this)
                        .sendBroadcast(new Intent("com.mirivik.aigame.action.refresh"));

                if (instanceId == 0) {
                    MainActivity.startWithIndexAndPayType(XProductActivity.this, 0, "create");
                } else {
                    MainActivity.startWithIndexAndPayType(XProductActivity.this, 0, "renew");
                }

                finish();
            }
        });

        alertDialog.show();

        if (alertDialog != null) {
            Window dialogWindow = alertDialog.getWindow();
            WindowManager.LayoutParams attributes = dialogWindow.getAttributes();

            int min = Math.min(DeviceUtils.getScreenWidth(), DeviceUtils.getScreenHeight());

            // 90% of the shorter screen side, e.g. 972 px when that side is 1080 px.
            attributes.width = (int) (min * 0.9d);
            dialogWindow.setAttributes(attributes);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_product_detail;
    }

    /**
     * Binds each grid SKU to the item layout. The item matching selectedSku gets the selected
     * background and white text, and the others the default look; clicking an item makes it both
     * selectedSku and currentSku.
     */
    public class SkuListAdapter extends BindingItemViewBinder<ResponseProduct.SkuListBean, BaseSettingsBinding> {

        @Override
        protected int getLayoutId() {
            return R.layout.item_product_layout;
        }

        @Override
        protected int getVariableId() {
            return 0;
        }

        @Override
        protected void bindItem(BindingViewHolder<BaseSettingsBinding> holder,
                                         ResponseProduct.SkuListBean data) {
            super.bindItem(holder, data);

            // Items are matched to the selection by SKU id, and the colours are set on both
            // branches because recycled views keep their previous styling.
            if (selectedSku != null && selectedSku.getSkuId() == data.getSkuId()) {
                holder.getBinding().container.setBackgroundResource(R.drawable.bg_shape_product_free_select);
                holder.getBinding().firstImage.setVisibility(View.VISIBLE);
                holder.getBinding().footerView.setTextColor(Color.parseColor("#FFFFFFFF"));
                holder.getBinding().valueView.setTextColor(Color.parseColor("#FFFFFFFF"));
                holder.getBinding().subtitleView.setTextColor(Color.parseColor("#FFFFFFFF"));
                holder.getBinding().titleView.setTextColor(Color.parseColor("#66FFFFFF"));
            } else {
                holder.getBinding().container.setBackgroundResource(R.drawable.bg_item_product);
                holder.getBinding().firstImage.setVisibility(View.GONE);
                holder.getBinding().footerView.setTextColor(Color.parseColor("#CC000000"));
                holder.getBinding().valueView.setTextColor(Color.parseColor("#CC000000"));
                holder.getBinding().subtitleView.setTextColor(Color.parseColor("#FFFE582C"));
                holder.getBinding().titleView.setTextColor(Color.parseColor("#4DFE582C"));
            }

            // isIsHost toggles the second image on the item.
            if (data.isIsHost()) {
                holder.getBinding().secondImage.setVisibility(View.VISIBLE);
            } else {
                holder.getBinding().secondImage.setVisibility(View.GONE);
            }
            holder.getBinding().footerView.setText(data.getTitle());
            // The current and original prices are shown from cents: 990 and 1990 become ￥9.9 and
            // the original-price label with ￥19.9.
            holder.getBinding().subtitleView.setText("￥" + data.getPrice() / 100d);
            holder.getBinding().titleView.setText("原价￥" + data.getOriginalPrice() / 100d);
            holder.getBinding().valueView.setText(data.getDescription());
            // The whole grid is redrawn after a click so the highlight moves from the previous
            // item to this one.
            holder.itemView.setOnClickListener(v -> {
                selectedSku = data;
                currentSku = data;
                showSelectedSku();
                adapter.notifyDataSetChanged();
            });
        }
    }

    /**
     * Launches the store for an instance with a tracking source; yphone_type and appId keep their
     * defaults.
     */
    public static void start3(Context context, int instanceId, String source, VMInstance instance) {
        Intent intent = new Intent(context, XProductActivity.class);
        intent.putExtra("instanceId", instanceId);
        intent.putExtra("source", source);
        intent.putExtra("instance", instance);
        context.startActivity(intent);
    }

    /**
     * Launch used when the remaining time is known. It carries everything initViews reads, and
     * remaining_time triggers the event_store_page event.
     */
    public static void startWithRemaining(Context context, int instanceId,
                                          long remainingTime, String yphoneType,
                                          String remainingType, int appId, VMInstance vmInstance) {
        Intent intent = new Intent(context, XProductActivity.class);
        intent.putExtra("instanceId", instanceId);
        intent.putExtra("remaining_time", remainingTime);
        intent.putExtra("yphone_type", yphoneType);
        intent.putExtra("remaining_type", remainingType);
        intent.putExtra("appId", appId);
        intent.putExtra("instance", vmInstance);
        context.startActivity(intent);
    }

    /**
     * Hands a WeChat payment result back to this screen. The intent carries only the "result"
     * bundle, which onNewIntent reads.
     */
    public static void startWithResult(Activity context, Bundle bundle) {
        Intent intent = new Intent(context, XProductActivity.class);
        intent.putExtra("result", bundle);
        context.startActivity(intent);
    }

    /**
     * Redeems a cleaned code for the given instance id (0 for a new phone). On errcode 0 the
     * response status decides the outcome: 1 is success; 0, 2, 3, 4 and 5 each have their own
     * failure toast and tracking reason; any other status is a generic failure. Errcode 1002 opens
     * the stock dialog.
     */
    private void redeemCode(String code, int instanceId) {
        showProgress();
        PaymentCodeRequest.ExtBean ext = new PaymentCodeRequest.ExtBean();
        ext.setApp_id(appId);
        ext.setApp_channel_id(203);
        ext.setPackage_name("nil");
        // Unlike the order requests, instance_id is set here even when it is 0.
        ext.setInstance_id(instanceId);
        UserInfo userInfo = UserManager.getInstance().getUserInfo();
        RxSchedulers.subscribeAsync(ApiProvide.paymentCode(userInfo.getToken(),
                userInfo.getUserId(), code, ext),
                (response) -> {
                    if (response != null && (response.getErrcode() == 402 || response.getErrcode() == 401
                            || response.getErrcode() == 403)) {
                        finish();
                        return;
                    }

                    if (response != null && response.getErrcode() == 0) {
                        if (response.getStatus() == 0) {
                            ThinkingEvents.trackPayByCode(false, "兑换码无效",
                                    code != null ? code.toLowerCase() : "");
                            ThinkingEvents.trackAddDeviceResult(false, "" + instanceId, "兑换码无效",
                                    0, "",
                                    "payment_code");
                            ToastCompat.makeText(this, R.string.redeem_code_invalid, Toast.LENGTH_LONG).show();
                        } else if (response.getStatus() == 1) {
                            ThinkingEvents.trackPayByCode(true, "",
                                    code != null ? code.toLowerCase() : "");

                            viewModel.getVmListResource().refresh();

                            // Only a new phone increases the device counter and is tracked as an
                            // add-device result.
                            if (instanceId == 0) {
                                JSONObject eventData = new JSONObject();

                                try {
                                    eventData.put("count_device", 1);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                ThinkingEvents.getSdk().user_add(eventData);
                                ThinkingEvents.trackAddDeviceResult(true, "" + response.getInstanceId(), "",
                                        response.getDuration() * 1000, "",
                                        "payment_code");
                            }

                            ThinkingEvents.trackPurchase(true, "", "RC", code, "", "" + instanceId,
                                    yphoneType, response.getDuration(), source);

                            refreshUserInfo();

                            // The duration from the response goes to the success dialog, which
                            // reads it as seconds.
                            showRedeemSuccessDialog(response.getDuration());
                        } else if (response.getStatus() == 2) {
                            ThinkingEvents.trackPayByCode(false, "兑换码过期",
                                    code != null ? code.toLowerCase() : "");
                            ThinkingEvents.trackAddDeviceResult(false,
                                    "" + instanceId, "兑换码过期",
                                    0, "",
                                    "payment_code");
                            ToastCompat.makeText(this, R.string.redeem_code_expired, Toast.LENGTH_LONG).show();
                            ThinkingEvents.trackPurchase(false, "", "RC", code, "兑换码过期", "" + instanceId,
                                    yphoneType, 0, source);
                        } else if (response.getStatus() == 3) {
                            ThinkingEvents.trackPayByCode(false, "已绑定其他用户",
                                    code != null ? code.toLowerCase() : "");
                            ThinkingEvents.trackAddDeviceResult(false,
                                    "" + instanceId, "已经绑定其他用户",
                                    0, "",
                                    "payment_code");

                            ToastCompat.makeText(this, "已经绑定其他用户", Toast.LENGTH_LONG).show();
                            ThinkingEvents.trackPurchase(false, "", "RC", code, "已经绑定其他用户",
                                    "" + instanceId, yphoneType, 0, source);
                        } else if (response.getStatus() == 4) {
                            ThinkingEvents.trackPayByCode(false, "兑换码已经使用",
                                    code != null ? code.toLowerCase() : "");

                            ThinkingEvents.trackAddDeviceResult(false,
                                    "" + instanceId, "兑换码已经使用",
                                    0, "",
                                    "payment_code");
                            ToastCompat.makeText(this, "兑换码已经使用", Toast.LENGTH_LONG).show();

                            ThinkingEvents.trackPurchase(false, "", "RC", code, "兑换码已经使用",
                                    "" + instanceId, yphoneType, 0, source);
                        } else if (response.getStatus() == 5) {
                            ThinkingEvents.trackPayByCode(false, "兑换码锁定中",
                                    code != null ? code.toLowerCase() : "");
                            ThinkingEvents.trackAddDeviceResult(false,
                                    "" + instanceId, "兑换码锁定中",
                                    0, "",
                                    "payment_code");
                            ToastCompat.makeText(this, "兑换码锁定中", Toast.LENGTH_LONG).show();

                            ThinkingEvents.trackPurchase(false, "", "RC", code, "兑换码锁定中",
                                    "" + instanceId, yphoneType, 0, source);
                        } else {
                            ThinkingEvents.trackPayByCode(false, "兑换失败",
                                    code != null ? code.toLowerCase() : "");

                            ThinkingEvents.trackAddDeviceResult(false,
                                    ""  + instanceId, "兑换失败",
                                    0, "",
                                    "payment_code");

                            ToastCompat.makeText(this, R.string.redeem_failed, Toast.LENGTH_LONG).show();

                            ThinkingEvents.trackPurchase(false, "", "RC", code, "兑换失败",
                                    "" + instanceId, yphoneType, 0, source);
                        }
                    } else if (response != null && response.getErrcode() == 1002) {
                        /* 没有库存 */
                        showStockShortageDialog();

                        ThinkingEvents.trackPayByCode(false, "库存不足",
                                code != null ? code.toLowerCase() : "");

                        ThinkingEvents.trackAddDeviceResult(false,
                                "" + instanceId, "库存不足",
                                0, "",
                                "payment_code");
                        ThinkingEvents.trackPurchase(false, "", "RC", code, "库存不足",
                                "" + instanceId, yphoneType, 0, source);
                    } else {
                        ThinkingEvents.trackPayByCode(false, "兑换失败",
                                code != null ? code.toLowerCase() : "");
                        ThinkingEvents.trackAddDeviceResult(false,
                                "" + instanceId, "兑换失败",
                                0, "",
                                "payment_code");

                        ToastCompat.makeText(this, R.string.redeem_failed, Toast.LENGTH_LONG).show();
                        ThinkingEvents.trackPurchase(false, "", "RC", code, "兑换失败",
                                "" + instanceId, yphoneType, response.getDuration(), source);
                    }
                    // The progress indicator is hidden after all branches of the response are
                    // handled.
                    hideProgress();
                },
                (e) -> {
                    hideProgress();
                });
    }

    /**
     * Highlights one of the three method rows in the given binding and sets payType to match. An
     * unknown method string changes nothing, and a null binding returns early.
     */
    private void switchPayMethod(String method,
                                 PayDialogBinding dialogBinding) {
        try    {
            if (dialogBinding == null) {
                return;
            }

            if ("aliPay".equals(method)) {
                dialogBinding.aliPayOption.setBackgroundResource(R.drawable.shape_item_choose_bg);
                dialogBinding.balanceOption.setBackgroundResource(android.R.color.transparent);
                dialogBinding.wechatOption.setBackgroundResource(android.R.color.transparent);
                payType = "aliPay";
            } else if ("balancePay".equals(method)) {
                dialogBinding.balanceOption.setBackgroundResource(R.drawable.shape_item_choose_bg);
                dialogBinding.wechatOption.setBackgroundResource(android.R.color.transparent);
                dialogBinding.aliPayOption.setBackgroundResource(android.R.color.transparent);
                payType = "balancePay";
            } else if ("wechatPay".equals(method)) {
                dialogBinding.wechatOption.setBackgroundResource(R.drawable.shape_item_choose_bg);
                dialogBinding.balanceOption.setBackgroundResource(android.R.color.transparent);
                dialogBinding.aliPayOption.setBackgroundResource(android.R.color.transparent);
                payType = "wechatPay";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Pays for skuId from the account balance in a single request. There is no external payment
     * step, so success leads straight to XPaySuccessActivity; errcodes 1002, 1003, 1004 and 1006
     * each get their own handling, and anything else the generic toast.
     */
    private void createBalanceOrder(int instanceId, String skuId) {
        showProgress();
        RequestCreateOrder.ExtBean ext = new RequestCreateOrder.ExtBean();
        ext.setApp_id(appId);
        ext.setApp_channel_id(203);
        ext.setPackage_name("nil");
        // instance_id is sent only for a renewal, as in createOrder.
        if (instanceId > 0) {
            ext.setInstance_id(instanceId);
        }

        UserInfo userInfo = UserManager.getInstance().getUserInfo();
        RxSchedulers.subscribeAsync(ApiProvide.requestBalanceCreateOrder(userInfo.getToken(),
                        userInfo.getUserId(), skuId,
                        ext),
                (order) -> {
                    hideProgress();

                    if (order != null && order.getErrcode() == 0
                            && "SUCCESS".equals(order.getErrmsg())) {
                        ResponseBalanceCreateOrder.OrderInfoBean data = order.getOrderInfo();

                        ThinkingEvents.trackPurchaseResult(true, "balance", order.toString(),
                                "", "", data.getOrderId(), data.getSkuId(),
                                data.getPrice());

                        JSONObject eventData = new JSONObject();

                        try {
                            eventData.put("count_pay_money", data.getPrice() / 100d);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        ThinkingEvents.getSdk().user_add(eventData);

                        AccountInfoResource.getInstance().refresh();
                        viewModel.getVmListResource().refresh();

                        // The instanceId parameter decides between add-device and renewal
                        // tracking, while the purchase tracking below reads this.instanceId, which
                        // the 1006 branch resets.
                        if (instanceId == 0) {
                            ThinkingEvents.trackAddDeviceResult(true, "" + data.getInstanceId(), "",
                                    data.getDuration() * 1000, data.toString(),
                                    currentSku.getSkuId());
                        } else {
                            ThinkingEvents.trackRenewResult("" + data.getInstanceId(), true, currentSku.getSkuId(),
                                    data.getDuration() * 1000);
                        }

                        refreshUserInfo();

                        ThinkingEvents.trackPurchase(true, skuId, "purse", "",
                                "", "" + this.instanceId, yphoneType, data.getDuration(), source);

                        XPaySuccessActivity.start(this,
                                data.getOrderId(), data.getInstanceId(), System.currentTimeMillis(),
                                instanceId, data.getPrice() / 100d + "元", "余额支付");
                        finish();
                    } else if (order != null && order.getErrcode() == 1002) {
                        showStockShortageDialog();
                        ThinkingEvents.trackPurchaseResult(false, "balance", "",
                                "shortage stocks", "", "", "", 0.0);
                        ThinkingEvents.trackPurchase(false, skuId, "purse", "",
                                "", "" + this.instanceId, yphoneType, 0, source);
                    } else if (order != null && order.getErrcode() == 1003) {
                        ToastCompat.makeText(XProductActivity.this,
                                "折扣商品活动结束，请购买其他商品!",
                                Toast.LENGTH_LONG).show();
                        ThinkingEvents.trackPurchaseResult(false, "balance", "",
                                "activity finish", "", "", "", 0.0);
                        ThinkingEvents.trackPurchase(false, skuId, "purse", "",
                                "折扣商品活动结束", "" + this.instanceId, yphoneType, 0, source);
                    } else if (order != null && order.getErrcode() == 1004) {
                        ToastCompat.makeText(XProductActivity.this,
                                "余额不足，请及时充值！",
                                Toast.LENGTH_LONG).show();
                        ThinkingEvents.trackPurchaseResult(false, "balance", "",
                                "not sufficient funds", "", "", "", 0.0);
                        ThinkingEvents.trackPurchase(false, skuId, "purse", "",
                                "余额不足", "" + this.instanceId, yphoneType, 0, source);
                    } else if (order.getErrcode() == 1006) {
                        viewModel.getVmListResource().refresh();
                        ToastCompat.makeText(XProductActivity.this,
                                R.string.pay_instance_missing, Toast.LENGTH_LONG).show();
                        // The renewal target is gone, so the field is cleared before the failure
                        // is tracked and later orders are created as new purchases.
                        this.instanceId = 0;
                        ThinkingEvents.trackPurchase(false, skuId, "purse", "",
                                "云手机不存在或者过期", "" + this.instanceId, yphoneType, 0, source);
                    } else {
                        ToastCompat.makeText(XProductActivity.this, R.string.request_failed,
                                Toast.LENGTH_LONG).show();
                            ThinkingEvents.trackPurchaseResult(false, "balance", "",
                                    "abnormal", "", "", "", 0.0);
                    }
                },
                (error) -> {
                    ThinkingEvents.trackPurchaseResult(false, "balance", "abnormal",
                            "abnormal", "", "", "", 0.0);
                    hideProgress();
                    error.printStackTrace();
                    ToastCompat.makeText(XProductActivity.this,
                            R.string.request_failed, Toast.LENGTH_LONG).show();
                });
    }
}
