/*
 * Holds the errcode and errmsg status pair plus one visible flag, and toString prints all three. A
 * fresh object reports visible as false and errcode as 0.
 */
package com.mirivik.aigame.module.cloudphone.model;

import com.mirivik.aigame.utility.EscapeProguard;

public class ResponseInstanceVisible implements EscapeProguard {


    private int errcode;
    private String errmsg;
    private boolean visible;

    @Override
    public String toString() {
        // errmsg is wrapped in single quotes, so a null errmsg prints as 'null'.
        return "ResponseInstanceVisible{" +
                "errcode=" + errcode +
                ", errmsg='" + errmsg + '\'' +
                ", visible=" + visible +
                '}';
    }

    public int getErrcode() {
        return errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setErrcode(int errcode) {
        this.errcode = errcode;
    }

    public void setErrmsg(String errmsg) {
        this.errmsg = errmsg;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }
}
