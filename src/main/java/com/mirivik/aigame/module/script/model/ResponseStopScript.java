package com.mirivik.aigame.module.script.model;

import com.mirivik.aigame.utility.EscapeProguard;

/**
 * Reply of "StopScript".
 */
public class ResponseStopScript implements EscapeProguard {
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
}
