/*
 * Holds units in two levels. The entity holds one Units pair, and each side of the pair wraps an
 * array of rows that implement IUnits. FieldItems and GarrisonItems both implement
 * TelviDexArmiesView.Army, and their getUnits hands back the wrapped array as IUnits[]. A view can
 * therefore walk either group with the same code and toggle selection on the rows in place. Every
 * level stays null until its setter is called.
 */
package org.pelrirel.android.v6.mvc.entity.commandcenter.telvidex;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.view.commandcenter.telvidex.TelviDexArmiesView;

/**
 * Holds the units split into a field group and a garrison group, both exposed through
 * TelviDexArmiesView.Army.
 */
public class TelviDexArmiesEntity extends BaseEntity {

	private static final long serialVersionUID = -8435674774231350222L;

	/**
	 * Stays null until setUnits is called, so callers must check it before reading field or
	 * garrison.
	 */
	private Units units;

	public Units getUnits() {
		return units;
	}

	public void setUnits(Units units) {
		this.units = units;
	}

	public static class Units implements Serializable {

		private static final long serialVersionUID = -5917001460095237961L;

		private FieldItems field;

		private GarrisonItems garrison;

		public FieldItems getField() {
			return field;
		}

		public GarrisonItems getGarrison() {
			return garrison;
		}

		public void setField(FieldItems field) {
			this.field = field;
		}

		public void setGarrison(GarrisonItems garrison) {
			this.garrison = garrison;
		}

	}

	public static class FieldItems implements Serializable, TelviDexArmiesView.Army {

		private static final long serialVersionUID = 1753999743853026851L;
		private FieldItem[] fieldItem;

		public void setFieldItem(FieldItem[] fieldItem) {
			this.fieldItem = fieldItem;
		}

		/**
		 * Returns the stored array itself, typed as IUnits[] through Java array covariance.
		 * Selecting an element changes this entity's row. Storing an element that is not a
		 * FieldItem into the returned array throws ArrayStoreException. The result is null if
		 * setFieldItem was never called.
		 */
		@Override
		public IUnits[] getUnits() {
			return fieldItem;
		}
	}

	/**
	 * Has the same fields and behaviour as GarrisonItem. The class alone records which group a row
	 * came from.
	 */
	public static class FieldItem implements Serializable, IUnits {

		private static final long serialVersionUID = 4581386105801338689L;

		private String type;
		private String name;
		private int count;
		/**
		 * Starts false on a new row. It changes only through setSelected.
		 */
		private boolean isSelected;

		@Override
		public void setSelected(boolean isSelected) {
			this.isSelected = isSelected;
		}

		@Override
		public boolean isSelected() {
			return isSelected;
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

	public static class GarrisonItems implements Serializable, TelviDexArmiesView.Army {

		private static final long serialVersionUID = -4388021726031376831L;

		private GarrisonItem[] garrisonItem;

		public void setGarrisonItem(GarrisonItem[] garrisonItem) {
			this.garrisonItem = garrisonItem;
		}

		/**
		 * Behaves as FieldItems.getUnits does: it returns the stored GarrisonItem array uncopied,
		 * or null before setGarrisonItem.
		 */
		@Override
		public IUnits[] getUnits() {
			return garrisonItem;
		}


	}

	public static class GarrisonItem implements Serializable, IUnits {

		private static final long serialVersionUID = -8605622343507292398L;

		private String type;
		private String name;
		private int count;
		private boolean isSelected;


		@Override
		public void setSelected(boolean isSelected) {
			this.isSelected = isSelected;
		}

		@Override
		public boolean isSelected() {
			return isSelected;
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
