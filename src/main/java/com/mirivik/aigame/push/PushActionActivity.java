/*
 * Handles a tap on a push notification that opens the app through a URI. The URI's data query
 * parameter is parsed into a VMMessage, which is reported, used to choose the next screen, and
 * saved to the local message database. User messages open a screen that depends on whether they
 * belong to the signed-in user. System messages open the splash screen only for maintenance and
 * update notices. Database work runs on the shared executor, and the activity finishes itself at
 * the end of onCreate on every path, so it shows no UI of its own.
 */
package com.mirivik.aigame.push;

import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.mirivik.aigame.analytics.ThinkingEvents;
import com.mirivik.aigame.base.PscDataBase;
import com.mirivik.aigame.module.home.MainActivity;
import com.mirivik.aigame.module.home.SplashActivity;
import com.mirivik.aigame.module.message.VMMessage;
import com.mirivik.aigame.user.UserInfo;
import com.mirivik.aigame.user.UserManager;
import com.mirivik.aigame.utility.CommonUtils;
import com.mirivik.aigame.utility.ExecutorManager;
import com.mirivik.aigame.utility.PushChannelUtils;
import com.tencent.bugly.crashreport.CrashReport;

public class PushActionActivity extends AppCompatActivity {
    public static final String TAG = PushActionActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getData returns the launching URI. When it is null, only the app-start event below is
        // tracked before the activity finishes.
        Uri intent = getIntent().getData();
        // This is tracked before any parsing, so every launch counts as a notice start, even when
        // the data is missing or cannot be parsed.
        ThinkingEvents.trackAppStart("notice");
        if (intent != null) {
            String data = intent.getQueryParameter("data");
            VMMessage vmMessage = CommonUtils.parseNotificationMessage(data);
            if (vmMessage != null) {
                // The raw data string is reported along with the parsed message.
                CommonUtils.reportPushEvent("notice", vmMessage, data);
                if ("user".equals(vmMessage.getType())) {
                    UserInfo userInfo = UserManager.getInstance().getUserInfo();
                    String infoType = vmMessage.getNotificationType();
                    // Expiry and shutdown notices open the main screen on that instance, but only
                    // when the message's user id equals the signed-in user's id.
                    if (userInfo != null && userInfo.getUserId() == vmMessage.getUserId()
                            && ("notify-expiry-time".equals(infoType)
                            || "instance-shutdown".equals(infoType))) {
                        MainActivity.startForInstance(PushActionActivity.this,
                                (int) vmMessage.getInstanceId());
                    } else if (userInfo != null
                            && userInfo.getUserId() == vmMessage.getUserId()
                            && "redemption-code-acquired".equals(infoType)) {
                        SplashActivity.start(this, "message", "user");
                    } else {
                        MainActivity.start(PushActionActivity.this);
                    }
                    // Only notification types accepted by PushChannelUtils are stored. Routing
                    // above has already happened regardless.
                    if (PushChannelUtils.isPushMessageType(vmMessage.getNotificationType())) {
                        // The lambda captures vmMessage, so the lookup and insert run off the UI
                        // thread even after finish has been called.
                        ExecutorManager.getInstance().getExecutor().execute(() -> {
                            try {
                                VMMessage result =
                                        PscDataBase.getInstance().getVmMessageDao().findMessage(vmMessage.getMessageId());
                                // A new message is inserted as parsed. An already stored message
                                // is written back from the database copy, so the incoming fields
                                // do not replace the saved ones.
                                if (result == null) {
                                    PscDataBase.getInstance().getVmMessageDao().insertMessages(vmMessage);
                                } else {
                                    PscDataBase.getInstance().getVmMessageDao().insertMessages(result);
                                }
                            } catch (Exception e) {
                                // Errors are printed and sent to Bugly instead of being rethrown,
                                // so a failed save does not affect the screen already opened.
                                e.printStackTrace();
                                CrashReport.postCatchedException(e);
                            }
                        });
                    }
                } else if ("system".equals(vmMessage.getType())) {
                    // Unlike user messages, system messages are stored with no type check.
                    ExecutorManager.getInstance().getExecutor().execute(() -> {
                        try {
                            VMMessage result =
                                    PscDataBase.getInstance().getVmMessageDao().findMessage(vmMessage.getMessageId());
                            if (result == null) {
                                PscDataBase.getInstance().getVmMessageDao().insertMessages(vmMessage);
                            } else {
                                PscDataBase.getInstance().getVmMessageDao().insertMessages(result);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            CrashReport.postCatchedException(e);
                        }
                    });
                    String infoType = vmMessage.getNotificationType();
                    // Other system notification types open nothing, and the activity just closes.
                    if (("service-maintaining".equals(infoType))
                            || ("app-update-version".equals(infoType))) {
                        SplashActivity.start(this, "message", "system");
                    }
                }
            }
        }
        // Reached on every path, including a missing URI or an unparseable message.
        finish();
    }
}
