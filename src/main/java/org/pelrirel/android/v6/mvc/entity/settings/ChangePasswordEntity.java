/*
 * Carries the outcome of a password change as a single success flag, which stays false until
 * setSuccess is called.
 */
package org.pelrirel.android.v6.mvc.entity.settings;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class ChangePasswordEntity extends BaseEntity {

	private static final long serialVersionUID = -4178046353236657581L;

	private boolean success;

	public void setSuccess(boolean success) {
		this.success = success;
	}
}
