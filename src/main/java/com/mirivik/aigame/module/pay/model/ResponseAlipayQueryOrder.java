/*
 * Result of querying an order: errcode and errmsg plus payment status, price, instance id and
 * duration, all held as ints. toString prints every field.
 */
package com.mirivik.aigame.module.pay.model;

import com.mirivik.aigame.utility.EscapeProguard;

public class ResponseAlipayQueryOrder implements EscapeProguard {
    private int errcode;
    private String errmsg;
    /**
     * A plain int; this class gives no meaning to any status value.
     */
    private int paymentStatus;
    private int price;
    private int instanceId;
    private int duration;

    public int getErrcode() {
        return errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public int getPaymentStatus() {
        return paymentStatus;
    }

    public int getPrice() {
        return price;
    }

    public int getInstanceId() {
        return instanceId;
    }

    public int getDuration() {
        return duration;
    }

    public void setErrcode(int errcode) {
        this.errcode = errcode;
    }

    public void setErrmsg(String errmsg) {
        this.errmsg = errmsg;
    }

    public void setPaymentStatus(int paymentStatus) {
        this.paymentStatus = paymentStatus;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setInstanceId(int instanceId) {
        this.instanceId = instanceId;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    @Override
    public String toString() {
        return "ResponseAlipayQueryOrder{" +
                "errcode=" + errcode +
                ", errmsg='" + errmsg + '\'' +
                ", paymentStatus=" + paymentStatus +
                ", price=" + price +
                ", instanceId=" + instanceId +
                ", duration=" + duration +
                '}';
    }
}
