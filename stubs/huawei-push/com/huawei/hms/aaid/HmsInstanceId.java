package com.huawei.hms.aaid;

import android.content.Context;

/**
 * Stand-in for Huawei HMS Push's instance id (com.huawei.hms:push, served only by Huawei's own
 * repository): a push service, not rebuilt here. No HMS core runs, so no token is ever issued.
 */
public class HmsInstanceId {
    private static final HmsInstanceId INSTANCE = new HmsInstanceId();

    public static HmsInstanceId getInstance(Context context) {
        return INSTANCE;
    }

    /** The push token for appId and scope: empty, as there is no HMS core to issue one. */
    public String getToken(String appId, String scope) {
        return "";
    }
}
