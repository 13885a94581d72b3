package com.vivo.push;

import android.content.Context;

/**
 * Stand-in for the vivo push client (com.vivo.push, in no public registry): a push service, not
 * rebuilt here. Nothing registers, so there is no registration id.
 */
public class PushClient {
    private static final PushClient INSTANCE = new PushClient();

    public static PushClient getInstance(Context context) {
        return INSTANCE;
    }

    /** The registration id, empty while unregistered (always, here). */
    public String getRegId() {
        return "";
    }
}
