package com.mirivik.aigame.module.login.model;

import com.mirivik.aigame.utility.EscapeProguard;

/**
 * Reply of the phone, QQ and WeChat sign-ins.
 */
public class ResponseSignWithPhone implements EscapeProguard {
    private int errcode;
    private String errmsg;
    private boolean newUser;
    private IdentityInfo identityInfo;
    private UserInfo userInfo;

    public int getErrcode() {
        return errcode;
    }

    public void setErrcode(int errcode) {
        this.errcode = errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public void setErrmsg(String errmsg) {
        this.errmsg = errmsg;
    }

    public boolean isNewUser() {
        return newUser;
    }

    public void setNewUser(boolean newUser) {
        this.newUser = newUser;
    }

    public IdentityInfo getIdentityInfo() {
        return identityInfo;
    }

    public void setIdentityInfo(IdentityInfo identityInfo) {
        this.identityInfo = identityInfo;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    @Override
    public String toString() {
        return "ResponseSignWithPhone{" +
            "errcode=" + errcode +
            ", errmsg='" + errmsg + '\'' +
            ", newUser=" + newUser +
            ", identityInfo=" + identityInfo +
            ", userInfo=" + userInfo +
            '}';
    }

    /**
     * The session: the token and user id later calls send.
     */
    public static class IdentityInfo implements EscapeProguard {
        private String token;
        private int userId;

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
    }

    /**
     * The signed-in user; openid and unionid come with a WeChat sign-in.
     */
    public static class UserInfo implements EscapeProguard {
        private int userId;
        private String username;
        private String avatarUrl;
        private String phoneNumber;
        private String openid;
        private String unionid;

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

        public String getOpenid() {
            return openid;
        }

        public void setOpenid(String openid) {
            this.openid = openid;
        }

        public String getUnionid() {
            return unionid;
        }

        public void setUnionid(String unionid) {
            this.unionid = unionid;
        }
    }
}
