package com.mirivik.aigame.module.cloudphone;

/**
 * Process-wide holder of the app list resource, so every screen shares one list.
 */
public class AppListManager {

    private static volatile AppListManager instance;

    private final AppListResource appListResource = new AppListResource();

    public static AppListManager getInstance() {
        if (instance == null) {
            synchronized (AppListManager.class) {
                if (instance == null) {
                    instance = new AppListManager();
                }
            }
        }
        return instance;
    }

    public AppListResource getAppListResource() {
        return appListResource;
    }
}
