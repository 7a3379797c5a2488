/*
 * Mutable pair of an email string and a confirmed flag; isConfirmed returns false until
 * setConfirmed(true) is called.
 */
package org.pelrirel.android.v6.mvc.entity.help;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class ContactUsEntity extends BaseEntity {
	private String email;
	private boolean isConfirmed;

	public String getEmail() {
		return email;
	}

	public boolean isConfirmed() {
		return isConfirmed;
	}

	public void setConfirmed(boolean isConfirmed) {
		this.isConfirmed = isConfirmed;
	}

	public void setEmail(String email) {
		this.email = email;
	}
}
