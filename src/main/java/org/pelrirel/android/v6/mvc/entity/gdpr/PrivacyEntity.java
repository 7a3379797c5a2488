/*
 * Carries account privacy state: contact email, whether a password exists, a cancel flag, an
 * export day count, a request date and two nested toggles. Values are stored exactly as given,
 * with no parsing or validation.
 */
package org.pelrirel.android.v6.mvc.entity.gdpr;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class PrivacyEntity extends BaseEntity {

	private String email;
	private boolean hasPassword;
	private boolean canCancel;
	private int exportDataDays;
	private String requestDate;
	private Settings settings;

	public boolean getCanCancel() {
		return canCancel;
	}

	public String getEmail() {
		return email;
	}

	public int getExportDataDays() {
		return exportDataDays;
	}

	/**
	 * The date is kept as raw text; no format is checked here.
	 */
	public String getRequestDate() {
		return requestDate;
	}

	public Settings getSettings() {
		return settings;
	}

	public boolean getHasPassword() {
		return hasPassword;
	}

	public void setCanCancel(boolean canCancel) {
		this.canCancel = canCancel;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public void setExportDataDays(int exportDataDays) {
		this.exportDataDays = exportDataDays;
	}

	public void setHasPassword(boolean hasPassword) {
		this.hasPassword = hasPassword;
	}

	public void setRequestDate(String requestDate) {
		this.requestDate = requestDate;
	}

	public void setSettings(Settings settings) {
		this.settings = settings;
	}

	/**
	 * Settings and Toggle expose public fields with no accessors; either toggle may be null until
	 * assigned, and an unset enabled reads false.
	 */
	public static class Settings {
		public Toggle primary;
		public Toggle secondary;
	}

	public static class Toggle {
		public boolean enabled;
	}
}
