package org.pelrirel.android.v6.mvcfork.entity.shop;

import java.io.Serializable;

/**
 * Serializable description of one buyable unit offer: combat stats (attack, hit points, speed,
 * pillage strength, carrying capacity, upkeep), text fields, a purchase cap and a price. Instances
 * are the elements of the UnitPack arrays in BMHealerEntity and BMUnitsEntity, so it must stay
 * Serializable for those parents to serialize. All fields are plain mutable values with no
 * validation, and unset numbers read as 0.
 */
public class UnitPack implements Serializable {

    /**
     * Keeping this constant fixed lets previously serialized packs still deserialize after the
     * class changes.
     */
    private static final long serialVersionUID = -2667103595764554657L;
    private int attack;
    private int carryingCapacity;
    private String description;
    private int ge;
    private int hitPoints;
    private int itemType;
    /**
     * Only stored; nothing here limits quantities, so any cap must be enforced by callers.
     */
    private int maxToBuy;
    private String name;
    private double pillageStrength;
    /**
     * Price is a float while several stats are doubles, so converting it to double exposes float
     * rounding, for example 0.1f becomes roughly 0.10000000149.
     */
    private float price;
    private double speed;
    /**
     * Type is a String here, whereas ResourcePack uses an int type.
     */
    private String type;
    private double upkeep;

    public void setType(String type) {
        this.type = type;
    }

    public void setUpkeep(double upkeep) {
        this.upkeep = upkeep;
    }

    public int getAttack() {
        return attack;
    }

    public int getCarryingCapacity() {
        return carryingCapacity;
    }

    public String getDescription() {
        return description;
    }

    public int getHitPoints() {
        return hitPoints;
    }

    public int getMaxToBuy() {
        return maxToBuy;
    }

    public double getPillageStrength() {
        return pillageStrength;
    }

    public float getPrice() {
        return price;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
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

    public void setDescription(String description) {
        this.description = description;
    }

    public void setGe(int ge) {
        this.ge = ge;
    }

    public void setHitPoints(int hitPoints) {
        this.hitPoints = hitPoints;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public void setMaxToBuy(int maxToBuy) {
        this.maxToBuy = maxToBuy;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPillageStrength(double pillageStrength) {
        this.pillageStrength = pillageStrength;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public void setSpeed(double speed) {
        this.speed = speed;
    }

}
