/*
 * An EventTodayIncome subtype holding an event string and four long totals: fishnum, gold, oil and
 * water.
 */
package com.mirivik.aigame.module.script.bean;

public class EventCOCTodayIncome extends EventTodayIncome {

    private String event;

    /**
     * These counters are long, unlike the int fields of EventCOCIncome, so totals above
     * Integer.MAX_VALUE fit.
     */
    private long fishnum;

    private long gold;

    private long oil;

    private long water;

    public String getEvent() {
        return event;
    }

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

    public void setEvent(String event) {
        this.event = event;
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
}
