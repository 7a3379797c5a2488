/*
 * Holds what annexing a province involves: population counts, required resources, the province's
 * own resources, an optional special resource with its bonus flag, terrain bonuses and a terrain
 * type name. Required resources are typed as StatsCounts, so the nested RequiredResources class
 * maps the four resource amounts onto that interface's attack, defense, health and speed getters.
 * Terrain bonus rows are selectable options whose selectable state follows their contributing
 * flag.
 */
package org.pelrirel.android.v6.mvc.entity.map.annex;

import java.io.Serializable;

import app.ui.adapter.SelectableOption;
import app.model.stats.StatsCounts;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class AnnexProvinceEntity extends BaseEntity {

	private int freePopulation;
	private boolean hasSpecialResourceBonus;
	private int maxPopulationToSend;
	private int requiredFreePopulation;
	/**
	 * Held through the StatsCounts interface rather than a resource type, so any StatsCounts is
	 * accepted here. When it holds a RequiredResources instance, its wood amount is reported as
	 * attack.
	 */
	private StatsCounts requiredResources;
	private Resources resources;
	/**
	 * Null when not set. getHasSpecialResourceBonus is a separate flag and is not derived from
	 * this field.
	 */
	private SpecialResource specialResource;
	private TerrainBonusesItem[] terrainBonuses;
	private String terrainType;

	public void setResources(Resources resources) {
		this.resources = resources;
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

	public int getFreePopulation() {
		return freePopulation;
	}

	public boolean getHasSpecialResourceBonus() {
		return hasSpecialResourceBonus;
	}

	public int getMaxPopulationToSend() {
		return maxPopulationToSend;
	}

	public int getRequiredFreePopulation() {
		return requiredFreePopulation;
	}

	public StatsCounts getRequiredResources() {
		return requiredResources;
	}

	public Resources getResources() {
		return resources;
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

	public void setFreePopulation(int freePopulation) {
		this.freePopulation = freePopulation;
	}

	public void setHasSpecialResourceBonus(boolean hasSpecialResourceBonus) {
		this.hasSpecialResourceBonus = hasSpecialResourceBonus;
	}

	public void setMaxPopulationToSend(int maxPopulationToSend) {
		this.maxPopulationToSend = maxPopulationToSend;
	}

	public void setRequiredFreePopulation(int requiredFreePopulation) {
		this.requiredFreePopulation = requiredFreePopulation;
	}

	public void setRequiredResources(StatsCounts requiredResources) {
		this.requiredResources = requiredResources;
	}

	/**
	 * Amounts are stored as long, and each one stays 0 until it is set.
	 */
	public static class Resources implements Serializable {
		private long gold;
		private long iron;
		private long stone;
		private long wood;

		public long getWood() {
			return wood;
		}
		public long getIron() {
			return iron;
		}
		public long getGold() {
			return gold;
		}
		public long getStone() {
			return stone;
		}
		public void setGold(long gold) {
			this.gold = gold;
		}
		public void setIron(long iron) {
			this.iron = iron;
		}
		public void setStone(long stone) {
			this.stone = stone;
		}
		public void setWood(long wood) {
			this.wood = wood;
		}
	}

	/**
	 * Describes the province's special resource by text and by a numeric name id. nameId defaults
	 * to 0 when not set.
	 */
	public static class SpecialResource implements Serializable {
		private String description;
		private String id;
		private String name;
		private int nameId;

		public String getDescription() {
			return description;
		}
		public int getNameId() {
			return nameId;
		}
		public void setDescription(String description) {
			this.description = description;
		}
		public void setId(String id) {
			this.id = id;
		}
		public void setName(String name) {
			this.name = name;
		}
		public void setNameId(int nameId) {
			this.nameId = nameId;
		}
		public String getName() {
			return name;
		}
	}

	/**
	 * Same selectable bonus row shape as in the annex entity; isSelectable follows isContributing,
	 * which defaults to false.
	 */
	public static class TerrainBonusesItem implements Serializable, SelectableOption {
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

	/**
	 * Adapts the four resource costs to StatsCounts by a fixed mapping: wood is read as attack,
	 * gold as defense, stone as health and iron as speed. For example, wood 5, gold 20, stone 8
	 * and iron 3 show as attack 5, defense 20, health 8 and speed 3.
	 */
	public static class RequiredResources implements Serializable, StatsCounts {
		/**
		 * Stored as int, unlike the long amounts in Resources, so a cost above Integer.MAX_VALUE
		 * cannot be held here.
		 */
		private int gold;
		private int iron;
		private int stone;
		private int wood;

		@Override
		public int getAttack() {
			return wood;
		}
		@Override
		public int getDefense() {
			return gold;
		}
		@Override
		public int getHealth() {
			return stone;
		}
		@Override
		public int getSpeed() {
			return iron;
		}
		public void setGold(int gold) {
			this.gold = gold;
		}
		public void setIron(int iron) {
			this.iron = iron;
		}
		public void setStone(int stone) {
			this.stone = stone;
		}
		public void setWood(int wood) {
			this.wood = wood;
		}
	}
}
