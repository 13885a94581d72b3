/*
 * Request body for creating an order: the SKU id plus two nested groups. IdentityInfoBean holds
 * the caller's token and user id. ExtBean holds the app id, package name, channel id and instance
 * id. Every field has only a plain getter and setter, and the class extends RequestApiList.
 */
package com.mirivik.aigame.module.pay.model;

import com.mirivik.aigame.support.support.rxnet.model.RequestApiList;
import com.mirivik.aigame.utility.EscapeProguard;

public class RequestCreateOrder extends RequestApiList {
    /**
     * Stays null until setExt is called; nothing here fills in defaults.
     */
    private ExtBean ext;
    private IdentityInfoBean identityInfo;
    private String skuId;

    public ExtBean getExt() {
        return ext;
    }

    public IdentityInfoBean getIdentityInfo() {
        return identityInfo;
    }

    public String getSkuId() {
        return skuId;
    }

    public void setExt(ExtBean ext) {
        this.ext = ext;
    }

    public void setIdentityInfo(IdentityInfoBean identityInfo) {
        this.identityInfo = identityInfo;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    /**
     * Unlike RequestCreateOrderN.ExtBean, this one also carries instance_id. Its int fields are 0
     * and package_name is null unless set.
     */
    public static class ExtBean implements EscapeProguard {
        private int app_id;
        private String package_name;
        private int app_channel_id;
        private int instance_id;

        public int getApp_id() {
            return app_id;
        }

        public String getPackage_name() {
            return package_name;
        }

        public int getApp_channel_id() {
            return app_channel_id;
        }

        public int getInstance_id() {
            return instance_id;
        }

        public void setApp_id(int app_id) {
            this.app_id = app_id;
        }

        public void setPackage_name(String package_name) {
            this.package_name = package_name;
        }

        public void setApp_channel_id(int app_channel_id) {
            this.app_channel_id = app_channel_id;
        }

        public void setInstance_id(int instance_id) {
            this.instance_id = instance_id;
        }
    }

    /**
     * A separate type from RequestCreateOrderN.IdentityInfoBean even though the fields are the
     * same, so the two cannot be swapped between request classes.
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
