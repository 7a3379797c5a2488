/*
 * Holds an economic snapshot of one alliance member: population figures, worker count, building
 * levels, upkeep, total income and collectability as ints. It also holds four nested records for
 * tax, happiness, hourly income and current resources. Every value is written by its setter and
 * read back unchanged by its getter, and nothing is computed from the others, so any total or
 * balance must be worked out by the caller. Int fields stay 0 and the nested records stay null
 * until set.
 */
package org.pelrirel.android.v6.mvc.entity.alliance.members;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class AllianceMemberEconomyEntity extends BaseEntity {
	private static final long serialVersionUID = 2999402614714142544L;
	private int architectureLevel;
	private int collectability;
	/**
	 * Nested records are null until set, so getCurrentResources, getHappiness, getIncomePerHour
	 * and getTax can return null, and callers should check before reading their fields.
	 */
	private CurrentResources currentResources;
	private int empireUpkeep;
	private int freePopulation;
	private Happiness happiness;
	private int homelessPopulation;
	private IncomePerHour incomePerHour;
	/**
	 * Population, growth, limit, free, homeless and lost-from-farms counts are independent ints;
	 * the class does not tie them together, so population may exceed populationLimit if set that
	 * way.
	 */
	private int population;
	private int populationGrowth;
	private int populationLimit;
	private int populationLostFromFarms;
	private Tax tax;
	private int totalIncome;
	private int universityLevel;
	private String userName;
	private int workers;


	public int getUniversityLevel() {
		return universityLevel;
	}

	public String getUserName() {
		return userName;
	}

	public int getWorkers() {
		return workers;
	}

	public void setArchitectureLevel(int architectureLevel) {
		this.architectureLevel = architectureLevel;
	}

	public void setCollectability(int collectability) {
		this.collectability = collectability;
	}

	public void setCurrentResources(CurrentResources currentResources) {
		this.currentResources = currentResources;
	}

	public void setEmpireUpkeep(int empireUpkeep) {
		this.empireUpkeep = empireUpkeep;
	}

	public void setFreePopulation(int freePopulation) {
		this.freePopulation = freePopulation;
	}

	public void setHappiness(Happiness happiness) {
		this.happiness = happiness;
	}

	public void setHomelessPopulation(int homelessPopulation) {
		this.homelessPopulation = homelessPopulation;
	}

	public void setIncomePerHour(IncomePerHour incomePerHour) {
		this.incomePerHour = incomePerHour;
	}

	public void setPopulation(int population) {
		this.population = population;
	}

	public void setPopulationGrowth(int populationGrowth) {
		this.populationGrowth = populationGrowth;
	}

	public void setPopulationLimit(int populationLimit) {
		this.populationLimit = populationLimit;
	}

	public void setPopulationLostFromFarms(int populationLostFromFarms) {
		this.populationLostFromFarms = populationLostFromFarms;
	}

	public void setTax(Tax tax) {
		this.tax = tax;
	}

	public int getArchitectureLevel() {
		return architectureLevel;
	}

	public void setTotalIncome(int totalIncome) {
		this.totalIncome = totalIncome;
	}

	public void setUniversityLevel(int universityLevel) {
		this.universityLevel = universityLevel;
	}

	public int getCollectability() {
		return collectability;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public CurrentResources getCurrentResources() {
		return currentResources;
	}

	public void setWorkers(int workers) {
		this.workers = workers;
	}

	public int getEmpireUpkeep() {
		return empireUpkeep;
	}

	public int getFreePopulation() {
		return freePopulation;
	}

	public Happiness getHappiness() {
		return happiness;
	}

	public int getHomelessPopulation() {
		return homelessPopulation;
	}

	public IncomePerHour getIncomePerHour() {
		return incomePerHour;
	}

	public int getPopulation() {
		return population;
	}

	public int getPopulationGrowth() {
		return populationGrowth;
	}

	public int getPopulationLimit() {
		return populationLimit;
	}

	public int getPopulationLostFromFarms() {
		return populationLostFromFarms;
	}

	public Tax getTax() {
		return tax;
	}

	public int getTotalIncome() {
		return totalIncome;
	}

	/**
	 * Pairs a tax name with an int value; nothing here restricts the value to a range.
	 */
	public static class Tax implements Serializable {
		private static final long serialVersionUID = -3501402260543195831L;
		private String name;
		private int value;

		public void setName(String name) {
			this.name = name;
		}

		public void setValue(int value) {
			this.value = value;
		}

		public String getName() {
			return name;
		}

		public int getValue() {
			return value;
		}
	}

	/**
	 * Current happiness is a double while the maximum is an int, so comparing them promotes the
	 * maximum to double; with current 7.5 and maximum 10, current divided by maximum gives 0.75.
	 */
	public static class Happiness implements Serializable {
		private static final long serialVersionUID = 9190121103107580865L;
		private double current;
		private int maximum;

		public double getCurrent() {
			return current;
		}

		public int getMaximum() {
			return maximum;
		}

		public void setCurrent(double current) {
			this.current = current;
		}

		public void setMaximum(int maximum) {
			this.maximum = maximum;
		}
	}

	/**
	 * Has the same four int fields as CurrentResources yet is a separate type, so an hourly income
	 * cannot be passed where current resources are expected.
	 */
	public static class IncomePerHour implements Serializable {
		private static final long serialVersionUID = -7408687785340498344L;
		private int gold;
		private int iron;
		private int stone;
		private int wood;

		public int getGold() {
			return gold;
		}

		public int getIron() {
			return iron;
		}

		public int getStone() {
			return stone;
		}

		public int getWood() {
			return wood;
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

	/**
	 * Holds the member's stock of gold, iron, stone and wood as ints that default to 0; a zero
	 * read back cannot be told apart from one never set.
	 */
	public static class CurrentResources implements Serializable {
		private static final long serialVersionUID = 1069731960580369708L;
		private int gold;
		private int iron;
		private int stone;
		private int wood;

		public int getGold() {
			return gold;
		}

		public int getIron() {
			return iron;
		}

		public int getStone() {
			return stone;
		}

		public int getWood() {
			return wood;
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
