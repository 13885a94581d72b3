/*
 * Request holding app and channel ids, an identity, a license id, a package name and a pay type.
 * Unlike RequestInstanceStart, it carries no instance id.
 */
package com.mirivik.aigame.module.cloudphone.model;

import com.mirivik.aigame.support.support.rxnet.model.RequestApiList;
import com.mirivik.aigame.utility.EscapeProguard;

public class RequestInstanceCreate extends RequestApiList {

    private int appChannelId;
    private int appId;
    private IdentityInfoBean identityInfo;
    /**
     * licenseId, packageName and payType are Strings that stay null until set, and nothing here
     * checks their values.
     */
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

    public String getLicenseId() {
        return licenseId;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getPayType() {
        return payType;
    }

    /**
     * Setter parameters use snake case while the fields are camel case, and only the field name is
     * stored on the object.
     */
    public void setAppChannelId(int app_channel_id) {
        this.appChannelId = app_channel_id;
    }

    public void setAppId(int app_id) {
        this.appId = app_id;
    }

    public void setIdentityInfo(IdentityInfoBean identityInfo) {
        this.identityInfo = identityInfo;
    }

    public void setLicenseId(String license_id) {
        this.licenseId = license_id;
    }

    public void setPackageName(String package_name) {
        this.packageName = package_name;
    }

    public void setPayType(String pay_type) {
        this.payType = pay_type;
    }

    /**
     * A nested identity type of its own, so it is not assignable to
     * RequestInstanceStart.IdentityInfoBean even though both hold token and userId.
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
