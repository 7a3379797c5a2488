/*
 * Describes one terrain cell: a terrain type string, a distance, a bookmark flag, an optional
 * special resource and two arrays, one of FoundActionsItem and one of TerrainBonusesItem. The
 * nested types are Serializable, so the whole object graph serializes along with the outer entity.
 * TerrainBonusesItem also implements SelectableOption, so bonus rows can be passed wherever that
 * interface is expected, supplying text, value and selectability.
 */
package org.pelrirel.android.v6.mvc.entity.map.terrain;

import java.io.Serializable;

import app.ui.adapter.SelectableOption;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class TerrainEntity extends BaseEntity {

	private static final long serialVersionUID = -4956903534741328637L;
	private boolean canAddBookmark;
	/**
	 * Arrays are stored by reference; an array set to null stays null through its getter, so
	 * readers must check before iterating.
	 */
	private FoundActionsItem[] foundActions;
	private SpecialResource specialResource;
	private TerrainBonusesItem[] terrainBonuses;
	private String terrainType;
	private int distance;

	public boolean isCanAddBookmark() {
		return canAddBookmark;
	}

	public FoundActionsItem[] getFoundActions() {
		return foundActions;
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

	public void setCanAddBookmark(boolean canAddBookmark) {
		this.canAddBookmark = canAddBookmark;
	}

	public void setDistance(int distance) {
		this.distance = distance;
	}

	public void setFoundActions(FoundActionsItem[] foundActions) {
		this.foundActions = foundActions;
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
	 * One candidate action on the cell: its action string, whether it is disabled and the reason
	 * text. The flag and the reason are set independently, so a reason may be present while
	 * isDisabled() is false.
	 */
	public static class FoundActionsItem implements Serializable {

		private static final long serialVersionUID = -2803992549687358923L;

		private String action;
		private String disabledReason;
		private boolean isDisabled;

		public String getAction() {
			return action;
		}

		public String getDisabledReason() {
			return disabledReason;
		}

		public boolean isDisabled() {
			return isDisabled;
		}

		public void setAction(String name) {
			action = name;
		}

		public void setDisabledReason(String desc) {
			disabledReason = desc;
		}

		/**
		 * Passing true makes isDisabled() return true; the argument goes straight into the
		 * disabled flag.
		 */
		public void setDisabled(boolean isSelectable) {
			isDisabled = isSelectable;
		}

	}

	/**
	 * Special resource details: numeric id, name, description and specialResourceNameId, stored as
	 * separate values with no link enforced between id and specialResourceNameId.
	 */
	public static class SpecialResource implements Serializable {

		private static final long serialVersionUID = -4821986550487934205L;

		private String description;
		private int id;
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

		public void setId(int id) {
			this.id = id;
		}

		public void setName(String name) {
			this.name = name;
		}

		public void setSpecialResourceNameId(int specialResourceNameId) {
			this.specialResourceNameId = specialResourceNameId;
		}

		public int getId() {
			return id;
		}

		public String getName() {
			return name;
		}
	}

	public static class TerrainBonusesItem implements Serializable, SelectableOption {
		
		private static final long serialVersionUID = -348794095442240369L;
		private boolean isContributing;
		private String text;
		private String value;

		/**
		 * Selectability for SelectableOption comes from the contributing flag, so a bonus set with
		 * setContributing(false) reports isSelectable() as false, and a fresh instance is not
		 * selectable.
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
		 * Text and value both satisfy SelectableOption getters and are returned as stored, null if
		 * never set.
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
