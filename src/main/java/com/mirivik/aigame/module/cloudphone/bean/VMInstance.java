/*
 * Holds one VM instance as a serializable VMObject and converts it to and from the network beans.
 * The two static instance2VMObject overloads build it from a list entry or from an info response
 * through the 22-argument constructor; vmObject2Instance maps it back to a list bean. copyData
 * refreshes an existing object in place, so references held elsewhere, such as entries in
 * VMCacheManager, see the new values. isNewPhone and size sit outside all of these conversions and
 * change only through their setters.
 */
package com.mirivik.aigame.module.cloudphone.bean;

import com.mirivik.aigame.module.cloudphone.model.ResponseInstanceInfo;
import com.mirivik.aigame.module.cloudphone.model.ResponseInstanceList;

import java.io.Serializable;

public class VMInstance extends VMObject implements Serializable {

    /**
     * No constructor, converter or copyData sets this, so it stays false until setNewPhone is
     * called.
     */
    private boolean isNewPhone;

    /**
     * Key of VMCacheManager's instance map and the file name of the saved snapshot.
     */
    private int instanceId;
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
     * Like isNewPhone, filled only by setSize and 0 otherwise.
     */
    private int size;
    /**
     * Per-instance flag copied from the beans; it is separate from the VMPlaceHolder type, which
     * is what VMCacheManager.setCurrentInstance checks.
     */
    private boolean isPlaceholder;
    private long expiryTimeHint;
    private String instanceName;
    private boolean scriptIncluded;
    private boolean showGuide; //手机是否支持引导

    /**
     * Passes each of the 22 bean values positionally into the constructor; unlike the
     * info-response overload, groupId is read from the bean.
     */
    public static VMInstance instance2VMObject(ResponseInstanceList.InstancesBean instancesBean){
        VMInstance instance = new VMInstance(instancesBean.getInstanceId(), instancesBean.getInstanceState(),
                instancesBean.getDisplayName(),instancesBean.getGroupId(), instancesBean.getAppId(), instancesBean.getAppChannelId(),
                instancesBean.getAppName(), instancesBean.getPackageName(), instancesBean.getBillingMethod(), instancesBean.getExpiryTime(),
                instancesBean.getScriptId(), instancesBean.getScriptName(), instancesBean.getStartTime(), instancesBean.getStopTime(),
                instancesBean.getScriptRunTime(), instancesBean.getScreenOrientation(), instancesBean.isUnlockProMode(), instancesBean.isPlaceholder(),
                instancesBean.getExpiryTimeHint(), instancesBean.getInstanceName(), instancesBean.isScriptIncluded(), instancesBean.isShowGuide()
        );

        return instance;
    }

    /**
     * Reverse of instance2VMObject for list beans: all 22 constructor fields go across, while
     * isNewPhone and size are dropped.
     */
    public static ResponseInstanceList.InstancesBean vmObject2Instance(VMInstance vmObject) {
        ResponseInstanceList.InstancesBean bean = new ResponseInstanceList.InstancesBean();
        bean.setInstanceId(vmObject.getInstanceId());
        bean.setInstanceState(vmObject.getInstanceState());
        bean.setDisplayName(vmObject.getDisplayName());
        bean.setGroupId(vmObject.getGroupId());
        bean.setAppId(vmObject.getAppId());
        bean.setAppChannelId(vmObject.getAppChannelId());
        bean.setAppName(vmObject.getAppName());
        bean.setPackageName(vmObject.getPackageName());
        bean.setBillingMethod(vmObject.getBillingMethod());
        bean.setExpiryTime(vmObject.getExpiryTime());
        bean.setScriptId(vmObject.getScriptId());
        bean.setScriptName(vmObject.getScriptName());
        bean.setStartTime(vmObject.getStartTime());
        bean.setStopTime(vmObject.getStopTime());
        bean.setScriptRunTime(vmObject.getScriptRunTime());
        bean.setScreenOrientation(vmObject.getScreenOrientation());
        bean.setUnlockProMode(vmObject.unlockProMode);
        bean.setExpiryTimeHint(vmObject.getExpiryTimeHint());
        bean.setPlaceholder(vmObject.isPlaceholder);
        bean.setInstanceName(vmObject.instanceName);
        bean.setScriptIncluded(vmObject.scriptIncluded);
        bean.setShowGuide(vmObject.showGuide);
        return bean;
    }



    /**
     * Arguments are positional and several share a type, e.g. unlockProMode and isPlaceholder are
     * adjacent booleans. Swapping them compiles silently, so this order must stay in step with
     * both instance2VMObject overloads.
     */
    public VMInstance(int instanceId, String instanceState, String displayName, int groupId, int appId, int appChannelId, String appName, String packageName, String billingMethod, long expiryTime, int scriptId, String scriptName, long startTime, long stopTime, int scriptRunTime, String screenOrientation, boolean unlockProMode, boolean isPlaceholder, long expiryTimeHint, String instanceName, boolean scriptIncluded, boolean showGuide) {
        this.instanceId = instanceId;
        this.instanceState = instanceState;
        this.displayName = displayName;
        this.groupId = groupId;
        this.appId = appId;
        this.appChannelId = appChannelId;
        this.appName = appName;
        this.packageName = packageName;
        this.billingMethod = billingMethod;
        this.expiryTime = expiryTime;
        this.scriptId = scriptId;
        this.scriptName = scriptName;
        this.startTime = startTime;
        this.stopTime = stopTime;
        this.scriptRunTime = scriptRunTime;
        this.screenOrientation = screenOrientation;
        this.unlockProMode = unlockProMode;
        this.isPlaceholder = isPlaceholder;
        this.expiryTimeHint = expiryTimeHint;
        this.instanceName = instanceName;
        this.scriptIncluded = scriptIncluded;
        this.showGuide = showGuide;
    }

