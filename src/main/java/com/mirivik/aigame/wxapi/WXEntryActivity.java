package com.mirivik.aigame.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.mirivik.aigame.R;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * The screen WeChat answers into after LoginActivity's SendAuth.Req. It relays the answer to
 * LoginActivity through the local broadcast "wx_options_result_action": "wechat_code" when the
 * user allowed the sign-in, "wechat_result" (the errCode) otherwise, and closes.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, getString(R.string.wechat_app_id), true);
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp instanceof SendAuth.Resp) {
            Intent result = new Intent("wx_options_result_action");
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                result.putExtra("wechat_code", ((SendAuth.Resp) resp).code);
            } else {
                result.putExtra("wechat_result", resp.errCode);
            }
            LocalBroadcastManager.getInstance(this).sendBroadcast(result);
        }
        finish();
    }
}
