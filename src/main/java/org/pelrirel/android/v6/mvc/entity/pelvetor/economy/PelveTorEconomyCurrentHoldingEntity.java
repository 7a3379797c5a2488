/*
 * Carries the economy figures for one holding as a tree of mutable holders. The top level holds
 * flags, labels, an efficiency number, happiness, population, terrain modifiers and skill bonuses,
 * and a Resources block that splits into gold, iron, stone and wood. Every class only stores what
 * its setters receive, and no value is computed, clamped or cross-checked, so related fields can
 * disagree. Object, string and array fields are null until set and primitives start at 0 or false,
 * so readers must null-check each level before descending, as in
 * getResources().getGold().getAdditional().
 */
package org.pelrirel.android.v6.mvc.entity.pelvetor.economy;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

/**
 * Economy view of the current holding. Its nested types share names with those in
 * PelveTorEconomyWholeEmpireEntity but are distinct classes with different fields, so their
 * instances are not interchangeable and imports must name the right outer class.
 */
public class PelveTorEconomyCurrentHoldingEntity extends BaseEntity {

	private static final long serialVersionUID = 220534575507785685L;
	/**
	 * Stored apart from hasBoxedBonus and not checked against it: a value of "10%" with the flag
	 * false is kept as is, so readers must decide which one to trust.
	 */
	private String boxedBonusValue;
	private int efficiency;
	private HappinessInfo happinessInfo;
	private boolean hasBoxedBonus;
	private HoldingSkillBonusesItem[] holdingSkillBonuses;
	/**
	 * inColony, indestructibleColonyIn and isIndestructibleColony have independent setters, so
	 * isIndestructibleColony true with indestructibleColonyIn at 5 is stored without any
	 * reconciliation.
	 */
	private boolean inColony;
	private int indestructibleColonyIn;
	private boolean isIndestructibleColony;
	private Population population;
	private Resources resources;
	/**
	 * Both special-resource fields are plain text set independently, so specialResBonus may be
	 * non-null while specialResName is null.
	 */
	private String specialResBonus;
	private String specialResName;
	/**
	 * Returned by reference from getTerrainModifiers, so edits to the array or its items through
	 * the getter alter this entity; null until set, and an empty array stays distinct from null.
	 */
	private TerrainModifiersItem[] terrainModifiers;
	private String terrainType;

	public void setBoxedBonusValue(String boxedBonusValue) {
		this.boxedBonusValue = boxedBonusValue;
	}

	public void setEfficiency(int efficiency) {
		this.efficiency = efficiency;
	}

	public void setHappinessInfo(HappinessInfo happinessInfo) {
		this.happinessInfo = happinessInfo;
	}

	public void setHasBoxedBonus(boolean hasBoxedBonus) {
		this.hasBoxedBonus = hasBoxedBonus;
	}

	public void setHoldingSkillBonuses(HoldingSkillBonusesItem[] holdingSkillBonuses) {
		this.holdingSkillBonuses = holdingSkillBonuses;
	}

	public void setInColony(boolean inColony) {
		this.inColony = inColony;
	}

	/**
	 * The is prefix sits inside the get/set names, matching getIsIndestructibleColony, so the
	 * JavaBeans property is isIndestructibleColony.
	 */
	public void setIsIndestructibleColony(boolean isIndestructibleColony) {
		this.isIndestructibleColony = isIndestructibleColony;
	}

	public void setIndestructibleColonyIn(int indestructibleColonyIn) {
		this.indestructibleColonyIn = indestructibleColonyIn;
	}

	public void setPopulation(Population population) {
		this.population = population;
	}

	public void setResources(Resources resources) {
		this.resources = resources;
	}

	public void setSpecialResBonus(String specialResBonus) {
		this.specialResBonus = specialResBonus;
	}

	public void setSpecialResName(String specialResName) {
		this.specialResName = specialResName;
	}

