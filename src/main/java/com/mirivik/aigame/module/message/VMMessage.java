/*
 * Holds one notification as a mutable bean: ids, message type, notification kind, owner userId,
 * title and body, related instance id, push time and several flags. Unset values have defaults:
 * messageId is empty, userId and pushTime are -1, and every flag is false. The message list reads
 * pushTime as seconds. isFirst and isLast have getters but no setters in this class.
 */
package com.mirivik.aigame.module.message;

public class VMMessage {

    private int id;
    /**
     * Empty rather than null by default, so it can be compared without a null check unless a null
     * is set later.
     */
    private String messageId = "";
    //message的类型
    private String type;
    //消息的种类：
    // 1. 到期时间提醒：notify-expiry-time --> user
    // 2. 应用更新提醒：app-update-version ---> system
    // 3. 实例被停机提醒：instance-shutdown --> user
    private String notificationType;

    /**
     * The user tab keeps a message only when this equals the signed-in user's id.
     */
    private int userId = -1;
    //这个title作为公告的标题
    private String title;
    //这个body相当与公告的内容
    private String body;
    /**
     * The renewal button matches this against cached VMInstance ids; it is 0 until set.
     */
    private long instanceId;
    //推送时间
    private long pushTime = -1;
    private String intent;

    private boolean isRead = false;
    private boolean freeTrial = false;
    private boolean forceUpdate = false;
    private boolean isFirst = false;
    private boolean isLast = false;

    /**
     * Writes the forceUpdate field, which isForceUpdate reads back.
     */
    public void setForceUpdate(boolean isForceUpgrade) {
        forceUpdate = isForceUpgrade;
    }

    public int getId() {
        return id;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public void setNotificationType(String notificationType) {
        this.notificationType = notificationType;
    }

    public String getMessageId() {
        return messageId;
    }

    public void setType(String type) {
        this.type = type;
    }

    public long getPushTime() {
        return pushTime;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public int getUserId() {
        return userId;
    }

    public boolean isFirst() {
        return isFirst;
    }

    public boolean isForceUpdate() {
        return forceUpdate;
    }

    public boolean isFreeTrial() {
        return freeTrial;
    }

    public boolean isLast() {
        return isLast;
    }

    public boolean isRead() {
        return isRead;
    }

    /**
     * Prints every field, including the flags that have no setter.
     */
    @Override
    public String toString() {
        return "VMMessage{" +
                "id=" + id +
                ", messageId='" + messageId + '\'' +
                ", type='" + type + '\'' +
                ", notificationType='" + notificationType + '\'' +
                ", userId=" + userId +
                ", title='" + title + '\'' +
                ", body='" + body + '\'' +
                ", instanceId=" + instanceId +
                ", pushTime=" + pushTime +
                ", intent='" + intent + '\'' +
                ", isRead=" + isRead +
                ", freeTrial=" + freeTrial +
                ", forceUpdate=" + forceUpdate +
                ", isFirst=" + isFirst +
                ", isLast=" + isLast +
                '}';
    }

    public void setId(int id) {
        this.id = id;
    }

    public long getInstanceId() {
        return instanceId;
    }

    public String getIntent() {
        return intent;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getNotificationType() {
        return notificationType;
    }

    public String getBody() {
        return body;
    }

    public void setPushTime(long pushTime) {
        this.pushTime = pushTime;
    }

    public void setRead(boolean read) {
        isRead = read;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setIntent(String intent) {
        this.intent = intent;
    }

    public void setInstanceId(long instanceId) {
        this.instanceId = instanceId;
    }

    public void setFreeTrial(boolean freeTrial) {
        this.freeTrial = freeTrial;
    }

}
