/*
 * Shared base for mass espionage results against either an alliance or a player, with the
 * subclasses adding the target's identity. It holds the espionage levels, a simulation flag, a
 * success flag, the target holdings as both an int array and a text list, the total resources, an
 * int identifier and the total army. The army entries implement UnitInfo and IUnits, so they can
 * be passed to code written against those interfaces. All values move through plain setters and
 * getters with no derivation, and the arrays are stored and returned by reference.
 */
package org.pelrirel.android.v6.mvc.entity.commandcenter.spy;

import java.io.Serializable;

import spy.report.UnitInfo;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.commandcenter.telvidex.IUnits;

/**
 * Declared abstract, so callers must create MassEspionageAllianceEntity or
 * MassEspionagePlayerEntity, depending on which target type was spied.
 */
public abstract class MassEspionageAbstractEntity extends BaseEntity {
    private static final long serialVersionUID = -6503595846885357980L;
    private boolean canSimulate;
    private int espionageLevel;
    private int espionageLevelAlliance;
    private int espionageLevelEmperor;
    private int espionageLevelOwn;
    /**
     * Holding ids as ints; holdingsList holds a separate text form, and setting one never updates
     * the other, so a caller that changes one must set both itself.
     */
    private int[] holdings;
    /**
     * Free text stored as given; nothing here parses it or checks that it matches the holdings
     * array.
     */
    private String holdingsList;
    private boolean isSuccessfull;
    /**
     * Totals for the whole target; stays null until set, so readers should check before calling
     * the resource getters.
     */
    private Resources resources;
    private int zennoVoId;
    /**
     * One entry per unit type across the target; stored and returned as the same array, so
     * toggling setSelected on an element also changes what later readers of this entity see.
     */
    private TotalArmyItem[] totalArmy;

    public void setResources(Resources resources) {
        this.resources = resources;
    }

    public void setZennoVoId(int zennoVoId) {
        this.zennoVoId = zennoVoId;
    }

    public void setTotalArmy(TotalArmyItem[] totalArmy) {
        this.totalArmy = totalArmy;
    }

    public int getEspionageLevelEmperor() {
        return espionageLevelEmperor;
    }

    public int[] getHoldings() {
        return holdings;
    }

    public int getEspionageLevelOwn() {
        return espionageLevelOwn;
    }

    public String getHoldingsList() {
        return holdingsList;
    }

    public Resources getResources() {
        return resources;
    }

    public int getEspionageLevelAlliance() {
        return espionageLevelAlliance;
    }

    public int getZennoVoId() {
        return zennoVoId;
    }

    public TotalArmyItem[] getTotalArmy() {
        return totalArmy;
    }

    public boolean isCanSimulate() {
        return canSimulate;
    }

    public void setCanSimulate(boolean canSimulate) {
        this.canSimulate = canSimulate;
    }

    public void setEspionageLevel(int espionageLevel) {
        this.espionageLevel = espionageLevel;
    }

    public void setEspionageLevelAlliance(int espionageLevelAlliance) {
        this.espionageLevelAlliance = espionageLevelAlliance;
    }

    public void setEspionageLevelEmperor(int espionageLevelEmperor) {
        this.espionageLevelEmperor = espionageLevelEmperor;
    }

    public void setEspionageLevelOwn(int espionageLevelOwn) {
        this.espionageLevelOwn = espionageLevelOwn;
    }

    public void setHoldings(int[] holdings) {
        this.holdings = holdings;
    }

    public void setHoldingsList(String holdingsList) {
        this.holdingsList = holdingsList;
    }

    public void setSuccessfull(boolean isSuccessfull) {
        this.isSuccessfull = isSuccessfull;
    }

    /**
     * Its own resource type, separate from EspionageLastReportEntity.Holding.Resources, with
     * getters as well as setters and an explicit serialVersionUID.
     */
    public static class Resources implements Serializable {
        private static final long serialVersionUID = -224910753801200671L;
        private int gold;
        private int iron;
        private int stone;
        private int wood;

        public int getGold() {
            return gold;
        }

        public int getIron() {
            return iron;
        }

        public int getStone() {
            return stone;
        }

        public int getWood() {
            return wood;
        }

        public void setGold(int gold) {
            this.gold = gold;
        }

        public void setIron(int iron) {
            this.iron = iron;
        }

        public void setStone(int stone) {
            this.stone = stone;
        }

        public void setWood(int wood) {
            this.wood = wood;
        }
    }

    /**
     * The UnitInfo and IUnits accessors return stored fields directly and compute nothing, so a
     * change to a setter or field changes what every reader of those interfaces receives.
     */
    public static class TotalArmyItem implements Serializable, UnitInfo, IUnits {
        private static final long serialVersionUID = -2675455685850703477L;
        private int attack;
        private int carryingCapacity;
        private int count;
        private String description;
        private int hitPoints;
        /**
         * The only field meant to change after loading; it starts false and is driven through the
         * interface setSelected, for example by a selection list.
         */
        private boolean isSelected;
        private String name;
        private double pillageStrength;
        private double speed;
        private String type;
        private double upkeep;

        /**
         * Mutates the shared instance; it is not a copy, so selection state persists in the
         * totalArmy array held by the parent entity.
         */
        @Override
        public void setSelected(boolean isSelected) {
            this.isSelected = isSelected;
        }

        @Override
        public boolean isSelected() {
            return isSelected;
        }

        public void setAttack(int attack) {
            this.attack = attack;
        }

        public void setCarryingCapacity(int carryingCapacity) {
            this.carryingCapacity = carryingCapacity;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setHitPoints(int hitPoints) {
            this.hitPoints = hitPoints;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPillageStrength(double pillageStrength) {
            this.pillageStrength = pillageStrength;
        }

        @Override
        public int getCount() {
            return count;
        }

        @Override
        public String getDescription() {
            return description;
        }

        @Override
        public String getName() {
            return name;
        }

        @Override
        public String getType() {
            return type;
        }

        public void setSpeed(double speed) {
            this.speed = speed;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setUpkeep(double upkeep) {
            this.upkeep = upkeep;
        }

        @Override
        public int getTier() {
            return attack;
        }

        @Override
        public double getAttackFactor() {
            return speed;
        }

        @Override
        public double getDefenseFactor() {
            return pillageStrength;
        }

        @Override
        public double getSpeedFactor() {
            return upkeep;
        }

        @Override
        public int getUpkeep() {
            return carryingCapacity;
        }

        @Override
        public int getPopulation() {
            return hitPoints;
        }
    }
}
