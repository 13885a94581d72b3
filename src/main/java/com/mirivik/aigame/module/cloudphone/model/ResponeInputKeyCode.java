package com.mirivik.aigame.module.cloudphone.model;

import com.mirivik.aigame.utility.EscapeProguard;

/**
 * Reply of "InputKeyCode"; it is only logged.
 */
public class ResponeInputKeyCode implements EscapeProguard {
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
        return "ResponeInputKeyCode{" +
            "errcode=" + errcode +
            ", errmsg='" + errmsg + '\'' +
            '}';
    }
}
