/*
 * Holds the outcome of an email registration step: a validity flag plus privacy policy and terms
 * of use text, each stored and returned as given.
 */
package org.pelrirel.android.v6.mvc.entity.login.register;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class LoginRegistrationEmailEntity extends BaseEntity {

	private static final long serialVersionUID = -3734602505791109167L;

	/**
	 * Defaults to false, so an instance whose setValid was never called reads as invalid.
	 */
	private boolean isValid;

	private String privacyPolicy;

	private String termsOfUse;

	public boolean isValid() {
		return isValid;
	}

	public String getPrivacyPolicy() {
		return privacyPolicy;
	}

	public String getTermsOfUse() {
		return termsOfUse;
	}

	public void setValid(boolean isValid) {
		this.isValid = isValid;
	}

	public void setPrivacyPolicy(String privacyPolicy) {
		this.privacyPolicy = privacyPolicy;
	}

	public void setTermsOfUse(String termsOfUse) {
		this.termsOfUse = termsOfUse;
	}
}