    /**
     * Overwrites the same 22 fields from the other object, including instanceId, so this object
     * takes on the source's identity. isNewPhone and size keep their current values.
     */
    public void copyData(VMInstance vmInstance) {
        this.instanceId = vmInstance.getInstanceId();
        this.instanceState = vmInstance.getInstanceState();
        this.displayName = vmInstance.getDisplayName();
        this.groupId = vmInstance.getGroupId();
        this.appId = vmInstance.getAppId();
        this.appChannelId = vmInstance.getAppChannelId();
        this.appName = vmInstance.getAppName();
        this.packageName = vmInstance.getPackageName();
        this.billingMethod = vmInstance.getBillingMethod();
        this.expiryTime = vmInstance.getExpiryTime();
        this.scriptId = vmInstance.getScriptId();
        this.scriptName = vmInstance.getScriptName();
        this.startTime = vmInstance.getStartTime();
        this.stopTime = vmInstance.getStopTime();
        this.scriptRunTime = vmInstance.getScriptRunTime();
        this.screenOrientation = vmInstance.screenOrientation;
        this.unlockProMode = vmInstance.unlockProMode;
        this.isPlaceholder = vmInstance.isPlaceholder;
        this.expiryTimeHint = vmInstance.expiryTimeHint;
        this.instanceName = vmInstance.instanceName;
        this.scriptIncluded = vmInstance.scriptIncluded;
        this.showGuide = vmInstance.showGuide;
    }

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

    public long getExpiryTime() {
        return expiryTime;
    }

    public long getExpiryTimeHint() {
        return expiryTimeHint;
    }

    public int getGroupId() {
        return groupId;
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

    public int getSize() {
        return size;
    }

    public long getStartTime() {
        return startTime;
    }

    /**
     * Boxes the primitive field, so the result is never null.
     */
    public Long getStopTime() {
        return stopTime;
    }

    /**
     * Widens the int instanceId to long to satisfy VMObject.
     */
    @Override
    public long getVMObjectId() {
        return instanceId;
    }

    public boolean isNewPhone() {
        return isNewPhone;
    }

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

    public void setExpiryTime(long expiryTime) {
        this.expiryTime = expiryTime;
    }

    public void setExpiryTimeHint(long expiryTimeHint) {
        this.expiryTimeHint = expiryTimeHint;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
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

    public void setNewPhone(boolean newPhone) {
        isNewPhone = newPhone;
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

    public void setSize(int size) {
        this.size = size;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    /**
     * Unboxes the argument, so passing null throws NullPointerException. Calls with a primitive
     * long resolve to the setStopTime(long) overload instead.
     */
    public void setStopTime(Long stopTime) {
        this.stopTime = stopTime;
    }

    public void setUnlockProMode(boolean unlockProMode) {
        this.unlockProMode = unlockProMode;
    }

    /**
     * Lists only the fields from instanceId through unlockProMode. The placeholder flag, expiry
     * hint, instance name, script and guide flags, new-phone flag and size do not appear.
     */
    @Override
    public String toString() {
        return "VMInstance{" +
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
                '}';
    }

    /**
     * Same mapping for a single-instance info response, except that groupId is fixed at -1 instead
     * of read from the bean. An object built here therefore carries group -1 until copyData or
     * setGroupId changes it.
     */
    public static VMInstance instance2VMObject(ResponseInstanceInfo.InstanceBean instancesBean){
        VMInstance instance = new VMInstance(instancesBean.getInstanceId(), instancesBean.getInstanceState(),
                instancesBean.getDisplayName(),-1, instancesBean.getAppId(), instancesBean.getAppChannelId(),
                instancesBean.getAppName(), instancesBean.getPackageName(), instancesBean.getBillingMethod(), instancesBean.getExpiryTime(),
                instancesBean.getScriptId(), instancesBean.getScriptName(), instancesBean.getStartTime(), instancesBean.getStopTime(),
                instancesBean.getScriptRunTime(), instancesBean.getScreenOrientation(), instancesBean.isUnlockProMode(), instancesBean.isPlaceholder(),
                instancesBean.getExpiryTimeHint(), instancesBean.getInstanceName(), instancesBean.isScriptIncluded(), instancesBean.isShowGuide()
        );

        return instance;
    }

    /**
     * Chosen for primitive arguments; it and the Long overload write the same field.
     */
    public void setStopTime(long stopTime) {
        this.stopTime = stopTime;
    }
}
