/*
 * Handles the settings button of the permission-denied dialog: it opens the system
 * install-permission settings and sends the outcome to a new InstallPermissionResultListener,
 * which reads the activity and APK path from this object.
 */
package com.mirivik.aigame.module.upgrade;

import android.content.DialogInterface;

import com.maning.updatelibrary.InstallUtils;

class InstallSettingsClickListener implements DialogInterface.OnClickListener {
    final InstallPermissionListener listener;
    InstallSettingsClickListener(InstallPermissionListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // 跳转到设置界面
        InstallUtils.openInstallPermissionSetting(listener.activity, new InstallPermissionResultListener(this));
    }
}
