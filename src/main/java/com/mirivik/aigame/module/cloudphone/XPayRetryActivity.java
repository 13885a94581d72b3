/*
 * Re-checks the payment status of an earlier order. start() opens it with the instance id, the
 * order id, the pay type and the order bean for that type. Pressing confirm resets queryCount and
 * runs the query method for payType. That method asks the server for the status and, while the
 * answer is pending, waits a second and calls itself again, up to five calls per press. A paid
 * status records spend and tracking events, refreshes the account and device-list resources, and
 * opens XPaySuccessActivity. A failed status refreshes the same data and shows a toast. instanceId
 * is passed on as purchaseType: 0 means a new purchase, and any other value means a renewal of
 * that instance.
 */
package com.mirivik.aigame.module.cloudphone;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProviders;

import com.mirivik.aigame.R;
import com.mirivik.aigame.analytics.ThinkingEvents;
import com.mirivik.aigame.base.BaseActivity;
import com.mirivik.aigame.base.StatusBarCover;
import com.mirivik.aigame.databinding.RetryPayBinding;
import com.mirivik.aigame.module.pay.model.ResponseAlipayCreateOrder;
import com.mirivik.aigame.module.pay.model.ResponseWechatCreateOrder;
import com.mirivik.aigame.rx.RxSchedulers;
import com.mirivik.aigame.support.support.rxnet.ApiProvide;
import com.mirivik.aigame.user.UserInfo;
import com.mirivik.aigame.user.UserManager;
import com.mirivik.aigame.utility.AppPrefs;

import me.drakeet.support.toast.ToastCompat;
import org.json.JSONException;
import org.json.JSONObject;

public class XPayRetryActivity extends BaseActivity<RetryPayBinding> implements View.OnClickListener {
    private static final String TAG = XPayRetryActivity.class.getSimpleName();
    private StatusBarCover toolbarHelper;
    private String orderId;
    private int instanceId;
    private String payType;
    /**
     * Counts the calls in the current polling round. retryQuery resets it and each query call
     * increments it, which caps a round at five calls.
     */
    private int queryCount = 0;

    /**
     * Only the bean that matches payType is expected to be set. Either may be null, and the query
     * methods skip order-based tracking when it is.
     */
    private ResponseAlipayCreateOrder.OrderInfoBean alipayOrder;
    private ResponseWechatCreateOrder.OrderInfoBean wechatOrder;
    private CloudPhoneViewModel viewModel;
    private UserInfo userInfo;

    /**
     * The beans are added only when non-null, so the hasExtra checks in initViews leave the fields
     * null otherwise.
     */
    public static void start(Context context, int instanceId, String payType, String orderId, ResponseAlipayCreateOrder.OrderInfoBean alipayOrder, ResponseWechatCreateOrder.OrderInfoBean wechatOrder) {
        Intent intent = new Intent(context, XPayRetryActivity.class);
        intent.putExtra("instanceId", instanceId);
        intent.putExtra("orderId", orderId);
        intent.putExtra("payType", payType);
        if (alipayOrder != null) {
            intent.putExtra("alipayOrder", alipayOrder);
        }
        if (wechatOrder != null) {
            intent.putExtra("wechatOrder", wechatOrder);
        }
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recharge_try;
    }

    private Drawable getNavIcon() {
        return getResources().getDrawable(R.drawable.icon_back);
    }

    /**
     * A payType other than "wechatPay" or "aliPay" does nothing, and no progress indicator is
     * shown.
     */
    private void retryQuery() {
        // The reset gives every button press a fresh budget of five queries.
        queryCount = 0;
        if ("wechatPay".equals(payType)) {
            showProgress();
            queryWechatOrder(instanceId, orderId, wechatOrder);
        } else if ("aliPay".equals(payType)) {
            showProgress();
            queryAlipayOrder(instanceId, orderId, alipayOrder);
        }
    }

