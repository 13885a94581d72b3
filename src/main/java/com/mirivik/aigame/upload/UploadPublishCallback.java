/*
 * Wraps a publish callback for the upload service: it passes both outcomes to the wrapped callback
 * when one was given, and it resets the service's retry counter after a successful publish.
 */
package com.mirivik.aigame.upload;

import com.zenralix.mqtt.LbeMqttMessage;
import com.zenralix.mqtt.LbePublishCallback;

class UploadPublishCallback implements LbePublishCallback {

    final UploadService service;
    final LbePublishCallback callback;

    UploadPublishCallback(UploadService service, LbePublishCallback callback) {
        this.service = service;
        this.callback = callback;
    }

    @Override
    public void onFailed(Throwable throwable, LbeMqttMessage message) {
        // A failure only forwards the error and leaves retryCount unchanged.
        if (callback != null) {
            callback.onFailed(throwable, message);
        }
    }

    @Override
    public void onResponse(LbeMqttMessage message) {
        String tag = UploadService.TAG;
        // A successful publish resets the retry counter
        service.retryCount = 0;
        if (callback != null) {
            callback.onResponse(message);
        }
    }

}
