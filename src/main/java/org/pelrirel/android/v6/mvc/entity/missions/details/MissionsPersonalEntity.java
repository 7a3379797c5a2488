/*
 * Holds one snapshot of a player's personal mission data: a diamond count, two status flags and
 * eight arrays of mission items, each filled by a setter and read back by a getter with no copying
 * or checks. Seven nested static classes model the item kinds. Five of them implement
 * IMissionPersonalItem and two implement ITransportMissionItem. Where a kind has no data behind an
 * interface member, it answers with a fixed constant such as 0, -1, false or null instead of a
 * stored field. Every field keeps its Java default (0, false or null) until its setter is called.
 */
package org.pelrirel.android.v6.mvc.entity.missions.details;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItem;

/**
 * The accessors store and return the caller's array objects by reference, so changing an element
 * after setting an array changes what later getters return. No setter checks that an array is
 * non-null or that the arrays agree with each other.
 */
public class MissionsPersonalEntity extends BaseEntity {

	/**
	 * Pins the version that Java serialization checks when it reads a stored instance. Changing
	 * this value makes instances serialized under the old value fail to deserialize.
	 */
	private static final long serialVersionUID = -2060681996531080061L;
	/**
	 * Stays 0 until setAvailableDiamonds runs. There is no range check, so a negative count is
	 * kept exactly as given.
	 */
	private int availableDiamonds;
	/**
	 * Each mission array reads back as null, not as an empty array, if its setter was never
	 * called. Any caller that iterates one of these arrays has to null-check it first.
	 */
	private ConquestMissionsItem[] conquestMissions;
	private GoldTransferMissionsItem[] goldTransferMissions;
	private boolean isInAlliance;
	private boolean isUnderAttack;
	private RelocationMissionsItem[] relocationMissions;
	private TransportMissionsItem[] transportMissions;
	/**
	 * Both this field and allianceBossMissions hold WorldBossMissionsItem elements. The entity
	 * keeps the two lists apart only by field: setWorldBossMissions and setAllianceBossMissions
	 * write to different fields.
	 */
	private WorldBossMissionsItem[] worldBossMissions;
	private WorldBossMissionsItem[] allianceBossMissions;
	private ArmyMissionsItem[] armyMissions;
	/**
	 * Holds the one item kind whose isOwnMission is a constant false rather than a stored or
	 * constant true value.
	 */
	private AttacksUponMeItem[] attacksUponMe;

	public void setAvailableDiamonds(int availableDiamonds) {
		this.availableDiamonds = availableDiamonds;
	}

	public void setConquestMissions(ConquestMissionsItem[] conquestMissions) {
		this.conquestMissions = conquestMissions;
	}

	public void setGoldTransferMissions(
			GoldTransferMissionsItem[] goldTransferMissions) {
		this.goldTransferMissions = goldTransferMissions;
	}

	public void setInAlliance(boolean isInAlliance) {
		this.isInAlliance = isInAlliance;
	}

	public void setUnderAttack(boolean isUnderAttack) {
		this.isUnderAttack = isUnderAttack;
	}

	public void setRelocationMissions(RelocationMissionsItem[] relocationMissions) {
		this.relocationMissions = relocationMissions;
	}

	public void setTransportMissions(TransportMissionsItem[] transportMissions) {
		this.transportMissions = transportMissions;
	}

	public void setWorldBossMissions(WorldBossMissionsItem[] worldBossMissions) {
		this.worldBossMissions = worldBossMissions;
	}

	/**
	 * Returns the stored array itself, or null if setAllianceBossMissions was never called.
	 */
	public WorldBossMissionsItem[] getAllianceBossMissions() {
		return allianceBossMissions;
	}

	public ArmyMissionsItem[] getArmyMissions() {
		return armyMissions;
	}

	public AttacksUponMeItem[] getAttacksUponMe() {
		return attacksUponMe;
	}

	public int getAvailableDiamonds() {
		return availableDiamonds;
	}

	public ConquestMissionsItem[] getConquestMissions() {
		return conquestMissions;
	}

