/*
 * Forwards each publish failure and response unchanged to the delegate given at construction. With
 * a null delegate both events are dropped, so a caller can pass null to ignore the outcome.
 */
package com.mirivik.aigame.upload;

import com.zenralix.mqtt.LbeMqttMessage;
import com.zenralix.mqtt.LbePublishCallback;

class AppUploadListPublishCallback implements LbePublishCallback {
    final LbePublishCallback delegate;

    AppUploadListPublishCallback(AppUploadListActivity activity, LbePublishCallback delegate) {
        this.delegate = delegate;
    }


    @Override
    public void onFailed(Throwable throwable, LbeMqttMessage requestMessage) {
        if (null != delegate) {
            delegate.onFailed(throwable, requestMessage);
        }
    }

    @Override
    public void onResponse(LbeMqttMessage lbeMqttMessage) {
        if (null != delegate) {
            delegate.onResponse(lbeMqttMessage);
        }

    }
}
