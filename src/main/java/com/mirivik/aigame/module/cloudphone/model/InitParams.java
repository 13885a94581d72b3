/*
 * Groups four values: a list of API entries, cached device info, cached client info and a user
 * identity, each typed by a nested class of another model. The fields are independent and stay
 * null until their setters run.
 */
package com.mirivik.aigame.module.cloudphone.model;

import com.mirivik.aigame.module.me.model.RequestUserInfo;
import com.mirivik.aigame.support.support.rxnet.model.ClientInfoCache;
import com.mirivik.aigame.support.support.rxnet.model.DeviceInfoCache;
import com.mirivik.aigame.support.support.rxnet.model.ResponseApiList;
import com.mirivik.aigame.utility.EscapeProguard;

import java.util.List;

public class InitParams implements EscapeProguard {
    /**
     * getApis returns this same list reference, so changes a caller makes to the list are seen
     * through this object.
     */
    private List<ResponseApiList.ApisEntity> apis;
    private DeviceInfoCache.CachedInfo deviceInfo;
    private ClientInfoCache.CachedInfo clientInfo;
    /**
     * Uses RequestUserInfo's identity type, not the IdentityInfoBean classes nested in the
     * cloudphone requests, and the two are not interchangeable.
     */
    private RequestUserInfo.IdentityInfoBean identityInfo;

    public List<ResponseApiList.ApisEntity> getApis() {
        return apis;
    }

    public ClientInfoCache.CachedInfo getClientInfo() {
        return clientInfo;
    }

    public DeviceInfoCache.CachedInfo getDeviceInfo() {
        return deviceInfo;
    }

    public RequestUserInfo.IdentityInfoBean getIdentityInfo() {
        return identityInfo;
    }

    public void setApis(List<ResponseApiList.ApisEntity> apis) {
        this.apis = apis;
    }

    public void setClientInfo(ClientInfoCache.CachedInfo clientInfo) {
        this.clientInfo = clientInfo;
    }

    public void setDeviceInfo(DeviceInfoCache.CachedInfo deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    public void setIdentityInfo(RequestUserInfo.IdentityInfoBean identityInfo) {
        this.identityInfo = identityInfo;
    }
}
