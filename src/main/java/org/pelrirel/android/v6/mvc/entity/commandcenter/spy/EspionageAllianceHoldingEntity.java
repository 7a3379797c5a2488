/*
 * Stores the espionage data of one alliance holding: id, name, position, distance, two travel
 * times, spy count and state, and the mission and report ids. Each value is written through a
 * setter that assigns its argument directly. Unset numbers stay 0 and an unset name stays null.
 */
package org.pelrirel.android.v6.mvc.entity.commandcenter.spy;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class EspionageAllianceHoldingEntity extends BaseEntity {

    private static final long serialVersionUID = -2229985223538887268L;
    private int distance;
    private int id;
    private int lastReportId;
    private int missionId;
    private String name;
    private int posX;
    private int posY;
    /**
     * Kept apart from travelTime; setting one leaves the other unchanged.
     */
    private int shortestTravelTime;
    private int spyCount;
    /**
     * Stored as a raw int; no range is checked.
     */
    private int spyState;
    private int travelTime;

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public void setId(int id) {
        this.id = id;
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

    public void setSpyState(int spyState) {
        this.spyState = spyState;
    }

    public void setTravelTime(int travelTime) {
        this.travelTime = travelTime;
    }

}
