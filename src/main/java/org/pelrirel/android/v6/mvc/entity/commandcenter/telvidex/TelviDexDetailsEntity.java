/*
 * Holds army details for each holding. Each Holding carries its id, name, number and type, plus
 * two ArmyUnit lists, one for the field and one for the garrison. An ArmyUnit resolves its Unit
 * from the type string when setType runs, and it orders itself by that Unit's ordinal. Sorting a
 * list of ArmyUnit therefore puts the units in the declaration order of Unit.
 */
package org.pelrirel.android.v6.mvc.entity.commandcenter.telvidex;

import androidx.annotation.NonNull;

import java.io.Serializable;
import java.util.ArrayList;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.util.Unit;

public class TelviDexDetailsEntity extends BaseEntity {

	private static final long serialVersionUID = -4710942828473681747L;

	private Holding[] holdings;

	public Holding[] getHoldings() {
		return holdings;
	}

	public void setHoldings(Holding[] holdings) {
		this.holdings = holdings;
	}

	/**
	 * Implements the raw Comparable type, so compareTo accepts any Object and casts it to
	 * ArmyUnit.
	 */
	public static class ArmyUnit implements Serializable, Comparable {

		private static final long serialVersionUID = -6339224384231056511L;
		private String name;
		private String type;
		private int count;
		private Unit unit;

		/**
		 * Compares only the ordinals of the two Unit values. For example, if this unit has ordinal
		 * 2 and the other has ordinal 5, the result is -1 and this unit sorts first. Equal
		 * ordinals give 0 regardless of count. Passing an object that is not an ArmyUnit throws
		 * ClassCastException. If either unit is null, for example because setType never ran, the
		 * ordinal call throws NullPointerException.
		 */
		@Override
		public int compareTo(@NonNull Object o) {
			ArmyUnit otherUnit = (ArmyUnit) o;
			if (otherUnit.unit.ordinal() > unit.ordinal()) {
				return -1;
			} else if (otherUnit.unit.ordinal() < unit.ordinal()) {
				return 1;
			}
			return 0;
		}

		public Unit getUnit() {
			return unit;
		}

		public void setCount(int count) {
			this.count = count;
		}

		public void setName(String name) {
			this.name = name;
		}

		public void setType(String type) {
			this.type = type;
			// unit is assigned only here, so type and unit stay in step only when type is set
			// through this setter.
			unit = Unit.findByCode(type);
		}

		public int getCount() {
			return count;
		}

		public String getType() {
			return type;
		}
	}

	public static class Holding implements Serializable {

		private static final long serialVersionUID = -2114125092898536390L;
		private int holdingId;
		private String holdingName;
		private int holdingNum;
		private int holdingType;
		/**
		 * May be null until setField runs. The getter returns this same list, so sorting or
		 * editing it changes the holding.
		 */
		private ArrayList<ArmyUnit> field;
		private ArrayList<ArmyUnit> garrison;

		public ArrayList<ArmyUnit> getField() {
			return field;
		}

		public int getHoldingId() {
			return holdingId;
		}

		public ArrayList<ArmyUnit> getGarrison() {
			return garrison;
		}

		public String getHoldingName() {
			return holdingName;
		}

		public int getHoldingNum() {
			return holdingNum;
		}

		public int getHoldingType() {
			return holdingType;
		}

		public void setField(ArrayList<ArmyUnit> field) {
			this.field = field;
		}

		public void setGarrison(ArrayList<ArmyUnit> garrison) {
			this.garrison = garrison;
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
	}
}
