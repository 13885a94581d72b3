/*
 * Models a channel-list response: an error code, an error message and a list of ChannelsBean
 * entries. Each ChannelsBean describes a channel with ids, package and version data, a url, a size
 * and a checksum. ChannelsBean also implements Android's Parcelable. writeToParcel writes its nine
 * fields in a fixed order, the Parcel constructor reads them back in that same order, and the
 * CREATOR field is what Android uses to call that constructor.
 */
package com.mirivik.aigame.module.script.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.mirivik.aigame.utility.EscapeProguard;

import java.util.ArrayList;

public class ResponseAppChannels implements EscapeProguard {
    private int errcode;
    private String errmsg;
    /**
     * Null until setChannels runs; getChannels returns this same list, so changes made through it
     * alter this object.
     */
    private ArrayList<ChannelsBean> channels;

    public ArrayList<ChannelsBean> getChannels() {
        return channels;
    }

    public int getErrcode() {
        return errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public void setChannels(ArrayList<ChannelsBean> channels) {
        this.channels = channels;
    }

    public void setErrcode(int errcode) {
        this.errcode = errcode;
    }

    public void setErrmsg(String errmsg) {
        this.errmsg = errmsg;
    }

    /**
     * Implements both EscapeProguard and Parcelable, so it can travel inside Android Intents or
     * Bundles as well as being held here.
     */
    public static class ChannelsBean implements EscapeProguard, Parcelable {
        private int appId;
        private int channelId;
        private String channelName;
        private String packageName;
        private int versionCode;
        private String versionName;
        private String url;
        private int size;
        private String checksum;

        public int getAppId() {
            return appId;
        }

        public int getChannelId() {
            return channelId;
        }

        public String getChannelName() {
            return channelName;
        }

        public String getChecksum() {
            return checksum;
        }

        public String getPackageName() {
            return packageName;
        }

        public int getSize() {
            return size;
        }

        public String getUrl() {
            return url;
        }

        public int getVersionCode() {
            return versionCode;
        }

        public String getVersionName() {
            return versionName;
        }

        public void setAppId(int appId) {
            this.appId = appId;
        }

        public void setChannelId(int channelId) {
            this.channelId = channelId;
        }

        public void setChannelName(String channelName) {
            this.channelName = channelName;
        }

        public void setChecksum(String checksum) {
            this.checksum = checksum;
        }

        public void setPackageName(String packageName) {
            this.packageName = packageName;
        }

        public void setSize(int size) {
            this.size = size;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setVersionCode(int versionCode) {
            this.versionCode = versionCode;
        }

        public void setVersionName(String versionName) {
            this.versionName = versionName;
        }

        /**
         * Reads fields in exactly the order writeToParcel writes them: int appId, int channelId,
         * String channelName, String packageName, int versionCode, String versionName, String url,
         * int size, String checksum. Adding, removing or reordering a field must change both
         * methods identically, or every later read lands on the wrong value.
         */
        protected ChannelsBean(Parcel in) {
            appId = in.readInt();
            channelId = in.readInt();
            channelName = in.readString();
            packageName = in.readString();
            versionCode = in.readInt();
            versionName = in.readString();
            url = in.readString();
            size = in.readInt();
            checksum = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(appId);
            dest.writeInt(channelId);
            dest.writeString(channelName);
            dest.writeString(packageName);
            dest.writeInt(versionCode);
            dest.writeString(versionName);
            dest.writeString(url);
            dest.writeInt(size);
            dest.writeString(checksum);
        }

        /**
         * Android finds this public static field by name when rebuilding objects from a Parcel;
         * nothing in this file reads it, which is why unused warnings are suppressed.
         */
        @SuppressWarnings("unused")
        public static final Parcelable.Creator<ChannelsBean> CREATOR = new Parcelable.Creator<ChannelsBean>() {
            @Override
            public ChannelsBean createFromParcel(Parcel in) {
                return new ChannelsBean(in);
            }

            @Override
            public ChannelsBean[] newArray(int size) {
                // Returns an array of the requested length filled with nulls, which Parcel then
                // populates.
                return new ChannelsBean[size];
            }
        };

        @Override
        public int describeContents() {
            // Returns 0 because the parcel holds only ints and strings, with no file descriptors.
            return 0;
        }
    }
}
