/*
 * Create-order result with errcode, errmsg, order id, a code URL string and a long expiry time,
 * with plain accessors and no toString.
 */
package com.mirivik.aigame.module.pay.model;

import com.mirivik.aigame.utility.EscapeProguard;

public class ResponseWechatCreateOrderForQR implements EscapeProguard {

    private int errcode;
    private String errmsg;
    private String orderId;
    /**
     * Kept as the raw string received; this class neither renders nor checks it.
     */
    private String codeUrl;
    private long expireTime;

    public int getErrcode() {
        return errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getCodeUrl() {
        return codeUrl;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public void setErrcode(int errcode) {
        this.errcode = errcode;
    }

    public void setErrmsg(String errmsg) {
        this.errmsg = errmsg;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setCodeUrl(String codeUrl) {
        this.codeUrl = codeUrl;
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }
}
