package com.mirivik.aigame.module.login.model;

import com.mirivik.aigame.support.support.rxnet.model.RequestApiList;
import com.mirivik.aigame.utility.EscapeProguard;

/**
 * Body of "AccountInfo": the identity only.
 */
public class RequestAccountInfo extends RequestApiList {
    private IdentityInfoBean identityInfo;

    public IdentityInfoBean getIdentityInfo() {
        return identityInfo;
    }

    public void setIdentityInfo(IdentityInfoBean identityInfo) {
        this.identityInfo = identityInfo;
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