	public GoldTransferMissionsItem[] getGoldTransferMissions() {
		return goldTransferMissions;
	}

	public boolean isInAlliance() {
		return isInAlliance;
	}

	public boolean isUnderAttack() {
		return isUnderAttack;
	}

	public RelocationMissionsItem[] getRelocationMissions() {
		return relocationMissions;
	}

	public TransportMissionsItem[] getTransportMissions() {
		return transportMissions;
	}

	public WorldBossMissionsItem[] getWorldBossMissions() {
		return worldBossMissions;
	}

	public void setAllianceBossMissions(
			WorldBossMissionsItem[] allianceBossMissions) {
		this.allianceBossMissions = allianceBossMissions;
	}

	public void setArmyMissions(ArmyMissionsItem[] armyMissions) {
		this.armyMissions = armyMissions;
	}

	public void setAttacksUponMe(AttacksUponMeItem[] attacksUponMe) {
		this.attacksUponMe = attacksUponMe;
	}

	// inner classes
	public static class WorldBossMissionsItem implements Serializable,
			IMissionPersonalItem {

		/**
		 * This is the only IMissionPersonalItem kind in this entity that stores isOwnMission from
		 * a setter. The others return a constant. Its getBoosterWarning and isHoldingDestroyed,
		 * however, are fixed.
		 */
		private int direction;
		private int id;
		private boolean detailsAvailable;
		private int subType;
		private int type;
		/**
		 * This field has no getter of its own. It is read back through getFastReturnPrice, so the
		 * interface's fast-return price for this kind is whatever setDiamondPriceReturn stored.
		 */
		private int diamondPriceReturn;
		private boolean canReturn;
		private int unitCount;
		private int diamondPrice;
		private int timeLeft;
		private int fromId;
		private int toId;
		private ImperialItem[] ioItems;
		private String worldBossName;
		private int meldeNorCount;
		private String tab;

		private String from;
		private String to;
		private boolean canFastEnd;
		private boolean canFastReturn;
		private boolean isOwnMission;

		public void setUnitCount(int unitCount) {
			this.unitCount = unitCount;
		}

		public void setWorldBossName(String worldBossName) {
			this.worldBossName = worldBossName;
		}

		@Override
		public String getTab() {
			return tab;
		}

		@Override
		public boolean isDetailsAvailable() {
			return detailsAvailable;
		}

		@Override
		public String getFrom() {
			return from;
		}

		@Override
		public boolean canFastEnd() {
			return canFastEnd;
		}

		/**
		 * Maps the interface's fast-return price onto diamondPriceReturn. For example, after
		 * setDiamondPriceReturn(30) this returns 30, and it returns 0 if that setter was never
		 * called.
		 */
		@Override
		public int getFastReturnPrice() {
			return diamondPriceReturn;
		}

		@Override
		public String getTo() {
			return to;
		}

		public int getMeldeNorCount() {
			return meldeNorCount;
		}

		public String getWorldBossName() {
			return worldBossName;
		}

		public void setCanFastEnd(boolean canFastEnd) {
			this.canFastEnd = canFastEnd;
		}

		@Override
		public int getUnitCount() {
			return unitCount;
		}

		public void setCanFastReturn(boolean canFastReturn) {
			this.canFastReturn = canFastReturn;
		}

		@Override
		public ImperialItem[] getIoItems() {
			return ioItems;
		}

		public void setCanReturn(boolean canReturn) {
			this.canReturn = canReturn;
		}

		public void setDetailsAvailable(boolean detailsAvailable) {
			this.detailsAvailable = detailsAvailable;
		}

		public void setDiamondPrice(int diamondPrice) {
			this.diamondPrice = diamondPrice;
		}

		@Override
		public int getDirection() {
			return direction;
		}

		@Override
		public int getId() {
			return id;
		}

		@Override
		public int getType() {
			return type;
		}

		public void setDiamondPriceReturn(int diamondPriceReturn) {
			this.diamondPriceReturn = diamondPriceReturn;
		}

		@Override
		public int getFromId() {
			return fromId;
		}

		public void setDirection(int direction) {
			this.direction = direction;
		}

		/**
		 * Builds the decimal text of id with String.valueOf on each call, so it always tracks the
		 * current id. For example, id 1234 gives "1234" and an unset id gives "0".
		 */
		@Override
		public String getIdString() {
			return String.valueOf(id);
		}

		@Override
		public int getDiamondPrice() {
			return diamondPrice;
		}

		public void setFrom(String from) {
			this.from = from;
		}

		public void setFromId(int fromId) {
			this.fromId = fromId;
		}

		@Override
		public int getToId() {
			return toId;
		}

		public void setMeldeNorCount(int meldeNorCount) {
			this.meldeNorCount = meldeNorCount;
		}

		public void setId(int id) {
			this.id = id;
		}

		@Override
		public int getTimeLeft() {
			return timeLeft;
		}

		@Override
		public boolean canFastReturn() {
			return canFastReturn;
		}

		@Override
		public void setTimeLeft(int timeLeft) {
			this.timeLeft = timeLeft;
		}

		public void setIoItems(ImperialItem[] ioItems) {
			this.ioItems = ioItems;
		}

		public void setOwnMission(boolean isOwnMission) {
			this.isOwnMission = isOwnMission;
		}

		public void setSubType(int subType) {
			this.subType = subType;
		}

		@Override
		public boolean isOwnMission() {
			return isOwnMission;
		}

		public void setTab(String tab) {
			this.tab = tab;
		}

		public void setTo(String to) {
			this.to = to;
		}

		public void setToId(int toId) {
			this.toId = toId;
		}

		@Override
		public int getSubType() {
			return subType;
		}

		public void setType(int type) {
			this.type = type;
		}

		/**
		 * Always returns null because this kind stores no warning. Interface callers must handle
		 * null here.
		 */
		@Override
		public String getBoosterWarning() {
			return null;
		}

		/**
		 * Fixed at false. Among the item kinds in this entity, only RelocationMissionsItem stores
		 * a value for this flag.
		 */
		@Override
		public boolean isHoldingDestroyed() {
			return false;
		}
	}

