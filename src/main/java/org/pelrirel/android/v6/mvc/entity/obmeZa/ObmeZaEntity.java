/*
 * Holds the display data for one screen as plain strings plus a single integer timeLeft, with one
 * getter and one setter per field and no logic between them. Nothing is validated or derived. Each
 * string stays null and timeLeft stays 0 until its setter runs, and each getter returns exactly
 * what was last set.
 */
package org.pelrirel.android.v6.mvc.entity.obmeZa;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class ObmeZaEntity extends BaseEntity {
	/**
	 * This value is fixed so that serialized instances keep matching the class; changing it makes
	 * earlier serialized forms fail to deserialize.
	 */
	private static final long serialVersionUID = -5929274055647078663L;
	private String currentPromoDescription, currentPromoImageUrl,
			currentPromoTitle, footerDescription, headerImageUrl, title;
	private int timeLeft;

	public String getCurrentPromoDescription() {
		return currentPromoDescription;
	}

	public String getCurrentPromoImageUrl() {
		return currentPromoImageUrl;
	}

	public String getCurrentPromoTitle() {
		return currentPromoTitle;
	}

	public String getFooterDescription() {
		return footerDescription;
	}

	public String getHeaderImageUrl() {
		return headerImageUrl;
	}

	public String getTitle() {
		return title;
	}

	public void setCurrentPromoDescription(String currentPromoDescription) {
		this.currentPromoDescription = currentPromoDescription;
	}

	public void setCurrentPromoImageUrl(String currentPromoImageUrl) {
		this.currentPromoImageUrl = currentPromoImageUrl;
	}

	public void setCurrentPromoTitle(String currentPromoTitle) {
		this.currentPromoTitle = currentPromoTitle;
	}

	public int getTimeLeft() {
		return timeLeft;
	}

	public void setTimeLeft(int timeLeft) {
		this.timeLeft = timeLeft;
	}

	public void setFooterDescription(String footerDescription) {
		this.footerDescription = footerDescription;
	}

	public void setHeaderImageUrl(String headerImageUrl) {
		this.headerImageUrl = headerImageUrl;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}
