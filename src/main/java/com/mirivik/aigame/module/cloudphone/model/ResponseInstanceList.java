/*
 * Holds a list of instance records together with the errcode and errmsg status pair. Getters and
 * setters store and return references without copying or checking them. Each element is an
 * InstancesBean whose fields mostly match the single-instance record in the same package, but it
 * adds groupId and uses long for expiryTime, startTime and stopTime. The element class is
 * Serializable and the outer response is not, so only individual entries can go through Java
 * serialization.
 */
package com.mirivik.aigame.module.cloudphone.model;

import com.mirivik.aigame.utility.EscapeProguard;

import java.io.Serializable;
import java.util.List;

/**
 * Does not override toString, so printing it gives the default class-name-and-hash text rather
 * than its fields.
 */
public class ResponseInstanceList implements EscapeProguard {


    public int getErrcode() {
        return errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }

    /**
     * Returns the stored list itself, or null if no list was set. Adding to or removing from it
     * changes this response's content.
     */
    public List<InstancesBean> getInstances() {
        return instances;
    }

    public void setErrcode(int errcode) {
        this.errcode = errcode;
    }

    public void setErrmsg(String errmsg) {
        this.errmsg = errmsg;
    }

    /**
     * Keeps the passed reference, so later changes the caller makes to that list show up here as
     * well.
     */
    public void setInstances(List<InstancesBean> instances) {
        this.instances = instances;
    }


    private int errcode;
    private String errmsg;
    /**
     * Null until set. An empty list and a null list are different states, and code reading this
     * field has to handle both.
     */
    private List<InstancesBean> instances;

    /**
     * Implements Serializable, and every field is a primitive or a String, so entries can be
     * written by Java serialization. No serialVersionUID is declared, so the JVM computes one from
     * the class shape. Adding or removing members changes that value, and data written before the
     * change can no longer be read back.
     */
    public static class InstancesBean implements Serializable, EscapeProguard{

        public int getInstanceId() {
            return instanceId;
        }

        public String getInstanceName() {
            return instanceName;
        }

        public String getInstanceState() {
            return instanceState;
        }

        public String getDisplayName() {
            return displayName;
        }

        /**
         * groupId exists only in this list element, not in the single-instance record.
         */
        public int getGroupId() {
            return groupId;
        }

        public int getAppId() {
            return appId;
        }

        public int getAppChannelId() {
            return appChannelId;
        }

        public String getAppName() {
            return appName;
        }

        public String getPackageName() {
            return packageName;
        }

        public String getBillingMethod() {
            return billingMethod;
        }

        /**
         * This is a long here, while the single-instance record uses int for the same name. Values
         * above 2147483647 fit only in this class.
         */
        public long getExpiryTime() {
            return expiryTime;
        }

        public int getScriptId() {
            return scriptId;
        }

        public String getScriptName() {
            return scriptName;
        }

        public long getStartTime() {
            return startTime;
        }

        public long getStopTime() {
            return stopTime;
        }

        public int getScriptRunTime() {
            return scriptRunTime;
        }

        public String getScreenOrientation() {
            return screenOrientation;
        }

        public boolean isUnlockProMode() {
            return unlockProMode;
        }

        public long getExpiryTimeHint() {
            return expiryTimeHint;
        }

        /**
         * The field is named isPlaceholder, but the accessors are isPlaceholder and
         * setPlaceholder. Bean-style tools derive the property name placeholder, while field-based
         * tools use isPlaceholder.
         */
        public boolean isPlaceholder() {
            return isPlaceholder;
        }

        public boolean isShowGuide() {
            return showGuide;
        }

        public boolean isScriptIncluded() {
            return scriptIncluded;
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

        public void setDisplayName(String displayName) {
            this.displayName = displayName;
        }

        public void setGroupId(int groupId) {
            this.groupId = groupId;
        }

        public void setAppId(int appId) {
            this.appId = appId;
        }

        public void setAppChannelId(int appChannelId) {
            this.appChannelId = appChannelId;
        }

        public void setAppName(String appName) {
            this.appName = appName;
        }

        public void setPackageName(String packageName) {
            this.packageName = packageName;
        }

        public void setBillingMethod(String billingMethod) {
            this.billingMethod = billingMethod;
        }

        public void setExpiryTime(long expiryTime) {
            this.expiryTime = expiryTime;
        }

        public void setScriptId(int scriptId) {
            this.scriptId = scriptId;
        }

        public void setScriptName(String scriptName) {
            this.scriptName = scriptName;
        }

        public void setStartTime(long startTime) {
            this.startTime = startTime;
        }

        public void setStopTime(long stopTime) {
            this.stopTime = stopTime;
        }

        public void setScriptRunTime(int scriptRunTime) {
            this.scriptRunTime = scriptRunTime;
        }

        public void setScreenOrientation(String screenOrientation) {
            this.screenOrientation = screenOrientation;
        }

        public void setUnlockProMode(boolean unlockProMode) {
            this.unlockProMode = unlockProMode;
        }

        public void setExpiryTimeHint(long expiryTimeHint) {
            this.expiryTimeHint = expiryTimeHint;
        }

        public void setPlaceholder(boolean placeholder) {
            isPlaceholder = placeholder;
        }

        public void setShowGuide(boolean showGuide) {
            this.showGuide = showGuide;
        }

        public void setScriptIncluded(boolean scriptIncluded) {
            this.scriptIncluded = scriptIncluded;
        }

        @Override
        public String toString() {
            // Includes groupId but leaves out instanceName, showGuide and scriptIncluded, so those
            // three do not appear in the returned text.
            return "InstancesBean{" +
                    "instanceId=" + instanceId +
                    ", instanceState='" + instanceState + '\'' +
                    ", displayName='" + displayName + '\'' +
                    ", groupId=" + groupId +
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
        private String instanceName;
        private String instanceState;
        private String displayName;
        private int groupId;
        private int appId;
        private int appChannelId;
        private String appName;
        private String packageName;
        private String billingMethod;
        private long expiryTime;
        private int scriptId;
        private String scriptName;
        private long startTime;
        private long stopTime;
        private int scriptRunTime;
        private String screenOrientation;
        private boolean unlockProMode;
        /**
         * A second expiry value, kept as a long next to expiryTime. Nothing in this class relates
         * the two.
         */
        private long expiryTimeHint;
        private boolean isPlaceholder;        //是否是无应用实例
        private boolean showGuide;
        private boolean scriptIncluded;
    }
}
