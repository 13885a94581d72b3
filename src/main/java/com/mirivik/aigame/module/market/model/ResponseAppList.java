/*
 * Models an app list reply as plain data: an int error code, an error message and a list of
 * AppsBean entries. Each entry describes one app with image links, a category, script fields and
 * two optional nested objects, ChoiceImageUrlsBean and GuideInfoBean. Every type is a mutable bean
 * with paired getters and setters and no checks, and each implements Serializable and
 * EscapeProguard. Java serialization of the whole graph works only if the lists put into it are
 * serializable too. Nothing here validates or copies values; whatever a setter receives is what
 * the getter returns.
 */
package com.mirivik.aigame.module.market.model;

import com.mirivik.aigame.utility.EscapeProguard;

import java.io.Serializable;
import java.util.List;

public class ResponseAppList implements Serializable, EscapeProguard {

    /**
     * Fixed stream identifier that Java serialization compares on read, so keeping it unchanged
     * lets objects written earlier still load after compatible field changes. Each nested class
     * carries the same number, which is allowed because the check is made per class.
     */
    private static final long serialVersionUID = 4359709211352400099L;
    /**
     * Primitive, so it reads 0 until set; a reply that never set it looks the same as one that
     * sent 0.
     */
    private int errcode;
    private String errmsg;
    /**
     * Null until setApps is called. getApps returns this same list, so changes a caller makes to
     * it show up in this object. Serializing the response works only if the list implementation is
     * itself serializable, such as ArrayList.
     */
    private List<AppsBean> apps;

    public List<AppsBean> getApps() {
        return apps;
    }

