/*
 * Holds the chest tab data: a long count of available diamonds and an array of Chest. Each Chest
 * carries its count, price, description, id, icon type, category, time left, population, flags and
 * limits, plus a Resource with eight int amounts: archers, carts, gold, iron, premium days, spies,
 * stone and wood. Every value is set through a setter and read back unchanged; nothing here is
 * computed.
 */
package org.pelrirel.android.v6.mvc.entity.inventory;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class InventoryChestTabEntity extends BaseEntity {

    private static final long serialVersionUID = -8490798046778135049L;

    /**
     * A long here, while ImperialItemsBaseEntity keeps availableDiamonds as an int; putting this
     * value into an int needs an explicit cast that drops the bits above the int range.
     */
    private long availableDiamonds;

    private Chest[] chests;

    /**
     * Static nested and Serializable, so a Chest needs no enclosing entity instance and can be
     * serialized together with its Resource, which is also Serializable.
     */
    public static class Chest implements Serializable {

        /**
         * With a fixed serialVersionUID, Java serialization checks this value instead of a hash of
         * the class layout, so adding a field keeps earlier serialized data readable, while
         * changing this value makes it unreadable.
         */
        private static final long serialVersionUID = 1814706930828190125L;

        private int count;
        private String description;
        private int price;
        /**
         * Kept exactly as set, without the clock-based end time that ImperialItem.setTimeLeft
         * derives, so this value never counts down by itself.
         */
        private long timeLeft;
        private int id;
        private int population;
        /**
         * Null until setResources is called; getResources then returns null, and reading any
         * amount from it throws NullPointerException.
         */
        private Resource resources;
        private int iconType;
        private int categoryId;
        /**
         * Unset boolean and int fields default to false and 0, so a fresh chest reads as not
         * openable, without maxHappiness, and with maxMultiplier, bonusHours and nomadCampLevel
         * all 0.
         */
        private boolean canOpen;
        private int maxMultiplier;
        private boolean maxHappiness;
        private int bonusHours;
        private int nomadCampLevel;

        public void setNomadCampLevel(int nomadCampLevel) {
            this.nomadCampLevel = nomadCampLevel;
        }

        public void setPopulation(int population) {
            this.population = population;
        }

        public void setPrice(int price) {
            this.price = price;
        }

        public void setResources(Resource resources) {
            this.resources = resources;
        }

        public void setTimeLeft(long timeLeft) {
            this.timeLeft = timeLeft;
        }

        public int getCount() {
            return count;
        }

        public String getDescription() {
            return description;
        }

        public int getPrice() {
            return price;
        }

        public int getId() {
            return id;
        }

        public int getIconType() {
            return iconType;
        }

        public int getNomadCampLevel() {
            return nomadCampLevel;
        }

        public int getCategoryId() {
            return categoryId;
        }

        public int getPopulation() {
            return population;
        }

        public Resource getResources() {
            return resources;
        }

        public long getTimeLeft() {
            return timeLeft;
        }

        public boolean isCanOpen() {
            return canOpen;
        }

        public int getMaxMultiplier() {
            return maxMultiplier;
        }

        public boolean isMaxHappiness() {
            return maxHappiness;
        }

        public int getBonusHours() {
            return bonusHours;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setIconType(int iconType) {
            this.iconType = iconType;
        }

        public void setCategoryId(int categoryId) {
            this.categoryId = categoryId;
        }

        public void setCanOpen(boolean canOpen) {
            this.canOpen = canOpen;
        }

        public void setMaxMultiplier(int maxMultiplier) {
            this.maxMultiplier = maxMultiplier;
        }

        public void setMaxHappiness(boolean maxHappiness) {
            this.maxHappiness = maxHappiness;
        }

        public void setBonusHours(int bonusHours) {
            this.bonusHours = bonusHours;
        }
    }

    /**
     * Each amount is an int that defaults to 0, so a Resource with only gold set reports 0 for the
     * other seven; no amount above Integer.MAX_VALUE can be held.
     */
    public static class Resource implements Serializable {
        private static final long serialVersionUID = -2706894198205902745L;

        private int archers;
        private int carts;
        private int gold;
        private int iron;
        private int premiumDays;
        private int spies;
        private int stone;
        private int wood;

        public int getGold() {
            return gold;
        }

        public int getArchers() {
            return archers;
        }

        public int getCarts() {
            return carts;
        }

        public int getIron() {
            return iron;
        }

        public int getPremiumDays() {
            return premiumDays;
        }

        public int getSpies() {
            return spies;
        }

        public int getStone() {
            return stone;
        }

        public int getWood() {
            return wood;
        }

        public void setArchers(int archers) {
            this.archers = archers;
        }

        public void setCarts(int carts) {
            this.carts = carts;
        }

        public void setGold(int gold) {
            this.gold = gold;
        }

        public void setIron(int iron) {
            this.iron = iron;
        }

        public void setPremiumDays(int premiumDays) {
            this.premiumDays = premiumDays;
        }

        public void setSpies(int spies) {
            this.spies = spies;
        }

        public void setStone(int stone) {
            this.stone = stone;
        }

        public void setWood(int wood) {
            this.wood = wood;
        }
    }

    public long getAvailableDiamonds() {
        return availableDiamonds;
    }

    /**
     * Returns the stored array itself, so editing its elements edits this entity's chests.
     */
    public Chest[] getChests() {
        return chests;
    }

    public void setAvailableDiamonds(long availableDiamonds) {
        this.availableDiamonds = availableDiamonds;
    }

    public void setChests(Chest[] chests) {
        this.chests = chests;
    }
}
