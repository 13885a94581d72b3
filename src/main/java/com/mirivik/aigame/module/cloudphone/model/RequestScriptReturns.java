package com.mirivik.aigame.module.cloudphone.model;

import com.mirivik.aigame.support.support.rxnet.model.RequestApiList;
import com.mirivik.aigame.utility.EscapeProguard;

/**
 * Body of "ScriptReturns" and "BSScriptReturns".
 */
public class RequestScriptReturns extends RequestApiList {
    private IdentityInfoBean identityInfo;
    private String type;
    private int instanceId;

    public IdentityInfoBean getIdentityInfo() {
        return identityInfo;
    }

    public void setIdentityInfo(IdentityInfoBean identityInfo) {
        this.identityInfo = identityInfo;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getInstanceId() {
        return instanceId;
    }

    public void setInstanceId(int instanceId) {
        this.instanceId = instanceId;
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