	public static class GoldTransferMissionsItem implements Serializable,
			ITransportMissionItem {

		/**
		 * Gold transfer items answer the transport interface with stored gold, ids, names and
		 * time. getResources is always null, canReturn is always true, and type and subType are
		 * always 0.
		 */
		private static final long serialVersionUID = 4767805800918318877L;
		private int direction;
		private int unitCount;
		private int gold;
		private int id;
		private int fromId;
		private int toId;
		private String from;
		private String to;
		private String tab;
		/**
		 * Unlike TransportMissionsItem, which hard-codes true, this kind reads ownership from a
		 * field. That field is false until setOwnMission(true) is called.
		 */
		private boolean isOwnMission;
		private int timeLeft;

		@Override
		public String getTab() {
			return tab;
		}

		@Override
		public String getFrom() {
			return from;
		}

		@Override
		public int getGold() {
			return gold;
		}

		@Override
		public String getTo() {
			return to;
		}

		public void setDirection(int direction) {
			this.direction = direction;
		}

		public void setFrom(String from) {
			this.from = from;
		}

		public void setFromId(int fromId) {
			this.fromId = fromId;
		}

		public void setGold(int gold) {
			this.gold = gold;
		}

		public void setId(int id) {
			this.id = id;
		}

		public void setOwnMission(boolean isOwnMission) {
			this.isOwnMission = isOwnMission;
		}

		public void setTab(String tab) {
			this.tab = tab;
		}

		@Override
		public int getDirection() {
			return direction;
		}

		@Override
		public int getId() {
			return id;
		}

		public void setTo(String to) {
			this.to = to;
		}

		@Override
		public int getFromId() {
			return fromId;
		}

		public void setToId(int toId) {
			this.toId = toId;
		}

		public void setUnitCount(int unitCount) {
			this.unitCount = unitCount;
		}

		@Override
		public int getToId() {
			return toId;
		}

		@Override
		public int getTimeLeft() {
			return timeLeft;
		}

		@Override
		public void setTimeLeft(int timeLeft) {
			this.timeLeft = timeLeft;
		}

		/**
		 * Returns null, not an empty Resources, so code reading resources through
		 * ITransportMissionItem must null-check them when the item is a gold transfer.
		 */
		@Override
		public TransportMissionsItem.Resources getResources() {
			return null;
		}

		@Override
		public boolean isOwnMission() {
			return isOwnMission;
		}

		/**
		 * Constant true, the opposite of TransportMissionsItem.canReturn, so every gold transfer
		 * reports that it can be returned whatever its other fields hold.
		 */
		@Override
		public boolean canReturn() {
			return true;
		}

		/**
		 * Type and subtype are fixed at 0 for this kind, so any switch on them elsewhere treats
		 * every gold transfer the same.
		 */
		@Override
		public int getType() {
			return 0;
		}

		@Override
		public int getSubType() {
			return 0;
		}

		@Override
		public boolean isHoldingDestroyed() {
			return false;
		}
	}

