package com.mirivik.aigame.module.cloudphone;

import com.mirivik.aigame.support.support.rxnet.model.RequestApiList;
import com.mirivik.aigame.utility.EscapeProguard;

/**
 * Body of "BindPhone": the number to bind to the signed-in user and its verification code.
 */
public class BindPhoneRequest extends RequestApiList {
    private IdentityInfoBean identityInfo;
    private String phoneNumber;
    private String code;

    public IdentityInfoBean getIdentityInfo() {
        return identityInfo;
    }

    public void setIdentityInfo(IdentityInfoBean identityInfo) {
        this.identityInfo = identityInfo;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public static class IdentityInfoBean implements EscapeProguard {
        private String token;
        private int userId;

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }
    }
}
