/*
 * Holds the privacy policy and terms of use texts as two strings set and read through accessors,
 * each null until its setter is called.
 */
package org.pelrirel.android.v6.mvc.entity.settings;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class TermsOfUseEntity extends BaseEntity {

	private static final long serialVersionUID = -4352827526896932725L;

	private String privacyPolicy;
	private String termsOfUse;

	public String getPrivacyPolicy() {
		return privacyPolicy;
	}

	public String getTermsOfUse() {
		return termsOfUse;
	}

	public void setPrivacyPolicy(String privacyPolicy) {
		this.privacyPolicy = privacyPolicy;
	}

	public void setTermsOfUse(String termsOfUse) {
		this.termsOfUse = termsOfUse;
	}
}
