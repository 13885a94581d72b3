package com.mirivik.aigame.module.cloudphone.model;

import com.mirivik.aigame.utility.EscapeProguard;

/**
 * Reply of "GetScreenshot": the image, Base64.
 */
public class ResponseGetScreenshot implements EscapeProguard {
    private int errcode;
    private String errmsg;
    private String screenshot;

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

    public String getScreenshot() {
        return screenshot;
    }

    public void setScreenshot(String screenshot) {
        this.screenshot = screenshot;
    }
}
