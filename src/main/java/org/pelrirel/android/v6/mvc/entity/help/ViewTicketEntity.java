/*
 * Holds one ticket in full: a TicketData with the ticket id, subject, message, date, author id and
 * name, a canAnswer flag and an array of AnswerEntity replies, plus a UserRights object with admin
 * and gm flags and a user id. Both nested classes are static and Serializable and are filled
 * through setters.
 */
package org.pelrirel.android.v6.mvc.entity.help;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class ViewTicketEntity extends BaseEntity {
	private TicketData ticketData;
	private UserRights userRights;

	public TicketData getTicketData() {
		return this.ticketData;
	}

	public void setTicketData(TicketData ticketData) {
		this.ticketData = ticketData;
	}

	public void setUserRights(UserRights userRights) {
		this.userRights = userRights;
	}

	public static class TicketData implements Serializable {
		/**
		 * Stored by reference; getAnswers returns this same array, so changing its elements
		 * changes this ticket's data.
		 */
		private AnswerEntity[] answers;
		private String date;
		private String message;
		private String userId;
		private String userName;
		private String subject;
		private String ticketId;
		/**
		 * Defaults to false, so isCanAnswer reports false until setCanAnswer(true) is called.
		 */
		private boolean canAnswer;

		public AnswerEntity[] getAnswers() {
			return answers;
		}

		public String getMessage() {
			return message;
		}

		public String getSubject() {
			return subject;
		}

		public String getTicketId() {
			return ticketId;
		}

		public String getUserId() {
			return userId;
		}

		public String getUserName() {
			return userName;
		}

		public boolean isCanAnswer() {
			return canAnswer;
		}

		public void setAnswers(AnswerEntity[] answers) {
			this.answers = answers;
		}

		public void setCanAnswer(boolean canAnswer) {
			this.canAnswer = canAnswer;
		}

		public void setDate(String date) {
			this.date = date;
		}

		public void setMessage(String message) {
			this.message = message;
		}

		public void setSubject(String subject) {
			this.subject = subject;
		}

		public void setTicketId(String ticketId) {
			this.ticketId = ticketId;
		}

		public String getDate() {
			return this.date;
		}

		public void setUserId(String userId) {
			this.userId = userId;
		}

		public void setUserName(String userName) {
			this.userName = userName;
		}
	}

	public static class UserRights implements Serializable {
		/**
		 * Both flags default to false, so a UserRights whose setters were never called has neither
		 * admin nor gm set.
		 */
		private boolean admin, gm;
		private String userId;

		public void setAdmin(boolean admin) {
			this.admin = admin;
		}

		public void setGm(boolean gm) {
			this.gm = gm;
		}

		public void setUserId(String userId) {
			this.userId = userId;
		}
	}
}
