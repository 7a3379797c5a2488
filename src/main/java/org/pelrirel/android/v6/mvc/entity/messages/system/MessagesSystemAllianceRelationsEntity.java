/*
 * Holds a relations notice made of an Alliance record, a text string and an error message. Besides
 * the id, name, avatar URL, member count, points and military points, the Alliance stores
 * currentStandings and newStandings, so a caller can compare the two. All values pass through
 * plain setters and getters.
 */
package org.pelrirel.android.v6.mvc.entity.messages.system;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class MessagesSystemAllianceRelationsEntity extends BaseEntity {

	private static final long serialVersionUID = 3395677108980486130L;
	private Alliance alliance;
	/**
	 * Null unless set, and it can be set together with text or instead of it; no rule in this
	 * class enforces either.
	 */
	private String errorMessage;
	private String text;

	public Alliance getAlliance() {
		return alliance;
	}

	public String getErrorMessage() {
		return errorMessage;
	}

	public void setAlliance(Alliance alliance) {
		this.alliance = alliance;
	}

	public void setErrorMessage(String errorMessage) {
		this.errorMessage = errorMessage;
	}

	public void setText(String text) {
		this.text = text;
	}

	public String getText() {
		return text;
	}

	public static class Alliance implements Serializable {

		/**
		 * Serialization version for this nested class; Java refuses to read an Alliance written
		 * under a different value, so keep it unchanged when only adding methods.
		 */
		private static final long serialVersionUID = 1289234301911875199L;

		private String avatarURL;
		private int currentStandings;
		private int id;
		private int members;
		private int militaryPoints;
		private String name;
		/**
		 * Stored independently of currentStandings; neither setter updates the other.
		 */
		private int newStandings;
		private int points;

		public String getAvatarURL() {
			return avatarURL;
		}

		public int getCurrentStandings() {
			return currentStandings;
		}

		public int getMembers() {
			return members;
		}

		public int getMilitaryPoints() {
			return militaryPoints;
		}

		public int getNewStandings() {
			return newStandings;
		}

		public void setAvatarURL(String avatarURL) {
			this.avatarURL = avatarURL;
		}

		public void setCurrentStandings(int currentStandings) {
			this.currentStandings = currentStandings;
		}

		public int getId() {
			return id;
		}

		public String getName() {
			return name;
		}

		public void setId(int id) {
			this.id = id;
		}

		public int getPoints() {
			return points;
		}

		public void setMembers(int members) {
			this.members = members;
		}

		public void setMilitaryPoints(int militaryPoints) {
			this.militaryPoints = militaryPoints;
		}

		public void setName(String name) {
			this.name = name;
		}

		public void setNewStandings(int newStandings) {
			this.newStandings = newStandings;
		}

		public void setPoints(int points) {
			this.points = points;
		}
	}
}
