/*
 * Mutable bean for one answer: its answerId, the userName, the message, a date kept as a string,
 * an int rating and a canRate flag, each filled through a setter and read back unchanged.
 */
package org.pelrirel.android.v6.mvc.entity.help;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class AnswerEntity extends BaseEntity {

	/**
	 * Primitive fields keep their defaults until their setters run, so an unset rating reads as 0
	 * and an unset canRate reads as false.
	 */
	private boolean canRate;
	private String date;
	private int rating;
	private String message;
	private String userName;
	private String answerId;

	public boolean getCanRate() {
		return canRate;
	}

	public String getAnswerId() {
		return answerId;
	}

	public String getMessage() {
		return message;
	}

	public int getRating() {
		return rating;
	}

	public String getUserName() {
		return userName;
	}

	public void setAnswerId(String answerId) {
		this.answerId = answerId;
	}

	public void setCanRate(boolean canRate) {
		this.canRate = canRate;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getDate() {
		return date;
	}

	public void setRating(int rating) {
		this.rating = rating;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}
}
