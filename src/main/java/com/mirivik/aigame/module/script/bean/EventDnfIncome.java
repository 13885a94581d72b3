/*
 * Holds one game event's counters as an EventIncome subtype: an event string and seventeen int
 * values, and it inherits extension from EventIncome. The equip and materials fields each come in
 * five variants with the same suffixes (GJ, PT, SQ, SS, XY). There is no toString override, so
 * printing an instance gives Object's default form. The field set matches EventDnfTodayIncome, but
 * the two classes extend different parents and are not interchangeable.
 */
package com.mirivik.aigame.module.script.bean;

public class EventDnfIncome extends EventIncome {

    /**
     * Coin and gold are separate counters that share no value.
     */
    private int coin;

    /**
     * The first of five equip counters; the materials counters below use the same five suffixes in
     * the same order.
     */
    private int equipGJ;

    private int equipPT;

    private int equipSQ;

    private int equipSS;

    private int equipXY;

    /**
     * The event string is the only reference field here and stays null until setEvent is called.
     */
    private String event;

    private int gold;

    private int levelup;

    private int levelupCareer;

    private int mapNumber;

    /**
     * Materials counters mirror the equip counters suffix for suffix: GJ, PT, SQ, SS, XY.
     */
    private int materialsGJ;

    private int materialsPT;

    private int materialsSQ;

    private int materialsSS;

    private int materialsXY;

    /**
     * Stored as an int like the other counters; nothing here limits its range.
     */
    private int mxLevel;

    private int tara;

    public int getCoin() {
        return coin;
    }

    public int getEquipGJ() {
        return equipGJ;
    }

    public int getEquipPT() {
        return equipPT;
    }

    public int getEquipSQ() {
        return equipSQ;
    }

    public int getEquipSS() {
        return equipSS;
    }

    public int getEquipXY() {
        return equipXY;
    }

    public String getEvent() {
        return event;
    }

    public int getGold() {
        return gold;
    }

    public int getLevelup() {
        return levelup;
    }

    public int getLevelupCareer() {
        return levelupCareer;
    }

    public int getMapNumber() {
        return mapNumber;
    }

    public int getMaterialsGJ() {
        return materialsGJ;
    }

    public int getMaterialsPT() {
        return materialsPT;
    }

    public int getMaterialsSQ() {
        return materialsSQ;
    }

    public int getMaterialsSS() {
        return materialsSS;
    }

    public int getMaterialsXY() {
        return materialsXY;
    }

    public int getMxLevel() {
        return mxLevel;
    }

    public int getTara() {
        return tara;
    }

    /**
     * Each setter assigns its argument directly, with no range check, so negative or zero values
     * are stored as given.
     */
    public void setCoin(int coin) {
        this.coin = coin;
    }

    public void setEquipGJ(int equipGJ) {
        this.equipGJ = equipGJ;
    }

    public void setEquipPT(int equipPT) {
        this.equipPT = equipPT;
    }

    public void setEquipSQ(int equipSQ) {
        this.equipSQ = equipSQ;
    }

    public void setEquipSS(int equipSS) {
        this.equipSS = equipSS;
    }

    public void setEquipXY(int equipXY) {
        this.equipXY = equipXY;
    }

    public void setEvent(String event) {
        this.event = event;
    }

    public void setGold(int gold) {
        this.gold = gold;
    }

    public void setLevelup(int levelup) {
        this.levelup = levelup;
    }

    public void setLevelupCareer(int levelupCareer) {
        this.levelupCareer = levelupCareer;
    }

    public void setMapNumber(int mapNumber) {
        this.mapNumber = mapNumber;
    }

    public void setMaterialsGJ(int materialsGJ) {
        this.materialsGJ = materialsGJ;
    }

    public void setMaterialsPT(int materialsPT) {
        this.materialsPT = materialsPT;
    }

    public void setMaterialsSQ(int materialsSQ) {
        this.materialsSQ = materialsSQ;
    }

    public void setMaterialsSS(int materialsSS) {
        this.materialsSS = materialsSS;
    }

    public void setMaterialsXY(int materialsXY) {
        this.materialsXY = materialsXY;
    }

    public void setMxLevel(int mxLevel) {
        this.mxLevel = mxLevel;
    }

    /**
     * The last accessor; the getters and setters together cover all eighteen declared fields, one
     * pair per field.
     */
    public void setTara(int tara) {
        this.tara = tara;
    }
}
