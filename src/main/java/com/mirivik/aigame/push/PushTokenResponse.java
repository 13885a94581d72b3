package com.mirivik.aigame.push;

import com.mirivik.aigame.utility.EscapeProguard;

/**
 * Reply of "UnifiedPushRegistration".
 */
public class PushTokenResponse implements EscapeProguard {
    private int errcode;

    public int getErrcode() {
        return errcode;
    }

    public void setErrcode(int errcode) {
        this.errcode = errcode;
    }
}
