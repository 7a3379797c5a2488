/*
 * Holds one PrivacySettingsWidget reference for a marketing-consent response; the setter stores
 * and the getter returns the same object, with no copying or null check.
 */
package org.pelrirel.android.v6.mvc.entity.gdpr;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.village.widgets.PrivacySettingsWidget;

public class MarketingEntity extends BaseEntity {

	private PrivacySettingsWidget privacySettingsWidget;

	public PrivacySettingsWidget getPrivacySettingsWidget() {
		return privacySettingsWidget;
	}

	public void setPrivacySettingsWidget(PrivacySettingsWidget privacySettingsWidget) {
		this.privacySettingsWidget = privacySettingsWidget;
	}
}
