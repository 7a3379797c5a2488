/*
 * Stores the espionage data of one holding, such as a user's city. Beyond the alliance-holding
 * fields it adds state flags (boxed, capital, fortress, pillaged), population and terrain type.
 * Each value is written through a setter that assigns its argument directly, with no checks. Unset
 * flags stay false, numbers stay 0 and the name stays null.
 */
package org.pelrirel.android.v6.mvc.entity.commandcenter.spy;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class EspionageHoldingEntity extends BaseEntity {

    private static final long serialVersionUID = 4751783691416866740L;
    private int distance;
    private int id;
    /**
     * Each of these four flags defaults to false until its setter is called.
     */
    private boolean isBoxed;
    private boolean isCapital;
    private boolean isFotressBroken;
    private boolean isPillaged;
    private int lastReportId;
    private int missionId;
    private String name;
    private int population;
    private int posX;
    private int posY;
    /**
     * Kept apart from travelTime; setting one leaves the other unchanged.
     */
    private int shortestTravelTime;
    private int spyCount;
    private int spyState;
    /**
     * Stored as a raw int code with no range check.
     */
    private int terrainType;
    private int travelTime;

    public void setSpyState(int spyState) {
        this.spyState = spyState;
    }

    public void setTerrainType(int terrainType) {
        this.terrainType = terrainType;
    }

    public void setTravelTime(int travelTime) {
        this.travelTime = travelTime;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setBoxed(boolean isBoxed) {
        this.isBoxed = isBoxed;
    }

    public void setCapital(boolean isCapital) {
        this.isCapital = isCapital;
    }

    /**
     * Writes isFotressBroken, so the setter and the field are spelled differently.
     */
    public void setFortressBroken(boolean isFotressBroken) {
        this.isFotressBroken = isFotressBroken;
    }

    public void setPillaged(boolean isPillaged) {
        this.isPillaged = isPillaged;
    }

    public void setLastReportId(int lastReportId) {
        this.lastReportId = lastReportId;
    }

    public void setMissionId(int missionId) {
        this.missionId = missionId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPopulation(int population) {
        this.population = population;
    }

    public void setPosX(int posX) {
        this.posX = posX;
    }

    public void setPosY(int posY) {
        this.posY = posY;
    }

    public void setShortestTravelTime(int shortestTravelTime) {
        this.shortestTravelTime = shortestTravelTime;
    }

    public void setSpyCount(int spyCount) {
        this.spyCount = spyCount;
    }

}
