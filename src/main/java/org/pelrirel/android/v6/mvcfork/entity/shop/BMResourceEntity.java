/*
 * Mutable holder for a purchase screen that offers resource packs in four groups (gold, iron,
 * stone and wood), each a ResourcePack array. It also carries an available-diamonds count, a daily
 * purchase limit, today's purchase count and a limit text, plus the last-purchase list inherited
 * from LastPurchaseEntity. All state is set and read through plain accessors that store and return
 * the references they are given. ResourcePack is a static nested class, so packs can be created
 * and serialized without an enclosing BMResourceEntity.
 */
package org.pelrirel.android.v6.mvcfork.entity.shop;

import java.io.Serializable;

public class BMResourceEntity extends LastPurchaseEntity {

    private static final long serialVersionUID = 5869390605383512530L;

    public void setLimitInfo(String limitInfo) {
        this.limitInfo = limitInfo;
    }

    public void setStonePacks(ResourcePack[] stonePacks) {
        this.stonePacks = stonePacks;
    }

    public void setTodayPurchasesCount(int todayPurchasesCount) {
        this.todayPurchasesCount = todayPurchasesCount;
    }

    public void setWoodPacks(ResourcePack[] woodPacks) {
        this.woodPacks = woodPacks;
    }

    public int getAvailableDiamonds() {
        return availableDiamonds;
    }

    public int getDailyLimitPurchasesCount() {
        return dailyLimitPurchasesCount;
    }

    public ResourcePack[] getGoldPacks() {
        return goldPacks;
    }

    public ResourcePack[] getIronPacks() {
        return ironPacks;
    }

    public String getLimitInfo() {
        return limitInfo;
    }

    public ResourcePack[] getStonePacks() {
        return stonePacks;
    }

    public int getTodayPurchasesCount() {
        return todayPurchasesCount;
    }

    public ResourcePack[] getWoodPacks() {
        return woodPacks;
    }

    /**
     * One offer inside a group: its diamond cost, the item quantity, a pack id and an int type. It
     * implements Serializable on its own because the parent's arrays hold these objects and would
     * fail to serialize otherwise.
     */
    public static class ResourcePack implements Serializable {
        private static final long serialVersionUID = -7197698721988424395L;
        private int diamondsCost;
        private int itemQuantity;
        private int packId;
        /**
         * Unlike the int quantity, this is a boxed Long, so it can be null when it was never set;
         * unboxing it straight into a long would then throw NullPointerException.
         */
        private Long quantityVisual;

        public int getDiamondsCost() {
            return diamondsCost;
        }

        public int getItemQuantity() {
            return itemQuantity;
        }

        public int getPackId() {
            return packId;
        }

        public Long getQuantityVisual() {
            return quantityVisual;
        }

        public void setDiamondsCost(int diamondsCost) {
            this.diamondsCost = diamondsCost;
        }

        public void setItemQuantity(int itemQuantity) {
            this.itemQuantity = itemQuantity;
        }

        public void setPackId(int packId) {
            this.packId = packId;
        }

        public void setQuantityVisual(Long quantityVisual) {
            this.quantityVisual = quantityVisual;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getType() {
            return type;
        }

        private int type;
    }

    /**
     * Unset int fields read as 0 and unset arrays or strings as null; getters apply no defaults.
     */
    private int availableDiamonds;
    /**
     * The limit and today's count are independent ints here; nothing in this class compares them,
     * rejects a count above the limit, or resets the count.
     */
    private int dailyLimitPurchasesCount;
    private ResourcePack[] goldPacks;
    private ResourcePack[] ironPacks;
    private String limitInfo;
    private ResourcePack[] stonePacks;
    private int todayPurchasesCount;
    private ResourcePack[] woodPacks;

    public void setAvailableDiamonds(int availableDiamonds) {
        this.availableDiamonds = availableDiamonds;
    }

    public void setDailyLimitPurchasesCount(int dailyLimitPurchasesCount) {
        this.dailyLimitPurchasesCount = dailyLimitPurchasesCount;
    }

    public void setGoldPacks(ResourcePack[] goldPacks) {
        this.goldPacks = goldPacks;
    }

    public void setIronPacks(ResourcePack[] ironPacks) {
        this.ironPacks = ironPacks;
    }

}
