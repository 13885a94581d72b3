/*
 * Wraps one script description in a response. The outer class holds only the nested ScriptBean,
 * with no error code or message. ScriptBean stores nineteen fields: identity, author, version,
 * status, like data, settings layout, description, tags and app id. It has the same fields as
 * ResponseAppScriptList.ScriptsBean except screenOrientation, but it is a separate class with no
 * conversion between the two. Every accessor only reads or stores a field.
 */
package com.mirivik.aigame.module.script.model;

import com.mirivik.aigame.utility.EscapeProguard;

import java.util.List;

public class ResponseAppScriptInfo implements EscapeProguard {
    /**
     * Null until setScript is called; callers of getScript must check for null before reading
     * script fields.
     */
    private ScriptBean script;

    public ScriptBean getScript() {
        return script;
    }

    public void setScript(ScriptBean script) {
        this.script = script;
    }

    /**
     * Implements EscapeProguard but not Serializable, unlike the list variant, so it cannot go
     * through Java serialization as is.
     */
    public static class ScriptBean implements EscapeProguard {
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
         * Because the boolean field is itself named isLiked, its accessors come out as isIsLiked
         * and setIsLiked; renaming the field changes those method names.
         */
        private boolean isLiked;
        private int likes;
        private String authorName;
        private String authorAvatarUrl;
        /**
         * updateTime is a long while versionCode and likes are ints; this class fixes no unit for
         * the time.
         */
        private long updateTime;
        /**
         * settingsLayoutUrl and settingsLayout are independent fields; nothing here loads one from
         * the other or keeps them in step.
         */
        private String settingsLayoutUrl;
        private String settingsLayout;
        private String description;
        /**
         * tags is stored by reference, so a list passed to setTags and later changed by the caller
         * changes here too; it stays null if never set.
         */
        private List<String> tags;
        private int appId;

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

        /**
         * Returns the stored list itself, so adding to the result adds to this bean's tags.
         */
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

        /**
         * Returns the isLiked field; the doubled prefix comes from applying the is-getter pattern
         * to a field already named isLiked.
         */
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
