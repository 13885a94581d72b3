/*
 * Asks the server for the latest app version and, when one qualifies, opens UpgradleDialogActivity
 * with its details. startUpdateCheck starts this IntentService with a forceCheck extra,
 * onHandleIntent hands that flag to checkUpdate, and checkUpdate sends the version request
 * asynchronously through RxSchedulers and filters the reply. GlobalState.updateDownloading, which
 * the activity sets while a download runs, suppresses checks. The NeverRemindVersions list decides
 * which versions stay quiet unless the check or the upgrade is forced.
 */
package com.mirivik.aigame.module.upgrade;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.mirivik.aigame.base.GlobalState;
import com.mirivik.aigame.prefs.AppPreferences;
import com.mirivik.aigame.module.cloudphone.model.ResponseUpdateVersion;
import com.mirivik.aigame.rx.RxSchedulers;
import com.mirivik.aigame.support.support.rxnet.ApiProvide;

public class UpgradeIntentService extends IntentService {
    public static final String TAG = UpgradeIntentService.class.getSimpleName();

    public UpgradeIntentService() {
        super("UpgradleIntentService");
    }

    /**
     * Returns as soon as the request is subscribed; the reply is handled later in the success
     * lambda, which uses the given context to start the dialog activity.
     */
    public static void checkUpdate(final Context context, boolean checkSuccessOnly, final boolean forceCheck) {
        // skip the check while a download is running
        if (GlobalState.updateDownloading) {
            return;
        }
        RxSchedulers.subscribeAsync(
                ApiProvide.requestUpdateVersion("", 0)
                , (ResponseUpdateVersion response) -> {
                    // Only a non-null reply with errcode 0 is acted on; any other reply is dropped
                    // without notice.
                    if (response != null && response.getErrcode() == 0) {
                        ResponseUpdateVersion.SelfUpdateBean updateBean = response.getSelfUpdate();
                        int remoteVersionCode = response.getSelfUpdate().getVersionCode();
                        // The remote version code and the force flag are saved before any
                        // filtering, so they are stored even when no dialog follows.
                        AppPreferences.getInstance().put("update_version_code", remoteVersionCode);
                        AppPreferences.getInstance().put("update_version_code_force", updateBean.isIfForceUpgrade());
                        String logMessage = "handleUpgrade:" + updateBean.getVersionCode() + " " + updateBean.getDisplayType();
                        String logMessage1 = NeverRemindVersions.getNeverRemindVersions().size() + "";
                        // Example: a remote code of 70 already in the never-remind list, with
                        // forceCheck false and no forced upgrade, shows nothing; forceCheck true
                        // or a forced upgrade lets it through. Codes of 64 or lower never pass.
                        if (remoteVersionCode > 64
                                && (!NeverRemindVersions.getNeverRemindVersions().contains(remoteVersionCode)|| forceCheck ||  updateBean.isIfForceUpgrade())) {
                            String logMessage2 = "handleUpgradle:" + updateBean.getDisplayType();

                            // Only display type 0 opens the dialog; other types are stored in
                            // preferences but not shown.
                            if (updateBean.getDisplayType() == 0) {
                                showUpdateDialog(context, updateBean.getDescription(), updateBean.getVersionCode(), updateBean.isIfForceUpgrade(), updateBean.getDownloadURL(), updateBean.getTitle());
                            }

                        }
                    }
                }
                , (Throwable throwable) -> {
                    // Request or parsing errors are printed and the check ends.
                    throwable.printStackTrace();
                }
        );
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        try {
            checkUpdate(this, false, intent.getBooleanExtra("forceCheck", false));
        } catch (Exception wrw) {
            wrw.printStackTrace();
        }
    }

    public static void startUpdateCheck(Context context, boolean isForceCheck) {
        try {
            Intent intent = new Intent(context, UpgradeIntentService.class);
            intent.putExtra("forceCheck", isForceCheck);
            // If starting the service throws, the exception is printed and no check runs.
            context.startService(intent);
        } catch (Exception wr) {
            wr.printStackTrace();
        }
    }

    public static void showUpdateDialog(Context context, String description, int versionCode, boolean isForceUpgrade, String downloadUrl, String title) {
        // FLAG_ACTIVITY_NEW_TASK is required because the context can be a service rather than an
        // activity.
        context.startActivity(new Intent(context, UpgradleDialogActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra("update_info_description", description)
                .putExtra("update_info_version_code", versionCode)
                .putExtra("update_info_down_url", downloadUrl)
                .putExtra("update_info_title", title)
                .putExtra("update_info_isforceupgrade", isForceUpgrade));
    }
}
