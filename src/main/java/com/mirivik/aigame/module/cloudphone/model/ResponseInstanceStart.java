/*
 * Carries the errcode and errmsg status pair and a nested InstanceBean that holds fewer instance
 * fields than the info and list records. Neither class overrides toString, so printing either
 * gives the default identity text. Access is through plain getters and setters with no checks.
 */
package com.mirivik.aigame.module.cloudphone.model;

import com.mirivik.aigame.utility.EscapeProguard;

public class ResponseInstanceStart implements EscapeProguard {

    private int errcode;
    private String errmsg;
    /**
     * Stays null until setInstance is called.
     */
    private InstanceBean instance;

    public int getErrcode() {
        return errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public InstanceBean getInstance() {
        return instance;
    }

    public void setErrcode(int errcode) {
        this.errcode = errcode;
    }

    public void setErrmsg(String errmsg) {
        this.errmsg = errmsg;
    }

    public void setInstance(InstanceBean instance) {
        this.instance = instance;
    }

    /**
     * Holds eleven fields and has no expiry, orientation or flag fields. Copying this record into
     * a fuller instance record leaves those fields at their defaults unless they are filled from
     * another source.
     */
    public static class InstanceBean implements EscapeProguard{

        private int appId;
        private String appName;
        private String billingMethod;
        private String displayName;
        private int instanceId;
        private String instanceState;
        private String packageName;
        private int scriptId;
        private String scriptName;
        /**
         * startTime and stopTime are int here, matching the single-instance record but not the
         * list element, which uses long.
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

        public String getDisplayName() {
            return displayName;
        }

        public int getInstanceId() {
            return instanceId;
        }

        /**
         * Returned as stored text. No set of allowed values is enforced.
         */
        public String getInstanceState() {
            return instanceState;
        }

        public String getPackageName() {
            return packageName;
        }

        public int getScriptId() {
            return scriptId;
        }

        public String getScriptName() {
            return scriptName;
        }

        public int getStartTime() {
            return startTime;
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

        public void setDisplayName(String displayName) {
            this.displayName = displayName;
        }

        public void setInstanceId(int instanceId) {
            this.instanceId = instanceId;
        }

        public void setInstanceState(String instanceState) {
            this.instanceState = instanceState;
        }

        public void setPackageName(String packageName) {
            this.packageName = packageName;
        }

        public void setScriptId(int scriptId) {
            this.scriptId = scriptId;
        }

        public void setScriptName(String scriptName) {
            this.scriptName = scriptName;
        }

        public void setStartTime(int startTime) {
            this.startTime = startTime;
        }

        public void setStopTime(int stopTime) {
            this.stopTime = stopTime;
        }
    }
}
