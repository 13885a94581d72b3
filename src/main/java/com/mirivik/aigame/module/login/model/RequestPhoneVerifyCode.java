package com.mirivik.aigame.module.login.model;

import com.mirivik.aigame.support.support.rxnet.model.RequestApiList;
import com.mirivik.aigame.utility.EscapeProguard;

/**
 * Body of "VerificationCode": the number ("+cc number") and the purpose, "signin" or "bind".
 */
public class RequestPhoneVerifyCode extends RequestApiList {
    private String phoneNumber;
    private String type;

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
