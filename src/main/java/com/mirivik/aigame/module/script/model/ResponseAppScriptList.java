/*
 * Models a script-list response: an error code, an error message and a list of ScriptsBean
 * entries. ScriptsBean has the same fields as ResponseAppScriptInfo.ScriptBean plus
 * screenOrientation. It implements Serializable rather than EscapeProguard. Beyond plain getters
 * and setters, cover2GameItemBean copies four of its fields into a new market GameItemBean, so a
 * script entry can be handed to code that works with GameItemBean.
 */
package com.mirivik.aigame.module.script.model;

import com.mirivik.aigame.module.market.GameItemBean;
import com.mirivik.aigame.utility.EscapeProguard;

import java.io.Serializable;
import java.util.List;

public class ResponseAppScriptList implements EscapeProguard {
    private int errcode;
    private String errmsg;
    /**
     * Null until setScripts runs; getScripts returns the stored list itself rather than a copy.
     */
    private List<ScriptsBean> scripts;

    public int getErrcode() {
        return errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public List<ScriptsBean> getScripts() {
        return scripts;
    }

    public void setErrcode(int errcode) {
        this.errcode = errcode;
    }

    public void setErrmsg(String errmsg) {
        this.errmsg = errmsg;
    }

    public void setScripts(List<ScriptsBean> scripts) {
        this.scripts = scripts;
    }

    /**
     * Implements only Serializable and declares no serialVersionUID, so the JVM derives one from
     * the class shape. Adding or removing a field changes that id, and data serialized before the
     * change then fails to read. Serializing also needs the List set into tags to be a
     * serializable type such as ArrayList.
     */
    public static class ScriptsBean implements Serializable {
        private int scriptId;
        private String gid;
        private String name;
        private int authorId;
        private String icon;
        private int versionCode;
        private String versionName;
        private int status;
        private String uri;
        /**
         * With the field named isLiked, the accessors become isIsLiked and setIsLiked.
         */
        private boolean isLiked;
        private int likes;
        private String authorName;
        private String authorAvatarUrl;
        private long updateTime;
        private int appId;
        private String settingsLayoutUrl;
        private String settingsLayout;
        private String description;
        private List<String> tags;
        /**
         * The one field that ResponseAppScriptInfo.ScriptBean lacks; its String value is not
         * checked here and passes unchanged into GameItemBean.screenOrient.
         */
        private String screenOrientation;

        /**
         * Creates a new GameItemBean on each call and assigns four public fields directly: appId,
         * icon into coverUrl, name, and screenOrientation into screenOrient. Strings are copied by
         * reference and nulls stay null. Other GameItemBean fields keep whatever that class starts
         * them with. For example, appId 7 with icon "a.png" gives a bean with appId 7 and coverUrl
         * "a.png".
         */
        public GameItemBean cover2GameItemBean(){
            GameItemBean bean=new GameItemBean();
            bean.appId=appId;
            bean.coverUrl=icon;
            bean.name=name;
            bean.screenOrient=screenOrientation;
            return bean;
        }

        public int getAppId() {
            return appId;
        }

        public String getAuthorAvatarUrl() {
            return authorAvatarUrl;
        }

        public int getAuthorId() {
            return authorId;
        }

        public String getAuthorName() {
            return authorName;
        }

        public String getDescription() {
            return description;
        }

        public String getGid() {
            return gid;
        }

        public String getIcon() {
            return icon;
        }

        public int getLikes() {
            return likes;
        }

        public String getName() {
            return name;
        }

        public String getScreenOrientation() {
            return screenOrientation;
        }

        public int getScriptId() {
            return scriptId;
        }

        public String getSettingsLayout() {
            return settingsLayout;
        }

        public String getSettingsLayoutUrl() {
            return settingsLayoutUrl;
        }

        public int getStatus() {
            return status;
        }

        public List<String> getTags() {
            return tags;
        }

        public long getUpdateTime() {
            return updateTime;
        }

        public String getUri() {
            return uri;
        }

        public int getVersionCode() {
            return versionCode;
        }

        public String getVersionName() {
            return versionName;
        }

        public boolean isIsLiked() {
            return isLiked;
        }

        public void setAppId(int appId) {
            this.appId = appId;
        }

        public void setAuthorAvatarUrl(String authorAvatarUrl) {
            this.authorAvatarUrl = authorAvatarUrl;
        }

        public void setAuthorId(int authorId) {
            this.authorId = authorId;
        }

        public void setAuthorName(String authorName) {
            this.authorName = authorName;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setGid(String gid) {
            this.gid = gid;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public void setIsLiked(boolean isLiked) {
            this.isLiked = isLiked;
        }

        public void setLikes(int likes) {
            this.likes = likes;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setScreenOrientation(String screenOrientation) {
            this.screenOrientation = screenOrientation;
        }

        public void setScriptId(int scriptId) {
            this.scriptId = scriptId;
        }

        public void setSettingsLayout(String settingsLayout) {
            this.settingsLayout = settingsLayout;
        }

        public void setSettingsLayoutUrl(String settingsLayoutUrl) {
            this.settingsLayoutUrl = settingsLayoutUrl;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setTags(List<String> tags) {
            this.tags = tags;
        }

        public void setUpdateTime(long updateTime) {
            this.updateTime = updateTime;
        }

        public void setUri(String uri) {
            this.uri = uri;
        }

        public void setVersionCode(int versionCode) {
            this.versionCode = versionCode;
        }

        public void setVersionName(String versionName) {
            this.versionName = versionName;
        }
    }
}
