/*
 * Holds the data shown for one target point: destroy id, distance, points, terrain type, a special
 * resource and an array of terrain bonus options. Each accessor only stores or returns its field,
 * with no checks and no copies. Fields keep their Java defaults until set. The nested
 * TerrainBonusesItem and SpecialResource are separate types from the same-named classes in the
 * colony entity, so instances of one cannot be assigned to the other.
 */
package org.pelrirel.android.v6.mvc.entity.map.destroy;

import java.io.Serializable;

import app.ui.adapter.SelectableOption;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class DestroyCommersialPointEntity extends BaseEntity {

	private static final long serialVersionUID = -3807411734639320481L;
	private int destroyId;
	private int distance;
	/**
	 * Set on its own; nothing here links it to specialResource or to any entry in terrainBonuses.
	 */
	private boolean hasSpecialTerrainBonus;
	private int points;
	private SpecialResource specialResource;
	/**
	 * Null until set; getTerrainBonuses returns this exact array rather than a copy.
	 */
	private TerrainBonusesItem[] terrainBonuses;
	private String terrainType;

	public int getDestroyId() {
		return destroyId;
	}

	public boolean isHasSpecialTerrainBonus() {
		return hasSpecialTerrainBonus;
	}

	public SpecialResource getSpecialResource() {
		return specialResource;
	}

	public TerrainBonusesItem[] getTerrainBonuses() {
		return terrainBonuses;
	}

	public String getTerrainType() {
		return terrainType;
	}

	public int getDistance() {
		return distance;
	}

	public int getPoints() {
		return points;
	}

	public void setDestroyId(int destroyId) {
		this.destroyId = destroyId;
	}

	public void setDistance(int distance) {
		this.distance = distance;
	}

	public void setHasSpecialTerrainBonus(boolean hasSpecialTerrainBonus) {
		this.hasSpecialTerrainBonus = hasSpecialTerrainBonus;
	}

	public void setPoints(int points) {
		this.points = points;
	}

	public void setSpecialResource(SpecialResource specialResource) {
		this.specialResource = specialResource;
	}

	public void setTerrainBonuses(TerrainBonusesItem[] terrainBonuses) {
		this.terrainBonuses = terrainBonuses;
	}

	public void setTerrainType(String terrainType) {
		this.terrainType = terrainType;
	}

	/**
	 * Selectability follows isContributing, so only contributing bonuses can be chosen in the
	 * option list.
	 */
	public static class TerrainBonusesItem implements Serializable,
			SelectableOption {

		private static final long serialVersionUID = -5060081449960817052L;
		private boolean isContributing;
		private String text;
		private String value;

		@Override
		public boolean isSelectable() {
			// False by default, so an item built without setContributing(true) is shown but cannot
			// be selected.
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

	/**
	 * The name, description and specialResourceNameId are stored independently, so nothing forces
	 * the id and the name to match.
	 */
	public static class SpecialResource implements Serializable {

		private static final long serialVersionUID = 3340910089102066480L;
		private String description;
		private String name;
		private int specialResourceNameId;

		public String getDescription() {
			return description;
		}

		public int getSpecialResourceNameId() {
			return specialResourceNameId;
		}

		public void setDescription(String description) {
			this.description = description;
		}

		public void setName(String name) {
			this.name = name;
		}

		public void setSpecialResourceNameId(int specialResourceNameId) {
			this.specialResourceNameId = specialResourceNameId;
		}

		public String getName() {
			return name;
		}

	}
}
