/*
 * Receives either the response to a request or the error that made it fail.
 */
package com.zenralix.mqtt;

public interface LbePublishCallback {
    void onResponse(LbeMqttMessage response);
    void onFailed(Throwable error, LbeMqttMessage request);
}
