/*
 * Holds the fields of a failed dynasty espionage message, an error message text plus a user id and
 * user name, each stored and returned unchanged by plain accessors.
 */
package org.pelrirel.android.v6.mvc.entity.messages.system;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class MessagesSystemUnsuccessfulDynastyEspionageEntity extends BaseEntity {

	private static final long serialVersionUID = 638080937623532250L;

	private String errorMessage;
	private int userId;
	private String userName;

	public String getErrorMessage() {
		return errorMessage;
	}

	public String getUserName() {
		return userName;
	}

	public void setErrorMessage(String errorMessage) {
		this.errorMessage = errorMessage;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}
}
