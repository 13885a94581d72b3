package cn.jpush.android.api;

import android.content.Context;

/**
 * Stand-in for JPush's Android client (cn.jpush.android.api), which no registry serves: a push
 * service, not rebuilt here. There is no push service, so no registration id is ever issued.
 */
public class JPushInterface {

    /** The registration id, empty as long as the device is not registered (always, here). */
    public static String getRegistrationID(Context context) {
        return "";
    }
}
