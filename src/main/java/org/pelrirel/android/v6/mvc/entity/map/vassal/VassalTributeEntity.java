/*
 * Describes a vassal's tribute and upgrade state: identity and position, fortress level, three
 * income figures, a stock of available resources, garrison and field armies, and a LevelUp holding
 * the next level and its price. Resources serves both the stock and the level-up price, so the
 * same four long amounts (gold, iron, stone, wood) describe what is held and what is needed.
 * canLevelUp is stored separately from levelUp and is not derived here from comparing stock with
 * price.
 */
package org.pelrirel.android.v6.mvc.entity.map.vassal;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class VassalTributeEntity extends BaseEntity {

	private static final long serialVersionUID = -7864779367705975413L;

	private boolean canLevelUp;
	/**
	 * Stock and the LevelUp price share the Resources type, so they line up amount by amount; for
	 * example, gold 500 held against a gold price of 300 leaves 200.
	 */
	private Resources availableResources;
	private ArmyItem[] fieldArmy;
	private int fortressLevel;
	private ArmyItem[] garrisonArmy;
	private LevelUp levelUp;
	/**
	 * The three incomes are independent ints; tributeIncomeAll is not computed from tributeIncome
	 * or tradeIncome here but holds whatever its setter received.
	 */
	private int tradeIncome;
	private int tributeIncome;
	private int tributeIncomeAll;
	private int vassalId;
	private String vassalName;
	private int x;
	private int y;

	public void setFortressLevel(int fortressLevel) {
		this.fortressLevel = fortressLevel;
	}

	public void setGarrisonArmy(ArmyItem[] garrisonArmy) {
		this.garrisonArmy = garrisonArmy;
	}

	public void setLevelUp(LevelUp levelUp) {
		this.levelUp = levelUp;
	}

	public void setTradeIncome(int tradeIncome) {
		this.tradeIncome = tradeIncome;
	}

	public void setTributeIncome(int tributeIncome) {
		this.tributeIncome = tributeIncome;
	}

	public void setTributeIncomeAll(int tributeIncomeAll) {
		this.tributeIncomeAll = tributeIncomeAll;
	}

	public void setVassalId(int vassalId) {
		this.vassalId = vassalId;
	}

	public void setVassalName(String vassalName) {
		this.vassalName = vassalName;
	}

	public void setX(int x) {
		this.x = x;
	}

	public void setY(int y) {
		this.y = y;
	}

	public boolean isCanLevelUp() {
		return canLevelUp;
	}

	public Resources getAvailableResources() {
		return availableResources;
	}

	public ArmyItem[] getFieldArmy() {
		return fieldArmy;
	}

	public int getFortressLevel() {
		return fortressLevel;
	}

	public ArmyItem[] getGarrisonArmy() {
		return garrisonArmy;
	}

	public int getY() {
		return y;
	}

	public LevelUp getLevelUp() {
		return levelUp;
	}

	public int getTradeIncome() {
		return tradeIncome;
	}

	public int getTributeIncome() {
		return tributeIncome;
	}

	public int getTributeIncomeAll() {
		return tributeIncomeAll;
	}

	public int getVassalId() {
		return vassalId;
	}

	public String getVassalName() {
		return vassalName;
	}

	public void setAvailableResources(Resources availableResources) {
		this.availableResources = availableResources;
	}

	public void setCanLevelUp(boolean canLevelUp) {
		this.canLevelUp = canLevelUp;
	}

	public int getX() {
		return x;
	}

	public void setFieldArmy(ArmyItem[] fieldArmy) {
		this.fieldArmy = fieldArmy;
	}

	/**
	 * Amounts are longs, so values past the int range such as 3,000,000,000 fit without overflow;
	 * no lower bound is enforced, so negatives are stored as given.
	 */
	public static class Resources implements Serializable {

		private static final long serialVersionUID = -7763538931854289090L;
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
	 * The price is a Resources instance, null until setPrice runs; nextLvl is stored independently
	 * of the outer fortressLevel.
	 */
	public static class LevelUp implements Serializable {
		private static final long serialVersionUID = 7084868849223923642L;
		private int nextLvl;
		private Resources price;

		public int getNextLvl() {
			return nextLvl;
		}

		public Resources getPrice() {
			return price;
		}

		public void setNextLvl(int nextLvl) {
			this.nextLvl = nextLvl;
		}

		public void setPrice(Resources price) {
			this.price = price;
		}
	}

	/**
	 * One army entry with count, type, name and description; count is an unchecked int, so zero or
	 * negative values are stored as given.
	 */
	public static class ArmyItem implements Serializable {
		private static final long serialVersionUID = -1507101373843340258L;
		private int count;
		private String description;
		private String name;
		private String type;

		public void setCount(int count) {
			this.count = count;
		}

		public void setDescription(String description) {
			this.description = description;
		}

		public void setName(String name) {
			this.name = name;
		}

		public void setType(String type) {
			this.type = type;
		}

		public int getCount() {
			return count;
		}

		public String getType() {
			return type;
		}
	}
}
