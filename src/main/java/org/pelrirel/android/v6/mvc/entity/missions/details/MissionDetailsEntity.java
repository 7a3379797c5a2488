/*
 * Holds the full detail record of one mission as a plain bean: route, ownership, holding ids for
 * both sides, army and morale, carried items and looted resources. It also holds the prices and
 * flags for fast end, fast return, return, simulation and spying. Fields are filled through
 * setters and read through getters or can-prefixed boolean accessors, with no logic linking one
 * field to another. The class does not implement IMissionItem, and its timeLeft is a String,
 * whereas the list item types keep it as an int, so values must be converted when moving between
 * them. LootedResources and ArmyItem hold the nested sub-records.
 */
package org.pelrirel.android.v6.mvc.entity.missions.details;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.meldenor.generalsindefense.SelectGeneralInDefenseEntity;
import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItem;

public class MissionDetailsEntity extends BaseEntity {
	private static final long serialVersionUID = -7975257329240113556L;
	/**
	 * Null until setArmy is called; getArmy returns the stored array itself, so changes made
	 * through it show up here.
	 */
	private ArmyItem[] army;
	private int armyMorale;
	private int availableDiamonds;
	private String boosterWarning;
	private boolean canFastEnd;
	private boolean canFastReturn;
	private boolean canReturn;
	private boolean canSimulate;
	private boolean canSpy;
	private int cargoCapacity;
	/**
	 * diamondPrice and diamondPriceReturn are set and read independently; nothing in this class
	 * derives one from the other.
	 */
	private int diamondPrice;
	private int diamondPriceReturn;
	private int direction;
	/**
	 * The enemy holding id and type are stored apart from holdingId and holdingType, and nothing
	 * here keeps the two pairs consistent.
	 */
	private int enemyHoldingId;
	private int enemyHoldingType;
	private String from;
	/**
	 * Elements use the MeldeNorItem type of the generals-in-defense entity, so this record shares
	 * that item class.
	 */
	private SelectGeneralInDefenseEntity.MeldeNorItem[] meldeNor;
	/**
	 * Set independently of meldeNor and never compared with that array's length.
	 */
	private int meldeNorCount;
	private int holdingId;
	private int holdingType;
	private ImperialItem[] ioItems;
	private boolean isHoldingDestroyed;
	private boolean isOwnMission;
	/**
	 * Null unless setLootedResources is called; the amounts inside a set instance default to 0.
	 */
	private LootedResources lootedResources;
	private int spyMissionId;
	private int subType;
	/**
	 * Kept as text and returned exactly as set, so this class does no parsing or formatting of the
	 * remaining time.
	 */
	private String timeLeft;
	private String to;
	private int type;
	private int unitCount;
	private String userName;
	private int userId;

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public int getSpyMissionId() {
		return spyMissionId;
	}

	public String getTimeLeft() {
		return timeLeft;
	}

	public int getUserId() {
		return userId;
	}

	public String getUserName() {
		return userName;
	}

	public String getFrom() {
		return from;
	}

	public boolean isHoldingDestroyed() {
		return isHoldingDestroyed;
	}

	public void setArmy(ArmyItem[] army) {
		this.army = army;
	}

	public void setArmyMorale(int armyMorale) {
		this.armyMorale = armyMorale;
	}

	public void setAvailableDiamonds(int availableDiamonds) {
		this.availableDiamonds = availableDiamonds;
	}

	public void setBoosterWarning(String boosterWarning) {
		this.boosterWarning = boosterWarning;
	}

	/**
	 * The can accessors use the field name with no is or get prefix; each returns its stored flag,
	 * which is false by default.
	 */
	public boolean canFastEnd() {
		return canFastEnd;
	}

	public void setCanFastEnd(boolean canFastEnd) {
		this.canFastEnd = canFastEnd;
	}

	public void setCanFastReturn(boolean canFastReturn) {
		this.canFastReturn = canFastReturn;
	}

	public void setCanReturn(boolean canReturn) {
		this.canReturn = canReturn;
	}

	public void setCanSimulate(boolean canSimulate) {
		this.canSimulate = canSimulate;
	}

	public void setCanSpy(boolean canSpy) {
		this.canSpy = canSpy;
	}

