/*
 * Models a start-script response: an error code, an error message and an instance record. The
 * instance field uses ResponseInstanceCreate.InstanceBean from the cloudphone module. The file
 * also declares its own nested InstanceBean. That class holds app and instance ids, an int status,
 * a string state, display, app, package and script names, a script id, a billing method and start
 * and stop times, all through plain getters and setters.
 */
package com.mirivik.aigame.module.script.model;

import com.mirivik.aigame.module.cloudphone.model.ResponseInstanceCreate;
import com.mirivik.aigame.utility.EscapeProguard;

public class ResponseStartScript implements EscapeProguard {
    private int errcode;
    private String errmsg;
    /**
     * Typed as ResponseInstanceCreate.InstanceBean; getInstance and setInstance take and return
     * that same type.
     */
    private ResponseInstanceCreate.InstanceBean instance;

    public int getErrcode() {
        return errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public ResponseInstanceCreate.InstanceBean getInstance() {
        return instance;
    }

    public void setErrcode(int errcode) {
        this.errcode = errcode;
    }

    public void setErrmsg(String errmsg) {
        this.errmsg = errmsg;
    }

    public void setInstance(ResponseInstanceCreate.InstanceBean instance) {
        this.instance = instance;
    }

    /**
     * Static nested bean whose members are plain fields with matching getters and setters; field
     * declarations are interleaved with some accessors.
     */
    public static class InstanceBean implements EscapeProguard {
        private int appId;
        /**
         * A long, while appId and scriptId are ints, so instance ids beyond the int range still
         * fit.
         */
        private long instanceId;
        private int status;
        //服务器返回的displayName
        private String displayName;

        public String getDisplayName() {
            return displayName;
        }

        public void setDisplayName(String displayName) {
            this.displayName = displayName;
        }

        /**
         * A String state kept alongside the int status above; nothing here derives one from the
         * other or keeps them consistent.
         */
        private String instanceState;
        private String appName;
        private String packageName;
        private String scriptName;
        private int scriptId;

        public int getScriptId() {
            return scriptId;
        }

        public void setScriptId(int scriptId) {
            this.scriptId = scriptId;
        }

        private String billingMethod; //计费类型

        /**
         * Both are ints and are never compared, so nothing stops stopTime from being zero or
         * earlier than startTime.
         */
        private int startTime;
        private int stopTime;

        public int getAppId() {
            return appId;
        }

        public String getAppName() {
            return appName;
        }

        public String getBillingMethod() {
            return billingMethod;
        }

        public long getInstanceId() {
            return instanceId;
        }

        public String getInstanceState() {
            return instanceState;
        }

        public String getPackageName() {
            return packageName;
        }

        public String getScriptName() {
            return scriptName;
        }

        public int getStartTime() {
            return startTime;
        }

        public int getStatus() {
            return status;
        }

        public int getStopTime() {
            return stopTime;
        }

        public void setAppId(int appId) {
            this.appId = appId;
        }

        public void setAppName(String appName) {
            this.appName = appName;
        }

        public void setBillingMethod(String billingMethod) {
            this.billingMethod = billingMethod;
        }

        public void setInstanceId(long instanceId) {
            this.instanceId = instanceId;
        }

        public void setInstanceState(String instanceState) {
            this.instanceState = instanceState;
        }

        public void setPackageName(String packageName) {
            this.packageName = packageName;
        }

        public void setScriptName(String scriptName) {
            this.scriptName = scriptName;
        }

        public void setStartTime(int startTime) {
            this.startTime = startTime;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setStopTime(int stopTime) {
            this.stopTime = stopTime;
        }
    }
}
