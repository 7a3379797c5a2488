/*
 * Carries empire-wide economy totals in the same tree shape as the per-holding entity but with
 * fewer top-level fields: efficiency, happiness, population and a Resources block for gold, iron,
 * stone and wood. Every class stores only what its setters receive and computes nothing, so
 * sibling figures are not reconciled. Object fields are null until set and numbers start at 0, so
 * readers descend level by level with null checks. Here Gold adds totalIncome, and the other
 * resources have no capacity.
 */
package org.pelrirel.android.v6.mvc.entity.pelvetor.economy;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class PelveTorEconomyWholeEmpireEntity extends BaseEntity {

	private static final long serialVersionUID = -8420025819814374772L;
	/**
	 * Stored as given with no range check; it reads 0 both when unset and when set to zero, so the
	 * two cases cannot be told apart.
	 */
	private int efficiency;
	private HappinessInfo happinessInfo;
	private Population population;
	private Resources resources;

	public int getEfficiency() {
		return efficiency;
	}

	public HappinessInfo getHappinessInfo() {
		return happinessInfo;
	}

	public Population getPopulation() {
		return population;
	}

	public Resources getResources() {
		return resources;
	}

	public void setEfficiency(int efficiency) {
		this.efficiency = efficiency;
	}

	public void setHappinessInfo(HappinessInfo happinessInfo) {
		this.happinessInfo = happinessInfo;
	}

	public void setPopulation(Population population) {
		this.population = population;
	}

	public void setResources(Resources resources) {
		this.resources = resources;
	}

	public static class HappinessInfo implements Serializable {
		/**
		 * Changing this value makes copies serialized under the old one fail to read back with
		 * InvalidClassException.
		 */
		private static final long serialVersionUID = 4182417264005724124L;
		/**
		 * A double against an int max: current 42.5 of max 50 gives a share of 0.85, and nothing
		 * stops current from exceeding max.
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
	 * Has the same five int fields as the per-holding Population; none is checked against another,
	 * so homeless above count or count above limit is stored as set.
	 */
	public static class Population implements Serializable {
		private static final long serialVersionUID = 2577607633947168489L;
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

	/**
	 * Holds four independently settable holders; an unset one reads as null, not as a holder full
	 * of zeros.
	 */
	public static class Resources implements Serializable {
		private static final long serialVersionUID = -5311624080228277836L;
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

		public static class Gold implements Serializable {
			private static final long serialVersionUID = 3977577138353372058L;
			private Additional additional;
			private long available;
			private long capacity;
			private long taxIncome;
			/**
			 * Kept beside taxIncome but not computed from it or from Additional: with taxIncome
			 * 300 and totalIncome left unset, getTotalIncome returns 0.
			 */
			private long totalIncome;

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

			public long getTotalIncome() {
				return totalIncome;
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

			public void setTotalIncome(long totalIncome) {
				this.totalIncome = totalIncome;
			}

			/**
			 * Its eight int fields overlap only partly with the per-holding Additional, since
			 * loanPayment, specialResourceGold and tradeIncome appear only here. They are ints
			 * beside long Gold amounts, so sums must be cast to long first to avoid wrapping past
			 * 2,147,483,647.
			 */
			public static class Additional implements Serializable {
				private static final long serialVersionUID = 7234713422289834367L;
				private int allianceTax;
				private int armyOnMissionUpkeep;
				private int armyUpkeep;
				/**
				 * Stored as a plain number with no sign rule; whether a payment is positive or
				 * negative is fixed by whoever sets it.
				 */
				private int loanPayment;
				private int militaryEconomistSkill;
				private int specialResourceForTrade;
				private int specialResourceGold;
				private int tradeIncome;

				public int getAllianceTax() {
					return allianceTax;
				}

				public int getArmyOnMissionUpkeep() {
					return armyOnMissionUpkeep;
				}

				public int getArmyUpkeep() {
					return armyUpkeep;
				}

				public int getLoanPayment() {
					return loanPayment;
				}

				public int getMilitaryEconomistSkill() {
					return militaryEconomistSkill;
				}

				public int getSpecialResourceForTrade() {
					return specialResourceForTrade;
				}

				public int getSpecialResourceGold() {
					return specialResourceGold;
				}

				public int getTradeIncome() {
					return tradeIncome;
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

				public void setLoanPayment(int loanPayment) {
					this.loanPayment = loanPayment;
				}

				public void setMilitaryEconomistSkill(int militaryEconomistSkill) {
					this.militaryEconomistSkill = militaryEconomistSkill;
				}

				public void setSpecialResourceForTrade(int specialResourceForTrade) {
					this.specialResourceForTrade = specialResourceForTrade;
				}

				public void setSpecialResourceGold(int specialResourceGold) {
					this.specialResourceGold = specialResourceGold;
				}

				public void setTradeIncome(int tradeIncome) {
					this.tradeIncome = tradeIncome;
				}
			}
		}

		/**
		 * Stone, Iron and Wood here hold four longs and no capacity, so code that shows a capacity
		 * for the per-holding Stone has no such value to read here.
		 */
		public static class Stone implements Serializable {
			private static final long serialVersionUID = 4506056209309714547L;
			private long allianceTax;
			private long available;
			/**
			 * Kept apart from totalIncome: a bonus of 15 is not added into a totalIncome of 100 by
			 * this class.
			 */
			private long specialResourceBonus;
			private long totalIncome;

			public long getAllianceTax() {
				return allianceTax;
			}

			public long getAvailable() {
				return available;
			}

			public long getSpecialResourceBonus() {
				return specialResourceBonus;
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

			public void setSpecialResourceBonus(long specialResourceBonus) {
				this.specialResourceBonus = specialResourceBonus;
			}

			public void setTotalIncome(long totalIncome) {
				this.totalIncome = totalIncome;
			}
		}

		/**
		 * Field for field the same as Stone yet a separate type, so helpers must be written per
		 * class or take the four longs as arguments.
		 */
		public static class Iron implements Serializable {
			private static final long serialVersionUID = 1666208943884186823L;
			private long allianceTax;
			private long available;
			private long specialResourceBonus;
			private long totalIncome;

			public long getAllianceTax() {
				return allianceTax;
			}

			public long getAvailable() {
				return available;
			}

			public long getSpecialResourceBonus() {
				return specialResourceBonus;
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

			public void setSpecialResourceBonus(long specialResourceBonus) {
				this.specialResourceBonus = specialResourceBonus;
			}

			public void setTotalIncome(long totalIncome) {
				this.totalIncome = totalIncome;
			}
		}

		/**
		 * All four fields default to 0, so an unset Wood holder and one set to zeros read the
		 * same.
		 */
		public static class Wood implements Serializable {
			private static final long serialVersionUID = -143158055185686313L;
			private long allianceTax;
			private long available;
			private long specialResourceBonus;
			private long totalIncome;

			public long getAllianceTax() {
				return allianceTax;
			}

			public long getAvailable() {
				return available;
			}

			public long getSpecialResourceBonus() {
				return specialResourceBonus;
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

			public void setSpecialResourceBonus(long specialResourceBonus) {
				this.specialResourceBonus = specialResourceBonus;
			}

			public void setTotalIncome(long totalIncome) {
				this.totalIncome = totalIncome;
			}
		}
	}
}
