/*
 * Request carrying the same app, channel, identity, license, package and pay-type values as
 * RequestInstanceCreate, plus a long instance id. The two classes share no code, so a field added
 * to one is not picked up by the other.
 */
package com.mirivik.aigame.module.cloudphone.model;

import com.mirivik.aigame.support.support.rxnet.model.RequestApiList;
import com.mirivik.aigame.utility.EscapeProguard;

public class RequestInstanceStart extends RequestApiList {

    private int appChannelId;
    private int appId;
    private IdentityInfoBean identityInfo;
    /**
     * A long, matching ResponseInstanceCreate.InstanceBean.getInstanceId, so an id from that reply
     * passes straight in. Int ids from PaymentCodeResponse widen automatically.
     */
    private long instanceId;
    private String licenseId;
    private String packageName;
    private String payType;

    public int getAppChannelId() {
        return appChannelId;
    }

    public int getAppId() {
        return appId;
    }

    public IdentityInfoBean getIdentityInfo() {
        return identityInfo;
    }

    public long getInstanceId() {
        return instanceId;
    }

    public String getLicenseId() {
        return licenseId;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getPayType() {
        return payType;
    }

    public void setAppChannelId(int appChannelId) {
        this.appChannelId = appChannelId;
    }

    public void setAppId(int appId) {
        this.appId = appId;
    }

    public void setIdentityInfo(IdentityInfoBean identityInfo) {
        this.identityInfo = identityInfo;
    }

    public void setInstanceId(long instanceId) {
        this.instanceId = instanceId;
    }

    public void setLicenseId(String licenseId) {
        this.licenseId = licenseId;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    /**
     * An identity bean local to this class. Copying one from RequestInstanceCreate means setting
     * token and userId field by field.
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
