package org.pelrirel.android.v6.mvc.entity.barracks;

import java.io.Serializable;

/**
 * One unit type and the number to upgrade, sent in the "units" array of an upgrade call.
 */
public class UpgradeParam implements Serializable {
    private String unitId;
    private int amount;

    public UpgradeParam(String unitId, int amount) {
        this.unitId = unitId;
        this.amount = amount;
    }
}
