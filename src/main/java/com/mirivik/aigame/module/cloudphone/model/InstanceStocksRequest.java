/*
 * Request carrying an app id, a channel id and an optional token-and-user identity, built through
 * a two-argument constructor.
 */
package com.mirivik.aigame.module.cloudphone.model;

import com.mirivik.aigame.support.support.rxnet.model.RequestApiList;
import com.mirivik.aigame.utility.EscapeProguard;

public class InstanceStocksRequest extends RequestApiList {

    private int appId;
    /**
     * A String here, while InstanceStocksResponse.StocksBean.getChannelId returns an int, so
     * matching the two needs a conversion.
     */
    private String channelId;
    /**
     * Null until setIdentityInfo is called, because the constructor does not set it.
     */
    private IdentityInfoBean identityInfo;

    /**
     * Declaring this constructor removes the implicit no-argument one, so every instance is
     * created with both ids supplied.
     */
    public InstanceStocksRequest(int appId, String channelId){
        this.appId = appId;
        this.channelId = channelId;
    }

    public int getAppId() {
        return appId;
    }

    public String getChannelId() {
        return channelId;
    }

    public IdentityInfoBean getIdentityInfo() {
        return identityInfo;
    }

    public void setAppId(int app_id) {
        this.appId = app_id;
    }

    public void setChannelId(String channel_id) {
        this.channelId = channel_id;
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
