/*
 * The same order-creation body as RequestCreateOrder (SKU id, token and user id, app id, package
 * name and channel id), except that its ExtBean has no instance id.
 */
package com.mirivik.aigame.module.pay.model;

import com.mirivik.aigame.support.support.rxnet.model.RequestApiList;
import com.mirivik.aigame.utility.EscapeProguard;

public class RequestCreateOrderN extends RequestApiList {
    private IdentityInfoBean identityInfo;
    private ExtBean ext;
    private String skuId;

    public IdentityInfoBean getIdentityInfo() {
        return identityInfo;
    }

    public ExtBean getExt() {
        return ext;
    }

    public String getSkuId() {
        return skuId;
    }

    public void setIdentityInfo(IdentityInfoBean identityInfo) {
        this.identityInfo = identityInfo;
    }

    public void setExt(ExtBean ext) {
        this.ext = ext;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    /**
     * The same fields as RequestCreateOrder.IdentityInfoBean, but a distinct type.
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

    /**
     * app_id and app_channel_id stay 0, and package_name stays null, unless set.
     */
    public static class ExtBean implements EscapeProguard{
        private int app_id;
        private String package_name;
        private int app_channel_id;

        public int getApp_id() {
            return app_id;
        }

        public String getPackage_name() {
            return package_name;
        }

        public int getApp_channel_id() {
            return app_channel_id;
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
    }
}
