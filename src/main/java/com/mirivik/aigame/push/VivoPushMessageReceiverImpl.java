/*
 * Receives Vivo push callbacks. Of its two callbacks, only the registration id callback changes
 * state, by storing the id as the app's push token.
 */
package com.mirivik.aigame.push;

import android.content.Context;

import com.mirivik.aigame.App;
import com.vivo.push.model.UPSNotificationMessage;
import com.vivo.push.sdk.OpenClientPushMessageReceiver;

public class VivoPushMessageReceiverImpl extends OpenClientPushMessageReceiver {
  public static final String TAG = VivoPushMessageReceiverImpl.class.getSimpleName();

  @Override
  public void onNotificationMessageClicked(Context context, UPSNotificationMessage message) {
    // Only a text string is built from the click. No navigation or storage happens here.
    String log = "onNotificationMessageClicked: "
        + message.toString() + Thread.currentThread().getName();
  }

  @Override
  public void onReceiveRegId(Context context, String regId) {
    String log = "onReceiveRegId: " + regId;
    // App.pushToken is also written by XiaomiMessageReceiver, so whichever registration callback
    // runs last decides the stored token.
    App.pushToken = regId;
  }
}
