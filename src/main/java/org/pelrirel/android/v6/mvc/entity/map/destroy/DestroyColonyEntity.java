/*
 * Holds one read-only snapshot of data about a colony target. It covers the ids, distance, points,
 * travel time and the population to send back, plus terrain type, special resource and two arrays
 * of bonus options. Every accessor only stores or returns its field: nothing is checked, derived
 * or copied. Until a setter runs, ints read 0, booleans false and references null. The nested
 * bonus classes implement SelectableOption so a list adapter can show them as choices, and they
 * differ only in how isSelectable is decided.
 */
package org.pelrirel.android.v6.mvc.entity.map.destroy;

import java.io.Serializable;

import app.ui.adapter.SelectableOption;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class DestroyColonyEntity extends BaseEntity {

	/**
	 * Keeping this value fixed lets serialized instances be read back after the class changes;
	 * editing it makes earlier serialized copies fail to deserialize.
	 */
	private static final long serialVersionUID = -962609810782828388L;
	private int destroyId;
	private int distance;
	/**
	 * Null until setGovernorBonuses runs; the getter hands out this same array, so writes into it
	 * change what the entity holds.
	 */
	private GovernorBonusesItem[] governorBonuses;
	/**
	 * Kept apart from specialResource: nothing here ties this flag to specialResource being
	 * non-null.
	 */
	private boolean hasSpecialResourceBonus;
	private int points;
	private int populationToReturn;
	/**
	 * Free text taken as given; populationToReturn is a separate count with no check that the two
	 * agree.
	 */
	private String returnPopulationTo;
	private SpecialResource specialResource;
	private TerrainBonusesItem[] terrainBonuses;
	private String terrainType;
	private int travelTime;

	public void setPopulationToReturn(int populationToReturn) {
		this.populationToReturn = populationToReturn;
	}

	public void setReturnPopulationTo(String returnPopulationTo) {
		this.returnPopulationTo = returnPopulationTo;
	}

	public void setSpecialResource(SpecialResource specialResource) {
		this.specialResource = specialResource;
	}

	/**
	 * Stores the caller's array itself, so later edits by the caller show through
	 * getTerrainBonuses.
	 */
	public void setTerrainBonuses(TerrainBonusesItem[] terrainBonuses) {
		this.terrainBonuses = terrainBonuses;
	}

	public void setTerrainType(String terrainType) {
		this.terrainType = terrainType;
	}

	public void setTravelTime(int travelTime) {
		this.travelTime = travelTime;
	}

	public int getDestroyId() {
		return destroyId;
	}

	public GovernorBonusesItem[] getGovernorBonuses() {
		return governorBonuses;
	}

	public boolean isHasSpecialResourceBonus() {
		return hasSpecialResourceBonus;
	}

	public int getPopulationToReturn() {
		return populationToReturn;
	}

	public String getReturnPopulationTo() {
		return returnPopulationTo;
	}

	public int getDistance() {
		return distance;
	}

	public int getPoints() {
		return points;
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

	public int getTravelTime() {
		return travelTime;
	}

	public void setDestroyId(int destroyId) {
		this.destroyId = destroyId;
	}

	public void setDistance(int distance) {
		this.distance = distance;
	}

	public void setGovernorBonuses(GovernorBonusesItem[] governorBonuses) {
		this.governorBonuses = governorBonuses;
	}

	public void setHasSpecialResourceBonus(boolean hasSpecialResourceBonus) {
		this.hasSpecialResourceBonus = hasSpecialResourceBonus;
	}

	public void setPoints(int points) {
		this.points = points;
	}

	/**
	 * Text and value come straight from the setters, so a null text or value reaches the adapter
	 * unchanged.
	 */
	public static class GovernorBonusesItem implements Serializable,
			SelectableOption {

		private static final long serialVersionUID = -4929382024950197647L;
		private String text;
		private String value;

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

		@Override
		public boolean isSelectable() {
			// Every governor bonus can be chosen, whatever its text or value.
			return true;
		}

	}

	public static class TerrainBonusesItem implements Serializable,
			SelectableOption {

		private static final long serialVersionUID = 8690796026636993071L;
		private boolean isContributing;
		private String text;
		private String value;

		@Override
		public boolean isSelectable() {
			// Mirrors isContributing, so an item never given setContributing(true) reports false
			// and cannot be picked.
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
	 * Must stay Serializable because it is a field of a Serializable object; a field that is not
	 * serializable would throw NotSerializableException when the entity is written.
	 */
	public static class SpecialResource implements Serializable {

		private static final long serialVersionUID = -3672421342340189526L;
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
