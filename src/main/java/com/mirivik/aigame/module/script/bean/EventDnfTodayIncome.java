/*
 * An EventTodayIncome subtype with the same eighteen fields as EventDnfIncome: the event string
 * and seventeen int counters. Because it extends EventTodayIncome rather than EventIncome, it does
 * not receive the extension field declared in EventIncome. Accessors are bare gets and sets, and
 * with no toString override, printing an instance shows only the class name and hash.
 */
package com.mirivik.aigame.module.script.bean;

public class EventDnfTodayIncome extends EventTodayIncome {

    /**
     * Coin and gold are kept as separate counters.
     */
    private int coin;

    /**
     * The five equip counters share suffixes with the five materials counters declared further
     * down.
     */
    private int equipGJ;

    private int equipPT;

    private int equipSQ;

    private int equipSS;

    private int equipXY;

    /**
     * The event string stays null until setEvent is called; every int counter starts at 0.
     */
    private String event;

    private int gold;

    private int levelup;

    private int levelupCareer;

    private int mapNumber;

    /**
     * The materials counters use the same GJ, PT, SQ, SS and XY order as the equip counters above.
     */
    private int materialsGJ;

    private int materialsPT;

    private int materialsSQ;

    private int materialsSS;

    private int materialsXY;

    /**
     * Like every counter in this class, this is an int, so values past Integer.MAX_VALUE do not
     * fit.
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
     * Setters store their argument unchanged; no setter here validates, clamps or adds to a
     * previous value.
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
     * Closes the accessor list; as in EventDnfIncome, each field has exactly one getter and one
     * setter.
     */
    public void setTara(int tara) {
        this.tara = tara;
    }
}
