/*
 * Holds the data for the vacation-mode premium option. It keeps the diamonds the player has, the
 * diamond cost, a minimum number of hours, and whether activation is allowed. Values go in through
 * setters.
 */
package org.pelrirel.android.v6.mvc.entity.premium;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class VacantionModEntity extends BaseEntity {

	private static final long serialVersionUID = 1266908127914733540L;
	private int availableDiamonds;
	private boolean canActivate;
	private int diamondsCost;
	/**
	 * Plain int with no range check, so 0 and negative values are stored as given.
	 */
	private int minimumHours;

    public int getAvailableDiamonds() {
        return availableDiamonds;
    }

    public int getDiamondsCost() {
        return diamondsCost;
    }

    public int getMinimumHours() {
        return minimumHours;
    }

    public void setAvailableDiamonds(int availableDiamonds) {
        this.availableDiamonds = availableDiamonds;
    }

    public void setCanActivate(boolean canActivate) {
        this.canActivate = canActivate;
    }

    public void setDiamondsCost(int diamondsCost) {
        this.diamondsCost = diamondsCost;
    }

    public void setMinimumHours(int minimumHours) {
        this.minimumHours = minimumHours;
    }
}
