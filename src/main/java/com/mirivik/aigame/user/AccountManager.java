/*
 * Keeps the current account record in memory and persists it in AppPreferences under the key
 * account_info, as a string produced by Base64Serializer. The singleton reads the stored string
 * once, when it is first created. saveAccountInfo updates memory and then storage, and
 * clearAccountInfo empties both. getAccountInfo returns only the in-memory copy and never rereads
 * storage.
 */
package com.mirivik.aigame.user;

import android.text.TextUtils;

import com.mirivik.aigame.module.login.model.ResponseAccountInfo;
import com.mirivik.aigame.prefs.AppPreferences;
import com.mirivik.aigame.utility.Base64Serializer;

import java.io.IOException;

public class AccountManager {

    private static AccountManager instance;

    private ResponseAccountInfo.AccountInfoBean accountInfo;

    private AccountManager() {
        loadAccountInfo();
    }

    public static AccountManager getInstance() {
        // The outer check skips the lock once the instance exists, and the inner check stops two
        // threads that both passed the first check from each constructing one.
        if (instance == null) {
            synchronized (AccountManager.class) {
                if (instance == null) {
                    instance = new AccountManager();
                }
            }
        }

        return instance;
    }

    private void loadAccountInfo() {
        String accountInfoJson = AppPreferences.getInstance().getString("account_info", "");
        // An empty string means no account, and deserialization is skipped. The empty string is
        // both the default and what clearAccountInfo writes.
        if (!TextUtils.isEmpty(accountInfoJson)) {
            try {
                // On IOException or ClassNotFoundException the trace is printed and accountInfo
                // stays null.
                accountInfo = (ResponseAccountInfo.AccountInfoBean) Base64Serializer.deserialize(accountInfoJson);
            } catch (IOException e) {
                e.printStackTrace();
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    public void clearAccountInfo() {
        accountInfo = null;
        AppPreferences.getInstance().put("account_info", "");
    }

    public ResponseAccountInfo.AccountInfoBean getAccountInfo() {
        return accountInfo;
    }

    public void saveAccountInfo(ResponseAccountInfo.AccountInfoBean accountInfo) {
        // A null argument is ignored, so this cannot clear the account; clearAccountInfo does
        // that.
        if (accountInfo != null) {
            this.accountInfo = accountInfo;

            try {
                // If serialization fails, the new value is kept in memory but storage keeps the
                // previous string, so the next fresh instance loads the older account.
                final String accountInfoJson = Base64Serializer.serialize(accountInfo);

                AppPreferences.getInstance().put("account_info", accountInfoJson);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
