/*
 * Wraps a publish callback so that a response also cancels a timeout task posted on the activity's
 * handler. A failure is only forwarded, so the timeout task stays scheduled.
 */
package com.mirivik.aigame.module.console;

import com.zenralix.mqtt.LbeMqttMessage;
import com.zenralix.mqtt.LbePublishCallback;

class TimeoutPublishCallback implements LbePublishCallback {
  final LbePublishCallback delegate;
  final ConsoleActivity activity;
  final Runnable timeoutTask;
  TimeoutPublishCallback(ConsoleActivity activity, LbePublishCallback delegate, Runnable timeoutTask) {
    this.activity = activity;
    this.delegate = delegate;
    this.timeoutTask = timeoutTask;
  }
  @Override public void onFailed(Throwable throwable, LbeMqttMessage lbeMqttMessage) {
    if (delegate != null) delegate.onFailed(throwable, lbeMqttMessage);
  }

  @Override public void onResponse(LbeMqttMessage lbeMqttMessage) {
      String tag = ConsoleActivity.TAG;
    if (delegate != null) delegate.onResponse(lbeMqttMessage);
    // Runs after forwarding and even when the delegate is null, so any response cancels the
    // pending timeout.
    activity.handler.removeCallbacks(timeoutTask);
  }
}
