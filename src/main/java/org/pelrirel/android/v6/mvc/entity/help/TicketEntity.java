/*
 * Serializable row describing one ticket in a list: date, message, subject, name, repliesCount and
 * the id field tickedId, all kept as strings.
 */
package org.pelrirel.android.v6.mvc.entity.help;

import java.io.Serializable;

public class TicketEntity implements Serializable {
	private String date;
	private String message;
	/**
	 * Kept as a String rather than a number, so it is returned exactly as set and any arithmetic
	 * on it needs parsing first.
	 */
	private String repliesCount;
	private String subject;
	private String name;
	private String tickedId;

	public String getMessage() {
		return message;
	}

	public String getRepliesCount() {
		return repliesCount;
	}

	public String getTickedId() {
		return tickedId;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public void setRepliesCount(String repliesCount) {
		this.repliesCount = repliesCount;
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}

	public String getName() {
		return name;
	}

	public void setTickedId(String tickedId) {
		this.tickedId = tickedId;
	}

	public String getDate() {
		return date;
	}
}
