/*
 * Carries a single success flag for a language change, which stays false unless setSuccess(true)
 * is called.
 */
package org.pelrirel.android.v6.mvc.entity.login.language;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class ChangeLanguageEntity extends BaseEntity {

	private static final long serialVersionUID = -7325148594015355403L;

	private boolean success;

	public boolean isSuccess() {
		return success;
	}

	public void setSuccess(boolean success) {
		this.success = success;
	}

}
