/*
 * Carries a single validity flag for a registration password step, false unless setValid(true) is
 * called.
 */
package org.pelrirel.android.v6.mvc.entity.login.register;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class LoginRegistrationPassEntity extends BaseEntity {

	private static final long serialVersionUID = 1105363427147140042L;

	private boolean isValid;

	public boolean isValid() {
		return isValid;
	}

	public void setValid(boolean isValid) {
		this.isValid = isValid;
	}

}