	public void setTerrainModifiers(TerrainModifiersItem[] terrainModifiers) {
		this.terrainModifiers = terrainModifiers;
	}

	public void setTerrainType(String terrainType) {
		this.terrainType = terrainType;
	}

	public String getBoxedBonusValue() {
		return boxedBonusValue;
	}

	public int getEfficiency() {
		return efficiency;
	}

	public HappinessInfo getHappinessInfo() {
		return happinessInfo;
	}

	public boolean getHasBoxedBonus() {
		return hasBoxedBonus;
	}

	public HoldingSkillBonusesItem[] getHoldingSkillBonuses() {
		return holdingSkillBonuses;
	}

	public boolean getInColony() {
		return inColony;
	}

	public int getIndestructibleColonyIn() {
		return indestructibleColonyIn;
	}

	public Population getPopulation() {
		return population;
	}

	public Resources getResources() {
		return resources;
	}

	public String getSpecialResBonus() {
		return specialResBonus;
	}

	public String getSpecialResName() {
		return specialResName;
	}

	public TerrainModifiersItem[] getTerrainModifiers() {
		return terrainModifiers;
	}

	public String getTerrainType() {
		return terrainType;
	}

	public boolean getIsIndestructibleColony() {
		return isIndestructibleColony;
	}

	/**
	 * Both parts are free text, so a value like "+3" cannot be summed without parsing; entries
	 * keep the order of the array passed to setHoldingSkillBonuses.
	 */
	public static class HoldingSkillBonusesItem implements Serializable {
		/**
		 * Changing this number makes instances serialized under the old one fail to read back with
		 * InvalidClassException.
		 */
		private static final long serialVersionUID = 3642357503610916930L;
		private String label;
		private String value;

		public String getLabel() {
			return label;
		}

		public void setLabel(String label) {
			this.label = label;
		}

		public void setValue(String value) {
			this.value = value;
		}

		public String getValue() {
			return value;
		}
	}

	public static class TerrainModifiersItem implements Serializable {
		private static final long serialVersionUID = -8082414942416001459L;
		/**
		 * Set separately from value, so the value text and the sign flag can disagree; nothing
		 * here derives one from the other.
		 */
		private boolean isPositive;
		private String label;
		private String value;

		public String getLabel() {
			return label;
		}

		public boolean getIsPositive() {
			return isPositive;
		}

		public void setLabel(String label) {
			this.label = label;
		}

		public void setIsPositive(boolean isPositive) {
			this.isPositive = isPositive;
		}

		public void setValue(String value) {
			this.value = value;
		}

		public String getValue() {
			return value;
		}
	}

	public static class HappinessInfo implements Serializable {
		private static final long serialVersionUID = -2554561440078016400L;
		/**
		 * current is a double and max an int, so a ratio promotes max: current 7.5 with max 10
		 * gives 0.75, while max 0 yields Infinity or NaN rather than an exception.
		 */
		private double current;
		private int max;

		public double getCurrent() {
			return current;
		}

		public int getMax() {
			return max;
		}

		public void setCurrent(double current) {
			this.current = current;
		}

		public void setMax(int max) {
			this.max = max;
		}
	}

	/**
	 * limit is not enforced against count, so count 120 with limit 100 is stored as given; all
	 * five numbers are ints and default to 0.
	 */
	public static class Population implements Serializable {
		private static final long serialVersionUID = 8677812952134288023L;
		private int count;
		private int growth;
		private int homeless;
		private int limit;
		private int lostFromFarms;

		public int getGrowth() {
			return growth;
		}

		public int getLimit() {
			return limit;
		}

		public int getLostFromFarms() {
			return lostFromFarms;
		}

		public void setCount(int count) {
			this.count = count;
		}

		public void setGrowth(int growth) {
			this.growth = growth;
		}

		public void setHomeless(int homeless) {
			this.homeless = homeless;
		}

		public void setLimit(int limit) {
			this.limit = limit;
		}

		public int getCount() {
			return count;
		}

