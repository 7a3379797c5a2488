/*
 * Holds the relocation state and an array of colony records. The state is three flags
 * (canChangeLocation, canChangeLocationConditions, canGenerateLocation), a distance, and x and y
 * coordinates. Each ColonyItem pairs a colony id with an efficiency string and an int happiness.
 * Every value passes through a matching setter and getter with no checks.
 */
package org.pelrirel.android.v6.mvc.entity.settings;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class RelocationEntity extends BaseEntity {

	private static final long serialVersionUID = 8934327770662242695L;

	private boolean canChangeLocation;
	private boolean canChangeLocationConditions;
	private boolean canGenerateLocation;
	/**
	 * Reads 0 until set. Nothing here relates it to the x and y fields.
	 */
	private int distance;
	private int x;
	private int y;
	/**
	 * Null until setColony is called; getColony returns the stored array itself.
	 */
	private ColonyItem[] colony;

	public boolean getCanChangeLocation() {
		return canChangeLocation;
	}

	public boolean getCanChangeLocationConditions() {
		return canChangeLocationConditions;
	}

	public boolean getCanGenerateLocation() {
		return canGenerateLocation;
	}

	public ColonyItem[] getColony() {
		return colony;
	}

	public void setCanChangeLocation(boolean canChangeLocation) {
		this.canChangeLocation = canChangeLocation;
	}

	public int getDistance() {
		return distance;
	}

	public int getY() {
		return y;
	}

	public void setCanChangeLocationConditions(boolean canChangeLocationConditions) {
		this.canChangeLocationConditions = canChangeLocationConditions;
	}

	public void setCanGenerateLocation(boolean canGenerateLocation) {
		this.canGenerateLocation = canGenerateLocation;
	}

	public void setColony(ColonyItem[] colony) {
		this.colony = colony;
	}

	public void setDistance(int distance) {
		this.distance = distance;
	}

	public void setX(int x) {
		this.x = x;
	}

	public void setY(int y) {
		this.y = y;
	}

	public int getX() {
		return x;
	}

	public static class ColonyItem implements Serializable {

		private static final long serialVersionUID = -5924461281318912603L;

		private int colonyId;
		/**
		 * Kept as a String rather than a number, so its form is whatever the setter received.
		 */
		private String efficiency;
		private int happiness;

		public int getColonyId() {
			return colonyId;
		}

		public String getEfficiency() {
			return efficiency;
		}

		public int getHappiness() {
			return happiness;
		}

		public void setColonyId(int colonyId) {
			this.colonyId = colonyId;
		}

		public void setEfficiency(String efficiency) {
			this.efficiency = efficiency;
		}

		public void setHappiness(int happiness) {
			this.happiness = happiness;
		}
	}
}
