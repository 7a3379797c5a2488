/*
 * Holds a list of independent cities found by a map search, each with a distance, x and y
 * coordinates and a level. Values are stored through setters, and each int defaults to 0 until
 * set.
 */
package org.pelrirel.android.v6.mvc.entity.map.search;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

/**
 * Map search independent cities entity
 * 
 */
public class MapSearchIndependentEntity extends BaseEntity {
	private static final long serialVersionUID = 6760699436591542789L;

	/**
	 * Null until setCities is called; the array is kept as passed, not copied.
	 */
	private CitiesItem[] cities;

	public void setCities(CitiesItem[] cities) {
		this.cities = cities;
	}

	/**
	 * Helper class.
	 */
	public static class CitiesItem implements Serializable {
		private static final long serialVersionUID = 5823257356105812079L;

		private int distance;
		private int x;
		private int y;
		private int level;

		public void setDistance(int distance) {
			this.distance = distance;
		}

		public void setLevel(int level) {
			this.level = level;
		}

		public void setX(int x) {
			this.x = x;
		}

		public void setY(int y) {
			this.y = y;
		}
	}
}
