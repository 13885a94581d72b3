/*
 * View model that takes its AppListResource from AppListManager when constructed, so observers use
 * that loader instead of building their own.
 */
package com.mirivik.aigame.module.cloudphone;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

public class AppListViewModel extends AndroidViewModel {

    private AppListResource appListResource;

    public AppListViewModel(Application application) {
        super(application);
        appListResource = AppListManager.getInstance().getAppListResource();
    }

    public AppListResource getAppListResource() {
        return appListResource;
    }
}
