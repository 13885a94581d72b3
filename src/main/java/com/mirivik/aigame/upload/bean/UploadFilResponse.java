/*
 * Holds the reply to an upload call: an error code and message, plus a nested UploadBean carrying
 * cid, putUrl, getUrl and uid. Both classes are mutable beans filled through setters and read
 * through getters. Their toString methods print every field, with null fields shown as the text
 * null.
 */
package com.mirivik.aigame.upload.bean;

import com.mirivik.aigame.utility.EscapeProguard;

public class UploadFilResponse implements EscapeProguard {

    @Override
    public String toString() {
        // The nested upload is expanded through UploadBean.toString, and a null errmsg prints as
        // 'null' inside the quotes.
        return "UploadFilResponse{" +
                "errcode=" + errcode +
                ", errmsg='" + errmsg + '\'' +
                ", upload=" + upload +
                '}';
    }

    private int errcode;
    private String errmsg;
    /**
     * Stays null until setUpload is called.
     */
    private UploadBean upload;

    public int getErrcode() {
        return errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public UploadBean getUpload() {
        return upload;
    }

    public void setErrcode(int errcode) {
        this.errcode = errcode;
    }

    public void setErrmsg(String errmsg) {
        this.errmsg = errmsg;
    }

    public void setUpload(UploadBean upload) {
        this.upload = upload;
    }

    /**
     * Static, so it can be built without an outer UploadFilResponse instance.
     */
    public static class UploadBean implements EscapeProguard {

        private String cid;
        private String putUrl;
        private String getUrl;
        private String uid;

        /**
         * This is the only constructor, so the class has no no-argument constructor. cid, putUrl
         * and getUrl start null until their setters run.
         */
        public UploadBean(String uid) {
            this.uid = uid;
        }

        public String getCid() {
            return cid;
        }

        public String getGetUrl() {
            return getUrl;
        }

        public String getPutUrl() {
            return putUrl;
        }

        public String getUid() {
            return uid;
        }

        public void setCid(String cid) {
            this.cid = cid;
        }

        public void setGetUrl(String getUrl) {
            this.getUrl = getUrl;
        }

        public void setPutUrl(String putUrl) {
            this.putUrl = putUrl;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        @Override
        public String toString() {
            return "UploadBean{" +
                    "cid='" + cid + '\'' +
                    ", putUrl='" + putUrl + '\'' +
                    ", getUrl='" + getUrl + '\'' +
                    ", uid='" + uid + '\'' +
                    '}';
        }
    }
}
