/*
 * Holds details of an allied vassal as flat fields: the vassal's id, name and x/y position, the
 * owning user's id and name, the alliance id and name, points, distance and whether a bookmark can
 * be added. Every value is set individually and returned unchanged; ints stay 0, strings null and
 * the bookmark flag false until their setters run.
 */
package org.pelrirel.android.v6.mvc.entity.map.vassal;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class AllyVassalEntity extends BaseEntity {

	private static final long serialVersionUID = -8217369205973356979L;

	private int allianceId;
	private String allianceName;
	/**
	 * Unlike EnemyVassalEntity, which nests its bookmark flag inside AvailableActions, this entity
	 * keeps the flag as a top-level boolean.
	 */
	private boolean canAddBookmark;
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

	public boolean isCanAddBookmark() {
		return canAddBookmark;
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

	public void setCanAddBookmark(boolean canAddBookmark) {
		this.canAddBookmark = canAddBookmark;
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
}