    public int getErrcode() {
        return errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public void setApps(List<AppsBean> apps) {
        this.apps = apps;
    }

    public void setErrcode(int errcode) {
        this.errcode = errcode;
    }

    public void setErrmsg(String errmsg) {
        this.errmsg = errmsg;
    }

    @Override
    public String toString() {
        // Builds the text by concatenation, so null fields print as null and the apps list
        // contributes each AppsBean's own toString in turn.
        return "ResponseAppList{" +
                "errcode=" + errcode +
                ", errmsg='" + errmsg + '\'' +
                ", apps=" + apps +
                '}';
    }

    /**
     * Static nested, so an instance holds no hidden reference to an outer ResponseAppList and can
     * be created or serialized on its own.
     */
    public static class AppsBean implements Serializable, EscapeProguard{
        private static final long serialVersionUID = 4359709211352400099L;
        private int appId;
        private String name;
        private String icon;
        private String description;
        /**
         * The numeric category and its display name are set separately and never checked against
         * each other.
         */
        private int category;
        private String categoryName;
        private String screenOrientation;
        /**
         * scriptIncluded and upcoming are primitives, so an entry that never sets them reads false
         * for both.
         */
        private boolean scriptIncluded;
        private boolean upcoming;
        private String appWallpaperUrl;
        private ChoiceImageUrlsBean choiceImageUrls;
        /**
         * images and invitation start as null, not empty, and their getters hand back the stored
         * list itself, so callers must check for null before iterating.
         */
        private List<String> images;
        private List<String> invitation;
        private String scriptLayoutUrl;
        /**
         * Declared long, unlike the int appId, so it holds values beyond the int range.
         */
        private long scriptId;
        private GuideInfoBean guideInfo;

        public int getAppId() {
            return appId;
        }

        public String getAppWallpaperUrl() {
            return appWallpaperUrl;
        }

        public int getCategory() {
            return category;
        }

        public String getCategoryName() {
            return categoryName;
        }

        public ChoiceImageUrlsBean getChoiceImageUrls() {
            return choiceImageUrls;
        }

        public String getDescription() {
            return description;
        }

        public GuideInfoBean getGuideInfo() {
            return guideInfo;
        }

        public String getIcon() {
            return icon;
        }

        public List<String> getImages() {
            return images;
        }

        public List<String> getInvitation() {
            return invitation;
        }

        public String getName() {
            return name;
        }

        public String getScreenOrientation() {
            return screenOrientation;
        }

        public long getScriptId() {
            return scriptId;
        }

        public String getScriptLayoutUrl() {
            return scriptLayoutUrl;
        }

        public boolean isScriptIncluded() {
            return scriptIncluded;
        }

        public boolean isUpcoming() {
            return upcoming;
        }

        public void setAppId(int appId) {
            this.appId = appId;
        }

        public void setAppWallpaperUrl(String appWallpaperUrl) {
            this.appWallpaperUrl = appWallpaperUrl;
        }

        public void setCategory(int category) {
            this.category = category;
        }

        public void setCategoryName(String categoryName) {
            this.categoryName = categoryName;
        }

        public void setChoiceImageUrls(ChoiceImageUrlsBean choiceImageUrls) {
            this.choiceImageUrls = choiceImageUrls;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setGuideInfo(GuideInfoBean guideInfo) {
            this.guideInfo = guideInfo;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public void setImages(List<String> images) {
            this.images = images;
        }

        public void setInvitation(List<String> invitation) {
            this.invitation = invitation;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setScreenOrientation(String screenOrientation) {
            this.screenOrientation = screenOrientation;
        }

        public void setScriptId(long scriptId) {
            this.scriptId = scriptId;
        }

        public void setScriptIncluded(boolean scriptIncluded) {
            this.scriptIncluded = scriptIncluded;
        }

        public void setScriptLayoutUrl(String scriptLayoutUrl) {
            this.scriptLayoutUrl = scriptLayoutUrl;
        }

        public void setUpcoming(boolean upcoming) {
            this.upcoming = upcoming;
        }

        @Override
        public String toString() {
            // The nested choiceImageUrls and guideInfo print through their own toString, or as
            // null when unset.
            return "AppsBean{" +
                    "appId=" + appId +
                    ", name='" + name + '\'' +
                    ", icon='" + icon + '\'' +
                    ", description='" + description + '\'' +
                    ", category=" + category +
                    ", categoryName='" + categoryName + '\'' +
                    ", screenOrientation='" + screenOrientation + '\'' +
                    ", scriptIncluded=" + scriptIncluded +
                    ", upcoming=" + upcoming +
                    ", appWallpaperUrl='" + appWallpaperUrl + '\'' +
                    ", choiceImageUrls=" + choiceImageUrls +
                    ", images=" + images +
                    ", invitation=" + invitation +
                    ", scriptLayoutUrl='" + scriptLayoutUrl + '\'' +
                    ", guideInfo=" + guideInfo +
                    '}';
        }

        /**
         * Holds two image strings for one app; both stay null until set.
         */
        public static class ChoiceImageUrlsBean implements Serializable, EscapeProguard{
            private static final long serialVersionUID = 4359709211352400099L;

            private String pic;
            private String shadow;

            public String getPic() {
                return pic;
            }

            public String getShadow() {
                return shadow;
            }

            public void setPic(String pic) {
                this.pic = pic;
            }

            public void setShadow(String shadow) {
                this.shadow = shadow;
            }

            @Override
            public String toString() {
                return "ChoiceImageUrlsBean{" +
                        "pic='" + pic + '\'' +
                        ", shadow='" + shadow + '\'' +
                        '}';
            }
        }

        /**
         * Holds the guide content for one app; allowSkip is primitive and reads false until set.
         */
        public static class GuideInfoBean implements Serializable, EscapeProguard{
            private static final long serialVersionUID = 4359709211352400099L;

            private String image;
            private String title;
            private String action;
            private String content;
            private boolean allowSkip;

            public String getAction() {
                return action;
            }

            public String getContent() {
                return content;
            }

            public String getImage() {
                return image;
            }

            public String getTitle() {
                return title;
            }

            public boolean isAllowSkip() {
                return allowSkip;
            }

            public void setAction(String action) {
                this.action = action;
            }

            public void setAllowSkip(boolean allowSkip) {
                this.allowSkip = allowSkip;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public void setImage(String image) {
                this.image = image;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            @Override
            public String toString() {
                return "GuideInfoBean{" +
                        "image='" + image + '\'' +
                        ", title='" + title + '\'' +
                        ", action='" + action + '\'' +
                        ", content='" + content + '\'' +
                        ", allowSkip=" + allowSkip +
                        '}';
            }
        }
    }
}
