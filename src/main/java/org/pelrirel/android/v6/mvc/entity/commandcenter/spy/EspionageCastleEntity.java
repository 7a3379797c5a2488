/*
 * Espionage view of a single castle holding. It holds the owning alliance's id, name and points,
 * the own and alliance espionage levels, the spy count and mission id, the shortest travel time, a
 * list of Castle entries and a list of SpyMission objects. Every value is assigned directly by its
 * setter and returned by reference from its getter.
 */
package org.pelrirel.android.v6.mvc.entity.commandcenter.spy;

import java.io.Serializable;
import java.util.ArrayList;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class EspionageCastleEntity extends BaseEntity {

    private static final long serialVersionUID = -7540283531145912093L;
    private int allianceId;
    private String allianceName;
    private long alliancePoints;
    private int espionageLevel;
    private int espionageLevelAlliance;
    private int espionageLevelOwn;
    private HoldingItem holding;
    /**
     * A long here, while the holding entities store travel times as int.
     */
    private long shortestTravelTime;
    private int spyCount;
    private int spyMissionId;
    /**
     * Castles come as an array while missions come as an ArrayList. Both are null until set.
     */
    private Castle[] castles;
    private ArrayList<SpyMission> missions;

    /**
     * Minimal castle record: id, alliance name and a colour kept as a plain string.
     */
    public static class Castle implements Serializable {

        private static final long serialVersionUID = 4574903215621488288L;
        private String allianceName;
        private String color;
        private int id;

        public String getAllianceName() {
            return this.allianceName;
        }

        public String getColor() {
            return this.color;
        }

        public void setAllianceName(String allianceName) {
            this.allianceName = allianceName;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getId() {
            return id;
        }

    }

    public void setMissions(ArrayList<SpyMission> missions) {
        this.missions = missions;
    }

    public void setShortestTravelTime(long shortestTravelTime) {
        this.shortestTravelTime = shortestTravelTime;
    }

    public void setSpyCount(int spyCount) {
        this.spyCount = spyCount;
    }

    public void setSpyMissionId(int spyMissionId) {
        this.spyMissionId = spyMissionId;
    }

    public int getAllianceId() {
        return this.allianceId;
    }

    public int getEspionageLevelOwn() {
        return this.espionageLevelOwn;
    }

    public String getAllianceName() {
        return this.allianceName;
    }

    public long getAlliancePoints() {
        return this.alliancePoints;
    }

    public int getEspionageLevelAlliance() {
        return this.espionageLevelAlliance;
    }

    /**
     * Returns the stored array itself, so callers share it with this entity.
     */
    public Castle[] getCastles() {
        return this.castles;
    }

    public HoldingItem getHolding() {
        return this.holding;
    }

    public int getSpyCount() {
        return this.spyCount;
    }

    /**
     * Returns the stored list itself; adding to it or removing from it changes this entity's
     * missions.
     */
    public ArrayList<SpyMission> getMissions() {
        return this.missions;
    }

    public void setAllianceId(int allianceId) {
        this.allianceId = allianceId;
    }

    public void setAllianceName(String allianceName) {
        this.allianceName = allianceName;
    }

    public void setAlliancePoints(long alliancePoints) {
        this.alliancePoints = alliancePoints;
    }

    public void setCastles(Castle[] castles) {
        this.castles = castles;
    }

    public void setEspionageLevel(int espionageLevel) {
        this.espionageLevel = espionageLevel;
    }

    public void setEspionageLevelAlliance(int espionageLevelAlliance) {
        this.espionageLevelAlliance = espionageLevelAlliance;
    }

    public void setEspionageLevelOwn(int espionageLevelOwn) {
        this.espionageLevelOwn = espionageLevelOwn;
    }

    public void setHolding(HoldingItem holding) {
        this.holding = holding;
    }

}
