/*
 * Holds, for a list of levels, each level number with a four-resource Cost and an array of
 * name/value Effect entries. Values are only stored and read through accessors. Nothing is
 * computed or checked, so arrays and nested objects stay null until set.
 */
package org.pelrirel.android.v6.mvc.entity.build;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class BuildScreenPricesEntity extends BaseEntity {

	private static final long serialVersionUID = -6582121598542418560L;
	/**
	 * Stored and returned as the same array reference, so changing an element through one holder
	 * changes it for every holder.
	 */
	private LevelsInfoItem[] levelsInfo;

	public LevelsInfoItem[] getLevelsInfo() {
		return levelsInfo;
	}

	public void setLevelsInfo(LevelsInfoItem[] levelsInfo) {
		this.levelsInfo = levelsInfo;
	}

	public static class LevelsInfoItem implements Serializable {
		private static final long serialVersionUID = 537231296669629651L;
		private Cost cost;
		private Effect[] effects;
		private int level;

		public Cost getCost() {
			return cost;
		}

		public Effect[] getEffects() {
			return effects;
		}

		public void setCost(Cost cost) {
			this.cost = cost;
		}

		public void setEffects(Effect[] effects) {
			this.effects = effects;
		}

		public void setLevel(int level) {
			this.level = level;
		}
		
		public int getLevel() {
			return level;
		}

		public static class Cost implements Serializable {
			private static final long serialVersionUID = 1723814550061313404L;
			/**
			 * Costs are long, so amounts above 2,147,483,647 fit without overflow.
			 */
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
		 * No serialVersionUID is declared here, so Java derives one from the class shape. Adding
		 * or renaming a field changes it and stops older serialized Effects from being read back.
		 */
		public static class Effect implements Serializable {
			private String name;
			private String value;

			public void setName(String name) {
				this.name = name;
			}

			public void setValue(String value) {
				this.value = value;
			}

			public String getValue() {
				return this.value;
			}
		}
	}
}
