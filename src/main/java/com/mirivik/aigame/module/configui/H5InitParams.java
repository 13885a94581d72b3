/*
 * Holds initialisation data as one JSON-serialisable object: user, device, client, instance and
 * identity details, a list of API entries, and a read-only flag. The class only stores and returns
 * values, with plain getters and setters and no validation. Every reference field stays null until
 * its setter runs. Because of the getters, fastjson names each key after its field, except for the
 * flag, whose key is fixed by an annotation.
 */
package com.mirivik.aigame.module.configui;

import com.alibaba.fastjson.annotation.JSONField;
import com.mirivik.aigame.module.cloudphone.model.ResponseInstanceList;
import com.mirivik.aigame.module.me.model.RequestUserInfo;
import com.mirivik.aigame.support.support.rxnet.model.ClientInfoCache;
import com.mirivik.aigame.support.support.rxnet.model.DeviceInfoCache;
import com.mirivik.aigame.support.support.rxnet.model.ResponseApiList;
import com.mirivik.aigame.user.UserInfo;
import com.mirivik.aigame.utility.EscapeProguard;

import java.util.List;

public class H5InitParams implements EscapeProguard {

    /**
     * Pins the key to "isReadOnly". Without it, fastjson would derive "readOnly" from the boolean
     * getter isReadOnly() and change the JSON this object produces.
     */
    @JSONField(name = "isReadOnly")
    private boolean isReadOnly;

    private UserInfo userInfo;
    private DeviceInfoCache.CachedInfo deviceInfo;
    private ClientInfoCache.CachedInfo clientInfo;
    private ResponseInstanceList.InstancesBean instanceInfo;
    private List<ResponseApiList.ApisEntity> apis;
    private RequestUserInfo.IdentityInfoBean identityInfo;


    /**
     * Returns the same list object passed to setApis, so changes made through either reference
     * show in both.
     */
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

    public ResponseInstanceList.InstancesBean getInstanceInfo() {
        return instanceInfo;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public boolean isReadOnly() {
        return isReadOnly;
    }

    /**
     * The list is kept by reference, not copied, and null is accepted.
     */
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

    public void setInstanceInfo(ResponseInstanceList.InstancesBean instanceInfo) {
        this.instanceInfo = instanceInfo;
    }

    /**
     * The parameter readOnly sets the field isReadOnly, which is serialised under the annotated
     * key.
     */
    public void setReadOnly(boolean readOnly) {
        isReadOnly = readOnly;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }
}
