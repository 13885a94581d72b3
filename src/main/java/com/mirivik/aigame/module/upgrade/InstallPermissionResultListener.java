/*
 * Receives the result after the user returns from the install-permission settings screen. It
 * reaches the activity and APK path through the settings listener's InstallPermissionListener,
 * installs the APK when permission is granted and shows a short toast when it is denied.
 */
package com.mirivik.aigame.module.upgrade;

import com.maning.updatelibrary.InstallUtils;

import me.drakeet.support.toast.ToastCompat;

class InstallPermissionResultListener implements InstallUtils.InstallPermissionCallBack {
        /**
         * The only link back to the activity and APK path, through settingsListener.listener.
         */
        final InstallSettingsClickListener settingsListener;
        InstallPermissionResultListener(InstallSettingsClickListener settingsListener) {
        this.settingsListener = settingsListener;
        }
        /**
         * 授权成功，安装APK
         */
        @Override
        public void onGranted() {
        // 授权成功，安装APK
        settingsListener.listener.activity.installApk(settingsListener.listener.apkUrl);
        }
        /**
         * 授权失败，提示用户授权失败
         */
        @Override
        public void onDenied() {
        // 授权失败，提示用户授权失败
        ToastCompat.makeText(settingsListener.listener.activity, "不允许无法使用应用程序！", 0).show();
        }
        }
