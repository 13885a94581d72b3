/*
 * Handles the outcome of a VM action for CloudDetailActivity. On success it hides progress,
 * requests an access token for the activity's current instance, and then opens ConsoleActivity
 * with that instance converted by VMInstance.instance2VMObject. On failure it only hides progress.
 */
package com.mirivik.aigame.module.cloudphone;

import com.mirivik.aigame.module.cloudphone.bean.VMInstance;
import com.mirivik.aigame.module.console.ConsoleActivity;
import com.mirivik.aigame.rx.RxSchedulers;
import com.mirivik.aigame.support.support.rxnet.ApiProvide;

class AccessTokenCallback implements VMActionCallback {

    final CloudDetailActivity activity;

    AccessTokenCallback(CloudDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        String log = CloudDetailActivity.TAG;
        activity.hideProgress();
        // The activity's userInfo and instance are read directly, so both must be set before
        // onSuccess runs. The console opens only after the token request succeeds; the token value
        // itself is not passed on.
        RxSchedulers.subscribeAsync(ApiProvide.requestGetAccessToken(activity.userInfo.getUserId(), activity.userInfo.getToken(),
                    activity.instance.getInstanceId()),
                    token -> ConsoleActivity.start(activity, VMInstance.instance2VMObject(activity.instance)));
    }

    @Override
    public void onFailure() {
        String log = CloudDetailActivity.TAG;
        activity.hideProgress();
    }
}
