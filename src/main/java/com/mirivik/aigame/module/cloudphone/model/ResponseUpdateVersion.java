/*
 * Deserialization model for a version-check response: errcode and errmsg give the status, and a
 * SelfUpdateBean describes the offered build. The nested bean is a flat set of getters and setters
 * that is read field by field after parsing.
 */
package com.mirivik.aigame.module.cloudphone.model;

import com.mirivik.aigame.utility.EscapeProguard;

public class ResponseUpdateVersion implements EscapeProguard {

    /**
     * Null when the response carries no selfUpdate object; check it before reading any update
     * field.
     */
    private SelfUpdateBean selfUpdate;
    private int errcode;
    private String errmsg;

    public int getErrcode() {
        return errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public SelfUpdateBean getSelfUpdate() {
        return selfUpdate;
    }

    public void setErrcode(int errcode) {
        this.errcode = errcode;
    }

    public void setErrmsg(String errmsg) {
        this.errmsg = errmsg;
    }

    public void setSelfUpdate(SelfUpdateBean selfUpdate) {
        this.selfUpdate = selfUpdate;
    }

    /**
     * versionCode is a numeric int and versionName free text, so only versionCode can be compared
     * numerically between builds.
     */
    public static class SelfUpdateBean implements EscapeProguard {

        private int versionCode;
        private String versionName;
        /**
         * downloadSize is kept as the string exactly as sent, so any arithmetic on it needs
         * parsing first.
         */
        private String downloadSize;
        private String downloadURL;
        private boolean ifForceUpgrade;
        private String description;
        private String title;
        private int displayType;

        public String getDescription() {
            return description;
        }

        public int getDisplayType() {
            return displayType;
        }

        public String getDownloadSize() {
            return downloadSize;
        }

        public String getDownloadURL() {
            return downloadURL;
        }

        public String getTitle() {
            return title;
        }

        public int getVersionCode() {
            return versionCode;
        }

        public String getVersionName() {
            return versionName;
        }

        /**
         * Named isIfForceUpgrade by the bean rule for boolean getters, which prefixes the field
         * name with "is"; it reads false when the key is absent.
         */
        public boolean isIfForceUpgrade() {
            return ifForceUpgrade;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setDisplayType(int displayType) {
            this.displayType = displayType;
        }

        public void setDownloadSize(String downloadSize) {
            this.downloadSize = downloadSize;
        }

        public void setDownloadURL(String downloadURL) {
            this.downloadURL = downloadURL;
        }

        public void setIfForceUpgrade(boolean ifForceUpgrade) {
            this.ifForceUpgrade = ifForceUpgrade;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setVersionCode(int versionCode) {
            this.versionCode = versionCode;
        }

        public void setVersionName(String versionName) {
            this.versionName = versionName;
        }
    }
}
