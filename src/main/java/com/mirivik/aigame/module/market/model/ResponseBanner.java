package com.mirivik.aigame.module.market.model;

import com.mirivik.aigame.utility.EscapeProguard;
import java.util.List;

/**
 * Reply of "Banner".
 */
public class ResponseBanner implements EscapeProguard {
    private List<BannerBean> banner;

    public List<BannerBean> getBanner() {
        return banner;
    }

    public void setBanner(List<BannerBean> banner) {
        this.banner = banner;
    }

    @Override
    public String toString() {
        return "ResponseBanner{" +
            "banner=" + banner +
            '}';
    }

    /**
     * One banner; location is a JSON text naming where a tap leads.
     */
    public static class BannerBean implements EscapeProguard {
        private String imageUrl;
        private String location;

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public String getLocation() {
            return location;
        }

        public void setLocation(String location) {
            this.location = location;
        }

        @Override
        public String toString() {
            return "BannerBean{" +
                "imageUrl='" + imageUrl + '\'' +
                ", location='" + location + '\'' +
                '}';
        }
    }
}
