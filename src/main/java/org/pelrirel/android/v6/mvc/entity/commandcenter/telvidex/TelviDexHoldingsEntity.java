/*
 * Holds field and garrison army arrays under a Units wrapper. Each Army row pairs an integer unit
 * type and count with a selection flag and the id, number, type and name of its holding. A
 * selected row can therefore be traced back to the holding it belongs to. The unit type is fixed
 * when the row is built, and every other value is set afterwards.
 */
package org.pelrirel.android.v6.mvc.entity.commandcenter.telvidex;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class TelviDexHoldingsEntity extends BaseEntity {

	private static final long serialVersionUID = 654012087955020911L;

	private Units units;

	public Units getUnits() {
		return units;
	}

	public void setUnits(Units units) {
		this.units = units;
	}

	public static class Units implements Serializable {

		private static final long serialVersionUID = 2947754840775039417L;

		/**
		 * Stays null until setField is called. The getters return the stored arrays without
		 * copying them.
		 */
		private Army[] field;

		private Army[] garrison;

		public Army[] getField() {
			return field;
		}

		public Army[] getGarrison() {
			return garrison;
		}

		public void setField(Army[] field) {
			this.field = field;
		}

		public void setGarrison(Army[] garrison) {
			this.garrison = garrison;
		}

		public static class Army implements Serializable {

			private static final long serialVersionUID = 2625324070947811714L;

			/**
			 * Has no setter, so it keeps the value given to the constructor.
			 */
			private int type;
			private int count;
			private boolean isSelected;
			private int holdingNum;
			private int holdingId;
			private int holdingType;
			@SuppressWarnings("unused")
			private String holdingName;

			/**
			 * Is the only constructor, so the class has no no-argument constructor and every
			 * caller must supply the unit type.
			 */
			public Army(int type) {
				this.type = type;
			}

			/**
			 * Changes only this row's flag. The code keeps no rule across the arrays, so several
			 * rows may be selected at once.
			 */
			public void setSelected(boolean isSelected) {
				this.isSelected = isSelected;
			}

			public boolean isSelected() {
				return isSelected;
			}

			public int getHoldingNum() {
				return holdingNum;
			}

			public int getHoldingId() {
				return holdingId;
			}

			public int getHoldingType() {
				return holdingType;
			}

			public void setCount(int count) {
				this.count = count;
			}

			public void setHoldingId(int holdingId) {
				this.holdingId = holdingId;
			}

			public void setHoldingName(String holdingName) {
				this.holdingName = holdingName;
			}

			public void setHoldingNum(int holdingNum) {
				this.holdingNum = holdingNum;
			}

			public void setHoldingType(int holdingType) {
				this.holdingType = holdingType;
			}

			public int getCount() {
				return count;
			}

			public int getType() {
				return type;
			}
		}

	}
}
