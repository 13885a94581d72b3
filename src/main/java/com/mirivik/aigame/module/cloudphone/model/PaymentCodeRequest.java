/*
 * Request that sends a code string together with an ExtBean and an identity. The ExtBean holds
 * app, channel and instance ids plus a package name. The identity holds a token and a user id. The
 * caller creates and attaches both nested beans, and each field stays null or 0 until set.
 */
package com.mirivik.aigame.module.cloudphone.model;

import com.mirivik.aigame.support.support.rxnet.model.RequestApiList;
import com.mirivik.aigame.utility.EscapeProguard;

public class PaymentCodeRequest extends RequestApiList {

    private String code;
    private ExtBean ext;
    /**
     * This IdentityInfoBean is PaymentCodeRequest's own nested class. An identity bean from
     * another request class cannot be passed here without copying token and userId across.
     */
    private IdentityInfoBean identityInfo;

    public String getCode() {
        return code;
    }

    public ExtBean getExt() {
        return ext;
    }

    public IdentityInfoBean getIdentityInfo() {
        return identityInfo;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setExt(ExtBean ext) {
        this.ext = ext;
    }

    public void setIdentityInfo(IdentityInfoBean identityInfo) {
        this.identityInfo = identityInfo;
    }

    /**
     * Fields and accessors use snake case, unlike the camel-case fields of the other request
     * classes, for example app_id here against appId in RequestInstanceCreate.
     */
    public static class ExtBean implements EscapeProguard {

        private int app_channel_id;
        private int app_id;
        /**
         * An int, while RequestInstanceStart and ResponseInstanceCreate hold the instance id as a
         * long. A value taken from those needs an explicit cast, which drops any bits above int
         * range.
         */
        private int instance_id;
        private String package_name;

        public int getApp_channel_id() {
            return app_channel_id;
        }

        public int getApp_id() {
            return app_id;
        }

        public int getInstance_id() {
            return instance_id;
        }

        public String getPackage_name() {
            return package_name;
        }

        public void setApp_channel_id(int app_channel_id) {
            this.app_channel_id = app_channel_id;
        }

        public void setApp_id(int app_id) {
            this.app_id = app_id;
        }

        public void setInstance_id(int instance_id) {
            this.instance_id = instance_id;
        }

        public void setPackage_name(String package_name) {
            this.package_name = package_name;
        }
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
