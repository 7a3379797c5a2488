/*
 * Holds an alliance invitation: the inviting player's name, id and position text, an error
 * message, and an Alliance record. The Alliance record carries an id, name, avatar URL, member
 * count, points and military points. Every value is stored as given by its setter and read back
 * unchanged, and nothing checks that the fields belong together.
 */
package org.pelrirel.android.v6.mvc.entity.messages.system;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class MessagesSystemAllianceInvitationEntity extends BaseEntity {

	private static final long serialVersionUID = 1L;
	private Alliance alliance;
	/**
	 * Null unless setErrorMessage is called; setting it does not clear the other fields, so an
	 * instance can hold an error and invitation data at once.
	 */
	private String errorMessage;
	private String inviter;
	private int inviterId;
	private String inviterPosition;

	public Alliance getAlliance() {
		return alliance;
	}

	public String getErrorMessage() {
		return errorMessage;
	}

	public String getInviter() {
		return inviter;
	}

	public String getInviterPosition() {
		return inviterPosition;
	}

	public void setAlliance(Alliance alliance) {
		this.alliance = alliance;
	}

	public void setErrorMessage(String errorMessage) {
		this.errorMessage = errorMessage;
	}

	public void setInviter(String inviter) {
		this.inviter = inviter;
	}

	public void setInviterId(int inviterId) {
		this.inviterId = inviterId;
	}

	public void setInviterPosition(String inviterPosition) {
		this.inviterPosition = inviterPosition;
	}

	public static class Alliance implements Serializable {

		/**
		 * Fixed serialization version for this Serializable nested class; changing it stops
		 * previously serialized Alliance objects from being read back.
		 */
		private static final long serialVersionUID = 1L;
		private String avatarURL;
		private int id;
		private int members;
		private int militaryPoints;
		private String name;
		private int points;

		public String getAvatarURL() {
			return avatarURL;
		}

		public int getMembers() {
			return members;
		}

		public int getMilitaryPoints() {
			return militaryPoints;
		}

		public void setAvatarURL(String avatarURL) {
			this.avatarURL = avatarURL;
		}

		public void setId(int id) {
			this.id = id;
		}

		public void setMembers(int members) {
			this.members = members;
		}

		public void setMilitaryPoints(int militaryPoints) {
			this.militaryPoints = militaryPoints;
		}

		public int getId() {
			return id;
		}

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public int getPoints() {
			return points;
		}

		public void setPoints(int points) {
			this.points = points;
		}

	}
}
