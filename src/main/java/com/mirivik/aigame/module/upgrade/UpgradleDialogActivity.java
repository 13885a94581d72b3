/*
 * Shows the update prompt, downloads the new APK and hands it to the installer. onCreate copies
 * the update details from the intent extras, and onResume calls showDialog. Its upgrade button
 * calls downloadApk, which shows a progress dialog and keeps GlobalState.updateDownloading set
 * while InstallUtils downloads. When the download completes, checkInstallPermission starts the
 * InstallPermissionListener chain, which ends in installApk. installApk installs only an APK with
 * this app's package name and signatures. The ignore button and cancelling the dialog both go
 * through onDialogDismissed, which closes the activity.
 */
package com.mirivik.aigame.module.upgrade;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;

import com.maning.updatelibrary.InstallUtils;
import com.mirivik.aigame.R;
import com.mirivik.aigame.analytics.Analytics;
import com.mirivik.aigame.base.GlobalState;
import com.mirivik.aigame.databinding.ItemStatsBinding;
import com.mirivik.aigame.utility.DeviceUtils;

import me.drakeet.support.toast.ToastCompat;

import java.util.Arrays;

public class UpgradleDialogActivity extends Activity implements UpgradeDialogCallback {
    private final static String TAG = UpgradleDialogActivity.class.getSimpleName();
    /**
     * Back presses that reach the activity are ignored; while the cancelable dialog is showing,
     * back cancels the dialog instead.
     */
    @Override
    public void onBackPressed() {
    }

    /**
     * Built once by showDialog and reused, so later calls only show it again.
     */
    AlertDialog updateDialog;
    /**
     * Update details from the launching intent; they set the dialog text, choose the forced or
     * normal variant and give the download URL.
     */
    private boolean isForceUpgrade;
    private String description;
    private int versionCode;
    private String downloadUrl;
    private String title;

