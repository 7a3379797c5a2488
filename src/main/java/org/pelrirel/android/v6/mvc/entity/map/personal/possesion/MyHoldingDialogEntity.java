/*
 * Holds details of one of the player's own holdings: its number, type, map coordinates, distance,
 * an optional special resource and a list of terrain bonuses. Fields are set and read through
 * plain accessors without checks. The nested TerrainBonuses entries implement the app's
 * SelectableOption interface, so the bonus array can be used wherever selectable options are
 * expected. Each entry's contributing flag decides whether it is selectable.
 */
package org.pelrirel.android.v6.mvc.entity.map.personal.possesion;

import java.io.Serializable;

import app.ui.adapter.SelectableOption;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class MyHoldingDialogEntity extends BaseEntity {

	private static final long serialVersionUID = 8193580419262756211L;

	private int holdingNumber;
	private String holdingType;
	private SpecialResource specialResource;
	/**
	 * getTerrainBonuses returns this same array instance, so a caller's edits to its elements show
	 * up here; null until set.
	 */
	private TerrainBonuses[] terrainBonuses;
	private int distance;
	/**
	 * Set independently of specialResource; nothing here keeps the two consistent, so a true flag
	 * with a null resource is possible.
	 */
	private boolean hasSpecialResource;
	private int x;
	private int y;

	public int getHoldingNumber() {
		return holdingNumber;
	}

	public String getHoldingType() {
		return holdingType;
	}

	public SpecialResource getSpecialResource() {
		return specialResource;
	}

	public TerrainBonuses[] getTerrainBonuses() {
		return terrainBonuses;
	}

	public void setDistance(int distance) {
		this.distance = distance;
	}

	public int getDistance() {
		return distance;
	}

	public int getY() {
		return y;
	}

	public void setHasSpecialResource(boolean hasSpecialResource) {
		this.hasSpecialResource = hasSpecialResource;
	}

	public void setHoldingNumber(int holdingNumber) {
		this.holdingNumber = holdingNumber;
	}

	public void setHoldingType(String holdingType) {
		this.holdingType = holdingType;
	}

	public void setSpecialResource(SpecialResource specialResource) {
		this.specialResource = specialResource;
	}

	public void setTerrainBonuses(TerrainBonuses[] terrainBonuses) {
		this.terrainBonuses = terrainBonuses;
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

	/**
	 * Resource sub entity.
	 * 
	 */
	public static class SpecialResource implements Serializable {

		/**
		 * This is a distinct class from AllyEnemyHoldingsEntity.SpecialResource despite having the
		 * same fields, so a value of one type cannot be assigned to the other.
		 */
		private static final long serialVersionUID = -4814822570722126610L;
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

	/**
	 * TerrainBonuses sub entity.
	 * 
	 */
	public static class TerrainBonuses implements Serializable,
			SelectableOption {

		private static final long serialVersionUID = -5369646640440644633L;
		/**
		 * Backs isSelectable, so a bonus that is not contributing reports itself as not
		 * selectable; defaults to false.
		 */
		private boolean isContributing;
		private String text;
		private String value;

		/**
		 * Maps the contributing flag onto the SelectableOption contract instead of keeping a
		 * separate selection state.
		 */
		@Override
		public boolean isSelectable() {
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

		/**
		 * getText and getValue fulfil SelectableOption by returning the display text and the value
		 * string unchanged.
		 */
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
