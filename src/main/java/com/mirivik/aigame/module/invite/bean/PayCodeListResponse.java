package com.mirivik.aigame.module.invite.bean;

import com.mirivik.aigame.utility.EscapeProguard;
import java.util.List;

/**
 * Reply of "PayCodeList"; next is 0 on the last page.
 */
public class PayCodeListResponse implements EscapeProguard {
    private List<DataBean> data;
    private int next;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public int getNext() {
        return next;
    }

    public void setNext(int next) {
        this.next = next;
    }

    /**
     * One redeem code; duration in seconds, times in epoch seconds.
     */
    public static class DataBean implements EscapeProguard {
        private String code;
        private int duration;
        private long createTime;
        private long expiryTimeStamp;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public int getDuration() {
            return duration;
        }

        public void setDuration(int duration) {
            this.duration = duration;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public long getExpiryTimeStamp() {
            return expiryTimeStamp;
        }

        public void setExpiryTimeStamp(long expiryTimeStamp) {
            this.expiryTimeStamp = expiryTimeStamp;
        }
    }
}
