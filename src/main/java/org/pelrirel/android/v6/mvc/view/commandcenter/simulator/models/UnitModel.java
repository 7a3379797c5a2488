/*
 * Serializable view model of one unit type. Its combat and economy stats and its requirements come
 * from a SimulatorEntity.UnitsFullInfo, and its field and garrison counts come from an optional
 * UnitsInfo. Both counts can also be set later through setters. Equality and hash read only type,
 * so an instance built with just a type matches a full one of the same type in collections.
 */
package org.pelrirel.android.v6.mvc.view.commandcenter.simulator.models;

import androidx.annotation.Nullable;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.commandcenter.simulator.SimulatorEntity;

public class UnitModel implements Serializable {
    private String type;
    private String name;
    private int attack;
    private int hitPoints;
    private double speed;
    private int carryingCapacity;
    private double pillageStrength;
    private double upkeep;
    private int goldEquivalent;
    /**
     * Stored as returned by the entity's getRequirements, with no copy made here. getRequirements
     * hands out this same reference.
     */
    private SimulatorEntity.UnitRequirement[] requirements;
    private int fieldCount;
    private boolean isSelected;
    private int garrisonCount;

    public UnitModel() {
    }

    public int getAttack() {
        return attack;
    }

    public int getCarryingCapacity() {
        return carryingCapacity;
    }

    public int getFieldCount() {
        return fieldCount;
    }

    public int getGarrisonCount() {
        return garrisonCount;
    }

    public int getGoldEquivalent() {
        return goldEquivalent;
    }

    @Override
    public boolean equals(Object o) {
        return this.type.equals(((UnitModel) o).type);
    }

    @Override
    public int hashCode() {
        // Uses the same field as equals. A null type hashes to 0.
        return type == null ? 0 : type.hashCode();
    }

    public int getHitPoints() {
        return hitPoints;
    }

    public double getPillageStrength() {
        return pillageStrength;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public SimulatorEntity.UnitRequirement[] getRequirements() {
        return requirements;
    }

    public double getSpeed() {
        return speed;
    }

    public double getUpkeep() {
        return upkeep;
    }

    public void setFieldCount(int fieldCount) {
        this.fieldCount = fieldCount;
    }

    public void setGarrisonCount(int garrisonCount) {
        this.garrisonCount = garrisonCount;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Only type is set. Stats stay at 0 and name and requirements stay null, but equality with a
     * full instance still works.
     */
    public UnitModel(String type) {
        this.type = type;
    }

    /**
     * Stats always come from unitsFullInfo, which must not be null because it is dereferenced at
     * once. Only the two counts depend on unitsInfo.
     */
    public UnitModel(@Nullable SimulatorEntity.UnitsInfo unitsInfo, SimulatorEntity.UnitsFullInfo unitsFullInfo) {
        this.type = unitsFullInfo.getType();
        this.name = unitsFullInfo.getName();
        this.attack = unitsFullInfo.getAttack();
        this.hitPoints = unitsFullInfo.getHitPoints();
        this.speed = unitsFullInfo.getSpeed();
        this.carryingCapacity = unitsFullInfo.getCarryingCapacity();
        this.pillageStrength = unitsFullInfo.getPillageStrength();
        this.upkeep = unitsFullInfo.getUpkeep();
        this.goldEquivalent = unitsFullInfo.getGoldEquivalent();
        this.requirements = unitsFullInfo.getRequirements();
        // With unitsInfo null, fieldCount and garrisonCount keep their default of 0. For example,
        // a unit type absent from the army info shows 0 in the field and 0 in the garrison.
        if (unitsInfo != null) {
            this.fieldCount = unitsInfo.getFieldCount();
            this.garrisonCount = unitsInfo.getGarrisonCount();
        }
    }
}
