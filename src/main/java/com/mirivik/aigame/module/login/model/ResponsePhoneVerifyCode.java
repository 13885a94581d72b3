package com.mirivik.aigame.module.login.model;

import com.mirivik.aigame.utility.EscapeProguard;

/**
 * Reply of "VerificationCode"; it is only logged.
 */
public class ResponsePhoneVerifyCode implements EscapeProguard {
    private int errcode;
    private String errmsg;

    public int getErrcode() {
        return errcode;
    }

    public void setErrcode(int errcode) {
        this.errcode = errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public void setErrmsg(String errmsg) {
        this.errmsg = errmsg;
    }

    @Override
    public String toString() {
        return "ResponsePhoneVerifyCode{" +
            "errcode=" + errcode +
            ", errmsg='" + errmsg + '\'' +
            '}';
    }
}
