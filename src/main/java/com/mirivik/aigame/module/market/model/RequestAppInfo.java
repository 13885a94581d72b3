package com.mirivik.aigame.module.market.model;

import com.mirivik.aigame.support.support.rxnet.model.RequestApiList;
import com.mirivik.aigame.utility.EscapeProguard;

/**
 * Body of "AppInfo": the app.
 */
public class RequestAppInfo extends RequestApiList {
    private int appId;

    public int getAppId() {
        return appId;
    }

    public void setAppId(int appId) {
        this.appId = appId;
    }
}
