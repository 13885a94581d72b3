/*
 * Models a script-settings response: an error code, an error message and a nested SettingsBean.
 * SettingsBean ties an instance id and a script id to a settings string and an update time.
 * Accessors only read and store. Both classes override toString, and the outer one prints the
 * nested one via concatenation.
 */
package com.mirivik.aigame.module.script.model;

import com.mirivik.aigame.utility.EscapeProguard;

public class ResponseScriptSettings implements EscapeProguard {
    private int errcode;
    private String errmsg;
    /**
     * Null until setSettings is called; toString then prints settings=null.
     */
    private SettingsBean settings;

    public int getErrcode() {
        return errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public SettingsBean getSettings() {
        return settings;
    }

    public void setErrcode(int errcode) {
        this.errcode = errcode;
    }

    public void setErrmsg(String errmsg) {
        this.errmsg = errmsg;
    }

    public void setSettings(SettingsBean settings) {
        this.settings = settings;
    }

    @Override
    public String toString() {
        // The nested settings text is printed through SettingsBean.toString, so the full settings
        // string appears in this output.
        return "ResponseScriptSettings{" +
                "errcode=" + errcode +
                ", errmsg='" + errmsg + '\'' +
                ", settings=" + settings +
                '}';
    }

    public static class SettingsBean implements EscapeProguard {
        /**
         * An int here, while RequestStartScript holds instanceId as a long, so ids above
         * Integer.MAX_VALUE cannot be stored in this bean.
         */
        private int instanceId;
        private int scriptId;
        private String settings;
        /**
         * An int, unlike the long updateTime in the script beans; no unit is fixed here.
         */
        private int updateTime;

        public int getInstanceId() {
            return instanceId;
        }

        public int getScriptId() {
            return scriptId;
        }

        public String getSettings() {
            return settings;
        }

        public int getUpdateTime() {
            return updateTime;
        }

        public void setInstanceId(int instanceId) {
            this.instanceId = instanceId;
        }

        public void setScriptId(int scriptId) {
            this.scriptId = scriptId;
        }

        public void setSettings(String settings) {
            this.settings = settings;
        }

        public void setUpdateTime(int updateTime) {
            this.updateTime = updateTime;
        }

        @Override
        public String toString() {
            // The settings string is wrapped in quotes, so a null value prints as settings='null'.
            return "SettingsBean{" +
                    "instanceId=" + instanceId +
                    ", scriptId=" + scriptId +
                    ", settings='" + settings + '\'' +
                    ", updateTime=" + updateTime +
                    '}';
        }
    }
}
