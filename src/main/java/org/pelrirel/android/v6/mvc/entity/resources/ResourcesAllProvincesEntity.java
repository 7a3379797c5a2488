/*
 * Holds resource data for the holdings of every province as a mutable object tree. The entity
 * keeps an array of HoldingsItem. Each holding carries its identifiers, free population, a riot
 * flag and a Resources object, and Resources holds one Stone, one Iron and one Wood record. Values
 * go in only through setters and come out through getters, and nothing is computed or checked on
 * the way. The three resource records have the same three int fields and implement TypedItem, so
 * code can read worker count and capacity from any of them through that interface and tell them
 * apart by getType.
 */
package org.pelrirel.android.v6.mvc.entity.resources;

import java.io.Serializable;

import model.typed.TypedItem;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class ResourcesAllProvincesEntity extends BaseEntity {

	private static final long serialVersionUID = 5469830041910550618L;

	/**
	 * Null until setHoldings is called. The setter and getter pass the array reference itself, so
	 * changing its elements after setting also changes what this entity returns.
	 */
	private HoldingsItem[] holdings;

	public HoldingsItem[] getHoldings() {
		return holdings;
	}

	public void setHoldings(HoldingsItem[] holdings) {
		this.holdings = holdings;
	}

	/**
	 * One holding's row. The int fields read 0 and isInRiot reads false until set, so an unset
	 * field looks the same as a real zero.
	 */
	public static class HoldingsItem implements Serializable {

		/**
		 * Fixed stream identifier: changing it makes objects written with the old value fail to
		 * deserialize with InvalidClassException.
		 */
		private static final long serialVersionUID = -1586396884703335157L;

		private int number;
		private int type;
		private int id;
		private int freePopulation;
		private boolean isInRiot;
		/**
		 * Null until setResources is called, so a chain such as getResources().getIron() needs a
		 * null check first.
		 */
		private Resources resources;

		public int getFreePopulation() {
			return freePopulation;
		}

		public boolean isInRiot() {
			return isInRiot;
		}

		public Resources getResources() {
			return resources;
		}

		public void setFreePopulation(int freePopulation) {
			this.freePopulation = freePopulation;
		}

		public void setId(int id) {
			this.id = id;
		}

		public void setInRiot(boolean isInRiot) {
			this.isInRiot = isInRiot;
		}

		public void setNumber(int number) {
			this.number = number;
		}

		public int getId() {
			return id;
		}

		public int getType() {
			return type;
		}

		public void setResources(Resources resources) {
			this.resources = resources;
		}

		public void setType(int type) {
			this.type = type;
		}

		public int getNumber() {
			return number;
		}

		/**
		 * Groups the three resource records of one holding. Each slot is independent and stays
		 * null unless its own setter is called.
		 */
		public static class Resources implements Serializable {

			private static final long serialVersionUID = 6193178355704693668L;

			private Iron iron;
			private Stone stone;
			private Wood wood;

			public Iron getIron() {
				return iron;
			}


			public Stone getStone() {
				return stone;
			}

			public Wood getWood() {
				return wood;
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

			public static class Stone implements Serializable, TypedItem {

				private static final long serialVersionUID = -1699001747335343474L;

				private int workerCount;
				private int incomeModifier;
				private int capacity;

				@Override
				public int getWorkerCount() {
					return workerCount;
				}

				@Override
				public int getCapacity() {
					return capacity;
				}
				
				public int getIncomeModifier() {
					return incomeModifier;
				}

				public void setCapacity(int capacity) {
					this.capacity = capacity;
				}

				public void setIncomeModifier(int incomeModifier) {
					this.incomeModifier = incomeModifier;
				}

				public void setWorkerCount(int workerCount) {
					this.workerCount = workerCount;
				}

				/**
				 * Constant tag, independent of any field, that marks this record as stone when it
				 * is handled only as a TypedItem.
				 */
				@Override
				public String getType() {
					return "stone";
				}
			}

			/**
			 * Same fields and accessors as Stone; only the tag returned by getType differs.
			 */
			public static class Iron implements Serializable, TypedItem {

				private static final long serialVersionUID = 3472925005118776420L;

				private int workerCount;
				private int incomeModifier;
				private int capacity;

				@Override
				public int getWorkerCount() {
					return workerCount;
				}

				@Override
				public int getCapacity() {
					return capacity;
				}
				
				public int getIncomeModifier() {
					return incomeModifier;
				}

				public void setCapacity(int capacity) {
					this.capacity = capacity;
				}

				public void setIncomeModifier(int incomeModifier) {
					this.incomeModifier = incomeModifier;
				}

				public void setWorkerCount(int workerCount) {
					this.workerCount = workerCount;
				}

				@Override
				public String getType() {
					return "iron";
				}

			}

			/**
			 * Same shape as Stone and Iron; getType returns the wood tag.
			 */
			public static class Wood implements Serializable, TypedItem {

				private static final long serialVersionUID = 2269291217446301925L;
				private int workerCount;
				private int incomeModifier;
				private int capacity;

				@Override
				public int getWorkerCount() {
					return workerCount;
				}

				@Override
				public int getCapacity() {
					return capacity;
				}

				public int getIncomeModifier() {
					return incomeModifier;
				}

				public void setCapacity(int capacity) {
					this.capacity = capacity;
				}

				public void setIncomeModifier(int incomeModifier) {
					this.incomeModifier = incomeModifier;
				}

				public void setWorkerCount(int workerCount) {
					this.workerCount = workerCount;
				}


				@Override
				public String getType() {
					return "wood";
				}

			}
		}
	}
}
