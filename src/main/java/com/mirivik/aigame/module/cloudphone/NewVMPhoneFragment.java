package com.mirivik.aigame.module.cloudphone;

import com.mirivik.aigame.module.cloudphone.model.PaymentCodeRequest;
import com.mirivik.aigame.module.cloudphone.model.ResponseProduct;
import com.mirivik.aigame.module.pay.model.RequestCreateOrder;
import com.mirivik.aigame.rx.RxSchedulers;
import com.mirivik.aigame.support.support.rxnet.ApiProvide;
import com.mirivik.aigame.user.UserInfo;
import com.mirivik.aigame.user.UserManager;
import com.mirivik.aigame.utility.ToastUtil;

/**
 * The phone list of VMPhoneFragment, plus what its SKU dialog (SkuPurchaseDialog) hands back: the
 * free trial and exchange codes are settled here, other SKUs open an order
 * (GameSkuSelectListener, VMSkuSelectListener). A settled purchase refreshes the phones and the
 * account. Orders carry the default game, app 1014 on channel 203, as XProductActivity's do.
 */
public class NewVMPhoneFragment extends VMPhoneFragment {

    /**
     * Told the SKU chosen in the dialog; an exchange code comes as SKU "payment_code" with the code
     * in its description.
     */
    public interface SkuSelectListener {
        void onSkuSelected(ResponseProduct.SkuListBean skuBean);
    }

    /**
     * Hands this fragment to the listener of one phone's dialog.
     */
    public class InstanceBinder {
        final NewVMPhoneFragment fragment = NewVMPhoneFragment.this;
    }

    /**
     * Claims the free trial (SKU "freetrial") for a new phone. 1001: already used; 1002: no stock.
     */
    public void payFreeOrder() {
        UserInfo userInfo = UserManager.getInstance().getUserInfo();
        RequestCreateOrder.ExtBean ext = new RequestCreateOrder.ExtBean();
        ext.setApp_id(1014);
        ext.setApp_channel_id(203);
        ext.setPackage_name("nil");
        showProgress();
        RxSchedulers.subscribeAsync(ApiProvide.requestCreateFreeOrder(userInfo.getToken(), userInfo.getUserId(), "freetrial", 0, ext),
                response -> {
                    hideProgress();
                    if (response.getErrcode() == 0 && "SUCCESS".equals(response.getErrmsg())) {
                        ToastUtil.showToast("领取成功");
                        refreshPhones();
                    } else if (response.getErrcode() == 1001) {
                        ToastUtil.showToast("免费体验已经使用");
                    } else if (response.getErrcode() == 1002) {
                        ToastUtil.showToast("库存不足");
                    } else {
                        ToastUtil.showToast("领取失败");
                    }
                }, error -> {
                    hideProgress();
                    ToastUtil.showToast("领取失败");
                });
    }

    /**
     * Redeems an exchange code for the phone instanceId, or for a new phone with 0. Status 1 is
     * success; 0 invalid, 2 expired, 3 bound to another user, 4 used, 5 locked; errcode 1002: no
     * stock.
     */
    public void paymentCode(String code, int instanceId) {
        UserInfo userInfo = UserManager.getInstance().getUserInfo();
        PaymentCodeRequest.ExtBean ext = new PaymentCodeRequest.ExtBean();
        ext.setApp_id(1014);
        ext.setApp_channel_id(203);
        ext.setPackage_name("nil");
        ext.setInstance_id(instanceId);
        showProgress();
        RxSchedulers.subscribeAsync(ApiProvide.paymentCode(userInfo.getToken(), userInfo.getUserId(), code, ext),
                response -> {
                    hideProgress();
                    if (response.getErrcode() == 1002) {
                        ToastUtil.showToast("库存不足");
                    } else if (response.getErrcode() != 0) {
                        ToastUtil.showToast("兑换失败");
                    } else {
                        String[] results = {"兑换码无效", "兑换成功", "兑换码过期", "已经绑定其他用户", "兑换码已经使用", "兑换码锁定中"};
                        int status = response.getStatus();
                        ToastUtil.showToast(status >= 0 && status < results.length ? results[status] : "兑换失败");
                        if (status == 1) {
                            refreshPhones();
                        }
                    }
                }, error -> {
                    hideProgress();
                    ToastUtil.showToast("兑换失败");
                });
    }

    private void refreshPhones() {
        CloudPhoneManager.getInstance().getVmListResource().refresh();
        AccountInfoResource.getInstance().refresh();
    }
}
