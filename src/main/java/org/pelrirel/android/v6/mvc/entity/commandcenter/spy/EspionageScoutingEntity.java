/*
 * Carries the state of a field scouting operation: the province it starts from, whether field
 * intelligence is running or is the first one, a gold sign flag, the last full scouting as text, a
 * countdown to the next report, and two spy counts. Each field has a plain getter and setter with
 * no validation, so values read back exactly as set.
 */
package org.pelrirel.android.v6.mvc.entity.commandcenter.spy;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class EspionageScoutingEntity extends BaseEntity {
    private static final long serialVersionUID = 7342487037341074676L;
    /**
     * Kept as text exactly as supplied; nothing here parses or checks it.
     */
    private String fromProvince;
    private boolean isFieldIntelligenceUndergoing;
    private boolean isFirstFieldIntelligence;
    private boolean isGoldPositive;
    /**
     * Stored as a String rather than a date type, so any parsing or formatting is up to the
     * reader.
     */
    private String lastFullScouting;
    /**
     * An int countdown taken as given; no unit or lower bound is enforced here, so 0 and negative
     * values pass through unchanged.
     */
    private int newReportAvailableIn;
    private int spiesOnField;
    private int spiesScouting;

    public void setSpiesOnField(int spiesOnField) {
        this.spiesOnField = spiesOnField;
    }

    public void setSpiesScouting(int spiesScouting) {
        this.spiesScouting = spiesScouting;
    }

    public String getFromProvince() {
        return fromProvince;
    }

    public boolean isFieldIntelligenceUndergoing() {
        return isFieldIntelligenceUndergoing;
    }

    public boolean isFirstFieldIntelligence() {
        return isFirstFieldIntelligence;
    }

    public boolean isGoldPositive() {
        return isGoldPositive;
    }

    public String getLastFullScouting() {
        return lastFullScouting;
    }

    public int getNewReportAvailableIn() {
        return newReportAvailableIn;
    }

    public int getSpiesOnField() {
        return spiesOnField;
    }

    public int getSpiesScouting() {
        return spiesScouting;
    }

    public void setFromProvince(String fromProvince) {
        this.fromProvince = fromProvince;
    }

    public void setFieldIntelligenceUndergoing(boolean isFieldIntelligenceUndergoing) {
        this.isFieldIntelligenceUndergoing = isFieldIntelligenceUndergoing;
    }

    public void setFirstFieldIntelligence(boolean isFirstFieldIntelligence) {
        this.isFirstFieldIntelligence = isFirstFieldIntelligence;
    }

    public void setGoldPositive(boolean isGoldPositive) {
        this.isGoldPositive = isGoldPositive;
    }

    public void setLastFullScouting(String lastFullScouting) {
        this.lastFullScouting = lastFullScouting;
    }

    public void setNewReportAvailableIn(int newReportAvailableIn) {
        this.newReportAvailableIn = newReportAvailableIn;
    }
}
