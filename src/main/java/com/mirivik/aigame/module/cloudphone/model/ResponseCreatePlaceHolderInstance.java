/*
 * Reply holding an error code and message plus one InstanceBean. The bean describes an instance
 * through ids, names, state, a placeholder flag, orientation, script details and several time
 * values. It is a separate class from ResponseInstanceCreate.InstanceBean and differs in both
 * field set and types. Code that reads both replies therefore cannot treat their instances as one
 * type.
 */
package com.mirivik.aigame.module.cloudphone.model;

import com.mirivik.aigame.utility.EscapeProguard;

public class ResponseCreatePlaceHolderInstance implements EscapeProguard {

    /**
     * Null when never set, so check it before calling getters on it.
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

    /**
     * Compared with ResponseInstanceCreate.InstanceBean, it adds expiry values, a placeholder
     * flag, screen orientation and script run time, and drops status. It also stores instanceId as
     * an int and the start and stop times as longs.
     */
    public static class InstanceBean implements EscapeProguard {

        private int appId;
        private String appName;
        private String billingMethod;
        private String displayName;
        /**
         * expiryTime is an int while expiryTimeHint is a long, so moving the hint into the int
         * field needs an explicit cast that can drop high bits.
         */
        private int expiryTime;
        private long expiryTimeHint;
        /**
         * An int here but a long in ResponseInstanceCreate.InstanceBean, so copying from that
         * class needs a cast.
         */
        private int instanceId;
        private String instanceState;
        /**
         * Read through isIsPlaceholder, whose doubled prefix follows from the field name. The
         * value is false until set.
         */
        private boolean isPlaceholder;
        private String packageName;
        private String screenOrientation;
        private int scriptId;
        private String scriptName;
        /**
         * scriptRunTime, startTime and stopTime are longs. Assigning them to the int start and
         * stop times of ResponseInstanceCreate.InstanceBean needs a cast.
         */
        private long scriptRunTime;
        private long startTime;
        private long stopTime;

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

        public int getExpiryTime() {
            return expiryTime;
        }

        public void setExpiryTime(int expiryTime) {
            this.expiryTime = expiryTime;
        }

        public long getExpiryTimeHint() {
            return expiryTimeHint;
        }

        public void setExpiryTimeHint(long expiryTimeHint) {
            this.expiryTimeHint = expiryTimeHint;
        }

        public int getInstanceId() {
            return instanceId;
        }

        public void setInstanceId(int instanceId) {
            this.instanceId = instanceId;
        }

        public String getInstanceState() {
            return instanceState;
        }

        public void setInstanceState(String instanceState) {
            this.instanceState = instanceState;
        }

        public boolean isIsPlaceholder() {
            return isPlaceholder;
        }

        public void setIsPlaceholder(boolean isPlaceholder) {
            this.isPlaceholder = isPlaceholder;
        }

        public String getPackageName() {
            return packageName;
        }

        public void setPackageName(String packageName) {
            this.packageName = packageName;
        }

        public String getScreenOrientation() {
            return screenOrientation;
        }

        public void setScreenOrientation(String screenOrientation) {
            this.screenOrientation = screenOrientation;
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

        public long getScriptRunTime() {
            return scriptRunTime;
        }

        public void setScriptRunTime(long scriptRunTime) {
            this.scriptRunTime = scriptRunTime;
        }

        public long getStartTime() {
            return startTime;
        }

        public void setStartTime(long startTime) {
            this.startTime = startTime;
        }

        public long getStopTime() {
            return stopTime;
        }

        public void setStopTime(long stopTime) {
            this.stopTime = stopTime;
        }
    }
}
