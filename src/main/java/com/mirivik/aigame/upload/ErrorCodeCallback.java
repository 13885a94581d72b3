/*
 * Publish callback for an upload item: however the request ends, it hides the loading indicator of
 * the activity reached through the owning binder. A response payload is parsed as JSON, and
 * malformed data only prints a stack trace without being reported further.
 */
package com.mirivik.aigame.upload;

import com.zenralix.mqtt.LbeMqttMessage;
import com.zenralix.mqtt.LbePublishCallback;

import org.json.JSONException;
import org.json.JSONObject;

class ErrorCodeCallback implements LbePublishCallback {
    final AppUploadListActivity.UploadItemBinder owner;

    ErrorCodeCallback(AppUploadListActivity.UploadItemBinder owner) {
        this.owner = owner;
    }

    @Override
    public void onFailed(Throwable throwable, LbeMqttMessage requestMessage) {
        owner.activity.hideLoading();
        throwable.printStackTrace();
    }

    @Override
    public void onResponse(LbeMqttMessage lbeMqttMessage) {
        owner.activity.hideLoading();
        String data = lbeMqttMessage.getData();
        try {
            JSONObject jsonObject = new JSONObject(data);
            int errorCode = jsonObject.optInt("error_code");
            int errorReason = jsonObject.optInt("error_reason");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
