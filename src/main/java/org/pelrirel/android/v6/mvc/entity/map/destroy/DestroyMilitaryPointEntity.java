/*
 * Holds the smallest of the target-point records: destroy id, distance, points, terrain type and
 * terrain bonus options, with getters and setters that only pass values through. Its nested
 * TerrainBonusesItem follows the same rule as the other entities: it can be selected only when
 * marked contributing.
 */
package org.pelrirel.android.v6.mvc.entity.map.destroy;

import java.io.Serializable;

import app.ui.adapter.SelectableOption;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class DestroyMilitaryPointEntity extends BaseEntity {

	private static final long serialVersionUID = 6606628747766831924L;
	private int destroyId;
	private int distance;
	private int points;
	/**
	 * Returned by reference and null until set, so callers must handle a missing array.
	 */
	private TerrainBonusesItem[] terrainBonuses;
	private String terrainType;

	public int getDestroyId() {
		return destroyId;
	}

	public TerrainBonusesItem[] getTerrainBonuses() {
		return terrainBonuses;
	}

	public String getTerrainType() {
		return terrainType;
	}

	public void setDestroyId(int destroyId) {
		this.destroyId = destroyId;
	}

	public void setDistance(int distance) {
		this.distance = distance;
	}

	public int getDistance() {
		return distance;
	}

	public int getPoints() {
		return points;
	}

	public void setPoints(int points) {
		this.points = points;
	}

	public void setTerrainBonuses(TerrainBonusesItem[] terrainBonuses) {
		this.terrainBonuses = terrainBonuses;
	}

	public void setTerrainType(String terrainType) {
		this.terrainType = terrainType;
	}

	public static class TerrainBonusesItem implements Serializable,
			SelectableOption {

		private static final long serialVersionUID = -1030574675804195788L;
		private boolean isContributing;
		private String text;
		private String value;

		@Override
		public boolean isSelectable() {
			// Default false; setContributing(true) is what makes the option pickable.
			return isContributing;
		}

		public void setContributing(boolean isContributing) {
			this.isContributing = isContributing;
		}

		public void setText(String text) {
			this.text = text;
		}

		public void setValue(String value) {
			this.value = value;
		}

		@Override
		public String getText() {
			return text;
		}

		@Override
		public String getValue() {
			return value;
		}

	}
}
