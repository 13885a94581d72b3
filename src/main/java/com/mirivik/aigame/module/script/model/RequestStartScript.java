/*
 * Extends RequestApiList with four request fields: a nested identity holding a token and a user
 * id, an instance id, a script id and a settings string. Each field has a plain getter and setter
 * that stores the value as given, with no validation. The identity bean is a separate static
 * class, so it is built and filled first and then attached with setIdentityInfo.
 */
package com.mirivik.aigame.module.script.model;

import com.mirivik.aigame.support.support.rxnet.model.RequestApiList;
import com.mirivik.aigame.utility.EscapeProguard;

public class RequestStartScript extends RequestApiList {
    /**
     * Null until setIdentityInfo is called; setting it stores the caller's object itself, so later
     * changes to that object show here.
     */
    private IdentityInfoBean identityInfo;
    /**
     * A long here, while scriptId below is an int, so a long script id needs a narrowing cast
     * before setScriptId.
     */
    private long instanceId;
    private int scriptId;
    /**
     * Kept as one opaque String; this class never parses or validates its contents.
     */
    private String settings;

    public IdentityInfoBean getIdentityInfo() {
        return identityInfo;
    }

    public long getInstanceId() {
        return instanceId;
    }

    public int getScriptId() {
        return scriptId;
    }

    public String getSettings() {
        return settings;
    }

    public void setIdentityInfo(IdentityInfoBean identityInfo) {
        this.identityInfo = identityInfo;
    }

    public void setInstanceId(long instanceId) {
        this.instanceId = instanceId;
    }

    public void setScriptId(int scriptId) {
        this.scriptId = scriptId;
    }

    public void setSettings(String settings) {
        this.settings = settings;
    }

    /**
     * Implements EscapeProguard directly because it shares no base class with the outer request.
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
