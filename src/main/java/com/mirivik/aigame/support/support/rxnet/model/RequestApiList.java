/*
 * Pairs one app-info snapshot and one device-info snapshot in a single object, with plain getters
 * and setters. The setters store the given references, so later changes to either snapshot show
 * through here, and toString nests both snapshots' own text.
 */
package com.mirivik.aigame.support.support.rxnet.model;

import com.mirivik.aigame.utility.EscapeProguard;

public class RequestApiList implements EscapeProguard{
    private ClientInfoCache.CachedInfo clientInfo;
    private DeviceInfoCache.CachedInfo deviceInfo;

    public ClientInfoCache.CachedInfo getClientInfo() {
        return clientInfo;
    }

    public DeviceInfoCache.CachedInfo getDeviceInfo() {
        return deviceInfo;
    }

    public void setClientInfo(ClientInfoCache.CachedInfo clientInfo) {
        this.clientInfo = clientInfo;
    }

    public void setDeviceInfo(DeviceInfoCache.CachedInfo deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    @Override
    public String toString() {
        return "RequestApiList{" +
                "clientInfo=" + clientInfo +
                ", deviceInfo=" + deviceInfo +
                '}';
    }
}
