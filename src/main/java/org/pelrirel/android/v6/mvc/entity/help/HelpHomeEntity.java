/*
 * Holds a how-to-play URL as a plain string and two flags, hasAskCM and hasAskPlayer, which read
 * as false until their setters are called. The URL is stored as given, with no parsing.
 */
package org.pelrirel.android.v6.mvc.entity.help;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class HelpHomeEntity extends BaseEntity {
	private String howToPlayUrl;
	private boolean hasAskCM, hasAskPlayer;

	public String getHowToPlayUrl() {
		return howToPlayUrl;
	}

	public boolean isHasAskCM() {
		return hasAskCM;
	}

	public boolean isHasAskPlayer() {
		return hasAskPlayer;
	}

	public void setHasAskCM(boolean hasAskCM) {
		this.hasAskCM = hasAskCM;
	}

	public void setHasAskPlayer(boolean hasAskPlayer) {
		this.hasAskPlayer = hasAskPlayer;
	}

	public void setHowToPlayUrl(String howToPlayUrl) {
		this.howToPlayUrl = howToPlayUrl;
	}
}
