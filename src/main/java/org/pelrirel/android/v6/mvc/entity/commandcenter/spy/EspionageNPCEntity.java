/*
 * Holds the espionage state for one target and hands it to readers through IEspionageEntity. It
 * carries three espionage levels (own, alliance and emperor), flags for mass infiltration,
 * infiltrated spies and an available last report, and the target's HoldingItem array. Setters fill
 * it, and the interface getters read it back unchanged. The two getters for the spy user and the
 * spy alliance always return null, so any code that takes an IEspionageEntity must allow for null
 * there.
 */
package org.pelrirel.android.v6.mvc.entity.commandcenter.spy;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

/**
 * toOwnerId has a public getter that IEspionageEntity does not declare, so reading it needs this
 * concrete type rather than the interface.
 */
public class EspionageNPCEntity extends BaseEntity implements IEspionageEntity {
    private static final long serialVersionUID = 8773567310899765923L;
    private boolean canMassInfiltrate;
    private int espionageLevel;
    private int espionageLevelAlliance;
    private int espionageLevelEmperor;
    private int espionageLevelOwn;
    private boolean haveSpiesInfiltrated;
    /**
     * The same array is returned by getHoldings, so changes a caller makes to its elements change
     * this entity's data.
     */
    private HoldingItem[] holdings;
    private boolean isLastReportAvailable;
    private int toOwnerId;

    @Override
    public int getEspionageLevelEmperor() {
        return espionageLevelEmperor;
    }

    public int getToOwnerId() {
        return toOwnerId;
    }

    @Override
    public int getEspionageLevelOwn() {
        return espionageLevelOwn;
    }

    @Override
    public boolean isCanMassInfiltrate() {
        return canMassInfiltrate;
    }

    public void setCanMassInfiltrate(boolean canMassInfiltrate) {
        this.canMassInfiltrate = canMassInfiltrate;
    }

    public void setEspionageLevel(int espionageLevel) {
        this.espionageLevel = espionageLevel;
    }

    @Override
    public int getEspionageLevelAlliance() {
        return espionageLevelAlliance;
    }

    public void setEspionageLevelAlliance(int espionageLevelAlliance) {
        this.espionageLevelAlliance = espionageLevelAlliance;
    }

    public void setEspionageLevelEmperor(int espionageLevelEmperor) {
        this.espionageLevelEmperor = espionageLevelEmperor;
    }

    public void setEspionageLevelOwn(int espionageLevelOwn) {
        this.espionageLevelOwn = espionageLevelOwn;
    }

    public void setHaveSpiesInfiltrated(boolean haveSpiesInfiltrated) {
        this.haveSpiesInfiltrated = haveSpiesInfiltrated;
    }

    @Override
    public boolean isLastReportAvailable() {
        return isLastReportAvailable;
    }

    public void setHoldings(HoldingItem[] holdings) {
        this.holdings = holdings;
    }

    public void setLastReportAvailable(boolean isLastReportAvailable) {
        this.isLastReportAvailable = isLastReportAvailable;
    }

    @Override
    public HoldingItem[] getHoldings() {
        return holdings;
    }

    public void setToOwnerId(int toOwnerId) {
        this.toOwnerId = toOwnerId;
    }

    @Override
    public boolean isHaveSpiesInfiltrated() {
        return haveSpiesInfiltrated;
    }

    /**
     * Always null; callers reaching this object through IEspionageEntity get no SpyUser from it.
     */
    @Override
    public SpyUser getSpyUser() {
        return null;
    }

    /**
     * Always null as well, matching getSpyUser, so both the user and alliance branches of a caller
     * must handle null.
     */
    @Override
    public SpyAlliance getSpyAlliance() {
        return null;
    }
}