		public void setLostFromFarms(int lostFromFarms) {
			this.lostFromFarms = lostFromFarms;
		}
	}

	public static class Resources implements Serializable {
		private static final long serialVersionUID = 2931950478724029664L;
		/**
		 * Each of the four resource holders is null until its setter runs, and each is a separate
		 * static class, so a Stone cannot be passed where an Iron is expected even though their
		 * fields match.
		 */
		private Gold gold;
		private Iron iron;
		private Stone stone;
		private Wood wood;

		public Gold getGold() {
			return gold;
		}

		public Iron getIron() {
			return iron;
		}

		public Stone getStone() {
			return stone;
		}

		public Wood getWood() {
			return wood;
		}

		public void setGold(Gold gold) {
			this.gold = gold;
		}

		public void setIron(Iron iron) {
			this.iron = iron;
		}

		public void setStone(Stone stone) {
			this.stone = stone;
		}

		public void setWood(Wood wood) {
			this.wood = wood;
		}

		/**
		 * Amounts are longs, so values beyond the int limit of 2,147,483,647 fit here; this Gold
		 * has no totalIncome field, unlike the whole-empire Gold, so code reading both must handle
		 * them separately.
		 */
		public static class Gold implements Serializable {
			private static final long serialVersionUID = -5710779729214852065L;
			/**
			 * Null until setAdditional runs, so callers summing the adjustments must check it
			 * first.
			 */
			private Additional additional;
			private long available;
			private long capacity;
			private long taxIncome;

			public Additional getAdditional() {
				return additional;
			}

			public long getAvailable() {
				return available;
			}

			public long getCapacity() {
				return capacity;
			}

			public long getTaxIncome() {
				return taxIncome;
			}

			public void setAdditional(Additional additional) {
				this.additional = additional;
			}

			public void setAvailable(long available) {
				this.available = available;
			}

			public void setCapacity(long capacity) {
				this.capacity = capacity;
			}

			public void setTaxIncome(long taxIncome) {
				this.taxIncome = taxIncome;
			}

			/**
			 * These adjustments are ints while Gold's amounts are longs, and summing several in
			 * int arithmetic wraps before widening: 2,000,000,000 + 500,000,000 gives
			 * -1,794,967,296, so cast to long before adding.
			 */
			public static class Additional implements Serializable {
				private static final long serialVersionUID = 1255615293913841883L;
				private int allianceTax;
				private int armyOnMissionUpkeep;
				private int armyUpkeep;
				private int masterOfTradeSkill;
				private int militaryEconomistSkill;
				private int specialResourceForTrade;
				private int taxCollectorSkill;
				private int tradePotential;

				public int getAllianceTax() {
					return allianceTax;
				}

				public int getArmyOnMissionUpkeep() {
					return armyOnMissionUpkeep;
				}

				public int getArmyUpkeep() {
					return armyUpkeep;
				}

				public int getMasterOfTradeSkill() {
					return masterOfTradeSkill;
				}

				public int getMilitaryEconomistSkill() {
					return militaryEconomistSkill;
				}

				public int getSpecialResourceForTrade() {
					return specialResourceForTrade;
				}

				public int getTaxCollectorSkill() {
					return taxCollectorSkill;
				}

				public int getTradePotential() {
					return tradePotential;
				}

				public void setAllianceTax(int allianceTax) {
					this.allianceTax = allianceTax;
				}

				public void setArmyOnMissionUpkeep(int armyOnMissionUpkeep) {
					this.armyOnMissionUpkeep = armyOnMissionUpkeep;
				}

				public void setArmyUpkeep(int armyUpkeep) {
					this.armyUpkeep = armyUpkeep;
				}

				public void setMasterOfTradeSkill(int masterOfTradeSkill) {
					this.masterOfTradeSkill = masterOfTradeSkill;
				}

				public void setMilitaryEconomistSkill(int militaryEconomistSkill) {
					this.militaryEconomistSkill = militaryEconomistSkill;
				}

