/*
 * Mutable holder for a unit purchase screen: five UnitPack arrays (infantry, archers, cavalry,
 * siege and spy), an available-diamonds count, a daily purchase limit, today's purchase count and
 * a limit text. It also inherits the last-purchase list from LastPurchaseEntity. Setters store the
 * given references and getters return them unchanged, so the arrays are shared with whoever set
 * them.
 */
package org.pelrirel.android.v6.mvcfork.entity.shop;

public class BMUnitsEntity extends LastPurchaseEntity {

    private static final long serialVersionUID = 7089420896227201089L;

    public void setDailyLimitPurchasesCount(int dailyLimitPurchasesCount) {
        this.dailyLimitPurchasesCount = dailyLimitPurchasesCount;
    }

    public void setInfantry(UnitPack[] infantry) {
        this.infantry = infantry;
    }

    public void setLimitInfo(String limitInfo) {
        this.limitInfo = limitInfo;
    }

    public void setSiege(UnitPack[] siege) {
        this.siege = siege;
    }

    public void setSpy(UnitPack[] spy) {
        this.spy = spy;
    }

    public void setTodayPurchasesCount(int todayPurchasesCount) {
        this.todayPurchasesCount = todayPurchasesCount;
    }

    public UnitPack[] getArchers() {
        return archers;
    }

    public int getAvailableDiamonds() {
        return availableDiamonds;
    }

    public UnitPack[] getCavalry() {
        return cavalry;
    }

    public int getDailyLimitPurchasesCount() {
        return dailyLimitPurchasesCount;
    }

    public UnitPack[] getInfantry() {
        return infantry;
    }

    public String getLimitInfo() {
        return limitInfo;
    }

    public UnitPack[] getSiege() {
        return siege;
    }

    public UnitPack[] getSpy() {
        return spy;
    }

    public int getTodayPurchasesCount() {
        return todayPurchasesCount;
    }

    /**
     * Each category array is independent and may be null if its setter was never called; the same
     * UnitPack type describes every category.
     */
    private int availableDiamonds;
    private int dailyLimitPurchasesCount;
    private UnitPack[] infantry;
    private UnitPack[] archers;
    private UnitPack[] cavalry;
    private UnitPack[] siege;
    private UnitPack[] spy;
    private String limitInfo;
    /**
     * Only stored; this class neither increments it nor checks it against
     * dailyLimitPurchasesCount.
     */
    private int todayPurchasesCount;

    public void setArchers(UnitPack[] archers) {
        this.archers = archers;
    }

    public void setAvailableDiamonds(int availableDiamonds) {
        this.availableDiamonds = availableDiamonds;
    }

    public void setCavalry(UnitPack[] cavalry) {
        this.cavalry = cavalry;
    }

}
