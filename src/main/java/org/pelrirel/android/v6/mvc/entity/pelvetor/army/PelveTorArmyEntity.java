/*
 * Groups a list of unit entries with a separately stored total, as mutable holders that have
 * getters and setters and no logic. Each ArmyItem carries combat and economy numbers plus two
 * optional RevivalInfo blocks, one set through the free setter and one through the paid setter.
 * The total is not computed from the items' counts, so whatever fills the entity must keep the two
 * consistent. The nested types are static, so they can be built without an outer instance.
 */
package org.pelrirel.android.v6.mvc.entity.pelvetor.army;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class PelveTorArmyEntity extends BaseEntity {
    private static final long serialVersionUID = 8716945296885781811L;
    /**
     * The getter hands out this same array, so a caller's writes into it change the entity; the
     * field is null until setArmy runs.
     */
    private ArmyItem[] army;
    /**
     * Not derived from army: for items with counts 3 and 5 it stays at whatever setTotalArmyCount
     * stored, 0 by default, unless 8 is set explicitly.
     */
    private int totalArmyCount;

    public ArmyItem[] getArmy() {
        return army;
    }

    public int getTotalArmyCount() {
        return totalArmyCount;
    }

    public void setArmy(ArmyItem[] army) {
        this.army = army;
    }

    public void setTotalArmyCount(int totalArmyCount) {
        this.totalArmyCount = totalArmyCount;
    }

    public static class ArmyItem implements Serializable {
        private static final long serialVersionUID = -1499957977436206796L;
        private int attack;
        private int carryingCapacity;
        private int count;
        private String description;
        /**
         * Null unless setFreeRevivalInfo is called, so readers must check it before calling
         * getAmount or getTimeLeft; the paid block below follows the same rule.
         */
        private RevivalInfo freeRevivalInfo;
        private int ge;
        private int hitPoints;
        private String name;
        private RevivalInfo paidRevivalInfo;
        /**
         * Pillage strength, speed and upkeep are doubles while attack, count and capacity are
         * ints, so mixing them promotes the int side: count 4 times upkeep 1.5 gives 6.0.
         */
        private double pillageStrength;
        private double speed;
        private String type;
        private double upkeep;

        public int getAttack() {
            return attack;
        }

        public int getCarryingCapacity() {
            return carryingCapacity;
        }

        public String getDescription() {
            return description;
        }

        public RevivalInfo getFreeRevivalInfo() {
            return freeRevivalInfo;
        }

        public int getGe() {
            return ge;
        }

        public int getHitPoints() {
            return hitPoints;
        }

        public RevivalInfo getPaidRevivalInfo() {
            return paidRevivalInfo;
        }

        public int getCount() {
            return count;
        }

        public String getName() {
            return name;
        }

        public String getType() {
            return type;
        }

        public double getPillageStrength() {
            return pillageStrength;
        }

        public double getSpeed() {
            return speed;
        }

        public double getUpkeep() {
            return upkeep;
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

        public void setFreeRevivalInfo(RevivalInfo freeRevivalInfo) {
            this.freeRevivalInfo = freeRevivalInfo;
        }

        public void setGe(int ge) {
            this.ge = ge;
        }

        public void setHitPoints(int hitPoints) {
            this.hitPoints = hitPoints;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPaidRevivalInfo(RevivalInfo paidRevivalInfo) {
            this.paidRevivalInfo = paidRevivalInfo;
        }

        public void setPillageStrength(double pillageStrength) {
            this.pillageStrength = pillageStrength;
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
    }

    /**
     * Declares no serialVersionUID, so Java serialization derives one from the class shape; adding
     * or renaming a field changes that value, and copies serialized earlier then fail to read
     * back.
     */
    public static class RevivalInfo implements Serializable {
        private int amount;
        /**
         * Held as a long while both amounts are ints, so narrowing it to int needs a range check
         * first.
         */
        private long timeLeft;
        private int willExpireAmount;

        public int getAmount() {
            return amount;
        }

        public long getTimeLeft() {
            return timeLeft;
        }

        public int getWillExpireAmount() {
            return willExpireAmount;
        }

        public void setAmount(int amount) {
            this.amount = amount;
        }

        public void setTimeLeft(long timeLeft) {
            this.timeLeft = timeLeft;
        }

        public void setWillExpireAmount(int willExpireAmount) {
            this.willExpireAmount = willExpireAmount;
        }
    }
}
