/*
 * Connects an app row's click animation to instance creation. When the shrink animation on the
 * tapped item ends, it asks the CloudSelectDialog that owns the binder to create an instance for
 * that app's id.
 */
package com.mirivik.aigame.module.cloudphone;

import android.view.animation.Animation;

import com.mirivik.aigame.module.market.model.ResponseAppList;

class AppAnimationListener implements Animation.AnimationListener {
    final CloudSelectDialog.AppItemBinder holder;
    final ResponseAppList.AppsBean app;

    AppAnimationListener(CloudSelectDialog.AppItemBinder holder, ResponseAppList.AppsBean app) {
        this.holder = holder;
        this.app = app;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        holder.getDialog().requestCreateInstance(app.getAppId());
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
