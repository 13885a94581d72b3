/*
 * Publish callback for a stop-script request that, on a response, shows a toast and refreshes the
 * template's result view through its UI handler.
 */
package com.mirivik.aigame.module.cloudphone.template;

import com.zenralix.mqtt.LbeMqttMessage;
import com.zenralix.mqtt.LbePublishCallback;
import com.mirivik.aigame.utility.ToastUtil;

class ScriptStopCallback implements LbePublishCallback {
    final VMInstanceTemplate.ScriptHandler handler;

    ScriptStopCallback(VMInstanceTemplate.ScriptHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onFailed(Throwable throwable, LbeMqttMessage lbeMqttMessage) {
        throwable.printStackTrace();
        String log = "停止脚本 onFailed:" + lbeMqttMessage.toString();

    }

    @Override
    public void onResponse(LbeMqttMessage lbeMqttMessage) {
        String log = "停止脚本 onResponse:" + lbeMqttMessage.toString();
        // Same posted sequence as the run callback, but eventIncome is left unchanged here.
        handler.template.uiHandler.post(() -> {
            ToastUtil.showToast("停止脚本成功！");
            handler.template.loadingResult();
            handler.template.updateResult();
        });

    }
}
