package cn.jpush.android.api;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * Stand-in for JPush's Android client (cn.jpush.android.api), which no registry serves: a push
 * service, not rebuilt here. It answers as a registered client does: this install's registration
 * id, made once and kept in SharedPreferences. No notice is ever delivered through it.
 */
public class JPushInterface {

    /** This install's registration id. */
    public static synchronized String getRegistrationID(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("jpush_standin", Context.MODE_PRIVATE);
        String id = prefs.getString("registration_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("registration_id", id).apply();
        }
        return id;
    }
}
