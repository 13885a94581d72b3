package com.mirivik.aigame.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.mirivik.aigame.R;
import com.mirivik.aigame.module.cloudphone.XProductActivity;
import com.mirivik.aigame.module.pay.PayOrderActivity;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Where WeChat delivers a payment's answer. It hands the answer to the order screen that named
 * itself in the request, else to the open product screen as XProductActivity.startWithResult
 * describes, and closes.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WXAPIFactory.createWXAPI(this, getString(R.string.wechat_app_id)).handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        WXAPIFactory.createWXAPI(this, getString(R.string.wechat_app_id)).handleIntent(getIntent(), this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            Bundle bundle = new Bundle();
            bundle.putInt("errorCode", resp.errCode);
            bundle.putString("errorMeg", resp.errStr);
            if (resp instanceof PayResp && PayOrderActivity.class.getName().equals(((PayResp) resp).extData)) {
                Intent intent = new Intent(this, PayOrderActivity.class);
                intent.putExtra("result", bundle);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
            } else {
                XProductActivity.startWithResult(this, bundle);
            }
        }
        finish();
    }
}