    @Override
    protected void initViews() {
        // Defaults to 0, which this screen treats as a new purchase.
        instanceId = getIntent().getIntExtra("instanceId", 0);
        orderId = getIntent().getStringExtra("orderId");
        payType = getIntent().getStringExtra("payType");
        if (getIntent().hasExtra("alipayOrder"))
            alipayOrder = (ResponseAlipayCreateOrder.OrderInfoBean) getIntent().getSerializableExtra("alipayOrder");
        if (getIntent().hasExtra("wechatOrder"))
            wechatOrder = (ResponseWechatCreateOrder.OrderInfoBean) getIntent().getSerializableExtra("wechatOrder");

        // Both query methods read the token and user id from this object, so a logged-in user is a
        // precondition for confirm.
        userInfo = UserManager.getInstance().getUserInfo();
        viewModel = ViewModelProviders.of(this).get(CloudPhoneViewModel.class);

        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        toolbarHelper = new StatusBarCover(this);

        Drawable drawable = getNavIcon();
        toolbarHelper.setVisible(true);
        toolbarHelper.setBackground(drawable);

        String title = "续时云手机";
        // The title defaults to one literal and switches to the other when instanceId is 0. This
        // is the same new-purchase versus renewal split the query methods use.
        if (instanceId == 0) {
            title = "购买云手机";
        }

        binding.toolbar.title.setText(title);
        binding.toolbar.back.setOnClickListener(this);

        binding.btnConfirm.setOnClickListener(this);
        binding.ivBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_confirm:
                if (!AppPrefs.checkNetwork()) return;

                retryQuery();
                break;
        }
    }


    /**
     * Each call counts one attempt, sends one status request and branches on errcode and
     * paymentStatus in the result callback. Polling continues only through the recursive calls in
     * the pending branches.
     */
    private void queryAlipayOrder(int purchaseType, String orderId, ResponseAlipayCreateOrder.OrderInfoBean order) {
        queryCount++;
        RxSchedulers.subscribeAsync(ApiProvide.requestAlipayQueryOrder(userInfo.getToken(), userInfo.getUserId(), orderId), (responseAlipay) -> {
            if (responseAlipay != null) {
                String log = "responseAlipay:" + responseAlipay.toString();
            }
            // errcode 0 with paymentStatus 2 is the paid case.
            if ((responseAlipay.getErrcode() == 0) && (responseAlipay.getPaymentStatus() == 2)) {
                hideProgress();
                String log = "response:" + responseAlipay.toString();
                JSONObject user = new JSONObject();
                try {
                    // The price is in hundredths, so 2990 is sent as 29.9 under count_pay_money
                    // through user_add.
                    user.put("count_pay_money", (double) (responseAlipay.getPrice()) / 100D);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                ThinkingEvents.getSdk().user_add(user);

                // 刷新账户信息和云手机列表
                AccountInfoResource.getInstance().refresh();
                // Both the account info and the device list are refreshed so that screens behind
                // this one show the new state.
                viewModel.getVmListResource().refresh();

                if (order != null) {
                    if (purchaseType == 0) {
                        // The duration is multiplied by 1000 before tracking, so 3600 is reported
                        // as 3600000.
                        ThinkingEvents.trackAddDeviceResult(true, responseAlipay.getInstanceId() + "", "", responseAlipay.getDuration() * 1000, responseAlipay.toString(), order.getSkuId());
                    } else {
                        ThinkingEvents.trackRenewResult(responseAlipay.getInstanceId() + "", true, order.getSkuId(), responseAlipay.getDuration() * 1000);
                    }
                    ThinkingEvents.trackPurchaseResult(true, "alipay", "", "", "", orderId, order.getSkuId(), order.getPrice());
                }

                // The success screen gets the current time as the order time and the price as
                // hundredths plus the literal suffix, so 2990 becomes "29.9" followed by the
                // suffix.
                XPaySuccessActivity.start(
                        XPayRetryActivity.this,
                        orderId,
                        responseAlipay.getInstanceId(),
                        System.currentTimeMillis(),
                        purchaseType,
                        responseAlipay.getPrice() / 100D + "元",
                        "支付宝支付"
                );
                // Finishing here keeps the retry screen out of the back stack under the success
                // screen.
                finish();
            } else if ((responseAlipay.getErrcode() == 0) && ((responseAlipay.getPaymentStatus() == 1) || (responseAlipay.getPaymentStatus() == 0))) {
                // Statuses 0 and 1 are unsettled, so after a one-second pause the method queries
                // again until queryCount reaches 5. Trace: the press sets the count to 0, the
                // first call makes it 1, and calls 2 to 5 follow. A fifth pending answer ends the
                // round with the failure toast.
                Thread.sleep(1000L);
                if (queryCount >= 5) {
                    hideProgress();
                    ToastCompat.makeText(XPayRetryActivity.this, R.string.order_query_failed, Toast.LENGTH_LONG).show();
                } else {
                    queryAlipayOrder(purchaseType, orderId, order);
                }
            } else if ((responseAlipay.getErrcode() == -1) && ((responseAlipay.getPaymentStatus() == 1) || (responseAlipay.getPaymentStatus() == 0))) {
                Thread.sleep(1000L);
                if (queryCount >= 5) {
                    hideProgress();
                    ToastCompat.makeText(XPayRetryActivity.this, R.string.order_query_failed, Toast.LENGTH_LONG).show();
                } else {
                    queryAlipayOrder(purchaseType, orderId, order);
                }
            } else if (responseAlipay.getErrcode() == -1 && responseAlipay.getPaymentStatus() == 3) {
                hideProgress();
                // 刷新账户信息和云手机列表
                AccountInfoResource.getInstance().refresh();
                viewModel.getVmListResource().refresh();

                if (order != null) {
                    ThinkingEvents.trackPurchaseResult(false, "alipay", "", responseAlipay.getErrmsg(), "", orderId, order.getSkuId(), order.getPrice());
                }
                ToastCompat.makeText(XPayRetryActivity.this, R.string.order_query_failed, Toast.LENGTH_LONG).show();
            } else if (responseAlipay.getErrcode() == 0 && responseAlipay.getPaymentStatus() == 3) {
                hideProgress();
                // 刷新账户信息和云手机列表
                AccountInfoResource.getInstance().refresh();
                viewModel.getVmListResource().refresh();

                if (order != null) {
                    ThinkingEvents.trackPurchaseResult(false, "alipay", "", responseAlipay.getErrmsg(), "", orderId, order.getSkuId(), order.getPrice());
                }
                ToastCompat.makeText(XPayRetryActivity.this, R.string.order_query_failed, Toast.LENGTH_LONG).show();
            } else if (responseAlipay.getErrcode() == 1006) {
                viewModel.getVmListResource().refresh();
                ToastCompat.makeText(XPayRetryActivity.this, R.string.tips_account_forbidden, Toast.LENGTH_LONG).show();
            } else {
                hideProgress();
                // 刷新账户信息和云手机列表
                AccountInfoResource.getInstance().refresh();
                viewModel.getVmListResource().refresh();

                if (order != null) {
                    ThinkingEvents.trackPurchaseResult(false, "alipay", "", responseAlipay.getErrmsg(), "", orderId, order.getSkuId(), order.getPrice());
                }
            }
        }, (error) -> {
            // A request error stops polling and tracks failure. For a renewal, the text of
            // purchaseType is reported as the instance id, which is the same number here.
            hideProgress();
            error.printStackTrace();
            if (order != null) {
                if (purchaseType == 0) {
                    ThinkingEvents.trackAddDeviceResult(false, "", "", 0, "", order.getSkuId());
                } else {
                    ThinkingEvents.trackRenewResult(purchaseType + "", false, order.getSkuId(), 0);
                }
                ThinkingEvents.trackPurchaseResult(false, "alipay", "", error.getMessage(), "", orderId, order.getSkuId(), order.getPrice());
            }
        });
    }

    /**
     * Follows the same polling scheme as queryAlipayOrder with these differences: errcode -1 is
     * never treated as pending, tracking carries the bean's prepay id and its own order id, and
     * the retry screen is not finished after the success screen opens.
     */
    private void queryWechatOrder(int purchaseType, String orderId, ResponseWechatCreateOrder.OrderInfoBean order) {
        queryCount++;
        RxSchedulers.subscribeAsync(ApiProvide.requestWechatQueryOrder(userInfo.getToken(), userInfo.getUserId(), orderId), (responseOrder) -> {
            if (responseOrder != null) {
                String log = "responseOrder:" + responseOrder.toString();
            }

            if (responseOrder.getErrcode() == 0 && responseOrder.getPaymentStatus() == 2) {
                hideProgress();
                JSONObject user = new JSONObject();
                try {
                    // In hundredths, as on the other path: 1500 is sent as 15.0.
                    user.put("count_pay_money", (double) (responseOrder.getPrice()) / 100D);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                ThinkingEvents.getSdk().user_add(user);

                // 刷新账户信息和云手机列表
                AccountInfoResource.getInstance().refresh();
                viewModel.getVmListResource().refresh();

                XPaySuccessActivity.start(
                        XPayRetryActivity.this,
                        orderId,
                        responseOrder.getInstanceId(),
                        System.currentTimeMillis(),
                        purchaseType,
                        responseOrder.getPrice() / 100D + "元",
                        "微信支付"
                );
                if (order != null) {
                    // Success is tracked after the success screen is started, and only when the
                    // order bean is present.
                    ThinkingEvents.trackPurchaseResult(true, "wx", responseOrder.toString(), "", order.getPrepayId(), order.getOrderId(), order.getSkuId(), order.getPrice());
                    if (purchaseType == 0) {
                        ThinkingEvents.trackAddDeviceResult(true, responseOrder.getInstanceId() + "", "", responseOrder.getDuration() * 1000L, responseOrder.toString(), order.getSkuId());
                    } else {
                        ThinkingEvents.trackRenewResult(responseOrder.getInstanceId() + "", true, order.getSkuId(), responseOrder.getDuration() * 1000L);
                    }
                }
            } else if (responseOrder.getErrcode() == 0 && ((responseOrder.getPaymentStatus() == 1) || (responseOrder.getPaymentStatus() == 0))) {
                // Pending answers pause one second and retry, so a press makes at most five
                // queries before the failure toast.
                Thread.sleep(1000L);
                if (queryCount >= 5) {
                    hideProgress();
                    ToastCompat.makeText(XPayRetryActivity.this, R.string.order_query_failed, Toast.LENGTH_LONG).show();
                } else {
                    queryWechatOrder(purchaseType, orderId, order);
                }
            } else if (responseOrder.getErrcode() == 0 && responseOrder.getPaymentStatus() == 3) {
                hideProgress();
                // 刷新账户信息和云手机列表
                AccountInfoResource.getInstance().refresh();
                viewModel.getVmListResource().refresh();
                if (order != null) {
                    ThinkingEvents.trackPurchaseResult(false, "wx", "", "", order.getPrepayId(), order.getOrderId(), order.getSkuId(), order.getPrice());
                }
                ToastCompat.makeText(XPayRetryActivity.this, R.string.order_query_failed, Toast.LENGTH_LONG).show();
            } else if (responseOrder.getErrcode() == 1006) {
                viewModel.getVmListResource().refresh();
                ToastCompat.makeText(XPayRetryActivity.this, R.string.tips_account_forbidden, Toast.LENGTH_LONG).show();
            } else {
                hideProgress();
                // 刷新账户信息和云手机列表
                AccountInfoResource.getInstance().refresh();
                viewModel.getVmListResource().refresh();
                if (order != null) {
                    if (purchaseType == 0) {
                        ThinkingEvents.trackAddDeviceResult(false, responseOrder.getInstanceId() + "", "", responseOrder.getDuration() * 1000L, "", order.getSkuId());
                    } else {
                        ThinkingEvents.trackRenewResult(responseOrder.getInstanceId() + "", false, order.getSkuId(), responseOrder.getDuration() * 1000L);
                    }
                    ThinkingEvents.trackPurchaseResult(false, "wx", "", "", order.getPrepayId(), order.getOrderId(), order.getSkuId(), order.getPrice());
                }
            }
        }, (error) -> {
            // A request error ends the round. For a renewal, purchaseType, which is the instance
            // id, is reported as text.
            error.printStackTrace();
            hideProgress();
            if (order != null) {
                if (purchaseType == 0) {
                    ThinkingEvents.trackAddDeviceResult(false, "", "", 0, "", order.getSkuId());
                } else {
                    ThinkingEvents.trackRenewResult(purchaseType + "", false, order.getSkuId(), 0);
                }
                ThinkingEvents.trackPurchaseResult(false, "wx", "", "", order.getPrepayId(), order.getOrderId(), order.getSkuId(), order.getPrice());
            }
        });
    }
}
