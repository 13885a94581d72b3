/*
 * Gson response model for a script-returns request: a top-level errcode and errmsg plus a
 * ReturnsBean that groups resource figures for the last round, today, all time and a list of dated
 * entries. Each nested bean is a plain field container with getters and setters, filled field by
 * field during deserialization, and callers walk getReturns() down to the bean they need. Absent
 * JSON objects stay null and absent numbers stay 0, so every level of that chain needs a null
 * check before reading.
 */
package com.mirivik.aigame.module.cloudphone.model;

import com.google.gson.annotations.SerializedName;
import com.mirivik.aigame.utility.EscapeProguard;

import java.util.List;

public class ResponseScriptReturns implements EscapeProguard {

    private int errcode;
    private String errmsg;
    /**
     * Container for all statistics; null when the response has no returns object.
     */
    private ReturnsBean returns;

    /**
     * Primitive fields default to 0 when their key is missing, so an empty JSON object also reads
     * back errcode 0.
     */
    public int getErrcode() {
        return errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public ReturnsBean getReturns() {
        return returns;
    }

    public void setErrcode(int errcode) {
        this.errcode = errcode;
    }

    public void setErrmsg(String errmsg) {
        this.errmsg = errmsg;
    }

    public void setReturns(ReturnsBean returns) {
        this.returns = returns;
    }

    /**
     * Prints errcode and errmsg and delegates the nested text to ReturnsBean.toString, which
     * prints "null" when returns is absent.
     */
    @Override
    public String toString() {
        return "ResponseScriptReturns{" +
                "errcode=" + errcode +
                ", errmsg='" + errmsg + '\'' +
                ", returns=" + returns +
                '}';
    }

    /**
     * Groups the statistic views; each field is filled independently and any of them can be null
     * when its key is absent.
     */
    public static class ReturnsBean implements EscapeProguard {

        private LastRound lastround;
        private TodayBean today;
        private AllBean all;

        /**
         * A Java field name cannot begin with a digit, so the JSON key "8days" is bound to this
         * field explicitly, while the other fields rely on Gson matching the key to the field
         * name.
         */
        @SerializedName("8days")
        private List<_$8daysBean> _$8days;

        public AllBean getAll() {
            return all;
        }

        public LastRound getLastround() {
            return lastround;
        }

        public TodayBean getToday() {
            return today;
        }

        /**
         * Returns the list as deserialized, possibly null; its length is whatever the server sent,
         * and nothing here enforces eight entries.
         */
        public List<_$8daysBean> get_$8days() {
            return _$8days;
        }

        public void setAll(AllBean all) {
            this.all = all;
        }

        public void setLastround(LastRound lastround) {
            this.lastround = lastround;
        }

        public void setToday(TodayBean today) {
            this.today = today;
        }

        public void set_$8days(List<_$8daysBean> _$8days) {
            this._$8days = _$8days;
        }

        @Override
        public String toString() {
            return "ReturnsBean{" +
                    "today=" + today +
                    ", all=" + all +
                    ", _$8days=" + _$8days +
                    '}';
        }

        /**
         * Today's figures: a fish count plus gold, water and oil, all held as long, which covers
         * totals beyond the int range.
         */
        public static class TodayBean implements EscapeProguard {

            private long fishnum;
            private long gold;
            private long water;
            private long oil;

            public long getFishnum() {
                return fishnum;
            }

            public long getGold() {
                return gold;
            }

            public long getOil() {
                return oil;
            }

            public long getWater() {
                return water;
            }

            public void setFishnum(long fishnum) {
                this.fishnum = fishnum;
            }

            public void setGold(long gold) {
                this.gold = gold;
            }

            public void setOil(long oil) {
                this.oil = oil;
            }

            public void setWater(long water) {
                this.water = water;
            }

            @Override
            public String toString() {
                return "TodayBean{" +
                        "fishnum=" + fishnum +
                        ", gold=" + gold +
                        ", water=" + water +
                        ", oil=" + oil +
                        '}';
            }
        }

        /**
         * Cumulative gold, water and oil; unlike TodayBean it carries no fish count.
         */
        public static class AllBean implements EscapeProguard {

            private long gold;
            private long water;
            private long oil;

            public long getGold() {
                return gold;
            }

            public long getOil() {
                return oil;
            }

            public long getWater() {
                return water;
            }

            public void setGold(long gold) {
                this.gold = gold;
            }

            public void setOil(long oil) {
                this.oil = oil;
            }

            public void setWater(long water) {
                this.water = water;
            }

            @Override
            public String toString() {
                return "AllBean{" +
                        "gold=" + gold +
                        ", water=" + water +
                        ", oil=" + oil +
                        '}';
            }
        }

        /**
         * Figures for the most recent round: the three resources plus fish, wall and build counts,
         * the widest of the nested beans.
         */
        public static class LastRound implements EscapeProguard {
            private long gold;
            private long water;
            private long oil;
            private long fishnum;
            private long wallnum;
            private long buildnum;

            public long getFishnum() {
                return fishnum;
            }

            public long getGold() {
                return gold;
            }

            public long getOil() {
                return oil;
            }

            public long getWater() {
                return water;
            }

            public long getBuildnum() {
                return buildnum;
            }

            public long getWallnum() {
                return wallnum;
            }

            public void setBuildnum(long buildnum) {
                this.buildnum = buildnum;
            }

            public void setWallnum(long wallnum) {
                this.wallnum = wallnum;
            }

            public void setFishnum(long fishnum) {
                this.fishnum = fishnum;
            }

            public void setGold(long gold) {
                this.gold = gold;
            }

            public void setOil(long oil) {
                this.oil = oil;
            }

            public void setWater(long water) {
                this.water = water;
            }

            @Override
            public String toString() {
                return "LastRound{" +
                        "fishnum=" + fishnum +
                        ", gold=" + gold +
                        ", water=" + water +
                        ", oil=" + oil +
                        ", wallnum=" + wallnum +
                        ", buildnum=" + buildnum +
                        '}';
            }
        }

        /**
         * One dated entry of the 8days list; date stays the raw response string with no parsing,
         * and gold, water and oil read 0 when absent.
         */
        public static class _$8daysBean implements EscapeProguard {

            private String date;
            private long gold;
            private long water;
            private long oil;

            public String getDate() {
                return date;
            }

            public long getGold() {
                return gold;
            }

            public long getOil() {
                return oil;
            }

            public long getWater() {
                return water;
            }

            public void setDate(String date) {
                this.date = date;
            }

            public void setGold(long gold) {
                this.gold = gold;
            }

            public void setOil(long oil) {
                this.oil = oil;
            }

            public void setWater(long water) {
                this.water = water;
            }

            @Override
            public String toString() {
                return "_$8daysBean{" +
                        "date='" + date + '\'' +
                        ", gold=" + gold +
                        ", water=" + water +
                        ", oil=" + oil +
                        '}';
            }
        }
    }
}
