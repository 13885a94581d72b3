package com.mirivik.aigame.module.cloudphone;

import com.mirivik.aigame.utility.EscapeProguard;

/**
 * Reply of "BindPhone" (and "EditDeviceName"): status 1 bound, 0 wrong code, 2 number bound to another user.
 */
public class BindPhoneResponse implements EscapeProguard {
    private int errcode;
    private int status;

    public int getErrcode() {
        return errcode;
    }

    public void setErrcode(int errcode) {
        this.errcode = errcode;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
