/*
 * Holds an alliance-holding flag and an array of unit rows. Each row implements IUnits, so generic
 * unit code can read the type and count and toggle selection. campaignCount can be reached only
 * through the concrete UnitsItem type.
 */
package org.pelrirel.android.v6.mvc.entity.commandcenter.telvidex;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

/**
 * Entity for an army.
 */
public class TelviDexCurrentEntity extends BaseEntity {

	private static final long serialVersionUID = -2902094802260856835L;

	/**
	 * Defaults to false until setInAllianceHolding is called.
	 */
	private boolean isInAllianceHolding;

	private UnitsItem[] units;

	public boolean isInAllianceHolding() {
		return isInAllianceHolding;
	}

	/**
	 * Returns the stored array without copying it, or null before setUnits. Changing the selection
	 * of an element changes this entity.
	 */
	public UnitsItem[] getUnits() {
		return units;
	}

	public void setInAllianceHolding(boolean isInAllianceHolding) {
		this.isInAllianceHolding = isInAllianceHolding;
	}

	public void setUnits(UnitsItem[] units) {
		this.units = units;
	}

	/**
	 * Same shape as QuaneRaEntity.ArmyOnFieldItem, including campaignCount, which IUnits does
	 * not expose.
	 */
	public static class UnitsItem implements Serializable, IUnits {

		private static final long serialVersionUID = -275889548452592517L;
		private String name;
		private String type;
		private int campaignCount;
		private int count;
		/**
		 * Starts false on a new row. Code using the IUnits interface changes it in place.
		 */
		private boolean selected;

		@Override
		public void setSelected(boolean isSelected) {
			this.selected = isSelected;
		}

		@Override
		public boolean isSelected() {
			return selected;
		}

		public int getCampaignCount() {
			return campaignCount;
		}

		public void setCampaignCount(int campaignCount) {
			this.campaignCount = campaignCount;
		}


		public void setCount(int count) {
			this.count = count;
		}

		public void setName(String name) {
			this.name = name;
		}

		public void setType(String type) {
			this.type = type;
		}

		@Override
		public int getCount() {
			return count;
		}

		@Override
		public String getType() {
			return type;
		}
	}

}
