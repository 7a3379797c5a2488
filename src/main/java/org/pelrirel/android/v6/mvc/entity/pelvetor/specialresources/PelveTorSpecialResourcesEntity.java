/*
 * Holds an array of special resource items. Each item is a serializable record of an id, a name, a
 * bonus name, an int bonus percent, an int distance and a holding string, all read and written
 * through plain accessors.
 */
package org.pelrirel.android.v6.mvc.entity.pelvetor.specialresources;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class PelveTorSpecialResourcesEntity extends BaseEntity {

	private static final long serialVersionUID = 6434207895461202962L;

	public static class SpecialResourcesItem implements Serializable {
		
		/**
		 * Fixed version id for Java serialization; changing it stops earlier serialized items from
		 * being read back.
		 */
		private static final long serialVersionUID = -9148577492312105959L;
		private String bonusName;
		private int bonusPercent;
		private int distance;
		private String holding;
		private int id;
		private String name;

		public String getBonusName() {
			return bonusName;
		}

		public int getBonusPercent() {
			return bonusPercent;
		}

		public String getHolding() {
			return holding;
		}

		public void setBonusName(String bonusName) {
			this.bonusName = bonusName;
		}

		public void setBonusPercent(int bonusPercent) {
			this.bonusPercent = bonusPercent;
		}

		public void setDistance(int distance) {
			this.distance = distance;
		}

		public int getDistance() {
			return distance;
		}

		public void setHolding(String holding) {
			this.holding = holding;
		}

		public int getId() {
			return id;
		}

		public String getName() {
			return name;
		}

		public void setId(int id) {
			this.id = id;
		}

		public void setName(String name) {
			this.name = name;
		}

	}

	/**
	 * Null until set; the getter returns this same array, not a copy.
	 */
	private SpecialResourcesItem[] specialResources;

	public SpecialResourcesItem[] getSpecialResources() {
		return specialResources;
	}

	public void setSpecialResources(SpecialResourcesItem[] specialResources) {
		this.specialResources = specialResources;
	}

}
