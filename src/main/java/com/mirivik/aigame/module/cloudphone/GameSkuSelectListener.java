/*
 * Routes a chosen SKU by its id: "freetrial" places a free order through the fragment,
 * "payment_code" opens the payment-code flow with the SKU description and channel 0, and any other
 * id starts PayOrderActivity with the SKU and game item.
 */
package com.mirivik.aigame.module.cloudphone;

import com.mirivik.aigame.module.cloudphone.model.ResponseProduct;
import com.mirivik.aigame.module.market.GameItemBean;
import com.mirivik.aigame.module.pay.PayOrderActivity;

class GameSkuSelectListener implements NewVMPhoneFragment.SkuSelectListener {
    final NewVMPhoneFragment fragment;
    final GameItemBean gameItem;

    GameSkuSelectListener(NewVMPhoneFragment fragment, GameItemBean bean) {
        this.fragment = fragment;
        gameItem = bean;
    }

    @Override
    public void onSkuSelected(ResponseProduct.SkuListBean skuBean) {
        // A null SKU id falls through to PayOrderActivity instead of throwing.
        if ("freetrial".equals(skuBean.getSkuId())) {
            fragment.payFreeOrder();
        } else if ("payment_code".equals(skuBean.getSkuId())) {
            fragment.paymentCode(skuBean.getDescription(), 0);
        } else {
            PayOrderActivity.start(fragment.getActivity(), skuBean, gameItem);
        }
    }
}
