package com.mirivik.aigame.module.market.model;

import com.mirivik.aigame.utility.EscapeProguard;
import java.io.Serializable;
import java.util.List;

/**
 * Reply of "AppInfo".
 */
public class ResponseAppInfo implements EscapeProguard {
    private int errcode;
    private String errmsg;
    private AppBean app;

    public int getErrcode() {
        return errcode;
    }

    public void setErrcode(int errcode) {
        this.errcode = errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public void setErrmsg(String errmsg) {
        this.errmsg = errmsg;
    }

    public AppBean getApp() {
        return app;
    }

    public void setApp(AppBean app) {
        this.app = app;
    }

    /**
     * One app; an Intent carries it to the script detail screen.
     */
    public static class AppBean implements EscapeProguard, Serializable {
        private static final long serialVersionUID = 1L;
        private int appId;
        private String name;
        private String screenOrientation;
        private List<String> images;

        public int getAppId() {
            return appId;
        }

        public void setAppId(int appId) {
            this.appId = appId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getScreenOrientation() {
            return screenOrientation;
        }

        public void setScreenOrientation(String screenOrientation) {
            this.screenOrientation = screenOrientation;
        }

        public List<String> getImages() {
            return images;
        }

        public void setImages(List<String> images) {
            this.images = images;
        }
    }
}
