/*
 * Describes one holding as a spy target: identity, type, level, distance, status flags,
 * population, terrain, last report id and the list of SpyMission objects sent to it. Equality and
 * hashing use only the id, so two items with the same id match in sets and maps whatever their
 * other fields hold. The short name is built lazily from number and holdingType on the first
 * getShortName call, then kept.
 */
package org.pelrirel.android.v6.mvc.entity.commandcenter.spy;

import java.io.Serializable;
import java.util.ArrayList;

import app.ui.helpers.LocaleHelper;

public class HoldingItem implements Serializable {
    private static final long serialVersionUID = -2005607556738609225L;
    private int distance;
    private int holdingType;
    private int id;
    private boolean isBoxed;
    private boolean isFortressBroken;
    private boolean isPillaged;
    private int lastReportId;
    private int level;
    /**
     * Stored by reference; getMissions returns this same list, so callers that add or remove
     * missions change this item.
     */
    private ArrayList<SpyMission> missions;
    private String name;
    private int nomadCampId;
    private int nomadCampType;
    private int number;
    private int population;
    /**
     * Acts as the cache for getShortName; null means not yet built, while any non-null value,
     * including an empty string, is returned as is.
     */
    private String shortName;
    private int terrainType;

    public void setNumber(int number) {
        this.number = number;
    }

    public void setPillaged(boolean isPillaged) {
        this.isPillaged = isPillaged;
    }

    public void setPopulation(int population) {
        this.population = population;
    }

    /**
     * Passing null clears the cache, so the next getShortName call rebuilds the name from number
     * and holdingType.
     */
    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public void setTerrainType(int terrainType) {
        this.terrainType = terrainType;
    }

    public int getHoldingType() {
        return holdingType;
    }

    public int getLastReportId() {
        return lastReportId;
    }

    public ArrayList<SpyMission> getMissions() {
        return missions;
    }

    public int getPopulation() {
        return population;
    }

    // Builds the short name from the holding number on first use and caches it.
    public String getShortName() {
        if (shortName != null) {
            return shortName;
        }
        // Number 1 with holding type 1 gives an empty string; for example number 1 and type 2
        // falls through to the next branch and yields "1".
        if ((number == 1) && (holdingType == 1)) {
            shortName = "";
        } else if (number > 0) {
            shortName = LocaleHelper.format("%d", number);
        } else {
            shortName = "-";
        }
        return shortName;
    }

    @Override
    public boolean equals(Object o) {
        boolean isEqual = false;
        if (o != null && o instanceof HoldingItem) {
            HoldingItem otherCouncilChiefDialogItem = (HoldingItem) o;
            // Only ids are compared; the instanceof check already returns false for null and for
            // other types.
            isEqual = this.id == otherCouncilChiefDialogItem.id;
        }
        return isEqual;
    }

    @Override
    public int hashCode() {
        // Returning id keeps hashCode consistent with equals, since equal items share an id.
        return id;
    }

    public int getTerrainType() {
        return terrainType;
    }

    public int getDistance() {
        return distance;
    }

    public boolean isBoxed() {
        return isBoxed;
    }

    public int getId() {
        return id;
    }

    public int getLevel() {
        return level;
    }

    public String getName() {
        return name;
    }

    public boolean isFortressBroken() {
        return isFortressBroken;
    }

    public boolean isPillaged() {
        return isPillaged;
    }

    public void setBoxed(boolean isBoxed) {
        this.isBoxed = isBoxed;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public void setFortressBroken(boolean isFortressBroken) {
        this.isFortressBroken = isFortressBroken;
    }

    public void setHoldingType(int holdingType) {
        this.holdingType = holdingType;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLastReportId(int lastReportId) {
        this.lastReportId = lastReportId;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setMissions(ArrayList<SpyMission> missions) {
        this.missions = missions;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNomadCampId(int nomadCampId) {
        this.nomadCampId = nomadCampId;
    }

    public void setNomadCampType(int nomadCampType) {
        this.nomadCampType = nomadCampType;
    }

}
