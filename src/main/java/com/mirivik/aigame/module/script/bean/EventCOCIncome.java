/*
 * Holds one game event's counters as an EventIncome subtype: an event string plus nine int counts
 * (gold, water, oil, fishnum, house, runtime, buildnum, studynum and wallnum). It also inherits
 * the extension string from EventIncome. Every accessor is a plain get or set with no checks.
 */
package com.mirivik.aigame.module.script.bean;

public class EventCOCIncome extends EventIncome {
    /**
     * Each int counter reads 0 until its setter is called; the setters accept negative values
     * unchanged.
     */
    private int buildnum;

    private String event;

    private int fishnum;

    private int gold;

    private int house;

    private int oil;

    private int runtime;

    private int studynum;

    private int wallnum;

    private int water;

    public int getBuildnum() {
        return buildnum;
    }

    public String getEvent() {
        return event;
    }

    public int getFishnum() {
        return fishnum;
    }

    public int getGold() {
        return gold;
    }

    public int getHouse() {
        return house;
    }

    public int getOil() {
        return oil;
    }

    public int getRuntime() {
        return runtime;
    }

    public int getStudynum() {
        return studynum;
    }

    public int getWallnum() {
        return wallnum;
    }

    public int getWater() {
        return water;
    }

    public void setBuildnum(int buildnum) {
        this.buildnum = buildnum;
    }

    public void setEvent(String event) {
        this.event = event;
    }

    public void setFishnum(int fishnum) {
        this.fishnum = fishnum;
    }

    public void setGold(int gold) {
        this.gold = gold;
    }

    public void setHouse(int house) {
        this.house = house;
    }

    public void setOil(int oil) {
        this.oil = oil;
    }

    public void setRuntime(int runtime) {
        this.runtime = runtime;
    }

    public void setStudynum(int studynum) {
        this.studynum = studynum;
    }

    public void setWallnum(int wallnum) {
        this.wallnum = wallnum;
    }

    public void setWater(int water) {
        this.water = water;
    }

    @Override
    public String toString() {
        // Output is labelled "EventIncome{" rather than the subclass name; it lists event and
        // eight counters, but leaves out studynum and the inherited extension.
        return "EventIncome{" +
                "event='" + event + '\'' +
                ", gold=" + gold +
                ", water=" + water +
                ", house=" + house +
                ", runtime=" + runtime +
                ", oil=" + oil +
                ", fishnum=" + fishnum +
                ", wallnum=" + wallnum +
                ", buildnum=" + buildnum +
                '}';
    }

}
