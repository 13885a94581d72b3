package com.huawei.hms.aaid;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * Stand-in for Huawei HMS Push's instance id (com.huawei.hms:push, served only by Huawei's own
 * repository): a push service, not rebuilt here. It answers as a registered client does: this
 * install's token, made once and kept in SharedPreferences.
 */
public class HmsInstanceId {
    private final Context context;

    private HmsInstanceId(Context context) {
        this.context = context.getApplicationContext();
    }

    public static HmsInstanceId getInstance(Context context) {
        return new HmsInstanceId(context);
    }

    /** The push token for appId and scope: this install's token. */
    public String getToken(String appId, String scope) {
        synchronized (HmsInstanceId.class) {
            SharedPreferences prefs = context.getSharedPreferences("hms_standin", Context.MODE_PRIVATE);
            String token = prefs.getString("token", null);
            if (token == null) {
                token = UUID.randomUUID().toString().replace("-", "");
                prefs.edit().putString("token", token).apply();
            }
            return token;
        }
    }
}
