/*
 * Holds one market game's display data as a serializable bean and turns it into the script-list
 * bean that other screens accept. MarketFragment builds each instance from an app-list entry,
 * passing the app id both as appId and, as text, as script_des, then attaches the image list
 * through setImages. cover2AppsBean copies name, description, cover URL, screen orientation and
 * app id onto a new ScriptsBean; script_des and images are not copied.
 */
package com.mirivik.aigame.module.market;

import com.mirivik.aigame.module.script.model.ResponseAppScriptList;

import java.io.Serializable;
import java.util.List;

public class GameItemBean implements Serializable {
    public String name;

    public String description;

    public String coverUrl;

    /**
     * As MarketFragment fills it, this is the decimal text of appId; for example, appId 42 gives
     * "42".
     */
    public String script_des;

    /**
     * This is the only private field, and no constructor sets it, so it stays null until setImages
     * is called; getImages returns the stored reference as it is.
     */
    private List<String> images;

    public int appId;

    public String screenOrient;

    public GameItemBean() {
    }

    public GameItemBean(String name, String description, String coverUrl, String script_des, int appId, String screenOrient) {
        this.name = name;
        this.description = description;
        this.coverUrl = coverUrl;
        this.script_des = script_des;
        this.appId = appId;
        this.screenOrient = screenOrient;
    }

    /**
     * Each call creates a new ScriptsBean, and coverUrl becomes its icon.
     * MarketFragment.jumpCloudDetail uses this result when the server returns no script for the
     * game.
     */
    public ResponseAppScriptList.ScriptsBean cover2AppsBean() {
        ResponseAppScriptList.ScriptsBean scriptsBean = new ResponseAppScriptList.ScriptsBean();
        scriptsBean.setAppId(this.appId);
        scriptsBean.setDescription(this.description);
        scriptsBean.setScreenOrientation(this.screenOrient);
        scriptsBean.setIcon(this.coverUrl);
        scriptsBean.setName(this.name);
        return scriptsBean;
    }

    public int getAppId() {
        return appId;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public String getDescription() {
        return description;
    }

    public List<String> getImages() {
        return images;
    }

    public String getName() {
        return name;
    }

    public String getScreenOrient() {
        return screenOrient;
    }

    public String getScript_des() {
        return script_des;
    }

    public void setAppId(int appId) {
        this.appId = appId;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setScreenOrient(String screenOrient) {
        this.screenOrient = screenOrient;
    }

    public void setScript_des(String script_des) {
        this.script_des = script_des;
    }

    @Override
    public String toString() {
        // images is printed through the list's own toString, or as "null" when setImages was never
        // called.
        return "GameItemBean{" +
                "name='" + name + '\'' +
                ", description='" + description + '\'' +
                ", coverUrl='" + coverUrl + '\'' +
                ", script_des='" + script_des + '\'' +
                ", appId=" + appId +
                ", images=" + images +
                ", screenOrient='" + screenOrient + '\'' +
                '}';
    }
}
