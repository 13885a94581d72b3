/*
 * Reply holding an error code and message plus one InstanceBean. The bean holds ids, names,
 * billing and state strings, script details, an int status, and int start and stop times. All
 * values are plain fields, and the class derives nothing from them.
 */
package com.mirivik.aigame.module.cloudphone.model;

import com.mirivik.aigame.utility.EscapeProguard;

public class ResponseInstanceCreate implements EscapeProguard {

    /**
     * Null when never set, so callers must check it before reading its fields.
     */
    private InstanceBean instance;
    private int errcode;
    private String errmsg;

    public InstanceBean getInstance() {
        return instance;
    }

    public void setInstance(InstanceBean instance) {
        this.instance = instance;
    }

    public int getErrcode() {
        return errcode;
    }

    public void setErrcode(int errcode) {
        this.errcode = errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public void setErrmsg(String errmsg) {
        this.errmsg = errmsg;
    }

    public static class InstanceBean implements EscapeProguard {

        private int appId;
        private String appName;
        private String billingMethod;
        private String displayName;
        /**
         * A long, the same width as the instance id of RequestInstanceStart and
         * RequestGetAccessToken, so it passes to their setters directly. RequestScriptDNFReturns
         * and PaymentCodeRequest.ExtBean take an int and need a cast.
         */
        private long instanceId;
        /**
         * Holds a state string alongside the int status field. The two are separate, and nothing
         * here keeps them in step.
         */
        private String instanceState;
        private String packageName;
        private int scriptId;
        private String scriptName;
        /**
         * startTime and stopTime are ints here, while
         * ResponseCreatePlaceHolderInstance.InstanceBean stores them as longs. A long value above
         * 2147483647 would not fit without truncation.
         */
        private int startTime;
        private int status;
        private int stopTime;

        public int getAppId() {
            return appId;
        }

        public void setAppId(int appId) {
            this.appId = appId;
        }

        public String getAppName() {
            return appName;
        }

        public void setAppName(String appName) {
            this.appName = appName;
        }

        public String getBillingMethod() {
            return billingMethod;
        }

        public void setBillingMethod(String billingMethod) {
            this.billingMethod = billingMethod;
        }

        public String getDisplayName() {
            return displayName;
        }

        public void setDisplayName(String displayName) {
            this.displayName = displayName;
        }

        public long getInstanceId() {
            return instanceId;
        }

        public void setInstanceId(long instanceId) {
            this.instanceId = instanceId;
        }

        public String getInstanceState() {
            return instanceState;
        }

        public void setInstanceState(String instanceState) {
            this.instanceState = instanceState;
        }

        public String getPackageName() {
            return packageName;
        }

        public void setPackageName(String packageName) {
            this.packageName = packageName;
        }

        public int getScriptId() {
            return scriptId;
        }

        public void setScriptId(int scriptId) {
            this.scriptId = scriptId;
        }

        public String getScriptName() {
            return scriptName;
        }

        public void setScriptName(String scriptName) {
            this.scriptName = scriptName;
        }

        public int getStartTime() {
            return startTime;
        }

        public void setStartTime(int startTime) {
            this.startTime = startTime;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getStopTime() {
            return stopTime;
        }

        public void setStopTime(int stopTime) {
            this.stopTime = stopTime;
        }
    }
}
