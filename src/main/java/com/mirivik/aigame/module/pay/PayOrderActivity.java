/*
 * Runs a checkout screen for one SKU: it creates a server order, pays it through the WeChat app, a
 * WeChat QR code or Alipay, and then confirms the result by querying the server. initViews reads
 * the SKU, an optional instance id and an optional game item from the intent. It wires three
 * payment rows that set payType and a pay button that either reuses the order already created for
 * that type or calls createOrder. The WeChat app and Alipay paths leave the app, so
 * waitingPayResult is set before launch; onResume then schedules a delayed MSG_QUERY_PAY_RESULT
 * that opens showPayResultDialog unless an SDK result in aliPayHandler or onNewIntent cancels it
 * first. A confirmed payment refreshes account and VM list data, reports analytics and ends in
 * showPaySuccessDialog, which returns RESULT_PAY_SUCCESS to the caller.
 */
package com.mirivik.aigame.module.pay;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;

import com.alipay.sdk.app.PayTask;
import com.mirivik.aigame.R;
import com.mirivik.aigame.analytics.ThinkingEvents;
import com.mirivik.aigame.base.BaseActivity;
import com.mirivik.aigame.databinding.AppBarDetailBinding;
import com.mirivik.aigame.databinding.ButtonImageBinding;
import com.mirivik.aigame.databinding.ItemTwoTextBinding;
import com.mirivik.aigame.databinding.PayResultDialogBinding;
import com.mirivik.aigame.module.cloudphone.AccountInfoResource;
import com.mirivik.aigame.module.cloudphone.CloudPhoneViewModel;
import com.mirivik.aigame.module.cloudphone.model.ResponseProduct;
import com.mirivik.aigame.module.home.MainActivity;
import com.mirivik.aigame.module.market.GameItemBean;
import com.mirivik.aigame.module.pay.model.RequestCreateOrder;
import com.mirivik.aigame.module.pay.model.ResponseAlipayCreateOrder;
import com.mirivik.aigame.module.pay.model.ResponseWechatCreateOrder;
import com.mirivik.aigame.module.pay.model.ResponseWechatCreateOrderForQR;
import com.mirivik.aigame.rx.RxSchedulers;
import com.mirivik.aigame.support.support.rxnet.ApiProvide;
import com.mirivik.aigame.user.UserInfo;
import com.mirivik.aigame.user.UserManager;
import com.mirivik.aigame.utility.AppPrefs;
import com.mirivik.aigame.utility.ClickGuard;
import com.mirivik.aigame.utility.CommonUtils;
import com.mirivik.aigame.utility.DeviceUtils;
import com.mirivik.aigame.utility.QrCodeUtils;
import com.mirivik.aigame.utility.UIHelper;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import me.drakeet.support.toast.ToastCompat;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PayOrderActivity extends BaseActivity<AppBarDetailBinding> {
   private static final String TAG = PayOrderActivity.class.getSimpleName();
   /**
    * Request code both start overloads pass to startActivityForResult. RESULT_PAY_SUCCESS is the
    * result code set when the success dialog is closed, so the caller can tell a paid order from a
    * plain back press.
    */
   private static int REQUEST_CODE_PAY = 1;
   private static int RESULT_PAY_SUCCESS = 2;
   /**
    * The what value of the delayed message posted by onResume. Every cancel path (SDK result, "not
    * paid" click, onDestroy) removes messages by this value, so the fallback dialog never appears
    * after a real result.
    */
   private static int MSG_QUERY_PAY_RESULT = 1000;
   private CloudPhoneViewModel viewModel;
   /**
    * Read from the "skuItem" extra. Its integer price is divided by 100 for display, and its id
    * and price go into every analytics call in this class.
    */
   private ResponseProduct.SkuListBean skuItem;
   /**
    * Extra parameters sent with every create-order request. It carries instance_id when renewing
    * and the app fields when a game item was passed.
    */
   private RequestCreateOrder.ExtBean extBean;
   /**
    * Stays 0 when the "instanceId" extra is missing or zero. A positive value marks a renewal of
    * that instance and switches texts and analytics between the renewal and new-device variants.
    */
   private int instanceId;
   private UserInfo userInfo;
   /**
    * Query string built from the last successful Alipay create-order response. While it is
    * non-empty, the pay button relaunches Alipay with it instead of creating another order.
    */
   private String aliPayOrderInfo;
   /**
    * Maps a payment type key ("wechatPay", "aliPay", "wecatPay_qr") to the order created for it.
    * The row listeners read it so textOne shows the order belonging to the selected type.
    */
   private HashMap<String, String> orderIds;
   /**
    * Compared by exact string in createOrder, the pay button and the row listeners. Any other
    * value makes those do nothing. initViews sets it to "wechatPay" as the default.
    */
   private String payType = "";
   /**
    * Order id used by every status query. It is reset to an empty string when the user switches to
    * a type that has no order yet.
    */
   private String orderId;
   private IWXAPI wxApi;
   /**
    * Signed WeChat request kept after the first successful creation, so a later tap on the pay
    * button resends it rather than creating a new order.
    */
   private PayReq payReq;
   /**
    * Read later by onNewIntent and showPayResultDialog, which take prepay id, order id, SKU id and
    * price from its order info for analytics.
    */
   private ResponseWechatCreateOrder wechatOrder;
   private ResponseWechatCreateOrderForQR qrOrder;
   /**
    * True from launching an external payment until the next onResume. onResume consumes it to
    * schedule the fallback result dialog.
    */
   private boolean waitingPayResult = false;
   // Asks the user about the payment result once the app is back in front
   private Handler queryHandler = new Handler(Looper.getMainLooper()) {
      @Override
      public void handleMessage(Message msg) {
         super.handleMessage(msg);
         if(msg.what == PayOrderActivity.MSG_QUERY_PAY_RESULT) {
            // Drops any other queued copy of the same message, so a single dialog shows even if
            // the message was posted more than once.
            PayOrderActivity.this.queryHandler.removeMessages(PayOrderActivity.MSG_QUERY_PAY_RESULT);

            try {
               // Passes the current payType so the dialog picks the matching query. Any exception
               // while building or showing the dialog is printed and otherwise ignored.
               PayOrderActivity.this.showPayResultDialog(PayOrderActivity.this.payType);
            } catch (Exception e) {
               e.printStackTrace();
            }
         }

      }
   };
   // Receives the Alipay SDK result from the payment thread
   private Handler aliPayHandler = new Handler() {
      @Override
      public void handleMessage(Message msg) {
         // Message 1 is the only what value posted to this handler. It carries the result map that
         // PayTask.payV2 returned on the worker thread.
         if(msg.what == 1) {
            // The SDK result has arrived, so the flag is cleared and the scheduled fallback is
            // cancelled; otherwise onResume's delayed message would open the result dialog as
            // well.
            PayOrderActivity.this.waitingPayResult = false;
            PayOrderActivity.this.queryHandler.removeMessages(PayOrderActivity.MSG_QUERY_PAY_RESULT);
            PayResult payResult = new PayResult((Map)msg.obj);
            String resultText = payResult.getResult();
            // Only resultStatus "9000" leads to a server check here. Any other status falls
            // through to the dialog that asks the user what happened.
            if(TextUtils.equals(payResult.getResultStatus(), "9000")) {
               String tag = PayOrderActivity.TAG;
               String log = "result:" + payResult.toString();
               PayOrderActivity.this.showLoading();
               // The client result alone does not mark the order paid. The server is asked about
               // orderId, and the order counts as paid only with errcode 0, errmsg "SUCCESS" and
               // paymentStatus 2.
               RxSchedulers.subscribeAsync(ApiProvide.requestAlipayQueryOrder(PayOrderActivity.this.userInfo.getToken(), PayOrderActivity.this.userInfo.getUserId(), PayOrderActivity.this.orderId), order -> {
                  PayOrderActivity.this.hideLoading();
                  if(order.getErrcode() == 0 && "SUCCESS".equals(order.getErrmsg()) && order.getPaymentStatus() == 2) {
                     String responseTag = PayOrderActivity.TAG;
                     String responseLog = "response:" + order.toString();
                     PayOrderActivity.this.showPaySuccessDialog();
                     // Account info and the VM list are refreshed in both branches, so the screens
                     // behind this one show whatever state the server holds for the order.
                     AccountInfoResource.getInstance().refresh();
                     PayOrderActivity.this.viewModel.getVmListResource().refresh();
                     ThinkingEvents.trackPurchaseResult(true, "alipay", resultText, "", "", PayOrderActivity.this.orderId, PayOrderActivity.this.skuItem.getSkuId(), PayOrderActivity.this.skuItem.getPrice());
                     ToastCompat.makeText(PayOrderActivity.this, R.string.pay_success, 1).show();
                  } else {
                     AccountInfoResource.getInstance().refresh();
                     PayOrderActivity.this.viewModel.getVmListResource().refresh();
                     ThinkingEvents.trackPurchaseResult(false, "alipay", resultText, order.getErrmsg(), "", PayOrderActivity.this.orderId, PayOrderActivity.this.skuItem.getSkuId(), PayOrderActivity.this.skuItem.getPrice());
                     ToastCompat.makeText(PayOrderActivity.this, R.string.pay_fail, 1).show();
                  }

               }, e -> {
                  // A failed query hides loading, tracks the throwable's message and shows a
                  // failure toast, but refreshes nothing.
                  PayOrderActivity.this.hideLoading();
                  ThinkingEvents.trackPurchaseResult(false, "alipay", resultText, e.getMessage(), "", PayOrderActivity.this.orderId, PayOrderActivity.this.skuItem.getSkuId(), PayOrderActivity.this.skuItem.getPrice());
                  ToastCompat.makeText(PayOrderActivity.this, R.string.pay_fail, 1).show();
               });
            } else {
               String tag = PayOrderActivity.TAG;
               String log = "result:" + payResult.toString();
               // Uses the literal "aliPay" rather than payType, so the dialog takes its Alipay
               // query path.
               PayOrderActivity.this.showPayResultDialog("aliPay");
            }
         }

      }
   };

   /**
    * Sends the create-order request for the selected payType and, on success, starts payment at
    * once. The three branches share one shape: errcode 401, 402 or 403 closes the page; success
    * stores the order and launches payment; errcode -1 with "shortage stocks" shows an
    * out-of-stock toast; anything else shows a network error toast.
    */
   private void createOrder() {
      // Without a SKU there is nothing to order, so the page closes instead.
      if(this.skuItem == null) {
         this.finish();
         return;
      }

      if("wechatPay".equals(this.payType)) {
         this.showLoading();
         RxSchedulers.subscribeAsync(ApiProvide.requestWechatCreateOrder(this.userInfo.getToken(), this.userInfo.getUserId(), this.skuItem.getSkuId(), this.extBean), order -> {
            this.hideLoading();
            // These three error codes end the page before any other handling.
            if(order != null && (order.getErrcode() == 402 || order.getErrcode() == 401 || order.getErrcode() == 403)) {
               this.finish();
               return;
            }

            // Success needs both errcode 0 and errmsg exactly "SUCCESS"; a zero code with another
            // message falls to the later branches.
            if(order.getErrcode() == 0 && "SUCCESS".equals(order.getErrmsg())) {
               ThinkingEvents.trackPurchaseCreateOrder(true, order.getOrderInfo().getPrepayId(), order.getOrderId(), this.skuItem.getSkuId(), "", this.skuItem.getPrice());
               this.orderId = order.getOrderId();
               this.binding.textOne.setText(this.orderId);
               // Caching the id under the type key lets a row switch restore it in textOne.
               this.orderIds.put("wechatPay", this.orderId);
               this.wechatOrder = order;
               ResponseWechatCreateOrder.PayParamsBean payParams = order.getPayParams();
               // PayReq fields are copied unchanged from the server's payParams. The server-made
               // sign has to match them, so none of them may be altered here.
               this.payReq = new PayReq();
               this.payReq.appId = payParams.getAppid();
               this.payReq.partnerId = payParams.getPartnerid();
               this.payReq.prepayId = payParams.getPrepayid();
               this.payReq.nonceStr = payParams.getNoncestr();
               // The timestamp arrives as a number while PayReq takes a string, so 1234567890
               // becomes "1234567890".
               this.payReq.timeStamp = "" + payParams.getTimestamp();
               this.payReq.packageValue = payParams.getPackageX();
               this.payReq.sign = payParams.getSign();
               // Set before sendReq so that returning from WeChat triggers onResume's fallback
               // dialog if no callback comes.
               this.waitingPayResult = true;
               // WeChat returns extData in its answer, so WXPayEntryActivity hands it back here
               this.payReq.extData = PayOrderActivity.class.getName();
               this.wxApi.sendReq(this.payReq);
            } else if(order != null && order.getErrcode() == -1 && "shortage stocks".equals(order.getErrmsg())) {
               String prepayId;
               String failedOrderId;
               // Failure analytics take prepay id and order id from orderInfo when present, and
               // use empty strings for both otherwise.
               if(order != null && order.getOrderInfo() != null) {
                  prepayId = order.getOrderInfo().getPrepayId();
                  failedOrderId = order.getOrderInfo().getOrderId();
               } else {
                  failedOrderId = "";
                  prepayId = failedOrderId;
               }

               ThinkingEvents.trackPurchaseCreateOrder(false, prepayId, failedOrderId, this.skuItem.getSkuId(), order.getErrmsg(), this.skuItem.getPrice());
               ToastCompat.makeText(this, R.string.currently_out_of_stock, 1).show();
            } else if(order != null && order.getErrcode() == 1003) {
               ToastCompat.makeText(this, R.string.phone_country_not_support, 1).show();
            } else {
               String prepayId;
               String failedOrderId;
               if(order != null && order.getOrderInfo() != null) {
                  prepayId = order.getOrderInfo().getPrepayId();
                  failedOrderId = order.getOrderInfo().getOrderId();
               } else {
                  failedOrderId = "";
                  prepayId = failedOrderId;
               }

               ThinkingEvents.trackPurchaseCreateOrder(false, prepayId, failedOrderId, this.skuItem.getSkuId(), order.getErrmsg(), this.skuItem.getPrice());
               ToastCompat.makeText(this, R.string.text_network_error, 1).show();
            }

         }, e -> {
            // A request error shows the network error toast only; no analytics event is sent.
            this.hideLoading();
            ToastCompat.makeText(this, R.string.text_network_error, 1).show();
         });
      } else if("aliPay".equals(this.payType)) {
         this.showLoading();
         RxSchedulers.subscribeAsync(ApiProvide.requestAlipayCreateOrder(this.userInfo.getToken(), this.userInfo.getUserId(), this.skuItem.getSkuId(), this.extBean), order -> {
            this.hideLoading();
            if(order != null && (order.getErrcode() == 402 || order.getErrcode() == 401 || order.getErrcode() == 403)) {
               this.finish();
               return;
            }

            if(order.getErrcode() == 0 && "SUCCESS".equals(order.getErrmsg())) {
               // The success event uses the order id inside orderInfo, while orderId below is read
               // from the response's top level.
               ThinkingEvents.trackPurchaseCreateOrder(true, order.getOrderInfo().getPrepayId(), order.getOrderInfo().getOrderId(), this.skuItem.getSkuId(), "", this.skuItem.getPrice());
               this.orderId = order.getOrderId();
               this.binding.textOne.setText(this.orderId);
               this.orderIds.put("aliPay", this.orderId);
               ResponseAlipayCreateOrder.PayParamsBean payParams = order.getPayParams();
               // Builds the string handed to PayTask. Each value is URL-encoded as UTF-8 and
               // joined as key=value with '&' in a fixed order ending with sign. For example, a
               // value "a b/c" becomes "a+b%2Fc".
               StringBuilder builder = new StringBuilder();
               builder.append("app_id=");
               builder.append(URLEncoder.encode(payParams.getApp_id(), "UTF-8"));
               builder.append("&method=");
               builder.append(URLEncoder.encode(payParams.getMethod(), "UTF-8"));
               builder.append("&format=");
               builder.append(URLEncoder.encode(payParams.getFormat(), "UTF-8"));
               builder.append("&charset=");
               builder.append(URLEncoder.encode(payParams.getCharset(), "UTF-8"));
               builder.append("&sign_type=");
               builder.append(URLEncoder.encode(payParams.getSign_type(), "UTF-8"));
               builder.append("&timestamp=");
               builder.append(URLEncoder.encode(payParams.getTimestamp(), "UTF-8"));
               builder.append("&version=");
               builder.append(URLEncoder.encode(payParams.getVersion(), "UTF-8"));
               builder.append("&notify_url=");
               builder.append(URLEncoder.encode(payParams.getNotify_url(), "UTF-8"));
               builder.append("&biz_content=");
               builder.append(URLEncoder.encode(payParams.getBiz_content(), "UTF-8"));
               builder.append("&sign=");
               builder.append(URLEncoder.encode(payParams.getSign(), "UTF-8"));
               this.aliPayOrderInfo = builder.toString();
               // Set before launch so onResume can schedule the fallback if the Alipay callback is
               // slow to arrive.
               this.waitingPayResult = true;
               // payV2 blocks until the Alipay flow ends, so it runs on a new thread. The result
               // map is posted as message 1 to aliPayHandler, which handles it on the main thread.
               new Thread(new Runnable() {
                  @Override
                  public void run() {
                     PayTask payTask = new PayTask(PayOrderActivity.this);
                     Map<String, String> result = payTask.payV2(PayOrderActivity.this.aliPayOrderInfo, true);
                     Message message = new Message();
                     message.what = 1;
                     message.obj = result;
                     PayOrderActivity.this.aliPayHandler.sendMessage(message);
                  }
               }).start();
            } else if(order != null && order.getErrcode() == -1 && "shortage stocks".equals(order.getErrmsg())) {
               String prepayId;
               String failedOrderId;
               if(order != null && order.getOrderInfo() != null) {
                  prepayId = order.getOrderInfo().getPrepayId();
                  failedOrderId = order.getOrderInfo().getOrderId();
               } else {
                  failedOrderId = "";
                  prepayId = failedOrderId;
               }

               ThinkingEvents.trackPurchaseCreateOrder(false, prepayId, failedOrderId, this.skuItem.getSkuId(), order.getErrmsg(), this.skuItem.getPrice());
               ToastCompat.makeText(this, R.string.currently_out_of_stock, 1).show();
            } else if(order != null && order.getErrcode() == 1003) {
               ToastCompat.makeText(this, R.string.phone_country_not_support, 1).show();
            } else {
               String prepayId;
               String failedOrderId;
               if(order != null && order.getOrderInfo() != null) {
                  prepayId = order.getOrderInfo().getPrepayId();
                  failedOrderId = order.getOrderInfo().getOrderId();
               } else {
                  failedOrderId = "";
                  prepayId = failedOrderId;
               }

               ThinkingEvents.trackPurchaseCreateOrder(false, prepayId, failedOrderId, this.skuItem.getSkuId(), order.getErrmsg(), this.skuItem.getPrice());
               ToastCompat.makeText(this, R.string.text_network_error, 1).show();
            }

         }, e -> {
            this.hideLoading();
            ToastCompat.makeText(this, R.string.text_network_error, 1).show();
         });
      } else if("wecatPay_qr".equals(this.payType)) {
         this.showLoading();
         RxSchedulers.subscribeAsync(ApiProvide.requestWechatCreateOrderForQR(this.userInfo.getToken(), this.userInfo.getUserId(), this.skuItem.getSkuId(), this.extBean), qr -> {
            this.hideLoading();
            if(qr != null && (qr.getErrcode() == 402 || qr.getErrcode() == 401 || qr.getErrcode() == 403)) {
               this.finish();
               return;
            }

            if(qr.getErrcode() == 0 && "SUCCESS".equals(qr.getErrmsg())) {
               // This response carries no prepay id, so analytics get an empty string for it.
               ThinkingEvents.trackPurchaseCreateOrder(true, "", qr.getOrderId(), this.skuItem.getSkuId(), "", this.skuItem.getPrice());
               this.qrOrder = qr;
               this.orderId = qr.getOrderId();
               this.binding.textOne.setText(this.orderId);
               this.orderIds.put("wecatPay_qr", this.orderId);
               this.showQrCodeDialog(qr.getCodeUrl());
            } else if(qr != null && qr.getErrcode() == -1 && "shortage stocks".equals(qr.getErrmsg())) {
               ThinkingEvents.trackPurchaseCreateOrder(false, "", qr.getOrderId(), this.skuItem.getSkuId(), qr.getErrmsg(), this.skuItem.getPrice());
               ToastCompat.makeText(this, R.string.currently_out_of_stock, 1).show();
            } else {
               ThinkingEvents.trackPurchaseCreateOrder(false, "", qr.getOrderId(), this.skuItem.getSkuId(), qr.getErrmsg(), this.skuItem.getPrice());
               ToastCompat.makeText(this, R.string.text_network_error, 1).show();
            }

         }, e -> {
            this.hideLoading();
            ToastCompat.makeText(this, R.string.text_network_error, 1).show();
         });
      }

   }

   /**
    * Shows codeUrl as a 200 dp square QR bitmap in a dialog that cannot be cancelled, so its
    * button is the only way out. Pressing it dismisses the dialog and queries the WeChat order for
    * orderId.
    */
   private void showQrCodeDialog(String codeUrl) {
      Bitmap bitmap = QrCodeUtils.createQrCode(codeUrl, DeviceUtils.dpToPx(200), DeviceUtils.dpToPx(200));
      ButtonImageBinding qrBinding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.dialog_wechat_qrpay, null, false);
      qrBinding.imageView.setImageBitmap(bitmap);
      AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AlertDialogTheme);
      builder.setCancelable(false);
      builder.setView(qrBinding.getRoot());
      final AlertDialog dialog = builder.create();
      qrBinding.button.setOnClickListener(view -> {
         if(dialog != null) {
            dialog.dismiss();
         }

         this.showLoading();
         // Paid means errcode 0, errmsg "SUCCESS" and paymentStatus 2. Only then are the success
         // dialog and data refreshes triggered.
         RxSchedulers.subscribeAsync(ApiProvide.requestWechatQueryOrder(this.userInfo.getToken(), this.userInfo.getUserId(), this.orderId), order -> {
            this.hideLoading();
            if(order != null && (order.getErrcode() == 402 || order.getErrcode() == 401 || order.getErrcode() == 403)) {
               this.finish();
               return;
            }

            if(order.getErrcode() == 0 && "SUCCESS".equals(order.getErrmsg()) && order.getPaymentStatus() == 2) {
               this.showPaySuccessDialog();
               AccountInfoResource.getInstance().refresh();
               this.viewModel.getVmListResource().refresh();
               ThinkingEvents.trackPurchaseResult(true, "wx_qr", "", "", "", this.orderId, this.skuItem.getSkuId(), this.skuItem.getPrice());
               ToastCompat.makeText(this, R.string.pay_success, 1).show();
            } else {
               ThinkingEvents.trackPurchaseResult(false, "wx_qr", "", order.getErrmsg(), "", this.orderId, this.skuItem.getSkuId(), this.skuItem.getPrice());
               ToastCompat.makeText(this, R.string.pay_fail, 1).show();
            }

         }, e -> {
            // A request error is tracked and loading hidden, but no toast is shown and the order
            // stays cached for the next tap.
            ThinkingEvents.trackPurchaseResult(false, "wx_qr", "", e.getMessage(), "", this.orderId, this.skuItem.getSkuId(), this.skuItem.getPrice());
            this.hideLoading();
         });
      });
      dialog.show();
      UIHelper.setDialogSize(dialog);
   }

   /**
    * Closes the payment flow. Both buttons dismiss the dialog, set RESULT_PAY_SUCCESS for the
    * caller, open MainActivity at index 1 and finish this page.
    */
   public void showPaySuccessDialog() {
      ItemTwoTextBinding successBinding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.dialog_pay_success, null, false);
      AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AlertDialogTheme);
      builder.setCancelable(false);
      builder.setView(successBinding.getRoot());
      final AlertDialog dialog = builder.create();
      JSONObject properties = new JSONObject();
      // A positive instanceId is a renewal: its title differs and only count_pay 1 is added to the
      // user's counters. A new purchase also adds count_device 1.
      if(this.instanceId > 0) {
         successBinding.titleView.setText(R.string.pay_extend_success);

         try {
            properties.put("count_pay", 1);
         } catch (JSONException e) {
            e.printStackTrace();
         }
      } else {
         successBinding.titleView.setText(R.string.pay_buy_success);

         try {
            properties.put("count_pay", 1);
            properties.put("count_device", 1);
         } catch (JSONException e) {
            e.printStackTrace();
         }
      }

      // user_add adds these numbers to the user's existing totals.
      ThinkingEvents.getSdk().user_add(properties);
      successBinding.confirmButton.setOnClickListener(view -> {
         dialog.dismiss();
         this.setResult(RESULT_PAY_SUCCESS);
         MainActivity.startAtIndex(this, 1);
         this.finish();
      });
      successBinding.cancelButton.setOnClickListener(view -> {
         dialog.dismiss();
         this.setResult(RESULT_PAY_SUCCESS);
         MainActivity.startAtIndex(this, 1);
         this.finish();
      });
      dialog.show();
      if(dialog != null) {
         Window window = dialog.getWindow();
         WindowManager.LayoutParams attributes = window.getAttributes();
         // Width is 90% of the shorter screen side. For a 1080 x 2340 screen that is (int)(1080 *
         // 0.9) = 972 px, and the same width holds in landscape.
         attributes.width = (int)((double)Math.min(DeviceUtils.getScreenWidth(), DeviceUtils.getScreenHeight()) * 0.9D);
         window.setAttributes(attributes);
      }

   }

   @Override
   protected void initViews() {
      // Created first because createOrder and the row listeners write into and read from it.
      this.orderIds = new HashMap<>();
      this.viewModel = ViewModelProviders.of(this).get(CloudPhoneViewModel.class);
      DeviceUtils.applyStatusBarPadding(this.binding.appBar);
      this.initToolbar(this.binding.toolbar);
      this.setToolbarTitle(this.getString(R.string.pay_account));
      this.userInfo = UserManager.getInstance().getUserInfo();
      // May be null; the price line is then skipped, and createOrder closes the page when the user
      // taps pay.
      this.skuItem = (ResponseProduct.SkuListBean)this.getIntent().getSerializableExtra("skuItem");
      if(this.skuItem != null) {
         // The price is an integer divided by 100, so 1990 shows "￥：19.9" and 1000 shows "10.0".
         this.binding.textTwo.setText("￥：" + (double)this.skuItem.getPrice() / 100.0D);
      }

      // The API is created without an app id and then registered with the id from resources;
      // sendReq relies on that registration.
      this.wxApi = WXAPIFactory.createWXAPI(this, (String)null);
      this.wxApi.registerApp(this.getString(R.string.wechat_app_id));
      // Only the first start overload puts this extra, so with a game item instanceId stays 0.
      if(this.getIntent().hasExtra("instanceId")) {
         this.instanceId = this.getIntent().getIntExtra("instanceId", 0);
      }

      this.extBean = new RequestCreateOrder.ExtBean();
      int id = this.instanceId;
      // instance_id is set only for positive ids, so a new purchase sends no instance.
      if(id > 0) {
         this.extBean.setInstance_id(id);
      }

      // With a game item, the order also carries the game's app id plus the fixed channel 203 and
      // package name "nil".
      if(this.getIntent().hasExtra("gameItem")) {
         GameItemBean gameItem = (GameItemBean)this.getIntent().getSerializableExtra("gameItem");
         this.extBean.setApp_id(gameItem.getAppId());
         this.extBean.setApp_channel_id(203);
         this.extBean.setPackage_name("nil");
      }

      this.binding.button.setOnClickListener(view -> {
         // Rapid repeat taps are dropped first, and nothing happens unless AppPrefs.checkNetwork
         // passes.
         if(ClickGuard.isRapidClick(view)) {
            return;
         }

         if(AppPrefs.checkNetwork()) {
            if("wechatPay".equals(this.payType)) {
               // Without the WeChat app installed, the app path cannot work, so a toast is shown
               // and no order is created.
               if(!CommonUtils.isWeChatInstalled(this)) {
                  ToastCompat.makeText(this, "当前手机未安装微信！", 1).show();
                  return;
               }

               // Reuses an order that already exists for this type: the stored PayReq, Alipay
               // string or QR response. Only when none exists is a new order created.
               PayReq req = this.payReq;
               if(req != null) {
                  this.waitingPayResult = true;
                  this.wxApi.sendReq(req);
               } else {
                  this.createOrder();
               }
            } else if("aliPay".equals(this.payType)) {
               if(!TextUtils.isEmpty(this.aliPayOrderInfo)) {
                  this.waitingPayResult = true;
                  // Relaunches Alipay with the stored string in the same way as createOrder,
                  // posting message 1 to aliPayHandler.
                  new Thread(new Runnable() {
                     @Override
                     public void run() {
                        PayTask payTask = new PayTask(PayOrderActivity.this);
                        Map<String, String> result = payTask.payV2(PayOrderActivity.this.aliPayOrderInfo, true);
                        Message message = new Message();
                        message.what = 1;
                        message.obj = result;
                        PayOrderActivity.this.aliPayHandler.sendMessage(message);
                     }
                  }).start();
               } else {
                  this.createOrder();
               }
            } else if("wecatPay_qr".equals(this.payType)) {
               ResponseWechatCreateOrderForQR qr = this.qrOrder;
               if(qr != null) {
                  this.showQrCodeDialog(qr.getCodeUrl());
               } else {
                  this.createOrder();
               }
            }
         }

      });
      // WeChat app payment is the default selection, with the first icon highlighted to match.
      this.payType = "wechatPay";
      this.binding.imageOne.setImageResource(R.drawable.ic_pay_selected);
      this.binding.imageTwo.setImageResource(R.drawable.ic_pay_unselect);
      this.binding.imageThree.setImageResource(R.drawable.ic_pay_unselect);
      // Each row listener needs network, sets payType, highlights one of three icons and restores
      // that type's cached order id, or clears it. layoutThree selects the QR type with imageTwo,
      // and layoutFour selects Alipay with imageThree.
      this.binding.layoutTwo.setOnClickListener(view -> {
         if(AppPrefs.checkNetwork()) {
            this.payType = "wechatPay";
            this.binding.imageOne.setImageResource(R.drawable.ic_pay_selected);
            this.binding.imageTwo.setImageResource(R.drawable.ic_pay_unselect);
            this.binding.imageThree.setImageResource(R.drawable.ic_pay_unselect);
            if(this.orderIds.containsKey("wechatPay")) {
               this.orderId = this.orderIds.get("wechatPay");
               this.binding.textOne.setText(this.orderId);
            } else {
               this.orderId = "";
               this.binding.textOne.setText(this.orderId);
            }
         }

      });
      this.binding.layoutThree.setOnClickListener(view -> {
         if(AppPrefs.checkNetwork()) {
            this.payType = "wecatPay_qr";
            this.binding.imageOne.setImageResource(R.drawable.ic_pay_unselect);
            this.binding.imageTwo.setImageResource(R.drawable.ic_pay_selected);
            this.binding.imageThree.setImageResource(R.drawable.ic_pay_unselect);
            if(this.orderIds.containsKey("wecatPay_qr")) {
               this.orderId = this.orderIds.get("wecatPay_qr");
               this.binding.textOne.setText(this.orderId);
            } else {
               this.orderId = "";
               this.binding.textOne.setText(this.orderId);
            }
         }

      });
      this.binding.layoutFour.setOnClickListener(view -> {
         if(AppPrefs.checkNetwork()) {
            this.payType = "aliPay";
            this.binding.imageOne.setImageResource(R.drawable.ic_pay_unselect);
            this.binding.imageTwo.setImageResource(R.drawable.ic_pay_unselect);
            this.binding.imageThree.setImageResource(R.drawable.ic_pay_selected);
            if(this.orderIds.containsKey("aliPay")) {
               this.orderId = this.orderIds.get("aliPay");
               this.binding.textOne.setText(this.orderId);
            } else {
               this.orderId = "";
               this.binding.textOne.setText(this.orderId);
            }
         }

      });
   }

   // Lets the user confirm whether the payment went through and then queries the order
   public void showPayResultDialog(String type) {
      // "wechatPay" queries the WeChat order; any other value takes the Alipay query path.
      ThinkingEvents.getSdk().track("event_show_pay_result_dialog");
      PayResultDialogBinding resultBinding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.dialog_pay_result, null, false);
      AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AlertDialogTheme);
      builder.setCancelable(false);
      builder.setView(resultBinding.getRoot());
      final AlertDialog dialog = builder.create();
      // titleView acts as the "paid" choice and subtitleView as the "not paid" choice, matching
      // the tracked labels "hadpay" and "notpay".
      resultBinding.titleView.setOnClickListener(view -> {
         ThinkingEvents.trackPayResultDialogClick("hadpay");
         if("wechatPay".equals(type)) {
            // Relies on wechatOrder having been stored by a successful WeChat create-order
            // response.
            final ResponseWechatCreateOrder.OrderInfoBean orderInfo = this.wechatOrder.getOrderInfo();
            RxSchedulers.subscribeAsync(ApiProvide.requestWechatQueryOrder(this.userInfo.getToken(), this.userInfo.getUserId(), this.orderId), order -> {
               if(order != null && (order.getErrcode() == 402 || order.getErrcode() == 401 || order.getErrcode() == 403)) {
                  this.finish();
                  return;
               }

               if(order.getErrcode() == 0 && "SUCCESS".equals(order.getErrmsg()) && order.getPaymentStatus() == 2) {
                  this.showPaySuccessDialog();
                  ThinkingEvents.trackPurchaseResult(true, "wx", order.toString(), "", orderInfo.getPrepayId(), orderInfo.getOrderId(), orderInfo.getSkuId(), orderInfo.getPrice());
                  JSONObject properties = new JSONObject();

                  try {
                     // The paid amount is an integer divided by 100, so 1990 adds 19.9 to
                     // count_pay_money.
                     properties.put("count_pay_money", (double)order.getPrice() / 100.0D);
                  } catch (JSONException e) {
                     e.printStackTrace();
                  }

                  ThinkingEvents.getSdk().user_add(properties);
                  ToastCompat.makeText(this, R.string.pay_success, 1).show();
                  // instanceId 0 reports a new-device result, otherwise a renewal, using the
                  // instance id from the response. Duration is multiplied by 1000, so 86400 is
                  // sent as 86400000.
                  if(this.instanceId == 0) {
                     ThinkingEvents.trackAddDeviceResult(true, "" + order.getInstanceId(), "", order.getDuration() * 1000L, order.toString(), this.skuItem.getSkuId());
                  } else {
                     ThinkingEvents.trackRenewResult("" + order.getInstanceId(), true, this.skuItem.getSkuId(), order.getDuration() * 1000L);
                  }
               } else {
                  if(this.instanceId == 0) {
                     ThinkingEvents.trackAddDeviceResult(false, "" + order.getInstanceId(), "", order.getDuration() * 1000L, "", this.skuItem.getSkuId());
                  } else {
                     ThinkingEvents.trackRenewResult("" + order.getInstanceId(), false, this.skuItem.getSkuId(), order.getDuration() * 1000L);
                  }

                  ThinkingEvents.trackPurchaseResult(false, "wx", "", "", orderInfo.getPrepayId(), orderInfo.getOrderId(), orderInfo.getSkuId(), orderInfo.getPrice());
                  ToastCompat.makeText(this, R.string.pay_fail, 1).show();
               }

               // Refresh and dismiss run for every answer, paid or not. This branch shows no
               // loading indicator, unlike the Alipay branch.
               AccountInfoResource.getInstance().refresh();
               this.viewModel.getVmListResource().refresh();
               if(dialog != null) {
                  dialog.dismiss();
               }

            }, e -> {
               e.printStackTrace();
               // On error the renewal event uses the local instanceId and a zero duration, because
               // there is no response to read them from.
               int id = this.instanceId;
               if(id == 0) {
                  ThinkingEvents.trackAddDeviceResult(false, "", "", 0L, "", this.skuItem.getSkuId());
               } else {
                  ThinkingEvents.trackRenewResult(String.valueOf(id), false, this.skuItem.getSkuId(), 0L);
               }

               ThinkingEvents.trackPurchaseResult(false, "wx", "", "", orderInfo.getPrepayId(), orderInfo.getOrderId(), orderInfo.getSkuId(), orderInfo.getPrice());
               ToastCompat.makeText(this, R.string.pay_fail, 1).show();
               AccountInfoResource.getInstance().refresh();
               this.viewModel.getVmListResource().refresh();
               if(dialog != null) {
                  dialog.dismiss();
               }

            });
         } else {
            this.showLoading();
            RxSchedulers.subscribeAsync(ApiProvide.requestAlipayQueryOrder(this.userInfo.getToken(), this.userInfo.getUserId(), this.orderId), order -> {
               this.hideLoading();
               if(order.getErrcode() == 0 && "SUCCESS".equals(order.getErrmsg()) && order.getPaymentStatus() == 2) {
                  String log = "response:" + order.toString();
                  this.showPaySuccessDialog();
                  ThinkingEvents.trackPurchaseResult(true, "alipay", "", "", "", this.orderId, this.skuItem.getSkuId(), this.skuItem.getPrice());
                  ToastCompat.makeText(this, R.string.pay_success, 1).show();
               } else {
                  ThinkingEvents.trackPurchaseResult(false, "alipay", "", order.getErrmsg(), "", this.orderId, this.skuItem.getSkuId(), this.skuItem.getPrice());
                  ToastCompat.makeText(this, R.string.pay_fail, 1).show();
               }

               AccountInfoResource.getInstance().refresh();
               this.viewModel.getVmListResource().refresh();
               if(dialog != null) {
                  dialog.dismiss();
               }

            }, e -> {
               this.hideLoading();
               ThinkingEvents.trackPurchaseResult(false, "alipay", "", e.getMessage(), "", this.orderId, this.skuItem.getSkuId(), this.skuItem.getPrice());
               ToastCompat.makeText(this, R.string.pay_fail, 1).show();
               AccountInfoResource.getInstance().refresh();
               this.viewModel.getVmListResource().refresh();
               if(dialog != null) {
                  dialog.dismiss();
               }

            });
         }

      });
      resultBinding.subtitleView.setOnClickListener(view -> {
         ThinkingEvents.trackPayResultDialogClick("notpay");
         // The "not paid" choice clears the flag and any pending message and closes the dialog.
         // Cached orders stay, so the next pay tap reuses them.
         this.waitingPayResult = false;
         this.queryHandler.removeMessages(MSG_QUERY_PAY_RESULT);
         if(dialog != null) {
            dialog.dismiss();
         }

      });
      dialog.show();
      if(dialog != null) {
         Window window = dialog.getWindow();
         WindowManager.LayoutParams attributes = window.getAttributes();
         attributes.width = (int)((double)Math.min(DeviceUtils.getScreenWidth(), DeviceUtils.getScreenHeight()) * 0.9D);
         window.setAttributes(attributes);
      }

   }

   @Override
   protected int getLayoutId() {
      return R.layout.activity_payorder_layout;
   }

   @Override
   public void onDestroy() {
      super.onDestroy();
      // Removing the pending message stops queryHandler from opening a dialog for a destroyed
      // activity.
      this.queryHandler.removeMessages(MSG_QUERY_PAY_RESULT);
      ThinkingEvents.getSdk().track("event_pay_page_close");
   }

   // WeChat pay callback delivered through a new intent
   @Override
   protected void onNewIntent(Intent intent) {
      super.onNewIntent(intent);
      // Only intents carrying a "result" bundle are handled; it is read for an int "errorCode" and
      // a string "errorMeg". Nothing happens when wechatOrder has not been set.
      if(intent.hasExtra("result")) {
         this.waitingPayResult = false;
         this.queryHandler.removeMessages(MSG_QUERY_PAY_RESULT);
         Bundle result = intent.getBundleExtra("result");
         int errorCode = result.getInt("errorCode");
         String errorMessage = result.getString("errorMeg");
         ResponseWechatCreateOrder order = this.wechatOrder;
         if(order != null) {
            try {
               final ResponseWechatCreateOrder.OrderInfoBean orderInfo = order.getOrderInfo();
               // Error code 0 leads to a server check of orderId; any other code tracks the
               // failure and asks the user through the result dialog.
               if(errorCode == 0) {
                  ThinkingEvents.trackWxPayResult(true, errorMessage, orderInfo.getPrepayId(), orderInfo.getOrderId(), orderInfo.getSkuId(), errorCode, "");
                  RxSchedulers.subscribeAsync(ApiProvide.requestWechatQueryOrder(this.userInfo.getToken(), this.userInfo.getUserId(), this.orderId), queryOrder -> {
                     if(queryOrder != null && (queryOrder.getErrcode() == 402 || queryOrder.getErrcode() == 401 || queryOrder.getErrcode() == 403)) {
                        this.finish();
                        return;
                     }

                     // Same paid test as the other queries: errcode 0, errmsg "SUCCESS" and
                     // paymentStatus 2.
                     if(queryOrder.getErrcode() == 0 && "SUCCESS".equals(queryOrder.getErrmsg()) && queryOrder.getPaymentStatus() == 2) {
                        this.showPaySuccessDialog();
                        ThinkingEvents.trackPurchaseResult(true, "wx", queryOrder.toString(), "", orderInfo.getPrepayId(), orderInfo.getOrderId(), orderInfo.getSkuId(), orderInfo.getPrice());
                        JSONObject properties = new JSONObject();

                        try {
                           properties.put("count_pay_money", (double)queryOrder.getPrice() / 100.0D);
                        } catch (JSONException e) {
                           e.printStackTrace();
                        }

                        ThinkingEvents.getSdk().user_add(properties);
                        AccountInfoResource.getInstance().refresh();
                        this.viewModel.getVmListResource().refresh();
                        ToastCompat.makeText(this, R.string.pay_success, 1).show();
                        if(this.instanceId == 0) {
                           ThinkingEvents.trackAddDeviceResult(true, "" + queryOrder.getInstanceId(), "", queryOrder.getDuration() * 1000L, queryOrder.toString(), this.skuItem.getSkuId());
                        } else {
                           ThinkingEvents.trackRenewResult("" + queryOrder.getInstanceId(), true, this.skuItem.getSkuId(), queryOrder.getDuration() * 1000L);
                        }
                     } else {
                        // A failed check still refreshes account and VM list data before tracking
                        // the failure.
                        AccountInfoResource.getInstance().refresh();
                        this.viewModel.getVmListResource().refresh();
                        if(this.instanceId == 0) {
                           ThinkingEvents.trackAddDeviceResult(false, "" + queryOrder.getInstanceId(), "", queryOrder.getDuration() * 1000L, "", this.skuItem.getSkuId());
                        } else {
                           ThinkingEvents.trackRenewResult("" + queryOrder.getInstanceId(), false, this.skuItem.getSkuId(), queryOrder.getDuration() * 1000L);
                        }

                        ThinkingEvents.trackPurchaseResult(false, "wx", "", "", orderInfo.getPrepayId(), orderInfo.getOrderId(), orderInfo.getSkuId(), orderInfo.getPrice());
                        ToastCompat.makeText(this, R.string.pay_fail, 1).show();
                     }

                  }, e -> {
                     e.printStackTrace();
                     int id = this.instanceId;
                     if(id == 0) {
                        ThinkingEvents.trackAddDeviceResult(false, "", "", 0L, "", this.skuItem.getSkuId());
                     } else {
                        ThinkingEvents.trackRenewResult(String.valueOf(id), false, this.skuItem.getSkuId(), 0L);
                     }

                     ThinkingEvents.trackPurchaseResult(false, "wx", "", "", orderInfo.getPrepayId(), orderInfo.getOrderId(), orderInfo.getSkuId(), orderInfo.getPrice());
                     ToastCompat.makeText(this, R.string.pay_fail, 1).show();
                  });
               } else {
                  ThinkingEvents.trackWxPayResult(false, errorMessage, orderInfo.getPrepayId(), orderInfo.getOrderId(), orderInfo.getSkuId(), errorCode, "");
                  this.showPayResultDialog("wechatPay");
               }
            } catch (Exception e) {
               // Any exception in this block, such as missing order info, is printed and the
               // intent is otherwise ignored.
               e.printStackTrace();
            }
         }
      }

   }

   @Override
   public boolean onOptionsItemSelected(MenuItem item) {
      // The home arrow enabled by setToolbarTitle closes the page. Every item returns true, so all
      // menu selections are consumed here.
      if(item.getItemId() == android.R.id.home) {
         this.finish();
      }

      return true;
   }

   @Override
   protected void onResume() {
      super.onResume();
      // The flag is consumed so each return schedules one message. The 3000 ms delay leaves time
      // for aliPayHandler or onNewIntent to cancel it when an SDK result arrives.
      if(this.waitingPayResult) {
         this.waitingPayResult = false;
         this.queryHandler.sendEmptyMessageDelayed(MSG_QUERY_PAY_RESULT, 3000L);
      }

   }

   /**
    * Sets the title and shows the up arrow without the home icon; it does nothing when there is no
    * support action bar.
    */
   public void setToolbarTitle(String title) {
      ActionBar actionBar = this.getSupportActionBar();
      if(actionBar != null) {
         actionBar.setTitle(title);
         actionBar.setDisplayHomeAsUpEnabled(true);
         actionBar.setDisplayShowHomeEnabled(false);
      }

   }

   /**
    * Opens the page to buy or renew. A positive instanceId makes the order a renewal of that
    * instance, and 0 makes it a new purchase.
    */
   public static void start(Activity activity, ResponseProduct.SkuListBean skuItem, int instanceId) {
      Intent intent = new Intent(activity, PayOrderActivity.class);
      intent.putExtra("skuItem", skuItem);
      intent.putExtra("instanceId", instanceId);
      activity.startActivityForResult(intent, REQUEST_CODE_PAY);
   }

   /**
    * Opens the page for a game item. No instanceId extra is sent, so the order is treated as a new
    * purchase that carries the game's fields.
    */
   public static void start(Activity activity, ResponseProduct.SkuListBean skuItem, GameItemBean gameItem) {
      Intent intent = new Intent(activity, PayOrderActivity.class);
      intent.putExtra("skuItem", skuItem);
      intent.putExtra("gameItem", gameItem);
      activity.startActivityForResult(intent, REQUEST_CODE_PAY);
   }
}
