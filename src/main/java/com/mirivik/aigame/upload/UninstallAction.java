/*
 * Uninstall step that runs when the user confirms on an app item. It publishes an event_uninstall
 * request carrying the package name and shows the activity's loading indicator while it waits. A
 * 10 s delayed hide is posted first, in case no callback arrives. A failure hides the loading and
 * shows a failure toast. A response removes the app from the activity's list on the main thread,
 * then refreshes the empty state and the adapter.
 */
package com.mirivik.aigame.upload;

import com.zenralix.mqtt.LbeMqttMessage;
import com.zenralix.mqtt.LbePublishCallback;
import com.mirivik.aigame.utility.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

class UninstallAction implements AppUploadListActivity.ConfirmListener {
    final InstalledApp item;
    final AppUploadListActivity.AppItemBinder owner;

    UninstallAction(AppUploadListActivity.AppItemBinder owner, InstalledApp item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void onConfirm() {
        owner.activity.resetRequestCount();
        JSONObject json = new JSONObject();
        try {
            json.put("package_name", item.getPackageName());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        owner.activity.handler.postDelayed(() -> owner.activity.hideLoading(), 10000);
        owner.activity.showLoading();
        owner.activity.publishRequest("event_uninstall", json.toString(), new LbePublishCallback() {
            @Override
            public void onFailed(Throwable throwable, LbeMqttMessage requestMessage) {
                throwable.printStackTrace();
                owner.activity.hideLoading();
                owner.activity.handler.post(() -> {
                    owner.activity.hideLoading();
                    ToastUtil.showToast("卸载失败");
                });
            }

            @Override
            public void onResponse(LbeMqttMessage lbeMqttMessage) {
                owner.activity.handler.post(() -> {
                    owner.activity.hideLoading();
                    // InstalledApp has no equals override, so this removes the exact instance the
                    // item was bound to.
                    owner.activity.packageInfos.remove(item);
                    owner.activity.updateEmptyState(owner.activity.packageInfos.size());
                    owner.activity.packageAdapter.notifyDataSetChanged();
                });
            }
        });
    }
}
