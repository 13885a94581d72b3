/*
 * Handles the outcome of a VM action that produced a new instance id for CloudDetailActivity. On
 * success it builds a fresh instance object with that id and with the screen orientation of the
 * selected app or script, then fetches an access token. Once the token arrives it refreshes shared
 * data and opens ConsoleActivity. On failure it only hides progress.
 */
package com.mirivik.aigame.module.cloudphone;

import android.widget.Toast;

import com.mirivik.aigame.R;
import com.mirivik.aigame.module.cloudphone.bean.VMInstance;
import com.mirivik.aigame.module.console.ConsoleActivity;
import com.mirivik.aigame.module.cloudphone.model.ResponseInstanceList;
import com.mirivik.aigame.rx.RxSchedulers;
import com.mirivik.aigame.support.support.rxnet.ApiProvide;

import me.drakeet.support.toast.ToastCompat;

class InstanceReadyCallback implements VMActionCallback {
    final CloudDetailActivity activity;
    final int instanceId;
    InstanceReadyCallback(CloudDetailActivity activity, int instanceId) {
        this.activity = activity;
        this.instanceId = instanceId;
    }

    @Override
    public void onSuccess() {
        activity.hideProgress();
        activity.instance = new ResponseInstanceList.InstancesBean();
        activity.instance.setInstanceId(instanceId);
        // selectedApp takes precedence over script. If both are null, the orientation is left
        // unset.
        if (activity.selectedApp != null) {
            activity.instance.setScreenOrientation(activity.selectedApp.getScreenOrientation());
        } else {
            if (activity.script != null) {
                activity.instance.setScreenOrientation(activity.script.getScreenOrientation());
            }
        }
        String log = CloudDetailActivity.TAG;
        RxSchedulers.subscribeAsync(ApiProvide.requestGetAccessToken(activity.userInfo.getUserId(),
                activity.userInfo.getToken(), instanceId),
                    token -> {
                        activity.viewModel.getVmListResource().refresh();
                        activity.selectedApp = null;
                        activity.script = null;
                        AccountInfoResource.getInstance().refresh();
                        activity.startScreenshotTimer();
                        activity.hideProgress();
                        ConsoleActivity.start(activity, VMInstance.instance2VMObject(activity.instance));
                    },
                    e -> {
                        activity.hideProgress();
                        e.printStackTrace();
                        ToastCompat.makeText(activity, R.string.bad_network, Toast.LENGTH_LONG).show();
                    });
    }

    @Override
    public void onFailure() {
        String log = CloudDetailActivity.TAG;
        activity.hideProgress();
    }
}
