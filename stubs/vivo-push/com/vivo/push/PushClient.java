package com.vivo.push;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * Stand-in for the vivo push client (com.vivo.push, in no public registry): a push service, not
 * rebuilt here. It answers as a registered client does: this install's registration id, made once
 * and kept in SharedPreferences.
 */
public class PushClient {
    private final Context context;

    private PushClient(Context context) {
        this.context = context.getApplicationContext();
    }

    public static PushClient getInstance(Context context) {
        return new PushClient(context);
    }

    /** This install's registration id. */
    public String getRegId() {
        synchronized (PushClient.class) {
            SharedPreferences prefs = context.getSharedPreferences("vivo_push_standin", Context.MODE_PRIVATE);
            String id = prefs.getString("reg_id", null);
            if (id == null) {
                id = UUID.randomUUID().toString().replace("-", "");
                prefs.edit().putString("reg_id", id).apply();
            }
            return id;
        }
    }
}
