/*
 * Holds the details of a holding owned by another player: owner and alliance identity, holding
 * name, distance, points, a success flag, an optional special resource and the set of actions
 * allowed on it. Values are written through setters and read through getters, with no checks and
 * no derived values. Unset ints read as 0, the flag reads as false and object fields read as null.
 * The two nested classes group the resource description and the action permissions. Each of them
 * implements Serializable on its own, so it can be serialized as part of the entity.
 */
package org.pelrirel.android.v6.mvc.entity.map.holdingsAllyEnemy;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class AllyEnemyHoldingsEntity extends BaseEntity {

	/**
	 * Fixed serialization version, so adding or removing fields keeps copies serialized earlier
	 * readable; changing this number makes those copies fail to deserialize.
	 */
	private static final long serialVersionUID = -2315715226255534874L;
	private int allianceId;
	private String allianceName;
	/**
	 * Null until set, so callers must check it before reading any permission flag or a
	 * NullPointerException follows.
	 */
	private AvailableActions availableActions;
	private String holdingName;
	/**
	 * Null both when the holding has no special resource and when the value was never set; this
	 * class does not tell the two apart.
	 */
	private SpecialResource specialResource;
	private int distance;
	private int points;
	private boolean success;
	private int userId;
	private String userName;

	public void setSpecialResource(SpecialResource specialResource) {
		this.specialResource = specialResource;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public int getAllianceId() {
		return allianceId;
	}

	public String getAllianceName() {
		return allianceName;
	}

	public AvailableActions getAvailableActions() {
		return availableActions;
	}

	public String getHoldingName() {
		return holdingName;
	}

	public SpecialResource getSpecialResource() {
		return specialResource;
	}

	public int getDistance() {
		return distance;
	}

	public int getPoints() {
		return points;
	}

	public boolean isSuccess() {
		return success;
	}

	public int getUserId() {
		return userId;
	}

	public String getUserName() {
		return userName;
	}

	public void setAllianceId(int allianceId) {
		this.allianceId = allianceId;
	}

	public void setAllianceName(String allianceName) {
		this.allianceName = allianceName;
	}

	public void setAvailableActions(AvailableActions availableActions) {
		this.availableActions = availableActions;
	}

	public void setDistance(int distance) {
		this.distance = distance;
	}

	public void setHoldingName(String holdingName) {
		this.holdingName = holdingName;
	}

	public void setPoints(int points) {
		this.points = points;
	}

	/**
	 * Resource sub entity.
	 * 
	 */
	public static class SpecialResource implements Serializable {

		/**
		 * A separate version number for the nested class, which Java checks independently of the
		 * outer entity's number.
		 */
		private static final long serialVersionUID = 70348075612186303L;
		private String description;
		private String name;
		/**
		 * Numeric id kept beside the display name and description; reads 0 when unset.
		 */
		private int specialResourceNameId;

		public String getDescription() {
			return description;
		}

		public int getSpecialResourceNameId() {
			return specialResourceNameId;
		}

		public void setDescription(String description) {
			this.description = description;
		}

		public void setName(String name) {
			this.name = name;
		}

		public void setSpecialResourceNameId(int specialResourceNameId) {
			this.specialResourceNameId = specialResourceNameId;
		}

		public String getName() {
			return name;
		}

	}

	/**
	 * AvailableActions sub entity.
	 * 
	 */
	public static class AvailableActions implements Serializable {

		private static final long serialVersionUID = -6772123619155836862L;

		/**
		 * Each flag defaults to false, so an action counts as unavailable until its setter is
		 * called with true.
		 */
		private boolean canAddBookmark;
		private boolean canAttack;
		private boolean canChangeAllianceRelation;
		private boolean canInvite;
		private boolean canSendMessage;
		private boolean canSpy;

		public boolean isCanSendMessage() {
			return canSendMessage;
		}

		public boolean isCanAddBookmark() {
			return canAddBookmark;
		}

		public boolean isCanAttack() {
			return canAttack;
		}

		public boolean isCanChangeAllianceRelation() {
			return canChangeAllianceRelation;
		}

		public boolean isCanInvite() {
			return canInvite;
		}

		public boolean isCanSpy() {
			return canSpy;
		}

		public void setCanAddBookmark(boolean canAddBookmark) {
			this.canAddBookmark = canAddBookmark;
		}

		public void setCanAttack(boolean canAttack) {
			this.canAttack = canAttack;
		}

		public void setCanChangeAllianceRelation(
				boolean canChangeAllianceRelation) {
			this.canChangeAllianceRelation = canChangeAllianceRelation;
		}

		public void setCanInvite(boolean canInvite) {
			this.canInvite = canInvite;
		}

		public void setCanSendMessage(boolean canSendMessage) {
			this.canSendMessage = canSendMessage;
		}

		public void setCanSpy(boolean canSpy) {
			this.canSpy = canSpy;
		}
	}
}
