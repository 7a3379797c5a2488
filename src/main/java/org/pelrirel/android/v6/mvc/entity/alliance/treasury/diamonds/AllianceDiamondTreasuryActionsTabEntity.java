/*
 * Holds the values for the diamond treasury actions tab: diamond counts for the alliance and the
 * user, the remaining draw allowance, the quota, an edit-rights flag and an hour count. All are
 * plain int or boolean fields with no derived values.
 */
package org.pelrirel.android.v6.mvc.entity.alliance.treasury.diamonds;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class AllianceDiamondTreasuryActionsTabEntity extends BaseEntity {

	private int allianceDiamonds;
	private int availableDiamonds;
	/**
	 * Stored as received, not computed from diamondsQuota or any other field, so changing the
	 * quota here leaves it as it was.
	 */
	private int diamondsLeftToDraw;
	private int diamondsQuota;
	private boolean hasRights;
	/**
	 * An hour count kept as a bare int; no time unit conversion happens here.
	 */
	private int timedAllianceDiamondsHours;

	public int getAllianceDiamonds() {
		return allianceDiamonds;
	}

	public int getAvailableDiamonds() {
		return availableDiamonds;
	}

	public int getDiamondsLeftToDraw() {
		return diamondsLeftToDraw;
	}

	public int getDiamondsQuota() {
		return diamondsQuota;
	}

	public boolean getHasRights() {
		return hasRights;
	}

	public int getTimedAllianceDiamondsHours() {
		return timedAllianceDiamondsHours;
	}

	public void setAllianceDiamonds(int allianceDiamonds) {
		this.allianceDiamonds = allianceDiamonds;
	}

	public void setAvailableDiamonds(int availableDiamonds) {
		this.availableDiamonds = availableDiamonds;
	}

	public void setDiamondsLeftToDraw(int diamondsLeftToDraw) {
		this.diamondsLeftToDraw = diamondsLeftToDraw;
	}

	public void setDiamondsQuota(int diamondsQuota) {
		this.diamondsQuota = diamondsQuota;
	}

	public void setHasRights(boolean hasRights) {
		this.hasRights = hasRights;
	}

	public void setTimedAllianceDiamondsHours(int timedAllianceDiamondsHours) {
		this.timedAllianceDiamondsHours = timedAllianceDiamondsHours;
	}
}
