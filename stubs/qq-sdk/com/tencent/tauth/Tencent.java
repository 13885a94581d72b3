package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the QQ Connect SDK (com.tencent.tauth, in no public registry): a sign-in service,
 * not rebuilt here. There is no QQ app to sign in through, so login answers cancel (unless a test
 * called answerNextLogin) and no QQ request ever returns a result. A session handed in through
 * setOpenId/setAccessToken is kept and is valid until it expires.
 */
public class Tencent {
    private static JSONObject nextLogin;
    private String openId;
    private String accessToken;
    private long expiresAt;

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent();
    }

    public boolean isSessionValid() {
        return accessToken != null && openId != null && System.currentTimeMillis() < expiresAt;
    }

    /**
     * Answers cancel: there is no QQ app here to sign in through. After a test's
     * answerNextLogin, the next login completes with that answer, in the keys QQ gives.
     */
    public void login(Activity activity, String scope, IUiListener listener) {
        JSONObject answer = nextLogin;
        nextLogin = null;
        if (answer == null) {
            listener.onCancel();
        } else {
            listener.onComplete(answer);
        }
    }

    /** Test call: the next login completes with this QQ account's token instead of cancelling. */
    public static void answerNextLogin(String openid, String accessToken, long expiresInSeconds) {
        try {
            nextLogin = new JSONObject().put("ret", 0).put("openid", openid)
                    .put("access_token", accessToken).put("expires_in", expiresInSeconds);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public void logout(Context context) {
        openId = null;
        accessToken = null;
        expiresAt = 0;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    /** expiresIn: seconds from now, as the QQ server gives it. */
    public void setAccessToken(String token, String expiresIn) {
        accessToken = token;
        try {
            expiresAt = System.currentTimeMillis() + Long.parseLong(expiresIn) * 1000L;
        } catch (NumberFormatException e) {
            expiresAt = 0;
        }
    }

    /** No QQ activity is ever started here, so no result is QQ's: false, and the listener is not called. */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return false;
    }

    /** A login result without QQ's data in it: answered as a cancel. */
    public static boolean handleResultData(Intent data, IUiListener listener) {
        listener.onCancel();
        return true;
    }
}
