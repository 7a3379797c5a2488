/*
 * Holds the map details of one castle as plain mutable state: its owner and name, its alliance
 * number, its fortress level and distance, a set of permission flags, and the unit groups
 * stationed there. Each field is written by its own setter and read back unchanged by the matching
 * getter, so no call order is needed. Any field that is never set keeps the Java default of 0,
 * false or null.
 */
package org.pelrirel.android.v6.mvc.entity.map.alliance.possessions;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class AllianceCastleEntity extends BaseEntity {

	/**
	 * Fixes the stream version identifier that Java serialization uses for this class when an
	 * instance is serialized, so a changed layout can still be read if this value is kept.
	 */
	private static final long serialVersionUID = 1301091104956896471L;
	private int allianceId;
	private boolean canAddBookmark;
	private boolean canAttack;
	private boolean canDonate;
	private boolean canSpy;
	private int distance;
	private int fortressLevel;
	private boolean isMemberCandidate;
	/**
	 * The boolean fields whose names start with "is" use setters without that prefix, such as
	 * setOwn and setMemberCandidate, while their getters are isOwn and isMemberCandidate.
	 */
	private boolean isOwn;
	private String name;
	private String owner;
	/**
	 * Unit groups are held in this array, and the same reference is stored by setUnits and
	 * returned by getUnits, so editing the array after either call changes what this entity holds;
	 * it is null until set.
	 */
	private UnitsItem[] units;

	public void setCanSpy(boolean canSpy) {
		this.canSpy = canSpy;
	}

	public void setDistance(int distance) {
		this.distance = distance;
	}

	public void setFortressLevel(int fortressLevel) {
		this.fortressLevel = fortressLevel;
	}

	public void setOwn(boolean isOwn) {
		this.isOwn = isOwn;
	}

	public void setMemberCandidate(boolean isMemberCandidate) {
		this.isMemberCandidate = isMemberCandidate;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setOwner(String owner) {
		this.owner = owner;
	}

	public void setUnits(UnitsItem[] units) {
		this.units = units;
	}

	public int getAllianceId() {
		return allianceId;
	}

	public boolean getCanAddBookmark() {
		return canAddBookmark;
	}

	public boolean getCanAttack() {
		return canAttack;
	}

	public boolean getCanDonate() {
		return canDonate;
	}

	public boolean getCanSpy() {
		return canSpy;
	}

	public int getDistance() {
		return distance;
	}

	public String getName() {
		return name;
	}

	public int getFortressLevel() {
		return fortressLevel;
	}

	public boolean isOwn() {
		return isOwn;
	}

	public String getOwner() {
		return owner;
	}

	public UnitsItem[] getUnits() {
		return units;
	}

	public boolean isMemberCandidate() {
		return isMemberCandidate;
	}

	/**
	 * One unit group: a type string, how many units it has, and whether they sit in the garrison.
	 * The count is not range-checked, so zero or negative values pass through as given.
	 */
	public static class UnitsItem implements Serializable {
		private int count;
		private boolean isInGarrison;
		private String type;

		public boolean isInGarrison() {
			return isInGarrison;
		}

		public void setCount(int count) {
			this.count = count;
		}

		public void setInGarrison(boolean isInGarrison) {
			this.isInGarrison = isInGarrison;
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

	public void setAllianceId(int allianceId) {
		this.allianceId = allianceId;
	}

	public void setCanAddBookmark(boolean canAddBookmark) {
		this.canAddBookmark = canAddBookmark;
	}

	public void setCanAttack(boolean canAttack) {
		this.canAttack = canAttack;
	}

	public void setCanDonate(boolean canDonate) {
		this.canDonate = canDonate;
	}
}
