/*
 * Publish callback for a run-script request. On a response it creates the template's income object
 * once, chosen by the instance's app id, then posts a toast and a result reload and update to the
 * template's UI handler.
 */
package com.mirivik.aigame.module.cloudphone.template;

import com.zenralix.mqtt.LbeMqttMessage;
import com.zenralix.mqtt.LbePublishCallback;
import com.mirivik.aigame.module.script.bean.EventCOCIncome;
import com.mirivik.aigame.module.script.bean.EventDnfIncome;
import com.mirivik.aigame.module.script.bean.EventHyldIncome;
import com.mirivik.aigame.module.script.bean.EventIncome;
import com.mirivik.aigame.utility.ToastUtil;

class ScriptRunCallback implements LbePublishCallback {
    /**
     * Reached only through handler.template, whose instance, eventIncome and uiHandler fields are
     * read and written directly.
     */
    final VMInstanceTemplate.ScriptHandler handler;

    ScriptRunCallback(VMInstanceTemplate.ScriptHandler handler) {
        this.handler = handler;
    }


    @Override
    public void onFailed(Throwable throwable, LbeMqttMessage lbeMqttMessage) {
        String log = "运行脚本 onFailed:" + lbeMqttMessage.toString();
    }

    @Override
    public void onResponse(LbeMqttMessage lbeMqttMessage) {
        String log = "运行脚本 onResponse:" + lbeMqttMessage.toString();
        // pick the income type that matches the instance's game
        if(handler.template.eventIncome == null){
            // App id 1014 selects EventCOCIncome, 2009 EventHyldIncome, 2010 EventDnfIncome and
            // any other id the generic EventIncome; the choice is kept once made.
            if(handler.template.instance.getAppId() == 1014){
                handler.template.eventIncome = new EventCOCIncome();
            }else if(handler.template.instance.getAppId() == 2009){
                handler.template.eventIncome = new EventHyldIncome();
            }else if(handler.template.instance.getAppId() == 2010){
                handler.template.eventIncome = new EventDnfIncome();
            }else {
                handler.template.eventIncome = new EventIncome();
            }
        }

        // UI work is posted to the template's uiHandler instead of running on the callback's
        // thread, and loadingResult runs before updateResult.
        handler.template.uiHandler.post(() -> {
            ToastUtil.showToast("运行脚本成功！");
            handler.template.loadingResult();
            handler.template.updateResult();
        });

    }
}