	public static class TransportMissionsItem implements ITransportMissionItem {

		/**
		 * Transport items carry a Resources bundle instead of gold. getGold is the constant -1,
		 * canReturn is false, isOwnMission is true, and type and subType are 0.
		 */
		private static final long serialVersionUID = 8252009834031598035L;
		private int direction;
		/**
		 * Null until setResources is called. getResources then returns this same object, so edits
		 * to it show through the item.
		 */
		private Resources resources;
		private int id;
		private int fromId;
		private int toId;
		private String from;
		private String to;
		private String tab;
		private boolean canFastEnd;
		private int timeLeft;

		@Override
		public String getTab() {
			return tab;
		}

		@Override
		public String getFrom() {
			return from;
		}

		@Override
		public String getTo() {
			return to;
		}

		public void setCanFastEnd(boolean canFastEnd) {
			this.canFastEnd = canFastEnd;
		}

		public void setDirection(int direction) {
			this.direction = direction;
		}

		public void setFrom(String from) {
			this.from = from;
		}

		public void setFromId(int fromId) {
			this.fromId = fromId;
		}

		public void setId(int id) {
			this.id = id;
		}

		public void setResources(Resources resources) {
			this.resources = resources;
		}

		public void setTab(String tab) {
			this.tab = tab;
		}

		@Override
		public int getDirection() {
			return direction;
		}

		@Override
		public int getId() {
			return id;
		}

		public void setTo(String to) {
			this.to = to;
		}

		@Override
		public int getFromId() {
			return fromId;
		}

		public void setToId(int toId) {
			this.toId = toId;
		}

		@Override
		public int getToId() {
			return toId;
		}

		@Override
		public int getTimeLeft() {
			return timeLeft;
		}

		@Override
		public Resources getResources() {
			return resources;
		}

		@Override
		public void setTimeLeft(int timeLeft) {
			this.timeLeft = timeLeft;
		}

		/**
		 * Returns -1 instead of reading a field. This differs from a gold transfer whose gold was
		 * never set, which reads 0, so the shared interface can tell the two kinds apart by gold.
		 */
		@Override
		public int getGold() {
			return -1;
		}

		@Override
		public boolean canReturn() {
			// Fixed at false. Code that offers a return action based on canReturn will never offer
			// it for this kind.
			return false;
		}

		@Override
		public int getType() {
			return 0;
		}

		@Override
		public int getSubType() {
			return 0;
		}

		@Override
		public boolean isHoldingDestroyed() {
			return false;
		}

		/**
		 * Always true, so resource transports held in this entity always count as the player's
		 * own.
		 */
		@Override
		public boolean isOwnMission() {
			return true;
		}

		/**
		 * Three resource counts that default to 0 and accept any int, negatives included. The
		 * class keeps no totals and does no validation.
		 */
		public static class Resources implements Serializable {

			private static final long serialVersionUID = -8974756454874980376L;
			private int wood;
			private int iron;
			private int stone;