				public void setSpecialResourceForTrade(int specialResourceForTrade) {
					this.specialResourceForTrade = specialResourceForTrade;
				}

				public void setTaxCollectorSkill(int taxCollectorSkill) {
					this.taxCollectorSkill = taxCollectorSkill;
				}

				public void setTradePotential(int tradePotential) {
					this.tradePotential = tradePotential;
				}
			}
		}

		/**
		 * Stone, Iron and Wood here share the same five long fields, including capacity and
		 * productionBonus, which their whole-empire counterparts replace with
		 * specialResourceBonus.
		 */
		public static class Stone implements Serializable {
			private static final long serialVersionUID = 4919331405330861315L;
			private long allianceTax;
			private long available;
			private long capacity;
			/**
			 * Held on its own and never added into totalIncome or available, so a bonus of 20 with
			 * totalIncome 100 stays 20 and 100.
			 */
			private long productionBonus;
			private long totalIncome;

			public long getAllianceTax() {
				return allianceTax;
			}

			public long getAvailable() {
				return available;
			}

			public long getCapacity() {
				return capacity;
			}

			public long getProductionBonus() {
				return productionBonus;
			}

			public long getTotalIncome() {
				return totalIncome;
			}

			public void setAllianceTax(long allianceTax) {
				this.allianceTax = allianceTax;
			}

			public void setAvailable(long available) {
				this.available = available;
			}

			public void setCapacity(long capacity) {
				this.capacity = capacity;
			}

			public void setProductionBonus(long productionBonus) {
				this.productionBonus = productionBonus;
			}

			public void setTotalIncome(long totalIncome) {
				this.totalIncome = totalIncome;
			}
		}

		/**
		 * Same shape as Stone but a distinct type, so a change to one of the three is not carried
		 * to the others and they must be kept aligned by hand.
		 */
		public static class Iron implements Serializable {
			private static final long serialVersionUID = 6696457455560448375L;
			private long allianceTax;
			private long available;
			private long capacity;
			private long productionBonus;
			private long totalIncome;

			public long getAllianceTax() {
				return allianceTax;
			}

			public long getAvailable() {
				return available;
			}

			public long getCapacity() {
				return capacity;
			}

			public long getProductionBonus() {
				return productionBonus;
			}

			public long getTotalIncome() {
				return totalIncome;
			}

			public void setAllianceTax(long allianceTax) {
				this.allianceTax = allianceTax;
			}

			public void setAvailable(long available) {
				this.available = available;
			}

			public void setCapacity(long capacity) {
				this.capacity = capacity;
			}

			public void setProductionBonus(long productionBonus) {
				this.productionBonus = productionBonus;
			}

			public void setTotalIncome(long totalIncome) {
				this.totalIncome = totalIncome;
			}
		}

		/**
		 * Every field defaults to 0 until set, so an unset Wood reads as zero capacity rather than
		 * as missing data.
		 */
		public static class Wood implements Serializable {
			private static final long serialVersionUID = -8425806725927750166L;
			private long allianceTax;
			private long available;
			private long capacity;
			private long productionBonus;
			private long totalIncome;

			public long getAllianceTax() {
				return allianceTax;
			}

			public long getAvailable() {
				return available;
			}

			public long getCapacity() {
				return capacity;
			}

			public long getProductionBonus() {
				return productionBonus;
			}

			public long getTotalIncome() {
				return totalIncome;
			}

			public void setAllianceTax(long allianceTax) {
				this.allianceTax = allianceTax;
			}

			public void setAvailable(long available) {
				this.available = available;
			}

			public void setCapacity(long capacity) {
				this.capacity = capacity;
			}

			public void setProductionBonus(long productionBonus) {
				this.productionBonus = productionBonus;
			}

			public void setTotalIncome(long totalIncome) {
				this.totalIncome = totalIncome;
			}
		}
	}
}
