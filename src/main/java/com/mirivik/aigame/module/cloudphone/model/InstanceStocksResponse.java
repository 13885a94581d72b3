/*
 * Reply holding an error code and message plus a list of per-channel counts, each held in a
 * StocksBean.
 */
package com.mirivik.aigame.module.cloudphone.model;

import com.mirivik.aigame.utility.EscapeProguard;

import java.util.List;

public class InstanceStocksResponse implements EscapeProguard {

    private int errcode;
    private String errmsg;
    /**
     * Null when never set, so callers iterating getStocks must handle a missing list as well as an
     * empty one.
     */
    private List<StocksBean> stocks;

    public int getErrcode() {
        return errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public List<StocksBean> getStocks() {
        return stocks;
    }

    public void setErrcode(int errcode) {
        this.errcode = errcode;
    }

    public void setErrmsg(String errmsg) {
        this.errmsg = errmsg;
    }

    public void setStocks(List<StocksBean> stocks) {
        this.stocks = stocks;
    }

    /**
     * Pairs an int channel id with a count. Both default to 0, so an entry with count 0 and one
     * never filled in look alike.
     */
    public static class StocksBean implements EscapeProguard {

        private int channelId;
        private int count;

        public int getChannelId() {
            return channelId;
        }

        public int getCount() {
            return count;
        }

        public void setChannelId(int channelId) {
            this.channelId = channelId;
        }

        public void setCount(int count) {
            this.count = count;
        }
    }
}