    /**
     * Returns true only when the archive parses, has at least one signature, declares this app's
     * package name and has exactly the same signature array as the installed app. Any exception
     * counts as a mismatch, so an APK signed with another key or built for another package returns
     * false.
     */
    private boolean hasAppSignature(String filePath) {
        PackageManager pm = getPackageManager();
        try {
            PackageInfo archive = pm.getPackageArchiveInfo(filePath, PackageManager.GET_SIGNATURES);
            if (archive == null || archive.signatures == null || archive.signatures.length == 0) {
                return false;
            }
            PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            return getPackageName().equals(archive.packageName)
                    && Arrays.equals(archive.signatures, installed.signatures);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Does nothing for an empty path or an APK that fails hasAppSignature; otherwise success shows
     * a toast and failure prints the stack trace.
     */
    final void installApk(String filePath) {
        if (TextUtils.isEmpty(filePath) || !hasAppSignature(filePath)) {
            return;
        }
        InstallUtils.installAPK(this, filePath, new InstallUtils.InstallCallBack() {
            @Override
            public void onFail(Exception e) {
                e.printStackTrace();
            }
            @Override
            public void onSuccess() {
                ToastCompat.makeText(UpgradleDialogActivity.this, "正在安装程序", 0).show();
            }
        });
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent it = getIntent();
        // Without an intent the activity closes at once and the fields keep their defaults.
        if (it == null) {
            this.finish();
        } else {
            isForceUpgrade = it.getBooleanExtra("update_info_isforceupgrade", false);
            description = it.getStringExtra("update_info_description");
            downloadUrl = it.getStringExtra("update_info_down_url");
            // The -1 default fails the over-64 test in onResume, so no dialog is shown without a
            // version code.
            versionCode = it.getIntExtra("update_info_version_code", -1);
            title = it.getStringExtra("update_info_title");
        }
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume. A dialog that was dismissed while the activity lives is shown
        // again, unless GlobalState.updateDownloading is set, the description is empty, or the version is
        // 64 or below.
        if ((updateDialog == null || !updateDialog.isShowing())
                && !TextUtils.isEmpty(description) && versionCode > 64
                && !GlobalState.updateDownloading) {
            try {
                showDialog(this, this);
            } catch (Exception wrw) {
                wrw.printStackTrace();
            }
        }
    }
    /**
     * Replaced on each downloadApk call, and the previous one is dismissed first.
     */
    private ProgressDialog progressDialog;

    /**
     * Builds the dialog only on the first call. The forced variant cannot be cancelled and hides
     * the ignore button; the normal variant can be cancelled and offers ignore. Every call then
     * shows the dialog and resizes it.
     */
    private void showDialog(final Context context, final UpgradeDialogCallback updateCallback) {
        if (updateDialog == null) {
            // description and title fill nameView and countView; priceView acts as the upgrade
            // button and ratingView as the ignore button.
            final ItemStatsBinding binding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.dialog_update_layout, null, false);
            binding.nameView.setText(description);
            binding.countView.setText(title);
            try {
                if (isForceUpgrade) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.UpgradeDialogTheme);
                    // With cancel disabled, back cannot close it; the upgrade button's dismiss is
                    // what removes it.
                    builder.setCancelable(false);
                    updateDialog = builder.create();
                    updateDialog.setView(binding.getRoot());
                    // Hiding the ignore button means a forced update is never added to the
                    // never-remind list from here.
                    binding.ratingView.setVisibility(View.GONE);
                    binding.priceView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                // The download starts before the dismiss, and the dismiss does not
                                // finish the activity, which stays open under the progress dialog.
                                downloadApk(downloadUrl);
                                Analytics.logEvent("event_upgrade_dialog_do_upgrade_forced");
                                if (updateDialog != null) {
                                    try {
                                        updateDialog.dismiss();
                                    }catch (Exception rw){
                                        rw.printStackTrace();
                                    }
                                }
                            } catch (Exception wrw) {
                                wrw.printStackTrace();
                            }
                        }
                    });
                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.UpgradeDialogTheme);
                    builder.setCancelable(true);
                    updateDialog = builder.create();
                    updateDialog.setView(binding.getRoot());

                    binding.priceView.setOnClickListener((v) -> {
                        try {
                            // As in the forced case, dismiss() does not fire the cancel listener
                            // below, so the activity stays open while the download runs.
                            downloadApk(downloadUrl);
                            Analytics.logEvent("event_upgrade_dialog_do_upgrade_unforced");

                            if (updateDialog != null) {
                                try {
                                    updateDialog.dismiss();
                                }catch (Exception rw){
                                    rw.printStackTrace();
                                }
                            }
                        } catch (Exception wrw) {
                            wrw.printStackTrace();
                        }
                    });
                    // Ignore closes the activity through the callback and records versionCode, so
                    // checkUpdate stays quiet for that version unless the check or the upgrade is
                    // forced.
                    binding.ratingView.setOnClickListener((v) -> {
                        if (updateCallback != null) {
                            updateCallback.onDialogDismissed();
                        }
                        NeverRemindVersions.addNeverRemindVersion(versionCode);

                        try {
                            updateDialog.dismiss();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        Analytics.logEvent("event_upgrade_dialog_ignore");

                    });

                    // Fires when the dialog is cancelled, for example with back, but not on
                    // dismiss(); it closes the activity without recording the version, so the next
                    // check prompts again.
                    updateDialog.setOnCancelListener((dialog) -> {
                        if (updateCallback != null) {
                            updateCallback.onDialogDismissed();
                        }
                        Analytics.logEvent("event_upgrade_dialog_cancel");
                    });
                }
            } catch (Exception rw) {
            }
        }


            // Skipped when building threw before the dialog was created.
            if (updateDialog != null) {
                try {
                    updateDialog.show();
                    Window window = updateDialog.getWindow();
                    WindowManager.LayoutParams layoutParams =   window.getAttributes();
                    // The width is 80% of the shorter screen side so it fits either orientation;
                    // for example, 1080 by 2340 gives 1080 and a width of 864 pixels.
                    int width = Math.min(DeviceUtils.getScreenWidth(),DeviceUtils.getScreenHeight());
                    double value = width * 0.8;
                    layoutParams.width = (int)value;
                    window.setAttributes(layoutParams);
                }catch (Exception e){
                    e.printStackTrace();
                }
                // Logged on each show, including re-shows from onResume and after a failed
                // download.
                Analytics.logEvent("event_upgrade_dialog_show");
            }
    }

    /**
     * Accepts only non-empty URLs starting with http, which also matches https. The callbacks keep
     * GlobalState.updateDownloading true from the start of the download until it completes or
     * fails, and while it is true checkUpdate and the onResume re-show are blocked.
     */
    public void downloadApk(final String url) {
        if (!TextUtils.isEmpty(url) && url.startsWith("http")) {
            // A progress dialog left from an earlier attempt is dismissed before it is replaced.
            if (progressDialog != null) {
                try {
                    progressDialog.dismiss();
                }catch (Exception r){
                    r.printStackTrace();
                }
            }
            progressDialog = new ProgressDialog(this);//表示一个进度条
            progressDialog.setTitle("更新金手指客户端");//title
            progressDialog.setMessage("正在更新，请稍后...");//提示消息
            progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);//设置进度条的风格样式（STYLE_HORIZONTAL水平的样式）
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setIndeterminate(false);
            progressDialog.show();
            InstallUtils.with(UpgradleDialogActivity.this)
                    .setApkUrl(url)
                    .setCallBack(new InstallUtils.DownloadCallBack() {
                        @Override
                        public void onStart() {
                            GlobalState.updateDownloading = true;
                        }

                        @Override
                        public void cancle() {
                            GlobalState.updateDownloading = false;
                        }

                        @Override
                        public void onComplete(String filePath) {
                            if (progressDialog != null) {
                                try {
                                    progressDialog.dismiss();
                                }catch (Exception r){
                                    r.printStackTrace();
                                }
                            }
                            // Cleared before the install step so that later checks and resumes are
                            // no longer blocked.
                            GlobalState.updateDownloading = false;

                            // Install permission is checked first; the path travels through
                            // InstallPermissionListener to installApk.
                            UpgradleDialogActivity.this.checkInstallPermission(filePath);
                        }

                        @Override
                        public void onLoading(long total, long current) {
                            String progressMessage = "total:" + total + " current:" + current + " " + GlobalState.updateDownloading;
                            progressDialog.setProgress((int)current);
                            progressDialog.setMax((int)total);
                            // Sizes are shown in mebibytes with two decimals; 5242880 of 20971520
                            // bytes reads 5.00M/20.00M.
                            progressDialog.setProgressNumberFormat(String.format("%.2fM/%.2fM", current * 1.0f / 1024 / 1024, total * 1.0f / 1024 / 1024));

                        }

                        @Override
                        public void onFail(Exception e) {
                            e.printStackTrace();
                            if (progressDialog != null) {
                                try {
                                    progressDialog.dismiss();
                                }catch (Exception r){
                                    e.printStackTrace();
                                }
                            }
                            GlobalState.updateDownloading = false;
                            try {
                                // After a failure the update dialog is shown again so the user can
                                // retry.
                                showDialog(UpgradleDialogActivity.this, UpgradleDialogActivity.this);
                            } catch (Exception wrw) {
                                wrw.printStackTrace();
                            }
                        }
                    })
                    .startDownload();

        }


    }
    @Override
    public void onDialogDismissed() {
        finish();
        overridePendingTransition(0, 0);
    }

    /**
     * Runs InstallUtils' permission check for the downloaded file, and the result arrives at
     * InstallPermissionListener.
     */
    public void checkInstallPermission(String filePath) {
        InstallUtils.checkInstallPermission(this,new InstallPermissionListener(this, filePath));
    }
}
