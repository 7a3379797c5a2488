/*
 * Plain data holder for founding a commercial point, shaped like the colony entity but with int
 * terrain and modifier ids and no population or special-resource-bonus fields. Each member only
 * stores or returns a field, so values are neither checked nor derived, and unset fields keep
 * their defaults: 0, or null for objects. Its nested RequiredResources offers a direct getter for
 * each cost, and TerrainBonusesItem implements SelectableOption, taking its selectability from its
 * contributing flag.
 */
package org.pelrirel.android.v6.mvc.entity.map.found;

import java.io.Serializable;

import app.ui.adapter.SelectableOption;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

/**
 * Setters may run in any order and replace earlier values. getFoundationTime and
 * getRequiredResources return whatever was last set, with no fallback when a field was left empty.
 */
public class FoundCommersialPointEntity extends BaseEntity {
    private static final long serialVersionUID = -7372019839918547280L;

    private int distance;
    private int travelTime;
    private int foundationTime;
    private int terrainId;
    private int modifierId;
    private RequiredResources requiredResources;
    /**
     * Shared by reference with whoever called setTerrainBonuses, since neither accessor copies the
     * array.
     */
    private TerrainBonusesItem[] terrainBonuses;
    private SpecialResource specialResource;
    private String terrainType;

    public void setTerrainType(String terrainType) {
        this.terrainType = terrainType;
    }

    public void setTravelTime(int travelTime) {
        this.travelTime = travelTime;
    }

    public int getFoundationTime() {
        return foundationTime;
    }

    public RequiredResources getRequiredResources() {
        return requiredResources;
    }

    public SpecialResource getSpecialResource() {
        return specialResource;
    }

    public TerrainBonusesItem[] getTerrainBonuses() {
        return terrainBonuses;
    }

    public int getTerrainId() {
        return terrainId;
    }

    public int getDistance() {
        return distance;
    }

    public String getTerrainType() {
        return terrainType;
    }

    public int getTravelTime() {
        return travelTime;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public void setFoundationTime(int foundationTime) {
        this.foundationTime = foundationTime;
    }

    public void setModifierId(int modifierId) {
        this.modifierId = modifierId;
    }

    public void setRequiredResources(RequiredResources requiredResources) {
        this.requiredResources = requiredResources;
    }

    public void setSpecialResource(SpecialResource specialResource) {
        this.specialResource = specialResource;
    }

    public void setTerrainBonuses(TerrainBonusesItem[] terrainBonuses) {
        this.terrainBonuses = terrainBonuses;
    }

    public void setTerrainId(int terrainId) {
        this.terrainId = terrainId;
    }

    /**
     * The four costs as plain ints, each with a getter and a setter. Unlike the colony version,
     * this class does not implement StatsCounts, so callers read gold, iron, stone and wood by
     * name.
     */
    public static class RequiredResources implements Serializable {
        private static final long serialVersionUID = 3634040791827464550L;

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
     * isSelectable comes from the contributing flag, so with the default of false every bonus is
     * unselectable until setContributing(true) is called.
     */
    public static class TerrainBonusesItem implements Serializable, SelectableOption {
        private static final long serialVersionUID = -681869236996381646L;

        private boolean isContributing;
        private String text;
        private String value;

        @Override
        public boolean isSelectable() {
            return isContributing;
        }

        public void setContributing(boolean isContributing) {
            this.isContributing = isContributing;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setValue(String value) {
            this.value = value;
        }

        @Override
        public String getText() {
            return text;
        }

        @Override
        public String getValue() {
            return value;
        }
    }

    /**
     * Describes the special resource with only an id, a name and a description; unlike the colony
     * entity's SpecialResource, it has no name id.
     */
    public static class SpecialResource implements Serializable {
        private static final long serialVersionUID = 2699587356722387940L;

        private String description;
        private int id;
        private String name;

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
