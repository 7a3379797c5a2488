/*
 * Holds the data for sending spies, exposed through ISendSpies: the three espionage levels, the
 * available spy count and the target HoldingItem array. The getters for the spy user and the spy
 * alliance always return null, so ISendSpies readers must handle null for both.
 */
package org.pelrirel.android.v6.mvc.entity.commandcenter.spy;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

/**
 * Mirrors EspionageNPCEntity's level fields and null user and alliance, but implements ISendSpies,
 * adding getSpyCount in place of the espionage flags.
 */
public class SendSpiesNPCEntity extends BaseEntity implements ISendSpies {
    private static final long serialVersionUID = 316358001331445321L;

    private int espionageLevel;
    private int espionageLevelAlliance;
    private int espionageLevelEmperor;
    private int espionageLevelOwn;
    private HoldingItem[] holdings;
    /**
     * Returned unchanged by getSpyCount; no bound is checked, so 0 or a negative count is passed
     * on as is.
     */
    private int spyCount;

    @Override
    public int getEspionageLevelEmperor() {
        return espionageLevelEmperor;
    }

    public void setEspionageLevel(int espionageLevel) {
        this.espionageLevel = espionageLevel;
    }

    @Override
    public int getEspionageLevelOwn() {
        return espionageLevelOwn;
    }

    public void setEspionageLevelAlliance(int espionageLevelAlliance) {
        this.espionageLevelAlliance = espionageLevelAlliance;
    }

    public void setEspionageLevelEmperor(int espionageLevelEmperor) {
        this.espionageLevelEmperor = espionageLevelEmperor;
    }

    @Override
    public int getEspionageLevelAlliance() {
        return espionageLevelAlliance;
    }

    public void setEspionageLevelOwn(int espionageLevelOwn) {
        this.espionageLevelOwn = espionageLevelOwn;
    }

    public void setHoldings(HoldingItem[] holdings) {
        this.holdings = holdings;
    }

    @Override
    public int getSpyCount() {
        return spyCount;
    }

    public void setSpyCount(int spyCount) {
        this.spyCount = spyCount;
    }

    /**
     * Returns the stored array itself, so edits to its elements are shared with every holder of
     * this entity.
     */
    @Override
    public HoldingItem[] getHoldings() {
        return holdings;
    }

    /**
     * Always null, like getSpyAlliance below; only the level and holding data come from this
     * class.
     */
    @Override
    public SpyUser getSpyUser() {
        return null;
    }

    @Override
    public SpyAlliance getSpyAlliance() {
        return null;
    }
}
