package com.heytap.mcssdk;

import android.content.Context;

/**
 * Stand-in for OPPO/HeyTap push (mcssdk 2.x, com.heytap.mcssdk, in no public registry): a push
 * service, not rebuilt here. No HeyTap push service runs, so push is not supported, registering
 * does nothing and there is no registration id.
 */
public class PushManager {
    private static final PushManager INSTANCE = new PushManager();

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public static boolean isSupportPush(Context context) {
        return false;
    }

    /** Asks the push service for a registration id; there is none to ask here. */
    public void getRegister() {
    }

    public String getRegisterID() {
        return "";
    }
}
