/*
 * Carries the result of a WeChat order query: error code and message, price, instance id, payment
 * status and duration, each exposed through a plain getter and setter.
 */
package com.mirivik.aigame.module.pay.model;

import com.mirivik.aigame.utility.EscapeProguard;

public class ResponseWechatQueryOrder implements EscapeProguard {

    /**
     * Duration is the only long field; price, instance id, payment status and error code are int
     * and read 0 until set.
     */
    private long duration;

    public long getDuration() {
        return duration;
    }

    public int getErrcode() {
        return errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public int getInstanceId() {
        return instanceId;
    }

    public int getPaymentStatus() {
        return paymentStatus;
    }

    public int getPrice() {
        return price;
    }

    private int errcode;
    private int price;
    private int instanceId;
    private int paymentStatus;
    private String errmsg;

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setErrcode(int errcode) {
        this.errcode = errcode;
    }

    public void setErrmsg(String errmsg) {
        this.errmsg = errmsg;
    }

    public void setInstanceId(int instanceId) {
        this.instanceId = instanceId;
    }

    public void setPaymentStatus(int paymentStatus) {
        this.paymentStatus = paymentStatus;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    @Override
    public String toString() {
        // Prints the fields in a different order from their declarations, with errcode first and
        // errmsg last in single quotes; a null errmsg appears as errmsg='null'.
        return "ResponseWechatQueryOrder{" +
                "errcode=" + errcode +
                ", price=" + price +
                ", instanceId=" + instanceId +
                ", duration=" + duration +
                ", paymentStatus=" + paymentStatus +
                ", errmsg='" + errmsg + '\'' +
                '}';
    }
}
