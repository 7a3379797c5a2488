/*
 * Mutable resource totals filled in through setters, with wood and iron also readable through the
 * shared recruit/upgrade interface. Every field is zero until its setter runs.
 */
package org.pelrirel.android.v6.mvc.entity.barracks;

public final class AvailableResources implements BarracksRecruitUpgradeEntity.BarracksRecruitUpgradeAvailableResources {
	private long gold;
	private long iron;
	private int population;
	private long wood;
	public final long getGold() {
		return gold;
	}
	@Override
	public long getIron() {
		return iron;
	}
	@Override
	public long getWood() {
		return wood;
	}
	public final void setGold(long value) {
	    this.gold = value;
	}
	public final void setIron(long value) {
	    this.iron = value;
	}
	public final void setPopulation(int value) {
	    this.population = value;
	}
	public final void setWood(long value) {
	    this.wood = value;
	}
}
