/*
 * Plain data holder for founding a military point: distance, travel and foundation times, terrain
 * id and type, resource costs and terrain bonuses. Each member only sets or returns a field, so
 * there is no validation and no derived value, and unset fields stay 0 or null. It carries no
 * special resource. Its nested types mirror the commercial point's: RequiredResources has one
 * getter per cost, and TerrainBonusesItem is a SelectableOption.
 */
package org.pelrirel.android.v6.mvc.entity.map.found;

import java.io.Serializable;

import app.ui.adapter.SelectableOption;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

/**
 * terrainId and terrainType are stored independently, and nothing here ties one to the other, so
 * setting one leaves the other unchanged.
 */
public class FoundMilitaryPointEntity extends BaseEntity {
    private static final long serialVersionUID = -3599566235678551047L;

    private int distance;
    private int travelTime;
    private int foundationTime;
    private int terrainId;
    private String terrainType;
    private RequiredResources requiredResources;
    /**
     * Held by reference: the setter keeps the given array, and the getter returns that same array,
     * or null before it is set.
     */
    private TerrainBonusesItem[] terrainBonuses;

    public int getFoundationTime() {
        return foundationTime;
    }

    public RequiredResources getRequiredResources() {
        return requiredResources;
    }

    public TerrainBonusesItem[] getTerrainBonuses() {
        return terrainBonuses;
    }

    public int getTerrainId() {
        return terrainId;
    }

    public String getTerrainType() {
        return terrainType;
    }

    public int getDistance() {
        return distance;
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

    public void setRequiredResources(RequiredResources requiredResources) {
        this.requiredResources = requiredResources;
    }

    public void setTerrainBonuses(TerrainBonusesItem[] terrainBonuses) {
        this.terrainBonuses = terrainBonuses;
    }

    public void setTerrainId(int terrainId) {
        this.terrainId = terrainId;
    }

    public void setTerrainType(String terrainType) {
        this.terrainType = terrainType;
    }

    public void setTravelTime(int travelTime) {
        this.travelTime = travelTime;
    }

    /**
     * Plain ints for the gold, iron, stone and wood costs, each 0 until its setter runs; negative
     * values are stored as given.
     */
    public static class RequiredResources implements Serializable {
        private static final long serialVersionUID = 1818980465985318767L;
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
     * isSelectable mirrors the contributing flag, so only bonuses set with setContributing(true)
     * count as selectable.
     */
    public static class TerrainBonusesItem implements Serializable, SelectableOption {
        private static final long serialVersionUID = 5399228627262738801L;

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
}
