/*
 * Installs a downloaded APK once the install-permission check succeeds, by passing the file path
 * to the activity's installApk. When permission is denied it shows a dialog whose settings button
 * continues the flow in InstallSettingsClickListener.
 */
package com.mirivik.aigame.module.upgrade;

import androidx.appcompat.app.AlertDialog;

import com.maning.updatelibrary.InstallUtils;

class InstallPermissionListener implements InstallUtils.InstallPermissionCallBack {
    final UpgradleDialogActivity activity;
    final String apkUrl;
    InstallPermissionListener(UpgradleDialogActivity activity, String apkUrl) {
        this.activity = activity;
        this.apkUrl = apkUrl;
    }

    @Override
    public void onGranted() {
        // 授权成功，安装APK
        activity.installApk(apkUrl);
    }
    @Override
    public void onDenied() {
        //授权失败，弹出对话框提示用户对授权点击设置
        AlertDialog.Builder normalDialog = new AlertDialog.Builder(activity);
        normalDialog.setTitle("温馨提示");
        normalDialog.setMessage("必须授权才能安装APK，请设置允许安装");
        normalDialog.setNegativeButton("取消", null);
        // Cancel has no listener, so it just closes the prompt and nothing is installed; the
        // settings button reuses this object's activity and path.
        normalDialog.setPositiveButton("设置", new InstallSettingsClickListener(this));
        AlertDialog mAlertDialog = normalDialog.create();
        mAlertDialog.show();
    }

}
