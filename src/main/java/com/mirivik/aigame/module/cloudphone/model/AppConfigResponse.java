/*
 * Holds a config reply with an error code and message, a splash-screen flag and bean, and a
 * share-reward flag and bean. The splash bean holds four image strings and a display duration. The
 * share-reward bean holds a title, a body and two image strings. All state is plain fields written
 * by setters and read by getters, and nothing is validated or derived. The nested info beans are
 * Serializable, while the outer response is not.
 */
package com.mirivik.aigame.module.cloudphone.model;

import com.mirivik.aigame.utility.EscapeProguard;

import java.io.Serializable;

public class AppConfigResponse implements EscapeProguard {

    /**
     * Defaults to 0 when never set, so a reply that leaves it out reads the same as one carrying
     * 0.
     */
    private int errcode;
    private String errmsg;
    private boolean enableSplashScreen;
    /**
     * Null until set. The enableSplashScreen flag is a separate field, so the flag can be true
     * while this bean is still null.
     */
    private SplashScreenInfoBean splashScreenInfo;
    /**
     * Null until set, and independent of isShareRewardEvent, so either can be present without the
     * other.
     */
    private ShareRewardEventInfoBean shareRewardEventInfo;
    /**
     * Its accessors carry the doubled prefix isIs/setIs because the field name itself starts with
     * is. The value is false until set.
     */
    private boolean isShareRewardEvent;

    public ShareRewardEventInfoBean getShareRewardEventInfo() {
        return shareRewardEventInfo;
    }

    public boolean isIsShareRewardEvent() {
        return isShareRewardEvent;
    }

    public void setIsShareRewardEvent(boolean isShareRewardEvent) {
        this.isShareRewardEvent = isShareRewardEvent;
    }

    public void setShareRewardEventInfo(ShareRewardEventInfoBean shareRewardEventInfo) {
        this.shareRewardEventInfo = shareRewardEventInfo;
    }


    public int getErrcode() {
        return errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public boolean isEnableSplashScreen() {
        return enableSplashScreen;
    }

    public SplashScreenInfoBean getSplashScreenInfo() {
        return splashScreenInfo;
    }

    /**
     * The parameter is named in snake case but writes the camel-case field. Only the field name is
     * held on the object.
     */
    public void setEnableSplashScreen(boolean enable_splash_screen) {
        this.enableSplashScreen = enable_splash_screen;
    }

    public void setErrcode(int errcode) {
        this.errcode = errcode;
    }

    public void setErrmsg(String errmsg) {
        this.errmsg = errmsg;
    }

    public void setSplashScreenInfo(SplashScreenInfoBean splashScreenInfo) {
        this.splashScreenInfo = splashScreenInfo;
    }


    /**
     * Every field it holds is a primitive or an ImageUrlsBean, which is itself Serializable, so
     * writing one out does not throw NotSerializableException.
     */
    public static class SplashScreenInfoBean implements EscapeProguard, Serializable {

        /**
         * This is a fixed stream identifier. A mismatch between writer and reader makes reading
         * older serialized copies fail with InvalidClassException.
         */
        private static final long serialVersionUID = 4359709211352400088L;

        private ImageUrlsBean imageUrls;
        /**
         * A plain int with no unit given here, and 0 when unset.
         */
        private int duration;

        public int getDuration() {
            return duration;
        }

        public ImageUrlsBean getImageUrls() {
            return imageUrls;
        }

        public void setDuration(int duration) {
            this.duration = duration;
        }

        public void setImageUrls(ImageUrlsBean imageUrls) {
            this.imageUrls = imageUrls;
        }

        /**
         * Declares no serialVersionUID, so its stream identifier is computed from its members and
         * changes whenever they do.
         */
        public static class ImageUrlsBean implements EscapeProguard, Serializable {

            private String bg_top;
            private String bg_mid;
            private String bg_bottom;
            private String ic_logo;

            public String getBg_bottom() {
                return bg_bottom;
            }

            public String getBg_mid() {
                return bg_mid;
            }

            public String getBg_top() {
                return bg_top;
            }

            public String getIc_logo() {
                return ic_logo;
            }

            public void setBg_bottom(String bg_bottom) {
                this.bg_bottom = bg_bottom;
            }

            public void setBg_mid(String bg_mid) {
                this.bg_mid = bg_mid;
            }

            public void setBg_top(String bg_top) {
                this.bg_top = bg_top;
            }

            public void setIc_logo(String ic_logo) {
                this.ic_logo = ic_logo;
            }
        }
    }

    public static class ShareRewardEventInfoBean implements EscapeProguard, Serializable {
        /**
         * Differs by one from SplashScreenInfoBean's identifier. Each class's value only has to
         * stay stable for that class.
         */
        private static final long serialVersionUID = 4359709211352400087L;

        private String title;
        private String body;
        private String image;
        private String prompt_image;

        public String getBody() {
            return body;
        }

        public String getImage() {
            return image;
        }

        public String getPrompt_image() {
            return prompt_image;
        }

        public String getTitle() {
            return title;
        }

        public void setBody(String body) {
            this.body = body;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public void setPrompt_image(String prompt_image) {
            this.prompt_image = prompt_image;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        /**
         * Wraps each value in single quotes, so a null field prints as title='null' and cannot be
         * told apart from the text null.
         */
        @Override
        public String toString() {
            return "ShareRewardEventInfoBean{" +
                    "title='" + title + '\'' +
                    ", body='" + body + '\'' +
                    ", image='" + image + '\'' +
                    ", prompt_image='" + prompt_image + '\'' +
                    '}';
        }
    }
}
