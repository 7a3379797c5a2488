/*
 * Carries a barbarian attack percentage with per-holding threat data; the percentage is final, and
 * the holdings array is stored by reference as passed.
 */
package org.pelrirel.android.v6.mvc.entity.barbarians;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public final class BarbarianThreatEntity extends BaseEntity {
	private final int attackPercent;
	private HoldingThreatData[] holdings;
	
	public BarbarianThreatEntity(int attackPercent, HoldingThreatData[] holdings) {
		this.attackPercent = attackPercent;
		this.holdings = holdings;
	}

	public final int getAttackPercent() {
		return attackPercent;
	}

	public final HoldingThreatData[] getHoldings() {
		return holdings;
	}
}
