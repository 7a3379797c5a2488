/*
 * Holds an alliance flag and simple unit rows of name, type and count. The class provides setters
 * for these values but no getters. Unlike the other unit rows, these rows are not IUnits.
 */
package org.pelrirel.android.v6.mvc.entity.commandcenter.telvidex;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class TelviDexCurrentMoveEntity extends BaseEntity {

	private static final long serialVersionUID = -6156281039587651451L;

	private boolean isInAllianceHolding;
	/**
	 * Stays null until setUnits is called.
	 */
	private UnitsItem[] units;

	public void setInAllianceHolding(boolean isInAllianceHolding) {
		this.isInAllianceHolding = isInAllianceHolding;
	}

	public void setUnits(UnitsItem[] units) {
		this.units = units;
	}

	/**
	 * Unlike TelviDexCurrentEntity.UnitsItem of the same name, this row does not implement IUnits
	 * and has no selection flag or campaignCount.
	 */
	public static class UnitsItem implements Serializable {

		private static final long serialVersionUID = -7340244669566399131L;
		private String name;
		private String type;
		/**
		 * Holds the raw count exactly as it was set. The code applies no range check.
		 */
		private int count;

		public void setCount(int count) {
			this.count = count;
		}

		public void setName(String name) {
			this.name = name;
		}

		public void setType(String type) {
			this.type = type;
		}
	}

}
