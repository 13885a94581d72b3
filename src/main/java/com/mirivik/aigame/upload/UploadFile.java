/*
 * Record of one file upload, stored through UploadFileDao and moved along by UploadService. The
 * service uploads rows at status 1, marks them 3 when the upload finishes, and marks them 4 when
 * the install request returns error code 0. It reads filePath, uploadUrl, cid and checksum to
 * upload. It then builds the install request from downloadUrl plus uid, pkgName, versionCode,
 * fileSize and checksum. toString labels uploadUrl, downloadUrl and fileSize as putUrl, getUrl and
 * fileLength, and leaves out versionCode.
 */
package com.mirivik.aigame.upload;

public class UploadFile {
    private int id;
    private String cid;
    /**
     * Last path segment of the finished upload URL, set by UploadService and appended to
     * downloadUrl to form the download link.
     */
    private String uid;
    private String uploadUrl;
    private String downloadUrl;
    private String filePath;
    /**
     * Sent as file_sha1 in the install request and compared with the checksum extra of a pause
     * request.
     */
    private String checksum;
    private long fileSize;
    private String fileName;
    private int instanceId;
    /**
     * Fills the topic segment that the install request is published to.
     */
    private String vmName;
    /**
     * Key for queryFiles and observeFiles, so rows are listed per user.
     */
    private int userId;
    private String pkgName;
    /**
     * Percent from 0 to 100 while uploading: bytes sent divided by file size.
     */
    private int progress;
    /**
     * Rows with values other than those above are never uploaded or installed by checkUploads.
     * They are only deleted once their file is gone.
     */
    private int status;
    private int versionCode;

    public void setId(int id) {
        this.id = id;
    }

    public String getCid() {
        return cid;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public int getId() {
        return id;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getVmName() {
        return vmName;
    }

    public void setVmName(String vmName) {
        this.vmName = vmName;
    }

    public int getProgress() {
        return progress;
    }

    public String getUploadUrl() {
        return uploadUrl;
    }

    public int getStatus() {
        return status;
    }

    public String getUid() {
        return uid;
    }

    public int getUserId() {
        return userId;
    }

    public int getVersionCode() {
        return versionCode;
    }

    @Override
    public String toString() {
        return "UploadFile{" +
                "id=" + id +
                ", cid='" + cid + '\'' +
                ", uid='" + uid + '\'' +
                ", putUrl='" + uploadUrl + '\'' +
                ", getUrl='" + downloadUrl + '\'' +
                ", filePath='" + filePath + '\'' +
                ", checksum='" + checksum + '\'' +
                ", fileName='" + fileName + '\'' +
                ", instanceId=" + instanceId +
                ", fileLength=" + fileSize +
                ", vmName='" + vmName + '\'' +
                ", userId=" + userId +
                ", pkgName='" + pkgName + '\'' +
                ", progress=" + progress +
                ", status=" + status +
                '}';
    }

    public String getChecksum() {
        return checksum;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public long getFileSize() {
        return fileSize;
    }

    public String getFileName() {
        return fileName;
    }

    public void setPkgName(String pkgName) {
        this.pkgName = pkgName;
    }

    public void setUploadUrl(String uploadUrl) {
        this.uploadUrl = uploadUrl;
    }

    public int getInstanceId() {
        return instanceId;
    }

    public String getPkgName() {
        return pkgName;
    }

    public void setChecksum(String checksum) {
        this.checksum = checksum;
    }

    public void setInstanceId(int instanceId) {
        this.instanceId = instanceId;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }
}
