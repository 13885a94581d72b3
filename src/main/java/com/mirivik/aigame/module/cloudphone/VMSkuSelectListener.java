package com.mirivik.aigame.module.cloudphone;

import com.mirivik.aigame.module.cloudphone.model.ResponseProduct;
import com.mirivik.aigame.module.pay.PayOrderActivity;

class VMSkuSelectListener implements NewVMPhoneFragment.SkuSelectListener {
    final NewVMPhoneFragment.InstanceBinder owner;
    final int payChannel;

    VMSkuSelectListener(NewVMPhoneFragment.InstanceBinder owner, int payChannel) {
        this.owner = owner;
        this.payChannel = payChannel;
    }

    @Override
    public void onSkuSelected(ResponseProduct.SkuListBean skuBean) {
        // There is no free-trial branch here; only "payment_code" is special, and every other id,
        // null included, opens an instance order with payChannel.
        if ("payment_code".equals(skuBean.getSkuId())) {
            owner.fragment.paymentCode(skuBean.getDescription(), payChannel);
        } else {
            PayOrderActivity.start(owner.fragment.getActivity(), skuBean, payChannel);
        }
    }
}
