/*
 * Holds the errcode and errmsg status pair and a list of OpsBean entries. Each entry is a flat
 * record of one operation, tied to an instanceId and a device. No class here overrides toString,
 * and no accessor checks or converts its value.
 */
package com.mirivik.aigame.module.cloudphone.model;

import com.mirivik.aigame.utility.EscapeProguard;

import java.util.List;

public class ResponseOps implements EscapeProguard {


    private int errcode;
    private String errmsg;
    /**
     * Null until set. getOps and setOps pass the same list reference through without copying it.
     */
    private List<OpsBean> ops;

    public int getErrcode() {
        return errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public List<OpsBean> getOps() {
        return ops;
    }


    public void setErrcode(int errcode) {
        this.errcode = errcode;
    }

    public void setErrmsg(String errmsg) {
        this.errmsg = errmsg;
    }

    public void setOps(List<OpsBean> ops) {
        this.ops = ops;
    }


    /**
     * Each entry carries both a numeric opType and a text opTypeName. Nothing here keeps the two
     * consistent, so a consumer reading either one gets whatever was stored.
     */
    public static class OpsBean implements EscapeProguard {

        private String deviceId;
        private String deviceModel;
        private String deviceName;
        private int instanceId;
        /**
         * Kept as one string that this class does not parse or check.
         */
        private String opData;
        /**
         * An int, so it cannot hold values above 2147483647.
         */
        private int opTime;
        private int opType;
        private String opTypeName;
        private String osType;

        public String getDeviceId() {
            return deviceId;
        }

        public String getDeviceModel() {
            return deviceModel;
        }

        public String getDeviceName() {
            return deviceName;
        }

        public int getInstanceId() {
            return instanceId;
        }

        public String getOpData() {
            return opData;
        }

        public int getOpTime() {
            return opTime;
        }

        public int getOpType() {
            return opType;
        }

        public String getOpTypeName() {
            return opTypeName;
        }

        public String getOsType() {
            return osType;
        }

        public void setDeviceId(String deviceId) {
            this.deviceId = deviceId;
        }

        public void setDeviceModel(String deviceModel) {
            this.deviceModel = deviceModel;
        }

        public void setDeviceName(String deviceName) {
            this.deviceName = deviceName;
        }

        public void setInstanceId(int instanceId) {
            this.instanceId = instanceId;
        }

        public void setOpData(String opData) {
            this.opData = opData;
        }

        public void setOpTime(int opTime) {
            this.opTime = opTime;
        }

        public void setOpType(int opType) {
            this.opType = opType;
        }

        public void setOpTypeName(String opTypeName) {
            this.opTypeName = opTypeName;
        }

        public void setOsType(String osType) {
            this.osType = osType;
        }
    }
}