			public int getIron() {
				return iron;
			}

			public int getStone() {
				return stone;
			}

			public int getWood() {
				return wood;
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

	public static class ConquestMissionsItem implements Serializable,
			IMissionPersonalItem {

		/**
		 * Conquest items store their prices, items and warning text but fix the fast-return side.
		 * getFastReturnPrice is 0, canFastReturn is false, isHoldingDestroyed is false and
		 * isOwnMission is true.
		 */
		private static final long serialVersionUID = -3734704932980590653L;
		private int direction;
		private int unitCount;
		private int diamondPrice;
		private int id;
		private int subType;
		private int type;
		private int fromId;
		private int toId;
		private int timeLeft;
		private int enemyHoldingType;
		/**
		 * Returned as stored by getIoItems. It is null when setIoItems was never called, and the
		 * array is not copied in either direction.
		 */
		private ImperialItem[] ioItems;
		private String from;
		private String to;
		private String tab;
		/**
		 * Null until setBoosterWarning is called. getBoosterWarning passes it through unchanged,
		 * so null comes back when no warning was supplied.
		 */
		private String boosterWarning;
		private boolean detailsAvailable;
		private boolean canFastEnd;

		@Override
		public String getTab() {
			return tab;
		}

		@Override
		public boolean isDetailsAvailable() {
			return detailsAvailable;
		}

		@Override
		public String getFrom() {
			return from;
		}

		@Override
		public boolean canFastEnd() {
			return canFastEnd;
		}

		@Override
		public String getBoosterWarning() {
			return boosterWarning;
		}

		@Override
		public String getTo() {
			return to;
		}

		public void setBoosterWarning(String boosterWarning) {
			this.boosterWarning = boosterWarning;
		}

		public void setCanFastEnd(boolean canFastEnd) {
			this.canFastEnd = canFastEnd;
		}

		public void setDetailsAvailable(boolean detailsAvailable) {
			this.detailsAvailable = detailsAvailable;
		}

		@Override
		public int getUnitCount() {
			return unitCount;
		}

		public void setDiamondPrice(int diamondPrice) {
			this.diamondPrice = diamondPrice;
		}

		@Override
		public ImperialItem[] getIoItems() {
			return ioItems;
		}

		public void setDirection(int direction) {
			this.direction = direction;
		}

		public void setEnemyHoldingType(int enemyHoldingType) {
			this.enemyHoldingType = enemyHoldingType;
		}

		public void setFrom(String from) {
			this.from = from;
		}

		@Override
		public int getDirection() {
			return direction;
		}

		@Override
		public int getId() {
			return id;
		}

		@Override
		public int getType() {
			return type;
		}

		public void setFromId(int fromId) {
			this.fromId = fromId;
		}

		@Override
		public int getFromId() {
			return fromId;
		}

		public void setId(int id) {
			this.id = id;
		}

		@Override
		public String getIdString() {
			return String.valueOf(id);
		}

		@Override
		public int getDiamondPrice() {
			return diamondPrice;
		}

		public void setIoItems(ImperialItem[] ioItems) {
			this.ioItems = ioItems;
		}

		public void setSubType(int subType) {
			this.subType = subType;
		}

		@Override
		public int getToId() {
			return toId;
		}

		public void setTab(String tab) {
			this.tab = tab;
		}

		public void setTo(String to) {
			this.to = to;
		}

		@Override
		public int getTimeLeft() {
			return timeLeft;
		}

		@Override
		public void setTimeLeft(int timeLeft) {
			this.timeLeft = timeLeft;
		}

		public void setToId(int toId) {
			this.toId = toId;
		}

		public void setType(int type) {
			this.type = type;
		}

		public void setUnitCount(int unitCount) {
			this.unitCount = unitCount;
		}

		@Override
		public int getSubType() {
			return subType;
		}

		/**
		 * Returns 0 whatever diamondPrice holds. Together with canFastReturn returning false, this
		 * kind never reports a fast-return cost.
		 */
		@Override
		public int getFastReturnPrice() {
			return 0;
		}

		@Override
		public boolean isHoldingDestroyed() {
			return false;
		}

		@Override
		public boolean canFastReturn() {
			return false;
		}

		@Override
		public boolean isOwnMission() {
			return true;
		}
	}

	public static class RelocationMissionsItem implements Serializable,
			IMissionPersonalItem {

		/**
		 * Relocation items are the only kind here whose isHoldingDestroyed comes from a field, and
		 * their getSubType is a fixed -1. Fast return is fixed off and isOwnMission is true.
		 */
		private static final long serialVersionUID = 79835065302006131L;
		private int direction;
		private int unitCount;
		private int diamondPrice;
		private int timeLeft;
		private int id;
		private int type;
		private int fromId;
		private int toId;
		/**
		 * False until setHoldingDestroyed(true) is called. isHoldingDestroyed returns this field
		 * instead of the constant false used by every other kind in this entity.
		 */
		private boolean isHoldingDestroyed;
		private ImperialItem[] ioItems;
		private String from;
		private String to;
		private String tab;
		private String boosterWarning;
		private boolean detailsAvailable;
		private boolean canFastEnd;

		@Override
		public String getTab() {
			return tab;
		}

		@Override
		public boolean isDetailsAvailable() {
			return detailsAvailable;
		}

		@Override
		public String getFrom() {
			return from;
		}

		@Override
		public boolean canFastEnd() {
			return canFastEnd;
		}

		@Override
		public String getBoosterWarning() {
			return boosterWarning;
		}

		@Override
		public String getTo() {
			return to;
		}

		public void setBoosterWarning(String boosterWarning) {
			this.boosterWarning = boosterWarning;
		}

		public void setCanFastEnd(boolean canFastEnd) {
			this.canFastEnd = canFastEnd;
		}

		public void setDetailsAvailable(boolean detailsAvailable) {
			this.detailsAvailable = detailsAvailable;
		}

		@Override
		public int getUnitCount() {
			return unitCount;
		}

		public void setDiamondPrice(int diamondPrice) {
			this.diamondPrice = diamondPrice;
		}

		@Override
		public ImperialItem[] getIoItems() {
			return ioItems;
		}

		public void setDirection(int direction) {
			this.direction = direction;
		}

		public void setFrom(String from) {
			this.from = from;
		}

		public void setFromId(int fromId) {
			this.fromId = fromId;
		}

		@Override
		public int getDirection() {
			return direction;
		}

		@Override
		public int getId() {
			return id;
		}

		@Override
		public int getType() {
			return type;
		}

		public void setId(int id) {
			this.id = id;
		}

		@Override
		public int getFromId() {
			return fromId;
		}

		@Override
		public boolean isHoldingDestroyed() {
			return isHoldingDestroyed;
		}

		public void setIoItems(ImperialItem[] ioItems) {
			this.ioItems = ioItems;
		}

		@Override
		public String getIdString() {
			return String.valueOf(id);
		}

		@Override
		public int getDiamondPrice() {
			return diamondPrice;
		}

		public void setHoldingDestroyed(boolean isHoldingDestroyed) {
			this.isHoldingDestroyed = isHoldingDestroyed;
		}

		public void setTab(String tab) {
			this.tab = tab;
		}

		@Override
		public int getToId() {
			return toId;
		}

		public void setTo(String to) {
			this.to = to;
		}

		public void setToId(int toId) {
			this.toId = toId;
		}

		@Override
		public int getTimeLeft() {
			return timeLeft;
		}

		@Override
		public void setTimeLeft(int timeLeft) {
			this.timeLeft = timeLeft;
		}

		public void setType(int type) {
			this.type = type;
		}

		public void setUnitCount(int unitCount) {
			this.unitCount = unitCount;
		}

		@Override
		public int getFastReturnPrice() {
			return 0;
		}

		@Override
		public boolean canFastReturn() {
			return false;
		}

		@Override
		public boolean isOwnMission() {
			return true;
		}

		/**
		 * Returns -1 with no field or setter behind it. Any subtype check elsewhere sees -1 for
		 * every relocation, whereas the transport kinds report 0.
		 */
		@Override
		public int getSubType() {
			return -1;
		}
	}

	public static class ArmyMissionsItem implements Serializable,
			IMissionPersonalItem {

		/**
		 * Army items keep the most state: both diamond prices, the canReturn, canFastEnd and
		 * canFastReturn flags and a booster warning. isHoldingDestroyed is fixed at false and
		 * isOwnMission at true.
		 */
		private static final long serialVersionUID = 5084494217128101358L;
		private int direction;
		private int unitCount;
		private int diamondPrice;
		private int id;
		private int subType;
		private int type;
		private int diamondPriceReturn;
		private int fromId;
		private int toId;
		private int timeLeft;
		private ImperialItem[] ioItems;
		private String from;
		private String to;
		private String tab;
		private String boosterWarning;
		private boolean canReturn;
		private boolean detailsAvailable;
		private boolean canFastEnd;
		private boolean canFastReturn;

		@Override
		public String getTab() {
			return tab;
		}

		@Override
		public boolean isDetailsAvailable() {
			return detailsAvailable;
		}

		@Override
		public String getFrom() {
			return from;
		}

		@Override
		public boolean canFastEnd() {
			return canFastEnd;
		}

		@Override
		public String getBoosterWarning() {
			return boosterWarning;
		}

		/**
		 * Reads diamondPriceReturn. For example, setDiamondPriceReturn(12) makes this return 12,
		 * while getDiamondPrice still returns whatever setDiamondPrice stored.
		 */
		@Override
		public int getFastReturnPrice() {
			return diamondPriceReturn;
		}

		@Override
		public String getTo() {
			return to;
		}

		public boolean isCanReturn() {
			return canReturn;
		}

		public void setBoosterWarning(String boosterWarning) {
			this.boosterWarning = boosterWarning;
		}

		public void setCanFastEnd(boolean canFastEnd) {
			this.canFastEnd = canFastEnd;
		}

		@Override
		public int getUnitCount() {
			return unitCount;
		}

		public void setCanFastReturn(boolean canFastReturn) {
			this.canFastReturn = canFastReturn;
		}

		@Override
		public ImperialItem[] getIoItems() {
			return ioItems;
		}

		public void setCanReturn(boolean canReturn) {
			this.canReturn = canReturn;
		}

		public void setDetailsAvailable(boolean detailsAvailable) {
			this.detailsAvailable = detailsAvailable;
		}

		public void setDiamondPrice(int diamondPrice) {
			this.diamondPrice = diamondPrice;
		}

		@Override
		public int getDirection() {
			return direction;
		}

		@Override
		public int getId() {
			return id;
		}

		@Override
		public int getType() {
			return type;
		}

		public void setDiamondPriceReturn(int diamondPriceReturn) {
			this.diamondPriceReturn = diamondPriceReturn;
		}

		@Override
		public int getFromId() {
			return fromId;
		}

		public void setDirection(int direction) {
			this.direction = direction;
		}

		@Override
		public String getIdString() {
			return String.valueOf(id);
		}

		@Override
		public int getDiamondPrice() {
			return diamondPrice;
		}

		public void setFrom(String from) {
			this.from = from;
		}

		public void setFromId(int fromId) {
			this.fromId = fromId;
		}

		@Override
		public int getToId() {
			return toId;
		}

		public void setId(int id) {
			this.id = id;
		}

		public void setIoItems(ImperialItem[] ioItems) {
			this.ioItems = ioItems;
		}

		@Override
		public int getTimeLeft() {
			return timeLeft;
		}

		/**
		 * Returns the stored flag, which is independent of canFastEnd. An item can report one of
		 * the two without the other.
		 */
		@Override
		public boolean canFastReturn() {
			return canFastReturn;
		}

		@Override
		public void setTimeLeft(int timeLeft) {
			this.timeLeft = timeLeft;
		}

		public void setSubType(int subType) {
			this.subType = subType;
		}

		public void setTab(String tab) {
			this.tab = tab;
		}

		public void setTo(String to) {
			this.to = to;
		}

		public void setToId(int toId) {
			this.toId = toId;
		}

		public void setType(int type) {
			this.type = type;
		}

		public void setUnitCount(int unitCount) {
			this.unitCount = unitCount;
		}

		@Override
		public int getSubType() {
			return subType;
		}

		@Override
		public boolean isHoldingDestroyed() {
			return false;
		}

		@Override
		public boolean isOwnMission() {
			return true;
		}
	}

	public static class AttacksUponMeItem implements Serializable,
			IMissionPersonalItem {

		/**
		 * Items of this kind carry no prices or item arrays. getDiamondPrice and
		 * getFastReturnPrice are 0, getIoItems is null, and canFastEnd and canFastReturn are both
		 * false.
		 */
		private static final long serialVersionUID = 2055627248836755005L;
		private int direction;
		private int unitCount;
		private int id;
		private int subType;
		private int type;
		private int fromId;
		private int toId;
		private int timeLeft;
		private String from;
		private String to;
		private String tab;
		/**
		 * Settable only through reflection or code outside this class, since no setter for it is
		 * declared here. getBoosterWarning returns null until it is filled.
		 */
		private String boosterWarning;
		private boolean detailsAvailable;

		@Override
		public String getTab() {
			return tab;
		}

		@Override
		public boolean isDetailsAvailable() {
			return detailsAvailable;
		}

		@Override
		public String getFrom() {
			return from;
		}

		@Override
		public boolean canFastEnd() {
			return false;
		}

		@Override
		public String getBoosterWarning() {
			return boosterWarning;
		}

		@Override
		public int getFastReturnPrice() {
			return 0;
		}

		@Override
		public String getTo() {
			return to;
		}

		public void setDetailsAvailable(boolean detailsAvailable) {
			this.detailsAvailable = detailsAvailable;
		}

		public void setDirection(int direction) {
			this.direction = direction;
		}

		public void setFrom(String from) {
			this.from = from;
		}

		@Override
		public int getUnitCount() {
			return unitCount;
		}

		/**
		 * Returns null, not an empty array. A caller looping over the io items of any
		 * IMissionPersonalItem must null-check before iterating.
		 */
		@Override
		public ImperialItem[] getIoItems() {
			return null;
		}

		public void setFromId(int fromId) {
			this.fromId = fromId;
		}

		@Override
		public int getDirection() {
			return direction;
		}

		public void setId(int id) {
			this.id = id;
		}

		/**
		 * Fixed at 0. A caller that sums diamond prices across mission kinds gets no contribution
		 * from these items.
		 */
		@Override
		public int getDiamondPrice() {
			return 0;
		}

		@Override
		public int getId() {
			return id;
		}

		@Override
		public int getType() {
			return type;
		}

		@Override
		public int getFromId() {
			return fromId;
		}

		public void setSubType(int subType) {
			this.subType = subType;
		}

		public void setTab(String tab) {
			this.tab = tab;
		}

		public void setTo(String to) {
			this.to = to;
		}

		public void setToId(int toId) {
			this.toId = toId;
		}

		@Override
		public String getIdString() {
			return String.valueOf(id);
		}

		public void setType(int type) {
			this.type = type;
		}

		public void setUnitCount(int unitCount) {
			this.unitCount = unitCount;
		}

		@Override
		public int getToId() {
			return toId;
		}

		@Override
		public int getTimeLeft() {
			return timeLeft;
		}

		@Override
		public void setTimeLeft(int timeLeft) {
			this.timeLeft = timeLeft;
		}

		@Override
		public int getSubType() {
			return subType;
		}

		@Override
		public boolean isHoldingDestroyed() {
			return false;
		}

		@Override
		public boolean canFastReturn() {
			return false;
		}

		/**
		 * The only constant false among the item kinds here. The other kinds either return true or
		 * store the flag, so this value is what sets these items apart as not the player's own.
		 */
		@Override
		public boolean isOwnMission() {
			return false;
		}
	}
}
