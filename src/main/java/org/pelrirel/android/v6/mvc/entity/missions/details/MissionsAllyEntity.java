package org.pelrirel.android.v6.mvc.entity.missions.details;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItem;

public class MissionsAllyEntity extends BaseEntity {

	private static final long serialVersionUID = -3141432689419295064L;
	private MissionsItem[] missions;

	public MissionsItem[] getMissions() {
		return missions;
	}

	public void setMissions(MissionsItem[] missions) {
		this.missions = missions;
	}

	/**
	 * Everything past the stored fields is fixed for every item: no tab, no items, no fast end or
	 * fast return, and a diamond price of -1.
	 */
	public static class MissionsItem implements Serializable, IMissionPersonalItem {

		private static final long serialVersionUID = 2008755170447008808L;

		private int direction;
		private String from;
		private int fromId;
		private String id;
		private int subtype;
		private String timeLeft;
		private int iTimeLeft;
		private String to;
		private int toId;
		private int type;
		private int unitCount;
		private String boosterWarning;

		@Override
		public String getFrom() {
			return from;
		}

		@Override
		public String getBoosterWarning() {
			return boosterWarning;
		}

		/**
		 * @return the to
		 */
		@Override
		public String getTo() {
			return to;
		}

		/**
		 * @param direction
		 *            the direction to set
		 */
		public void setDirection(int direction) {
			this.direction = direction;
		}

		/**
		 * @param from
		 *            the from to set
		 */
		public void setFrom(String from) {
			this.from = from;
		}

		/**
		 * @param fromId
		 *            the fromId to set
		 */
		public void setFromId(int fromId) {
			this.fromId = fromId;
		}

		/**
		 * @return the unitCount
		 */
		@Override
		public int getUnitCount() {
			return unitCount;
		}

		/**
		 * @param id
		 *            the id to set
		 */
		public void setId(String id) {
			this.id = id;
		}

		/**
		 * @param subtype
		 *            the subtype to set
		 */
		public void setSubtype(int subtype) {
			this.subtype = subtype;
		}

		/**
		 * @param timeLeft
		 *            the timeLeft to set
		 */
		public void setTimeLeft(String timeLeft) {
			this.timeLeft = timeLeft;
			// Parsing runs after the string is stored, so a null or non-numeric value throws
			// NumberFormatException with the string already replaced and the old int value kept.
			this.iTimeLeft = Integer.parseInt(timeLeft);
		}

		/**
		 * @param to
		 *            the to to set
		 */
		public void setTo(String to) {
			this.to = to;
		}

		/**
		 * @return the direction
		 */
		@Override
		public int getDirection() {
			return direction;
		}

		/**
		 * @return the id
		 */
		@Override
		public int getId() {
			// The id is kept as text and parsed on every call, so a null or non-numeric id throws
			// here, while getIdString returns it unchanged.
			return Integer.parseInt(id);
		}

		/**
		 * @return the type
		 */
		@Override
		public int getType() {
			return type;
		}

		/**
		 * @param toId
		 *            the toId to set
		 */
		public void setToId(int toId) {
			this.toId = toId;
		}

		/**
		 * @return the fromId
		 */
		@Override
		public int getFromId() {
			return fromId;
		}

		/**
		 * @param type
		 *            the type to set
		 */
		public void setType(int type) {
			this.type = type;
		}

		@Override
		public String getIdString() {
			return id;
		}

		/**
		 * @param unitCount
		 *            the unitCount to set
		 */
		public void setUnitCount(int unitCount) {
			this.unitCount = unitCount;
		}

		/**
		 * @return the toId
		 */
		@Override
		public int getToId() {
			return toId;
		}

		/**
		 * @return the timeLeft
		 */
		@Override
		public int getTimeLeft() {
			// Returns the parsed or later overwritten int, never the stored string.
			return iTimeLeft;
		}

		@Override
		public void setTimeLeft(int timeLeft) {
			this.iTimeLeft = timeLeft;
		}

		/**
		 * @return the subtype
		 */
		@Override
		public int getSubType() {
			return subtype;
		}

		@Override
		public String getTab() {
			// Callers must handle a null tab.
			return null;
		}

		@Override
		public boolean isDetailsAvailable() {
			return true;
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
			// Callers must handle a null item array.
			return null;
		}

		@Override
		public boolean isHoldingDestroyed() {
			return false;
		}

		@Override
		public int getDiamondPrice() {
			return -1;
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
}
