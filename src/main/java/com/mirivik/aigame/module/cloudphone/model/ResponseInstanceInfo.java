/*
 * Holds the result of a request about one instance: an errcode and errmsg status pair plus a
 * nested InstanceBean. Values go in through setters and come out through getters, with no checks
 * or conversion in between. The outer object holds a single InstanceBean reference, and its
 * toString embeds that bean's own toString, so printing the response prints the instance as well.
 * Fields that are never set keep Java defaults: 0 for numbers, false for flags, and null for text
 * and the nested bean.
 */
package com.mirivik.aigame.module.cloudphone.model;

import com.mirivik.aigame.utility.EscapeProguard;

/**
 * Nothing here creates an InstanceBean, so a new ResponseInstanceInfo starts with errcode 0 and
 * instance null. Callers of getInstance must allow for null.
 */
public class ResponseInstanceInfo implements EscapeProguard {


    /**
     * Returns the code exactly as stored. The class gives no value any meaning, so comparing it
     * against a success code is up to the caller.
     */
    public int getErrcode() {
        return errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }

    /**
     * Returns the stored reference itself, so a change made through it is seen by every holder of
     * this response.
     */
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

    private int errcode;
    private String errmsg;
    /**
     * Stays null until setInstance is called with a bean.
     */
    private InstanceBean instance;

    @Override
    public String toString() {
        // Quotes errmsg but not the numbers. String concatenation turns a null reference into the
        // text null, so a null errmsg prints as 'null' inside quotes and a null instance prints as
        // bare null.
        return "ResponseInstanceInfo{" +
                "errcode=" + errcode +
                ", errmsg='" + errmsg + '\'' +
                ", instance=" + instance +
                '}';
    }

    /**
     * Flat record of one instance. Each accessor reads or writes a single field without
     * validation, so any mix of values can be stored, including ones that contradict each other.
     */
    public static class InstanceBean implements EscapeProguard {

        public int getAppChannelId() {
            return appChannelId;
        }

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

        /**
         * Returns an int, so the largest value it can hold is 2147483647. The expiryTimeHint
         * beside it is a long.
         */
        public int getExpiryTime() {
            return expiryTime;
        }

        public long getExpiryTimeHint() {
            return expiryTimeHint;
        }

        public int getInstanceId() {
            return instanceId;
        }

        public String getInstanceName() {
            return instanceName;
        }

        public String getInstanceState() {
            return instanceState;
        }

        public String getPackageName() {
            return packageName;
        }

        public String getScreenOrientation() {
            return screenOrientation;
        }

        public int getScriptId() {
            return scriptId;
        }

        public String getScriptName() {
            return scriptName;
        }

        public int getScriptRunTime() {
            return scriptRunTime;
        }

        public int getStartTime() {
            return startTime;
        }

        public int getStopTime() {
            return stopTime;
        }

        /**
         * The field is named isPlaceholder, but its accessors are isPlaceholder and
         * setPlaceholder. Tools that follow bean naming therefore see a property called
         * placeholder, while tools that read fields directly see isPlaceholder.
         */
        public boolean isPlaceholder() {
            return isPlaceholder;
        }

        public boolean isScriptIncluded() {
            return scriptIncluded;
        }

        public boolean isShowGuide() {
            return showGuide;
        }

        public boolean isUnlockProMode() {
            return unlockProMode;
        }

        public void setAppChannelId(int appChannelId) {
            this.appChannelId = appChannelId;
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

        public void setExpiryTime(int expiryTime) {
            this.expiryTime = expiryTime;
        }

        public void setExpiryTimeHint(long expiryTimeHint) {
            this.expiryTimeHint = expiryTimeHint;
        }

        public void setInstanceId(int instanceId) {
            this.instanceId = instanceId;
        }

        public void setInstanceName(String instanceName) {
            this.instanceName = instanceName;
        }

        public void setInstanceState(String instanceState) {
            this.instanceState = instanceState;
        }

        public void setPackageName(String packageName) {
            this.packageName = packageName;
        }

        public void setPlaceholder(boolean placeholder) {
            isPlaceholder = placeholder;
        }

        public void setScreenOrientation(String screenOrientation) {
            this.screenOrientation = screenOrientation;
        }

        public void setScriptId(int scriptId) {
            this.scriptId = scriptId;
        }

        public void setScriptIncluded(boolean scriptIncluded) {
            this.scriptIncluded = scriptIncluded;
        }

        public void setScriptName(String scriptName) {
            this.scriptName = scriptName;
        }

        public void setScriptRunTime(int scriptRunTime) {
            this.scriptRunTime = scriptRunTime;
        }

        public void setShowGuide(boolean showGuide) {
            this.showGuide = showGuide;
        }

        public void setStartTime(int startTime) {
            this.startTime = startTime;
        }

        public void setStopTime(int stopTime) {
            this.stopTime = stopTime;
        }

        public void setUnlockProMode(boolean unlockProMode) {
            this.unlockProMode = unlockProMode;
        }

        @Override
        public String toString() {
            // Prints fields starting from instanceId but leaves out instanceName, showGuide and
            // scriptIncluded, so those three do not appear in the returned text. Strings are
            // quoted; numbers and flags are not.
            return "InstanceBean{" +
                    "instanceId=" + instanceId +
                    ", instanceState='" + instanceState + '\'' +
                    ", displayName='" + displayName + '\'' +
                    ", appId=" + appId +
                    ", appChannelId=" + appChannelId +
                    ", appName='" + appName + '\'' +
                    ", packageName='" + packageName + '\'' +
                    ", billingMethod='" + billingMethod + '\'' +
                    ", expiryTime=" + expiryTime +
                    ", scriptId=" + scriptId +
                    ", scriptName='" + scriptName + '\'' +
                    ", startTime=" + startTime +
                    ", stopTime=" + stopTime +
                    ", scriptRunTime=" + scriptRunTime +
                    ", screenOrientation='" + screenOrientation + '\'' +
                    ", unlockProMode=" + unlockProMode +
                    ", expiryTimeHint=" + expiryTimeHint +
                    ", isPlaceholder=" + isPlaceholder +
                    '}';
        }


        private int instanceId;
        private String instanceState;
        private String displayName;
        private int appId;
        private int appChannelId;
        private String appName;
        private String packageName;
        private String billingMethod;
        /**
         * Like startTime and stopTime, this is an int, unlike the long expiryTimeHint.
         */
        private int expiryTime;
        private int scriptId;
        private String scriptName;
        private int startTime;
        private int stopTime;
        private int scriptRunTime;
        private String screenOrientation;
        private boolean unlockProMode;

        private long expiryTimeHint;
        private boolean isPlaceholder;
        /**
         * Has a getter and setter but is not part of the toString output.
         */
        private String instanceName;
        private boolean showGuide;
        private boolean scriptIncluded;
    }
}
