/*
 * Create-order result holding errcode, errmsg, order id, pay parameters as one string, and an
 * expiry typed as Object; it has only plain accessors.
 */
package com.mirivik.aigame.module.pay.model;

import com.mirivik.aigame.utility.EscapeProguard;

public class ResponseWechatCreateOrderN implements EscapeProguard {
    private int errcode;
    private String errmsg;
    private String orderId;
    private String payParams;
    /**
     * Typed as Object, so this class fixes no type for the expiry, and a caller must check the
     * runtime type before casting.
     */
    private Object expireTime;

    public int getErrcode() {
        return errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getPayParams() {
        return payParams;
    }

    public Object getExpireTime() {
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

    public void setPayParams(String payParams) {
        this.payParams = payParams;
    }

    public void setExpireTime(Object expireTime) {
        this.expireTime = expireTime;
    }

}