	public void setCargoCapacity(int cargoCapacity) {
		this.cargoCapacity = cargoCapacity;
	}

	public void setDiamondPrice(int diamondPrice) {
		this.diamondPrice = diamondPrice;
	}

	public ArmyItem[] getArmy() {
		return army;
	}

	public String getBoosterWarning() {
		return boosterWarning;
	}

	public void setDiamondPriceReturn(int diamondPriceReturn) {
		this.diamondPriceReturn = diamondPriceReturn;
	}

	public void setDirection(int direction) {
		this.direction = direction;
	}

	public String getTo() {
		return to;
	}

	public int getArmyMorale() {
		return armyMorale;
	}

	public void setEnemyHoldingId(int enemyHoldingId) {
		this.enemyHoldingId = enemyHoldingId;
	}

	public int getHoldingId() {
		return holdingId;
	}

	public int getAvailableDiamonds() {
		return availableDiamonds;
	}

	public void setEnemyHoldingType(int enemyHoldingType) {
		this.enemyHoldingType = enemyHoldingType;
	}

	public int getUnitCount() {
		return unitCount;
	}

	public boolean canReturn() {
		return canReturn;
	}

	public ImperialItem[] getIoItems() {
		return ioItems;
	}

	public boolean canSimulate() {
		return canSimulate;
	}

	public void setFrom(String from) {
		this.from = from;
	}

	public void setMeldeNor(SelectGeneralInDefenseEntity.MeldeNorItem[] meldeNor) {
		this.meldeNor = meldeNor;
	}

	public int getDirection() {
		return direction;
	}

	public int getType() {
		return type;
	}

	public void setMeldeNorCount(int meldeNorCount) {
		this.meldeNorCount = meldeNorCount;
	}

	public boolean canSpy() {
		return canSpy;
	}

	public void setHoldingDestroyed(boolean isHoldingDestroyed) {
		this.isHoldingDestroyed = isHoldingDestroyed;
	}

	public void setHoldingId(int holdingId) {
		this.holdingId = holdingId;
	}

	public int getDiamondPrice() {
		return diamondPrice;
	}

	public int getCargoCapacity() {
		return cargoCapacity;
	}

	public void setHoldingType(int holdingType) {
		this.holdingType = holdingType;
	}

	public int getDiamondPriceReturn() {
		return diamondPriceReturn;
	}

	public void setIoItems(ImperialItem[] ioItems) {
		this.ioItems = ioItems;
	}

	public void setOwnMission(boolean isOwnMission) {
		this.isOwnMission = isOwnMission;
	}

	public void setLootedResources(LootedResources lootedResources) {
		this.lootedResources = lootedResources;
	}

	public void setSpyMissionId(int spyMissionId) {
		this.spyMissionId = spyMissionId;
	}

	public int getEnemyHoldingId() {
		return enemyHoldingId;
	}

	public void setSubType(int subType) {
		this.subType = subType;
	}

	public boolean canFastReturn() {
		return canFastReturn;
	}

	public int getEnemyHoldingType() {
		return enemyHoldingType;
	}

	/**
	 * Takes a String, so it does not match the int-based setTimeLeft of IMissionItem.
	 */
	public void setTimeLeft(String timeLeft) {
		this.timeLeft = timeLeft;
	}

	public SelectGeneralInDefenseEntity.MeldeNorItem[] getMeldeNor() {
		return meldeNor;
	}

	public int getMeldeNorCount() {
		return meldeNorCount;
	}

	public boolean isOwnMission() {
		return isOwnMission;
	}

	public void setTo(String to) {
		this.to = to;
	}

	public int getHoldingType() {
		return holdingType;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setUnitCount(int unitCount) {
		this.unitCount = unitCount;
	}

	public int getSubType() {
		return subType;
	}

	public LootedResources getLootedResources() {
		return lootedResources;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}

	/**
	 * Amounts of four resources taken by the mission; each is 0 until its setter is called, and
	 * negative values are not rejected.
	 */
	public static class LootedResources implements Serializable {
		private static final long serialVersionUID = 7158989542119577993L;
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
	 * One army entry; count defaults to 0 and the String type to null until set.
	 */
	public static class ArmyItem implements Serializable {
		private static final long serialVersionUID = -2667595863166212648L;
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
