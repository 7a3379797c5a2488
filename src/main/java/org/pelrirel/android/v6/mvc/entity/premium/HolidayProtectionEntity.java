package org.pelrirel.android.v6.mvc.entity.premium;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

/**
 * Holiday protection screen: cost and whether it can be activated.
 */
public class HolidayProtectionEntity extends BaseEntity {
    private int availableDiamonds;
    private int diamondsCost;
    private boolean canActivate;
    private String activeUntil;

    public int getAvailableDiamonds() {
        return availableDiamonds;
    }

    public void setAvailableDiamonds(int availableDiamonds) {
        this.availableDiamonds = availableDiamonds;
    }

    public int getDiamondsCost() {
        return diamondsCost;
    }

    public void setDiamondsCost(int diamondsCost) {
        this.diamondsCost = diamondsCost;
    }

    public boolean canActivate() {
        return canActivate;
    }

    public void setCanActivate(boolean canActivate) {
        this.canActivate = canActivate;
    }

    public String getActiveUntil() {
        return activeUntil;
    }

    public void setActiveUntil(String activeUntil) {
        this.activeUntil = activeUntil;
    }
}
