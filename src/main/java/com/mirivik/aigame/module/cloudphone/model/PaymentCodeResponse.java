/*
 * Reply carrying an error code and message, an instance id, a status and a duration, all as plain
 * fields with getters and setters.
 */
package com.mirivik.aigame.module.cloudphone.model;

import com.mirivik.aigame.utility.EscapeProguard;

public class PaymentCodeResponse implements EscapeProguard {

    private int errcode;
    private String errmsg;
    /**
     * An int, so passing it to RequestInstanceStart.setInstanceId or
     * RequestGetAccessToken.setInstanceId widens to long without a cast.
     */
    private int instanceId;
    /**
     * Status and duration both default to 0 when unset. The code assigns no meaning or unit to
     * either number.
     */
    private int status;
    private int duration;

    public int getDuration() {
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

    public int getStatus() {
        return status;
    }

    public void setDuration(int duration) {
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

    public void setStatus(int status) {
        this.status = status;
    }
}
