/*
 * Espionage overview for a user target, served through IEspionageEntity next to the alliance
 * variant. It keeps the shared espionage levels, the mass-infiltrate, infiltrated and last-report
 * flags, and the holdings array. A SpyUser is set from outside, and getSpyAlliance always returns
 * null, which lets callers tell this entity from the alliance one.
 */
package org.pelrirel.android.v6.mvc.entity.commandcenter.spy;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class EspionageEntity extends BaseEntity implements IEspionageEntity {

    private static final long serialVersionUID = 2452538991002788023L;
    private boolean canMassInfiltrate;
    @SuppressWarnings("unused")
    private int espionageLevel;
    private int espionageLevelAlliance;
    private int espionageLevelEmperor;
    private int espionageLevelOwn;
    private boolean haveSpiesInfiltrated;
    private HoldingItem[] holdings;
    private boolean isLastReportAvailable;
    /**
     * Stored as handed in by setSpyUser; no copy is made.
     */
    private SpyUser user;

    @Override
    public int getEspionageLevelEmperor() {
        return this.espionageLevelEmperor;
    }

    public void setCanMassInfiltrate(boolean canMassInfiltrate) {
        this.canMassInfiltrate = canMassInfiltrate;
    }

    @Override
    public int getEspionageLevelOwn() {
        return this.espionageLevelOwn;
    }

    @Override
    public boolean isCanMassInfiltrate() {
        return this.canMassInfiltrate;
    }

    public void setEspionageLevel(int espionageLevel) {
        this.espionageLevel = espionageLevel;
    }

    public void setEspionageLevelAlliance(int espionageLevelAlliance) {
        this.espionageLevelAlliance = espionageLevelAlliance;
    }

    @Override
    public int getEspionageLevelAlliance() {
        return this.espionageLevelAlliance;
    }

    public void setEspionageLevelEmperor(int espionageLevelEmperor) {
        this.espionageLevelEmperor = espionageLevelEmperor;
    }

    public void setEspionageLevelOwn(int espionageLevelOwn) {
        this.espionageLevelOwn = espionageLevelOwn;
    }

    /**
     * Returns the stored SpyUser reference, which is null until setSpyUser runs.
     */
    @Override
    public SpyUser getSpyUser() {
        return user;
    }

    public void setHaveSpiesInfiltrated(boolean haveSpiesInfiltrated) {
        this.haveSpiesInfiltrated = haveSpiesInfiltrated;
    }

    public void setHoldings(HoldingItem[] holdings) {
        this.holdings = holdings;
    }

    @Override
    public boolean isLastReportAvailable() {
        return this.isLastReportAvailable;
    }

    public void setLastReportAvailable(boolean isLastReportAvailable) {
        this.isLastReportAvailable = isLastReportAvailable;
    }

    public void setSpyUser(SpyUser user) {
        this.user = user;
    }

    /**
     * Always null, because this entity describes a user, not an alliance.
     */
    @Override
    public SpyAlliance getSpyAlliance() {
        return null;
    }

    /**
     * Returns the stored array by reference; it is null until setHoldings runs.
     */
    @Override
    public HoldingItem[] getHoldings() {
        return this.holdings;
    }

    @Override
    public boolean isHaveSpiesInfiltrated() {
        return this.haveSpiesInfiltrated;
    }

}
