/*
 * Carries a snapshot of farm-side population state as separate int and boolean fields plus two
 * optional bonus objects. No field is derived from another: totals, capacities and hourly rates
 * are stored as supplied and never compared. For example, totalCapacity can hold 500 while
 * capacity holds 300 without any error. Each setter writes one field and each getter reads it
 * back, with unset ints reading 0, isMaxLevel false, and both bonus objects null.
 */
package org.pelrirel.android.v6.mvc.entity.population;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class FarmsCurrentEntity extends BaseEntity {
    private static final long serialVersionUID = -3499461432714588415L;

    /**
     * Null until setBossBonus is called, so callers must check it before reading its percent or
     * time left.
     */
    private BossBonus bossBonus;
    private int capacity;
    private int currentPopulation;
    /**
     * A single signed int with no sign rule here, so negative values pass through unchanged.
     */
    private int importExport;
    private boolean isMaxLevel;
    private ItemBonus itemBonus;
    private int maximumPossiblePopulation;
    private int populationFromMigration;
    /**
     * Growth and losses are separate fields, and totalGrowthPerHour is not computed from them
     * here. Setting growth to 40 and losses to 10 leaves totalGrowthPerHour at whatever was last
     * set, not 30.
     */
    private int populationGrowthPerHour;
    private int populationLossesPerHour;
    private int totalCapacity;
    private int totalGrowthPerHour;

    // SETTERS
    public void setCurrentPopulation(int currentPopulation) {
        this.currentPopulation = currentPopulation;
    }

    public void setImportExport(int importExport) {
        this.importExport = importExport;
    }

    /**
     * The setter drops the is prefix while the getter isMaxLevel keeps it, which is the usual
     * naming pair for a boolean property.
     */
    public void setMaxLevel(boolean isMaxLevel) {
        this.isMaxLevel = isMaxLevel;
    }

    /**
     * Stores the caller's object without copying it, so later edits to that ItemBonus show through
     * getItemBonus.
     */
    public void setItemBonus(ItemBonus itemBonus) {
        this.itemBonus = itemBonus;
    }

    public void setMaximumPossiblePopulation(int maximumPossiblePopulation) {
        this.maximumPossiblePopulation = maximumPossiblePopulation;
    }

    public void setPopulationFromMigration(int populationFromMigration) {
        this.populationFromMigration = populationFromMigration;
    }

    public void setPopulationGrowthPerHour(int populationGrowthPerHour) {
        this.populationGrowthPerHour = populationGrowthPerHour;
    }

    public void setPopulationLossesPerHour(int populationLossesPerHour) {
        this.populationLossesPerHour = populationLossesPerHour;
    }

    public void setTotalCapacity(int totalCapacity) {
        this.totalCapacity = totalCapacity;
    }

    public void setTotalGrowthPerHour(int totalGrowthPerHour) {
        this.totalGrowthPerHour = totalGrowthPerHour;
    }

    // GETTERS
    public BossBonus getBossBonus() {
        return bossBonus;
    }

    public void setBossBonus(BossBonus bossBonus) {
        this.bossBonus = bossBonus;
    }

    public int getCapacity() {
        return capacity;
    }

    public void setCapacity(int capacity) {
        this.capacity = capacity;
    }

    public int getCurrentPopulation() {
        return currentPopulation;
    }

    public int getImportExport() {
        return importExport;
    }

    public ItemBonus getItemBonus() {
        return itemBonus;
    }

    public int getMaximumPossiblePopulation() {
        return maximumPossiblePopulation;
    }

    public int getPopulationFromMigration() {
        return populationFromMigration;
    }

    public int getPopulationGrowthPerHour() {
        return populationGrowthPerHour;
    }

    public int getPopulationLossesPerHour() {
        return populationLossesPerHour;
    }

    public int getTotalCapacity() {
        return totalCapacity;
    }

    public int getTotalGrowthPerHour() {
        return totalGrowthPerHour;
    }

    public boolean isMaxLevel() {
        return isMaxLevel;
    }

    // Embedded classes

    public static class BossBonus implements Serializable {
        /**
         * Two plain ints with no unit or range check. The time left is stored as received and is
         * not counted down by this class. This BossBonus is a separate type from the one in
         * HousesCurrentEntity, so one cannot be passed to the other's setter.
         */
        private int bossBonusPercent;
        private int bossBonusTimeLeft;

        // GETTERS
        public int getBossBonusPercent() {
            return bossBonusPercent;
        }

        public int getBossBonusTimeLeft() {
            return bossBonusTimeLeft;
        }

        // SETTERS
        public void setBossBonusPercent(int bossBonusPercent) {
            this.bossBonusPercent = bossBonusPercent;
        }

        public void setBossBonusTimeLeft(int bossBonusTimeLeft) {
            this.bossBonusTimeLeft = bossBonusTimeLeft;
        }
    }

    public static class ItemBonus implements Serializable {
        /**
         * Same shape as BossBonus but a distinct type, so an ItemBonus cannot be assigned where a
         * BossBonus is expected.
         */
        private int itemBonusPercent;
        private int itemBonusTimeLeft;

        // GETTERS
        public int getItemBonusPercent() {
            return itemBonusPercent;
        }

        public int getItemBonusTimeLeft() {
            return itemBonusTimeLeft;
        }

        // SETTERS
        public void setItemBonusPercent(int itemBonusPercent) {
            this.itemBonusPercent = itemBonusPercent;
        }

        public void setItemBonusTimeLeft(int itemBonusTimeLeft) {
            this.itemBonusTimeLeft = itemBonusTimeLeft;
        }
    }
}
