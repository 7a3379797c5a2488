/*
 * Groups three lists of alliance-related missions: the alliance's army missions, its relocation
 * missions and attacks aimed at the alliance. Each list has its own item class, and all three
 * implement IMissionPersonalItem. They store the route, ids, timer and unit count they receive and
 * answer the rest with fixed values: no fast end or fast return, zero prices, no item list and no
 * destroyed holding. The classes differ in ownership and sub-type: army and relocation rows report
 * themselves as own missions, attack rows do not, and relocation rows store no sub-type. Arrays
 * are held and returned as given.
 */
package org.pelrirel.android.v6.mvc.entity.missions.details;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItem;

public class MissionsAllianceEntity extends BaseEntity {

	private static final long serialVersionUID = -127555200257387392L;
	/**
	 * Each array is null until its setter runs and is returned without copying, so edits made
	 * through a getter change this entity.
	 */
	private AllianceArmyMissionsItem[] allianceArmyMissions;
	private AllianceRelocationMissionsItem[] allianceRelocationMissions;
	private AttacksUponMyAllianceItem[] attacksUponMyAlliance;

	public AllianceArmyMissionsItem[] getAllianceArmyMissions() {
		return allianceArmyMissions;
	}

	public AllianceRelocationMissionsItem[] getAllianceRelocationMissions() {
		return allianceRelocationMissions;
	}

	public AttacksUponMyAllianceItem[] getAttacksUponMyAlliance() {
		return attacksUponMyAlliance;
	}

	public void setAllianceArmyMissions(
			AllianceArmyMissionsItem[] allianceArmyMissions) {
		this.allianceArmyMissions = allianceArmyMissions;
	}

	public void setAllianceRelocationMissions(
			AllianceRelocationMissionsItem[] allianceRelocationMissions) {
		this.allianceRelocationMissions = allianceRelocationMissions;
	}

	public void setAttacksUponMyAlliance(
			AttacksUponMyAllianceItem[] attacksUponMyAlliance) {
		this.attacksUponMyAlliance = attacksUponMyAlliance;
	}

	/**
	 * Army mission of the alliance. Its stored fields cover the route, ids, timer, type codes,
	 * detail flag and unit count, and every fast-action query answers with a fixed value.
	 */
	public static class AllianceArmyMissionsItem implements Serializable,
			IMissionPersonalItem {

		private static final long serialVersionUID = 7182145994900929799L;
		private String boosterWarning;
		private boolean detailsAvailable;
		private int direction;
		private String from;
		private int fromId;
		private int id;
		private int subType;
		private String tab;
		private int timeLeft;
		private String to;
		private int toId;
		private int type;
		private int unitCount;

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
		public String getBoosterWarning() {
			return boosterWarning;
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

		public void setFromId(int fromId) {
			this.fromId = fromId;
		}

		public void setId(int id) {
			this.id = id;
		}

		public void setSubType(int subType) {
			this.subType = subType;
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

		@Override
		public int getType() {
			return type;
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
		public String getIdString() {
			// Decimal text of id via String.valueOf: id 42 gives "42", id -7 gives "-7", and an
			// unset id gives "0".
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
		public boolean canFastEnd() {
			// Fast ending is never offered for these rows; the answer does not depend on any
			// stored field.
			return false;
		}

		@Override
		public int getFastReturnPrice() {
			// No fast-return price is stored, so 0 is reported, in line with canFastReturn
			// returning false.
			return 0;
		}

		@Override
		public ImperialItem[] getIoItems() {
			// Returns null rather than an empty array, so any caller looping over the item list
			// must check for null first.
			return null;
		}

		@Override
		public boolean isHoldingDestroyed() {
			return false;
		}

		@Override
		public int getDiamondPrice() {
			return 0;
		}

		@Override
		public boolean canFastReturn() {
			return false;
		}

		@Override
		public boolean isOwnMission() {
			// Army missions here always count as the user's own, unlike AttacksUponMyAllianceItem,
			// which answers false.
			return true;
		}

	}

	/**
	 * Relocation row with the same stored fields as the army rows except subType.
	 */
	public static class AllianceRelocationMissionsItem implements Serializable,
			IMissionPersonalItem {

		private static final long serialVersionUID = 4350060541986381950L;
		private String boosterWarning;
		private boolean detailsAvailable;
		private int direction;
		private String from;
		private int fromId;
		private int id;
		private String tab;
		private int timeLeft;
		private String to;
		private int toId;
		private int type;
		private int unitCount;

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
		public String getBoosterWarning() {
			return boosterWarning;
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

		public void setFromId(int fromId) {
			this.fromId = fromId;
		}

		public void setId(int id) {
			this.id = id;
		}

		public void setTab(String tab) {
			this.tab = tab;
		}

		public void setTo(String to) {
			this.to = to;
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

		public void setToId(int toId) {
			this.toId = toId;
		}

		@Override
		public int getFromId() {
			return fromId;
		}

		public void setType(int type) {
			this.type = type;
		}

		@Override
		public String getIdString() {
			return String.valueOf(id);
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
		public boolean canFastEnd() {
			return false;
		}

		@Override
		public int getFastReturnPrice() {
			return 0;
		}

		@Override
		public ImperialItem[] getIoItems() {
			// Same null item list as the army rows, so check for null before iterating.
			return null;
		}

		@Override
		public boolean isHoldingDestroyed() {
			return false;
		}

		@Override
		public int getDiamondPrice() {
			return 0;
		}

		@Override
		public boolean canFastReturn() {
			return false;
		}

		@Override
		public boolean isOwnMission() {
			// Relocations count as own missions, just as army missions do.
			return true;
		}

		@Override
		public int getSubType() {
			// With no subType field or setter, every relocation row reports sub-type 0.
			return 0;
		}
	}

	/**
	 * Attack aimed at the alliance; it stores the same fields as the army rows, including subType.
	 */
	public static class AttacksUponMyAllianceItem implements Serializable,
			IMissionPersonalItem {

		private static final long serialVersionUID = 1760667096141030019L;
		private String boosterWarning;
		private boolean detailsAvailable;
		private int direction;
		private String from;
		private int fromId;
		private int id;
		private int subType;
		private String tab;
		private int timeLeft;
		private String to;
		private int toId;
		private int type;
		private int unitCount;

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
		public String getBoosterWarning() {
			return boosterWarning;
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

		public void setFromId(int fromId) {
			this.fromId = fromId;
		}

		public void setId(int id) {
			this.id = id;
		}

		public void setSubType(int subType) {
			this.subType = subType;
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

		@Override
		public int getType() {
			return type;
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
		public String getIdString() {
			// Same conversion as the other rows: id 1005 becomes "1005".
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
		public boolean canFastEnd() {
			// Fixed false, as in the other two row types, so incoming attacks offer no fast
			// ending.
			return false;
		}

		@Override
		public int getFastReturnPrice() {
			return 0;
		}

		@Override
		public ImperialItem[] getIoItems() {
			// Null, not an empty array, as in the other row types.
			return null;
		}

		@Override
		public boolean isHoldingDestroyed() {
			return false;
		}

		@Override
		public int getDiamondPrice() {
			return 0;
		}

		@Override
		public boolean canFastReturn() {
			return false;
		}

		@Override
		public boolean isOwnMission() {
			// The only row type here that answers false, marking incoming attacks as not the
			// user's own missions.
			return false;
		}

	}

}
