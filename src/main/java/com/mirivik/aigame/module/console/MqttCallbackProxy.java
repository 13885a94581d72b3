/*
 * Forwards publish results unchanged to an optional delegate, and skips both callbacks when the
 * delegate is null. The activity argument is not kept.
 */
package com.mirivik.aigame.module.console;

import com.zenralix.mqtt.LbeMqttMessage;
import com.zenralix.mqtt.LbePublishCallback;

class MqttCallbackProxy implements LbePublishCallback {
  final LbePublishCallback delegate;
  MqttCallbackProxy(ConsoleActivity activity, LbePublishCallback delegate) {
    this.delegate = delegate;
  }

  @Override public void onFailed(Throwable throwable, LbeMqttMessage lbeMqttMessage) {
    if (delegate != null) delegate.onFailed(throwable, lbeMqttMessage);
  }

  @Override public void onResponse(LbeMqttMessage lbeMqttMessage) {

    String tag = ConsoleActivity.TAG;
    if (delegate != null) delegate.onResponse(lbeMqttMessage);
  }
}
