package com.mirivik.aigame.module.invite.bean;

import com.mirivik.aigame.utility.EscapeProguard;

/**
 * Reply of "Invitation": the page to share and how to show it.
 */
public class InviteFriendResponse implements EscapeProguard {
    private int errcode;
    private String url;
    private String title;
    private String desc;
    private String avatar;

    public int getErrcode() {
        return errcode;
    }

    public void setErrcode(int errcode) {
        this.errcode = errcode;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    @Override
    public String toString() {
        return "InviteFriendResponse{" +
            "errcode=" + errcode +
            ", url='" + url + '\'' +
            ", title='" + title + '\'' +
            ", desc='" + desc + '\'' +
            ", avatar='" + avatar + '\'' +
            '}';
    }
}
