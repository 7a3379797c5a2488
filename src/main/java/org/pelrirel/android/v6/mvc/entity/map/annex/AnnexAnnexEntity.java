/*
 * Holds annex data for a map location: two flags, a list of terrain bonuses and a list of terrain
 * types, each filled in through setters. Terrain bonus entries expose their text and value as
 * selectable options, and their contributing flag decides whether an entry counts as selectable.
 * Terrain type entries carry only an id and a name.
 */
package org.pelrirel.android.v6.mvc.entity.map.annex;

import java.io.Serializable;

import app.ui.adapter.SelectableOption;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class AnnexAnnexEntity extends BaseEntity {

	private static final long serialVersionUID = -4989320236902831874L;
	private boolean hasModifiers;
	private boolean hasNPC;
	private TerrainBonusesItem[] terrainBonuses;
	private TerrainTypesItem[] terrainTypes;

	public void setHasModifiers(boolean hasModifiers) {
		this.hasModifiers = hasModifiers;
	}

	public void setHasNPC(boolean hasNPC) {
		this.hasNPC = hasNPC;
	}

	public void setTerrainBonuses(TerrainBonusesItem[] terrainBonuses) {
		this.terrainBonuses = terrainBonuses;
	}

	public void setTerrainTypes(TerrainTypesItem[] terrainTypes) {
		this.terrainTypes = terrainTypes;
	}

	/**
	 * Bonus row presented as a selectable option; isSelectable reports isContributing, so a row
	 * never marked contributing keeps the default false and is not selectable.
	 */
	public static class TerrainBonusesItem implements Serializable, SelectableOption {
		/**
		 * Fixed id for Java serialization of this nested class; changing it stops copies
		 * serialized earlier from being read back.
		 */
		private static final long serialVersionUID = -7380264972931908281L;
		private boolean isContributing;
		private String text;
		private String value;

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
		@Override
		public String getText() {
			return text;
		}
		@Override
		public String getValue() {
			return value;
		}
	}

	public static class TerrainTypesItem implements Serializable {
		private static final long serialVersionUID = -4818961094407082138L;
		private String id;
		private String terrainName;

		public void setId(String id) {
			this.id = id;
		}
		public void setTerrainName(String terrainName) {
			this.terrainName = terrainName;
		}
	}
}
