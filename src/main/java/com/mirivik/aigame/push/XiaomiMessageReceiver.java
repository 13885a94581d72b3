/*
 * Receives Xiaomi MiPush callbacks. A successful register command stores the first command
 * argument as App.pushToken, the same field the Vivo receiver writes. Notification arrivals and
 * pass-through messages share one path: the content is URL-decoded, parsed into a VMMessage, and
 * reported with source message. If the content parses, the message is then inserted into the local
 * message database on the shared executor, but only when no message with that id is stored yet.
 */
package com.mirivik.aigame.push;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.mirivik.aigame.App;
import com.mirivik.aigame.base.PscDataBase;
import com.mirivik.aigame.module.message.VMMessage;
import com.mirivik.aigame.utility.CommonUtils;
import com.mirivik.aigame.utility.ExecutorManager;
import com.tencent.bugly.crashreport.CrashReport;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import java.util.List;

public class XiaomiMessageReceiver extends PushMessageReceiver {
    public static final String TAG = XiaomiMessageReceiver.class.getSimpleName();

    @Override
    public void onCommandResult(Context context, MiPushCommandMessage message) {
        super.onCommandResult(context, message);
        String command = message.getCommand();
        List<String> arguments = message.getCommandArguments();
        // Only the register command is handled. Any other command gets only the SDK's base
        // handling.
        if ("register".equals(command)) {
            // A zero result code is treated as success. Only then is the first argument read, so a
            // failed registration leaves the previous token in place.
            if (message.getResultCode() == 0L) {
                App.pushToken = arguments.get(0);
                String log = "xiaomi token是:" + App.pushToken;
            }
        }
    }

    @Override
    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
        super.onNotificationMessageArrived(context, message);
        if (message != null) {
            String data = message.getContent();
            try {
                // Uri.decode turns percent escapes back into characters; for example, a%20b
                // becomes a b.
                String content = Uri.decode(data);
                // A null or empty decoded content is skipped before parsing.
                if (!TextUtils.isEmpty(content)) {
                    VMMessage vmMessage = CommonUtils.parseNotificationMessage(content);
                    // The report runs before the null check, so content that fails to parse is
                    // still reported, with a null message and the raw message's text.
                    CommonUtils.reportPushEvent("message", vmMessage, message.toString());
                    if (vmMessage != null) {
                        String messageLog = "vmMessage:" + vmMessage.toString();
                        // Storage runs on the executor thread, so exceptions there never reach the
                        // outer catch below.
                        ExecutorManager.getInstance().getExecutor().execute(() -> {
                            try {
                                VMMessage result =
                                        PscDataBase.getInstance().getVmMessageDao()
                                                .findMessage(vmMessage.getMessageId());
                                // An existing row is left untouched, so a message delivered twice
                                // is stored once. PushActionActivity instead rewrites the stored
                                // copy.
                                if (result == null) {
                                    PscDataBase.getInstance().getVmMessageDao().insertMessages(vmMessage);
                                }
                            } catch (Exception e) {
                                // On this arrival path, database errors are only printed. The
                                // pass-through path also reports them to Bugly.
                                e.printStackTrace();
                            }
                        });
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
        // The same decode, parse, report and store-if-absent steps as
        // onNotificationMessageArrived.
        super.onReceivePassThroughMessage(context, message);
        if (message != null) {
            String data = message.getContent();
            try {
                String content = Uri.decode(data);
                if (!TextUtils.isEmpty(content)) {
                    VMMessage vmMessage = CommonUtils.parseNotificationMessage(content);
                    CommonUtils.reportPushEvent("message", vmMessage, message.toString());
                    if (vmMessage != null) {
                        String messageLog = "vmMessage:" + vmMessage.toString();
                        ExecutorManager.getInstance().getExecutor().execute(() -> {
                            try {
                                VMMessage result =
                                        PscDataBase.getInstance().getVmMessageDao()
                                                .findMessage(vmMessage.getMessageId());
                                if (result == null) {
                                    PscDataBase.getInstance().getVmMessageDao().insertMessages(vmMessage);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                // Unlike the arrival path, database failures here are also sent to
                                // Bugly.
                                CrashReport.postCatchedException(e);
                            }
                        });
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
