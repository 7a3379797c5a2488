/*
 * Holds details of a hostile vassal: ids and names for the vassal, its owning user and alliance,
 * points, distance, x/y position, and an AvailableActions object listing what can be done to it.
 * Permissions live only in that nested object, so callers read them through getAvailableActions(),
 * which returns null until setAvailableActions is called. Fields are stored as given with no
 * validation.
 */
package org.pelrirel.android.v6.mvc.entity.map.vassal;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class EnemyVassalEntity extends BaseEntity {

	private static final long serialVersionUID = 7540616782303168625L;

	private int allianceId;
	private String allianceName;
	/**
	 * Held by reference; changes made to the AvailableActions instance after setting are visible
	 * through this entity.
	 */
	private AvailableActions availableActions;
	private int distance;
	private int points;
	private int userId;
	private String userName;
	private int vassalId;
	private String vassalName;
	private int x;
	private int y;

	public void setVassalId(int vassalId) {
		this.vassalId = vassalId;
	}

	public void setVassalName(String name) {
		vassalName = name;
	}

	public void setX(int x) {
		this.x = x;
	}

	public void setY(int y) {
		this.y = y;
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

	public int getUserId() {
		return userId;
	}

	public String getUserName() {
		return userName;
	}

	public int getDistance() {
		return distance;
	}

	public int getPoints() {
		return points;
	}

	public int getVassalId() {
		return vassalId;
	}

	public String getVassalName() {
		return vassalName;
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

	public void setPoints(int points) {
		this.points = points;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	/**
	 * Three independent permission flags, for bookmarking, spying and turning the target into a
	 * vassal, all false by default, so a freshly built instance permits nothing until each setter
	 * enables one. It declares its own serialVersionUID and serializes with the enclosing entity.
	 */
	public static class AvailableActions implements Serializable {

		private static final long serialVersionUID = 7666592885413854930L;

		private boolean canAddBookmark;
		private boolean canSpy;
		private boolean canTurnIntoVassal;

		public boolean isCanAddBookmark() {
			return canAddBookmark;
		}

		public boolean isCanSpy() {
			return canSpy;
		}

		public boolean isCanTurnIntoVassal() {
			return canTurnIntoVassal;
		}

		public void setCanAddBookmark(boolean canAddBookmark) {
			this.canAddBookmark = canAddBookmark;
		}

		public void setCanSpy(boolean canSpy) {
			this.canSpy = canSpy;
		}

		public void setCanTurnIntoVassal(boolean canTurnIntoVassal) {
			this.canTurnIntoVassal = canTurnIntoVassal;
		}
	}
}
