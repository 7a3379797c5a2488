/*
 * Carries the answer to a retreat request for one holding: the holding id, how many spies are
 * returning and when they arrive. Only the arrival value has a getter.
 */
package org.pelrirel.android.v6.mvc.entity.commandcenter.spy;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class RetreatSpiesEntity extends BaseEntity {
    private static final long serialVersionUID = 6891195678439565203L;
    private int holdingId;
    /**
     * An int taken as given; no unit or range is checked here, so 0 or a negative value passes
     * straight to getReturningIn.
     */
    private int returningIn;
    private int returningSpies;

    public int getReturningIn() {
        return returningIn;
    }

    public void setHoldingId(int holdingId) {
        this.holdingId = holdingId;
    }

    public void setReturningIn(final int returningIn) {
        this.returningIn = returningIn;
    }

    public void setReturningSpies(final int returningSpies) {
        this.returningSpies = returningSpies;
    }
}
