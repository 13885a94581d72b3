/*
 * An EventTodayIncome subtype with the same fourteen fields as EventHyldIncome: the event string,
 * scriptId and twelve int counters. Since its parent is EventTodayIncome, it has no extension
 * field from EventIncome, and there is no toString override. The setters store values as given,
 * with no checks.
 */
package com.mirivik.aigame.module.script.bean;

public class EventHyldTodayIncome extends EventTodayIncome {

    /**
     * All int fields start at 0, so a counter that is never set cannot be told apart from one set
     * to zero.
     */
    private int battleCount;

    private int boxCount;

    private int coinsCount;

    private int cupsCount;

    /**
     * The event string is null until setEvent is called.
     */
    private String event;
    private int exp;

    private int gemsCount;

    private int heroCount;

    private int powerPoints;

    /**
     * Holds a script id alongside the counters, matching the field in EventHyldIncome.
     */
    private int scriptId;

    private int starPoints;

    private int tokensCount;

    /**
     * upgradeCount and upgradeHeroCount are tracked separately.
     */
    private int upgradeCount;

    private int upgradeHeroCount;

    public int getBattleCount() {
        return battleCount;
    }

    public int getBoxCount() {
        return boxCount;
    }

    public int getCoinsCount() {
        return coinsCount;
    }

    public int getCupsCount() {
        return cupsCount;
    }

    public String getEvent() {
        return event;
    }

    public int getExp() {
        return exp;
    }

    public int getGemsCount() {
        return gemsCount;
    }

    public int getHeroCount() {
        return heroCount;
    }

    public int getPowerPoints() {
        return powerPoints;
    }

    public int getScriptId() {
        return scriptId;
    }

    public int getStarPoints() {
        return starPoints;
    }

    public int getTokensCount() {
        return tokensCount;
    }

    public int getUpgradeCount() {
        return upgradeCount;
    }

    public int getUpgradeHeroCount() {
        return upgradeHeroCount;
    }

    /**
     * Each setter replaces the stored value; totals are not summed here.
     */
    public void setBattleCount(int battleCount) {
        this.battleCount = battleCount;
    }

    public void setBoxCount(int boxCount) {
        this.boxCount = boxCount;
    }

    public void setCoinsCount(int coinsCount) {
        this.coinsCount = coinsCount;
    }

    public void setCupsCount(int cupsCount) {
        this.cupsCount = cupsCount;
    }

    public void setEvent(String event) {
        this.event = event;
    }

    public void setExp(int exp) {
        this.exp = exp;
    }

    public void setGemsCount(int gemsCount) {
        this.gemsCount = gemsCount;
    }

    public void setHeroCount(int heroCount) {
        this.heroCount = heroCount;
    }

    public void setPowerPoints(int powerPoints) {
        this.powerPoints = powerPoints;
    }

    public void setScriptId(int scriptId) {
        this.scriptId = scriptId;
    }

    public void setStarPoints(int starPoints) {
        this.starPoints = starPoints;
    }

    public void setTokensCount(int tokensCount) {
        this.tokensCount = tokensCount;
    }

    public void setUpgradeCount(int upgradeCount) {
        this.upgradeCount = upgradeCount;
    }

    public void setUpgradeHeroCount(int upgradeHeroCount) {
        // The last accessor; the getters and setters pair one to one with the declared fields.
        this.upgradeHeroCount = upgradeHeroCount;
    }
}
