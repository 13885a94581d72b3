/*
 * Keeps the signed-in user's UserInfo in memory and in AppPreferences under user_info, as a
 * Base64Serializer string. Creating the singleton loads the stored value, and getUserInfo and
 * isLoggedIn reload from storage whenever the field is null. updateUserInfo either changes the
 * existing object in place or builds one with UserInfo.covert, then writes it back. clearUserInfo
 * empties both copies and resets had_push_token to false.
 */
package com.mirivik.aigame.user;

import android.text.TextUtils;

import com.mirivik.aigame.prefs.AppPreferences;
import com.mirivik.aigame.utility.Base64Serializer;

import java.io.IOException;

public class UserManager {

    private static UserManager instance;

    private UserInfo userInfo;

    private UserManager() {
        loadUserInfo();
    }

    /**
     * Leaves userInfo unchanged when the stored string is empty or unreadable; a read failure only
     * prints a stack trace.
     */
    private void loadUserInfo() {
        String userInfoJson = AppPreferences.getInstance().getString("user_info", "");
        if (!TextUtils.isEmpty(userInfoJson)) {
            try {
                userInfo = (UserInfo) Base64Serializer.deserialize(userInfoJson);
            } catch (IOException e) {
                e.printStackTrace();
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    public static UserManager getInstance() {
        if (instance == null) {
            synchronized (UserManager.class) {
                if (instance == null) {
                    instance = new UserManager();
                }
            }
        }

        return instance;
    }

    public void clearUserInfo() {
        userInfo = null;
        AppPreferences.getInstance().put("user_info", "");
        // had_push_token is the only key besides user_info that this class writes.
        AppPreferences.getInstance().put("had_push_token", false);
    }

    public UserInfo getUserInfo() {
        // After clearUserInfo, each call rereads the empty user_info and returns null.
        if (userInfo == null) {
            loadUserInfo();
        }
        return userInfo;
    }

    public boolean isLoggedIn() {
        if (userInfo == null) {
            userInfo = getUserInfo();
        }
        // A stored user whose token is null or empty still counts as logged out.
        return (userInfo != null && !TextUtils.isEmpty(userInfo.getToken()));
    }

    public void updateUserInfo(String token, int userId, String username, String avatarUrl, String phoneNumber, boolean showScriptGuide) {
        // String.valueOf of an int is never empty, so only the token decides; userId 0 becomes "0"
        // and passes. A null or empty token leaves memory and storage untouched.
        if (!TextUtils.isEmpty(token) && !TextUtils.isEmpty(String.valueOf(userId))) {
            // Updating in place keeps the same object, so callers already holding it from
            // getUserInfo see the new values.
            if (this.userInfo != null) {
                this.userInfo.setToken(token);
                this.userInfo.setUserId(userId);
                this.userInfo.setUsername(username);
                this.userInfo.setAvatarUrl(avatarUrl);
                this.userInfo.setPhoneNumber(phoneNumber);
                this.userInfo.setShowScriptGuide(showScriptGuide);
            } else {
                this.userInfo = UserInfo.covert(token, userId, username, avatarUrl, phoneNumber, showScriptGuide);
            }

            try {
                // If this throws, memory holds the new values while storage keeps the previous
                // string.
                String userInfoJson = Base64Serializer.serialize(this.userInfo);
                AppPreferences.getInstance().put("user_info", userInfoJson);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

}
