/*
 * Carries a snapshot of house-side population state: current, homeless and limit counts, hourly
 * growth, migration, a max-level flag, a text field for when the limit is reached, and optional
 * boss and item bonuses. All values are stored exactly as set, with no arithmetic or cross-field
 * check. For instance, homelessPopulation is not computed from population and populationLimit.
 * Unset ints read 0, the flag reads false, and the text and bonus fields read null.
 */
package org.pelrirel.android.v6.mvc.entity.population;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class HousesCurrentEntity extends BaseEntity {
    private static final long serialVersionUID = -2748915276737493002L;

    private BossBonus bossBonus;
    /**
     * currentPopulation and population are two separate fields, each with its own setter, and
     * setting one leaves the other unchanged.
     */
    private int currentPopulation;
    private int homelessPopulation;
    private boolean isMaxLevel;
    private ItemBonus itemBonus;
    private int population;
    private int populationFromMigration;
    private int populationGrowthPerHour;
    private int populationLimit;
    /**
     * Kept as raw text and never parsed here, so any format the caller supplies comes back
     * unchanged; it is null until set.
     */
    private String reachingLimitAfter;

    public void setItemBonus(ItemBonus itemBonus) {
        this.itemBonus = itemBonus;
    }

    public void setPopulation(int population) {
        this.population = population;
    }

    public void setPopulationFromMigration(int populationFromMigration) {
        this.populationFromMigration = populationFromMigration;
    }

    public void setPopulationGrowthPerHour(int populationGrowthPerHour) {
        this.populationGrowthPerHour = populationGrowthPerHour;
    }

    public void setPopulationLimit(int populationLimit) {
        this.populationLimit = populationLimit;
    }

    public void setReachingLimitAfter(String reachingLimitAfter) {
        this.reachingLimitAfter = reachingLimitAfter;
    }

    public BossBonus getBossBonus() {
        return bossBonus;
    }

    public int getCurrentPopulation() {
        return currentPopulation;
    }

    public int getHomelessPopulation() {
        return homelessPopulation;
    }

    public ItemBonus getItemBonus() {
        return itemBonus;
    }

    public int getPopulation() {
        return population;
    }

    public int getPopulationFromMigration() {
        return populationFromMigration;
    }

    public int getPopulationGrowthPerHour() {
        return populationGrowthPerHour;
    }

    public int getPopulationLimit() {
        return populationLimit;
    }

    public String getReachingLimitAfter() {
        return reachingLimitAfter;
    }

    public boolean isMaxLevel() {
        return isMaxLevel;
    }

    public void setBossBonus(BossBonus bossBonus) {
        this.bossBonus = bossBonus;
    }

    public void setCurrentPopulation(int currentPopulation) {
        this.currentPopulation = currentPopulation;
    }

    public void setHomelessPopulation(int homelessPopulation) {
        this.homelessPopulation = homelessPopulation;
    }

    /**
     * Defaults to false, so an entity never given this value reports that the maximum level is not
     * reached.
     */
    public void setMaxLevel(boolean isMaxLevel) {
        this.isMaxLevel = isMaxLevel;
    }

    // EMBEDDED CLASSES

    public static class BossBonus implements Serializable {
        /**
         * A separate nested type from FarmsCurrentEntity.BossBonus despite the identical fields,
         * so values must be copied field by field between them.
         */
        private int bossBonusPercent;
        private int bossBonusTimeLeft;

        public int getBossBonusPercent() {
            return bossBonusPercent;
        }

        public int getBossBonusTimeLeft() {
            return bossBonusTimeLeft;
        }

        public void setBossBonusPercent(int bossBonusPercent) {
            this.bossBonusPercent = bossBonusPercent;
        }

        public void setBossBonusTimeLeft(int bossBonusTimeLeft) {
            this.bossBonusTimeLeft = bossBonusTimeLeft;
        }
    }

    public static class ItemBonus implements Serializable {
        /**
         * The time left is stored as received and never decremented here; a reader sees the value
         * from the moment it was set.
         */
        private int itemBonusPercent;
        private int itemBonusTimeLeft;

        public int getItemBonusPercent() {
            return itemBonusPercent;
        }

        public int getItemBonusTimeLeft() {
            return itemBonusTimeLeft;
        }

        public void setItemBonusPercent(int itemBonusPercent) {
            this.itemBonusPercent = itemBonusPercent;
        }

        public void setItemBonusTimeLeft(int itemBonusTimeLeft) {
            this.itemBonusTimeLeft = itemBonusTimeLeft;
        }
    }
}
