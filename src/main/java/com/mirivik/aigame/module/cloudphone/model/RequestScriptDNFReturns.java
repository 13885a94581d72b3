/*
 * Request carrying an identity, an int instance id, a type string and an int script id.
 */
package com.mirivik.aigame.module.cloudphone.model;

import com.mirivik.aigame.support.support.rxnet.model.RequestApiList;
import com.mirivik.aigame.utility.EscapeProguard;

public class RequestScriptDNFReturns extends RequestApiList {

    private IdentityInfoBean identityInfo;
    /**
     * An int, so an id held as a long, such as ResponseInstanceCreate.InstanceBean.getInstanceId,
     * needs an explicit cast. A value above 2147483647 would wrap to a different number.
     */
    private int instanceId;
    /**
     * Null until set, and no accepted values are defined here.
     */
    private String type;
    /**
     * Defaults to 0 when unset.
     */
    private int scriptId;

    public IdentityInfoBean getIdentityInfo() {
        return identityInfo;
    }

    public int getInstanceId() {
        return instanceId;
    }

    public int getScriptId() {
        return scriptId;
    }

    public String getType() {
        return type;
    }

    public void setIdentityInfo(IdentityInfoBean identityInfo) {
        this.identityInfo = identityInfo;
    }

    public void setInstanceId(int instanceId) {
        this.instanceId = instanceId;
    }

    public void setScriptId(int scriptId) {
        this.scriptId = scriptId;
    }

    public void setType(String type) {
        this.type = type;
    }

    public static class IdentityInfoBean implements EscapeProguard {

        private String token;
        private int userId;

        public String getToken() {
            return token;
        }

        public int getUserId() {
            return userId;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }
    }
}
