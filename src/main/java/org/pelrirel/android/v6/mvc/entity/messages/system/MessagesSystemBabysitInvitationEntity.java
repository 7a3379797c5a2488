/*
 * Holds an invitation about another player: the user's id and name, the alliance name and id, an
 * avatar URL, honor, points, military points, a palace flag and an error message. Each value is
 * written by its own setter and read back unchanged, and nothing checks that the fields agree.
 */
package org.pelrirel.android.v6.mvc.entity.messages.system;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class MessagesSystemBabysitInvitationEntity extends BaseEntity {

	private static final long serialVersionUID = 8627181041667307019L;

	private String alliance;
	/**
	 * An int id stored apart from the alliance name string; nothing keeps the two in step.
	 */
	private int allianceId;
	private String avatarURL;
	/**
	 * Setting it does not clear the other fields, so an instance can hold both an error and user
	 * data.
	 */
	private String errorMessage;
	private boolean hasPalace;
	private int honor;
	private int militaryPoints;
	private int points;
	private int userId;
	private String userName;

	public void setMilitaryPoints(int militaryPoints) {
		this.militaryPoints = militaryPoints;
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

	public String getAlliance() {
		return alliance;
	}

	public int getAllianceId() {
		return allianceId;
	}

	public String getAvatarURL() {
		return avatarURL;
	}

	public String getErrorMessage() {
		return errorMessage;
	}

	public int getHonor() {
		return honor;
	}

	public int getPoints() {
		return points;
	}

	public int getMilitaryPoints() {
		return militaryPoints;
	}

	public int getUserId() {
		return userId;
	}

	public String getUserName() {
		return userName;
	}

	public void setAlliance(String alliance) {
		this.alliance = alliance;
	}

	public void setAllianceId(int allianceId) {
		this.allianceId = allianceId;
	}

	public void setAvatarURL(String avatarURL) {
		this.avatarURL = avatarURL;
	}

	public void setErrorMessage(String errorMessage) {
		this.errorMessage = errorMessage;
	}

	public void setHasPalace(boolean hasPalace) {
		this.hasPalace = hasPalace;
	}

	public void setHonor(int honor) {
		this.honor = honor;
	}

}
