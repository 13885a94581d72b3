package com.mirivik.aigame.module.me.model;

import com.mirivik.aigame.utility.EscapeProguard;

/**
 * Reply of "UserInfo". Its fields are read directly.
 */
public class ResponseUserInfo implements EscapeProguard {
    public UserInfoBean userInfo;

    public static class UserInfoBean implements EscapeProguard {
        public boolean forceBindPhone;
        public String username;
        public String avatarUrl;
        public String phoneNumber;
        public boolean showScriptGuide;

        @Override
        public String toString() {
            return "UserInfoBean{" +
                "forceBindPhone=" + forceBindPhone +
                ", username='" + username + '\'' +
                ", avatarUrl='" + avatarUrl + '\'' +
                ", phoneNumber='" + phoneNumber + '\'' +
                ", showScriptGuide=" + showScriptGuide +
                '}';
        }
    }
}
