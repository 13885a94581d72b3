/*
 * Request with an identity, a long instance id, an int client type and a withMqtt flag, all set
 * through setters.
 */
package com.mirivik.aigame.module.cloudphone.model;

import com.mirivik.aigame.support.support.rxnet.model.RequestApiList;
import com.mirivik.aigame.utility.EscapeProguard;

public class RequestGetAccessToken extends RequestApiList {

    private IdentityInfoBean identityInfo;
    /**
     * A long, so ids held as int elsewhere, such as PaymentCodeResponse.getInstanceId, widen into
     * it without a cast.
     */
    private long instanceId;
    private int clientType;
    /**
     * Stays false unless setWithMqtt(true) runs.
     */
    private boolean withMqtt;

    public int getClientType() {
        return clientType;
    }

    public IdentityInfoBean getIdentityInfo() {
        return identityInfo;
    }

    public long getInstanceId() {
        return instanceId;
    }

    public boolean isWithMqtt() {
        return withMqtt;
    }

    public void setClientType(int clientType) {
        this.clientType = clientType;
    }

    public void setIdentityInfo(IdentityInfoBean identityInfo) {
        this.identityInfo = identityInfo;
    }

    public void setInstanceId(long instanceId) {
        this.instanceId = instanceId;
    }

    public void setWithMqtt(boolean withMqtt) {
        this.withMqtt = withMqtt;
    }

    /**
     * Separate from the IdentityInfoBean classes nested in the other requests, even though the
     * fields match.
     */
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
