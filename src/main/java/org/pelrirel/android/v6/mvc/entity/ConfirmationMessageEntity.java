/*
 * Response entity that adds one confirmation message string to the shared envelope fields.
 */
package org.pelrirel.android.v6.mvc.entity;

public class ConfirmationMessageEntity extends BaseEntity {

	private static final long serialVersionUID = 2762131665121832991L;

	private String confirmMessage;

	public String getConfirmMessage() {
		return confirmMessage;
	}

	public void setConfirmMessage(String confirmMessage) {
		this.confirmMessage = confirmMessage;
	}

}
