/*
 * Espionage overview for an alliance target, served through IEspionageEntity next to
 * EspionageEntity, the user-target variant. It keeps the shared espionage levels, flags and
 * holdings, plus the alliance's id, name and points. Because getSpyUser always returns null here
 * and getSpyAlliance never does, callers can tell which kind of target they hold.
 */
package org.pelrirel.android.v6.mvc.entity.commandcenter.spy;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class EspionageAllianceEntity extends BaseEntity implements IEspionageEntity {

    private static final long serialVersionUID = 383712187430586705L;
    private int allianceId;
    private String allianceName;
    /**
     * Points are kept as a long and passed as a long into SpyAlliance.
     */
    private long alliancePoints;
    private boolean canMassInfiltrate;
    @SuppressWarnings("unused")
    private int espionageLevel;
    private int espionageLevelAlliance;
    private int espionageLevelEmperor;
    private int espionageLevelOwn;
    private boolean haveSpiesInfiltrated;
    /**
     * Holdings are stored and returned by reference and are null until set.
     */
    private HoldingItem[] holdings;
    private boolean isLastReportAvailable;

    @Override
    public int getEspionageLevelEmperor() {
        return this.espionageLevelEmperor;
    }

    public void setAllianceId(int allianceId) {
        this.allianceId = allianceId;
    }

    @Override
    public int getEspionageLevelOwn() {
        return this.espionageLevelOwn;
    }

    @Override
    public boolean isCanMassInfiltrate() {
        return this.canMassInfiltrate;
    }

    public void setAllianceName(String allianceName) {
        this.allianceName = allianceName;
    }

    public void setAlliancePoints(long alliancePoints) {
        this.alliancePoints = alliancePoints;
    }

    @Override
    public int getEspionageLevelAlliance() {
        return this.espionageLevelAlliance;
    }

    public void setCanMassInfiltrate(boolean canMassInfiltrate) {
        this.canMassInfiltrate = canMassInfiltrate;
    }

    public void setEspionageLevel(int espionageLevel) {
        this.espionageLevel = espionageLevel;
    }

    public void setEspionageLevelAlliance(int espionageLevelAlliance) {
        this.espionageLevelAlliance = espionageLevelAlliance;
    }

    public void setEspionageLevelEmperor(int espionageLevelEmperor) {
        this.espionageLevelEmperor = espionageLevelEmperor;
    }

    @Override
    public boolean isLastReportAvailable() {
        return this.isLastReportAvailable;
    }

    public void setEspionageLevelOwn(int espionageLevelOwn) {
        this.espionageLevelOwn = espionageLevelOwn;
    }

    public void setHaveSpiesInfiltrated(boolean haveSpiesInfiltrated) {
        this.haveSpiesInfiltrated = haveSpiesInfiltrated;
    }

    @Override
    public HoldingItem[] getHoldings() {
        return this.holdings;
    }

    public void setHoldings(HoldingItem[] holdings) {
        this.holdings = holdings;
    }

    @Override
    public boolean isHaveSpiesInfiltrated() {
        return this.haveSpiesInfiltrated;
    }

    public void setLastReportAvailable(boolean isLastReportAvailable) {
        this.isLastReportAvailable = isLastReportAvailable;
    }

    /**
     * Always null, because this entity describes an alliance, not a user.
     */
    @Override
    public SpyUser getSpyUser() {
        return null;
    }

    /**
     * Builds a new SpyAlliance on every call from the current id, name and points. Two calls give
     * separate objects with equal values, and a later setter call is reflected only in SpyAlliance
     * objects built after it.
     */
    @Override
    public SpyAlliance getSpyAlliance() {
        return new SpyAlliance(allianceId, allianceName, alliancePoints);
    }
}
