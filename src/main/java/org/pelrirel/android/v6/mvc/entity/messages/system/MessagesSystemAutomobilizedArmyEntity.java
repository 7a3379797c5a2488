/*
 * Lists locations, each a name with an array of ArmyItem entries, so the data has two levels: the
 * entity's locations array, then each location's army array. The inner ArmyItem is a small IUnits
 * implementation that returns only count and type and keeps no selection state.
 */
package org.pelrirel.android.v6.mvc.entity.messages.system;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.commandcenter.telvidex.IUnits;

public class MessagesSystemAutomobilizedArmyEntity extends BaseEntity {

	private static final long serialVersionUID = 3388196152522862086L;
	/**
	 * Each level is null until its setter runs, so walking locations and then army needs a null
	 * check at both steps.
	 */
	private LocationsItem[] locations;

	public LocationsItem[] getLocations() {
		return locations;
	}

	public void setLocations(LocationsItem[] locations) {
		this.locations = locations;
	}

	public static class LocationsItem implements Serializable {

		/**
		 * Serialization writes the army array along with the name; this works because the nested
		 * ArmyItem implements Serializable as well.
		 */
		private static final long serialVersionUID = -3632894831458015257L;
		private ArmyItem[] army;
		private String name;

		public ArmyItem[] getArmy() {
			return army;
		}

		public void setArmy(ArmyItem[] army) {
			this.army = army;
		}

		public void setName(String name) {
			this.name = name;
		}

		public String getName() {
			return name;
		}

		public static class ArmyItem implements Serializable, IUnits {

			private static final long serialVersionUID = 4041807217420072117L;

			private int count;
			private String descriptionArray;
			private String name;
			private String type;

			public void setCount(int count) {
				this.count = count;
			}

			public void setDescriptionArray(String descriptionArray) {
				this.descriptionArray = descriptionArray;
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

			/**
			 * Ignores the flag, and isSelected on this entry returns false.
			 */
			@Override
			public void setSelected(boolean selected) {
				// empty method
			}

			@Override
			public boolean isSelected() {
				return false;
			}
		}
	}
}
