/*
 * Summary for the barracks home screen: training count, whether an upgrade is possible and the
 * barrack type, all supplied to the constructor and read back through getters, with no setters.
 */
package org.pelrirel.android.v6.mvc.entity.barracks;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public final class BarracksHomeScreenEntity extends BaseEntity {

	private int trainingCount;
	private boolean canUpgrade;
	private int barrackType;
	
	public BarracksHomeScreenEntity(int trainingCount, boolean canUpgrade, int barrackType) {
	    this.trainingCount = trainingCount;
        this.canUpgrade = canUpgrade;
        this.barrackType = barrackType;
    }

	public final int getBarrackType() {
		return barrackType;
	}

	public final boolean getCanUpgrade() {
		return canUpgrade;
	}

	public final int getTrainingCount() {
		return trainingCount;
	}

}
