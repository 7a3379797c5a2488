/*
 * Holds the e-mail confirmation state: the address, an hours-income figure, whether the address is
 * confirmed and a hasChangeEmail flag, each set and read through its own accessor.
 */
package org.pelrirel.android.v6.mvc.entity.settings;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class ConfirmEmailEntity extends BaseEntity {

	private static final long serialVersionUID = -1663049692135024198L;

	/**
	 * Null until setEmail is called.
	 */
	private String email;
	private int hoursIncome;
	/**
	 * Accessed as isConfirmed and setConfirmed; false until set.
	 */
	private boolean isConfirmed;
	private boolean hasChangeEmail;

	public String getEmail() {
		return email;
	}

	public int getHoursIncome() {
		return hoursIncome;
	}

	public boolean isConfirmed() {
		return isConfirmed;
	}

	public boolean getHasChangeEmail() {
		return hasChangeEmail;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public void setHasChangeEmail(boolean hasChangeEmail) {
		this.hasChangeEmail = hasChangeEmail;
	}

	public void setHoursIncome(int hoursIncome) {
		this.hoursIncome = hoursIncome;
	}

	public void setConfirmed(boolean isConfirmed) {
		this.isConfirmed = isConfirmed;
	}
}
