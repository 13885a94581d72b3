/*
 * Subclasses the HeyTap push SDK's PushService. Each of its three overrides, for app, command and
 * SPT data messages, passes the message to the base class so the SDK's default processing runs
 * unchanged.
 */
package com.mirivik.aigame.oppopush;

import android.content.Context;

import com.heytap.mcssdk.PushService;
import com.heytap.mcssdk.mode.AppMessage;
import com.heytap.mcssdk.mode.CommandMessage;
import com.heytap.mcssdk.mode.SptDataMessage;

public class OppoPushService extends PushService {
    public static final String TAG = OppoPushService.class.getSimpleName();

    @Override
    public void processMessage(Context context, AppMessage baseMode) {
        // The SDK handling in super runs before the message is read to build a text string.
        super.processMessage(context, baseMode);
        String log = "processMessage:" + baseMode.toString();
    }

    @Override
    public void processMessage(Context context, CommandMessage baseMode) {
        super.processMessage(context, baseMode);
        String log = "processMessage:" + baseMode.toString();
    }

    @Override
    public void processMessage(Context context, SptDataMessage baseMode) {
        super.processMessage(context, baseMode);
        String log = "processMessage:" + baseMode.toString();
    }
}
