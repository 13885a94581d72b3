/*
 * Describes an upload request: the file's checksum, filename and size, an instance id, and the
 * caller's identity as a nested token and user id bean. It extends RequestApiList. Every field
 * starts at null or zero until its setter is called.
 */
package com.mirivik.aigame.upload.bean;

import com.mirivik.aigame.support.support.rxnet.model.RequestApiList;
import com.mirivik.aigame.utility.EscapeProguard;

public class UploadRequest extends RequestApiList {

    private String checksum;
    private String filename;
    private IdentityInfoBean identityInfo;
    /**
     * Stays 0 if setInstanceId is never called.
     */
    private int instanceId;
    /**
     * Held as a long, so values beyond the int range fit.
     */
    private long size;

    public String getChecksum() {
        return checksum;
    }

    public String getFilename() {
        return filename;
    }

    public IdentityInfoBean getIdentityInfo() {
        return identityInfo;
    }

    public int getInstanceId() {
        return instanceId;
    }

    public long getSize() {
        return size;
    }

    public void setChecksum(String checksum) {
        this.checksum = checksum;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    public void setIdentityInfo(IdentityInfoBean identityInfo) {
        this.identityInfo = identityInfo;
    }

    public void setInstanceId(int instanceId) {
        this.instanceId = instanceId;
    }

    public void setSize(long size) {
        this.size = size;
    }

    /**
     * Carries the caller's token and numeric user id. It implements EscapeProguard itself, and
     * userId defaults to 0 when unset.
     */
    public static class IdentityInfoBean implements EscapeProguard {

        private String token;
        private int userId;

        public String getToken() {
            return token;
        }

        public int getUserId() {
            return userId;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }
    }
}
