package com.mirivik.aigame.user;

import java.io.Serializable;

/**
 * The signed-in user. UserManager keeps it Base64-serialized in preferences, so it is
 * Serializable.
 */
public class UserInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    private String token;
    private int userId;
    private String username;
    private String avatarUrl;
    private String phoneNumber;
    private boolean showScriptGuide;

    public static UserInfo covert(String token, int userId, String username, String avatarUrl, String phoneNumber, boolean showScriptGuide) {
        UserInfo info = new UserInfo();
        info.token = token;
        info.userId = userId;
        info.username = username;
        info.avatarUrl = avatarUrl;
        info.phoneNumber = phoneNumber;
        info.showScriptGuide = showScriptGuide;
        return info;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setShowScriptGuide(boolean showScriptGuide) {
        this.showScriptGuide = showScriptGuide;
    }
}
