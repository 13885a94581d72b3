/*
 * Holds the errcode and errmsg status pair, a hideCodeEntry flag, and a list of SkuListBean
 * entries, each with price, stock and display text. Accessors store and return values unchanged,
 * and the list is passed by reference. The response's toString prints the list through each
 * entry's own toString, which covers every entry field.
 */
package com.mirivik.aigame.module.cloudphone.model;

import com.mirivik.aigame.utility.EscapeProguard;

import java.io.Serializable;
import java.util.List;

public class ResponseProduct implements EscapeProguard {


    private int errcode;
    private String errmsg;
    /**
     * Defaults to false when never set, and it is not part of the toString output.
     */
    private boolean hideCodeEntry;
    private List<SkuListBean> skuList;

    public int getErrcode() {
        return errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }

    /**
     * Returns the stored list reference, or null if none was set.
     */
    public List<SkuListBean> getSkuList() {
        return skuList;
    }


    public boolean isHideCodeEntry() {
        return hideCodeEntry;
    }

    public void setErrcode(int errcode) {
        this.errcode = errcode;
    }

    public void setErrmsg(String errmsg) {
        this.errmsg = errmsg;
    }

    public void setHideCodeEntry(boolean hideCodeEntry) {
        this.hideCodeEntry = hideCodeEntry;
    }

    public void setSkuList(List<SkuListBean> skuList) {
        this.skuList = skuList;
    }

    @Override
    public String toString() {
        // Includes errcode, errmsg and skuList but not hideCodeEntry. A null skuList prints as
        // null; a non-null one is printed by the list's own toString, which for standard lists
        // prints each element's toString in order.
        return "ResponseProduct{" +
                "errcode=" + errcode +
                ", errmsg='" + errmsg + '\'' +
                ", skuList=" + skuList +
                '}';
    }

    /**
     * Serializable, and all sixteen fields are primitives or Strings. With no serialVersionUID
     * declared, the JVM derives one from the class shape, so any change to its members alters that
     * value and stops earlier serialized data from being read.
     */
    public static class SkuListBean implements EscapeProguard, Serializable {

        public int getDays() {
            return days;
        }

        public String getDescription() {
            return description;
        }

        /**
         * duration is text while days is an int, and the class does not keep them in step.
         */
        public String getDuration() {
            return duration;
        }

        public int getGrp() {
            return grp;
        }

        /**
         * price and originalPrice are both plain ints. Nothing here computes a difference between
         * them or checks that originalPrice is not below price.
         */
        public int getOriginalPrice() {
            return originalPrice;
        }

        public int getPos() {
            return pos;
        }

        public int getPrice() {
            return price;
        }

        public String getSkuId() {
            return skuId;
        }

        /**
         * stock is a plain int with no lower bound, and limited is a separate flag; nothing ties
         * the two together.
         */
        public int getStock() {
            return stock;
        }

        public String getTips() {
            return tips;
        }

        public String getTitle() {
            return title;
        }

        public String getType() {
            return type;
        }

        public boolean isActive() {
            return active;
        }

        public boolean isDefaultSelect() {
            return defaultSelect;
        }

        /**
         * Because the field is named isHost, the accessor pair comes out as isIsHost and
         * setIsHost. Bean-style tools strip the is and set prefixes and derive the property name
         * isHost, which matches the field.
         */
        public boolean isIsHost() {
            return isHost;
        }

        public boolean isLimited() {
            return limited;
        }

        public void setActive(boolean active) {
            this.active = active;
        }

        public void setDays(int days) {
            this.days = days;
        }

        public void setDefaultSelect(boolean defaultSelect) {
            this.defaultSelect = defaultSelect;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setDuration(String duration) {
            this.duration = duration;
        }

        public void setGrp(int grp) {
            this.grp = grp;
        }

        public void setIsHost(boolean isHost) {
            this.isHost = isHost;
        }

        public void setLimited(boolean limited) {
            this.limited = limited;
        }

        public void setOriginalPrice(int originalPrice) {
            this.originalPrice = originalPrice;
        }

        public void setPos(int pos) {
            this.pos = pos;
        }

        public void setPrice(int price) {
            this.price = price;
        }

        public void setSkuId(String skuId) {
            this.skuId = skuId;
        }

        public void setStock(int stock) {
            this.stock = stock;
        }

        public void setTips(String tips) {
            this.tips = tips;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setType(String type) {
            this.type = type;
        }

        @Override
        public String toString() {
            // Prints all sixteen fields in declaration order, quoting strings and leaving numbers
            // and flags bare. A null string field prints as 'null' inside quotes.
            return "SkuListBean{" +
                    "skuId='" + skuId + '\'' +
                    ", type='" + type + '\'' +
                    ", duration='" + duration + '\'' +
                    ", price=" + price +
                    ", active=" + active +
                    ", defaultSelect=" + defaultSelect +
                    ", title='" + title + '\'' +
                    ", description='" + description + '\'' +
                    ", grp=" + grp +
                    ", pos=" + pos +
                    ", isHost=" + isHost +
                    ", days=" + days +
                    ", originalPrice=" + originalPrice +
                    ", limited=" + limited +
                    ", stock=" + stock +
                    ", tips='" + tips + '\'' +
                    '}';
        }

        private String skuId;
        private String type;
        private String duration;
        private int price;
        private boolean active;
        private boolean defaultSelect;
        private String title;
        private String description;
        private int grp;
        private int pos;
        private boolean isHost;
        private int days;
        private int originalPrice;
        private boolean limited;
        private int stock;
        private String tips;
    }


}
