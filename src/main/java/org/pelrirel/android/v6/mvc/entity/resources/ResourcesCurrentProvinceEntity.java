/*
 * Carries the resource state of one province's holding: gold income figures, population counts, a
 * riot flag and a Resources object with one Resource record each for iron, stone and wood. Unlike
 * the all-provinces entity, the three materials share a single Resource class. That class adds
 * level, income per hour and income per worker to capacity, income modifier and worker count.
 * Every value is a plain field set through a setter and read through a getter, with nothing
 * derived.
 */
package org.pelrirel.android.v6.mvc.entity.resources;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class ResourcesCurrentProvinceEntity extends BaseEntity {

	private static final long serialVersionUID = -1296305061491376335L;

	private int goldIncomePerHour;
	/**
	 * A double while goldIncomePerHour is an int, so the per-worker figure keeps its fraction. No
	 * relation between the two values is enforced here.
	 */
	private double goldIncomePerWorker;
	private int holdingNumber;
	private int holdingType;
	private int homelessPopulationCount;
	private int idlePopulationCount;
	/**
	 * Accessed as isRiot and setRiot; false until set.
	 */
	private boolean isRiot;
	/**
	 * Null until setResources is called, so getResources may return null.
	 */
	private Resources resources;

	public void setRiot(boolean isRiot) {
		this.isRiot = isRiot;
	}
	
	public void setResources(Resources resources) {
		this.resources = resources;
	}

	public int getGoldIncomePerHour() {
		return goldIncomePerHour;
	}

	public double getGoldIncomePerWorker() {
		return goldIncomePerWorker;
	}

	public int getHoldingNumber() {
		return holdingNumber;
	}

	public int getHoldingType() {
		return holdingType;
	}

	public int getHomelessPopulationCount() {
		return homelessPopulationCount;
	}

	public int getIdlePopulationCount() {
		return idlePopulationCount;
	}

	public boolean isRiot() {
		return isRiot;
	}

	public Resources getResources() {
		return resources;
	}

	public void setGoldIncomePerHour(int goldIncomePerHour) {
		this.goldIncomePerHour = goldIncomePerHour;
	}

	public void setGoldIncomePerWorker(double goldIncomePerWorker) {
		this.goldIncomePerWorker = goldIncomePerWorker;
	}

	public void setHoldingNumber(int holdingNumber) {
		this.holdingNumber = holdingNumber;
	}

	public void setHoldingType(int holdingType) {
		this.holdingType = holdingType;
	}

	public void setHomelessPopulationCount(int homelessPopulationCount) {
		this.homelessPopulationCount = homelessPopulationCount;
	}

	public void setIdlePopulationCount(int idlePopulationCount) {
		this.idlePopulationCount = idlePopulationCount;
	}

	/**
	 * Each material slot stays null until its setter runs. All three use the same Resource type,
	 * so code reading them needs no branch per material.
	 */
	public static class Resources implements Serializable {

		private static final long serialVersionUID = -8747339684073389279L;

		private Resource iron;
		private Resource stone;
		private Resource wood;

		public Resource getIron() {
			return iron;
		}

		public Resource getStone() {
			return stone;
		}

		public Resource getWood() {
			return wood;
		}

		public void setIron(Resource iron) {
			this.iron = iron;
		}

		public void setStone(Resource stone) {
			this.stone = stone;
		}

		public void setWood(Resource wood) {
			this.wood = wood;
		}

		/**
		 * Fields keep Java defaults (0 and 0.0) until set. Nothing ties incomePerHour to
		 * incomePerWorker times workerCount, so each value must be set on its own.
		 */
		public static class Resource implements Serializable {

			private static final long serialVersionUID = -2092668271921137524L;

			private int capacity;
			private int incomeModifier;
			private int level;
			private int incomePerHour;
			private double incomePerWorker;
			private int workerCount;

			public int getCapacity() {
				return capacity;
			}

			public int getIncomeModifier() {
				return incomeModifier;
			}

			public int getIncomePerHour() {
				return incomePerHour;
			}

			public double getIncomePerWorker() {
				return incomePerWorker;
			}

			public int getWorkerCount() {
				return workerCount;
			}

			public void setCapacity(int capacity) {
				this.capacity = capacity;
			}

			public void setIncomeModifier(int incomeModifier) {
				this.incomeModifier = incomeModifier;
			}

			public int getLevel() {
				return level;
			}
			
			public void setIncomePerHour(int incomePerHour) {
				this.incomePerHour = incomePerHour;
			}

			public void setIncomePerWorker(double incomePerWorker) {
				this.incomePerWorker = incomePerWorker;
			}

			public void setLevel(int level) {
				this.level = level;
			}

			public void setWorkerCount(int workerCount) {
				this.workerCount = workerCount;
			}
		}
	}
}
