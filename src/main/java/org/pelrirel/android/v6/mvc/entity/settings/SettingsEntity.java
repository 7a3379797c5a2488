/*
 * Holds the account settings flags and values. They cover incognito availability, state and time;
 * the end-of-era flag and message; server time; several has flags; vacation and partner flags; an
 * invite link; user points; and a babysitter visit count. Fields are written through setters and
 * read through getters, and no field is derived from another.
 */
package org.pelrirel.android.v6.mvc.entity.settings;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class SettingsEntity extends BaseEntity {

	private static final long serialVersionUID = 1149604702158777484L;

	private boolean canActivateIncognito;
	/**
	 * Null until set, even when eraIsOver is true, because the two are set separately.
	 */
	private String  endOfEraMessage;
	private boolean eraIsOver;
	private boolean incognitoIsOn;
	private int     incognitoTime;
	private int     serverTime;
	private boolean hasBabysit;
	private boolean hasChangeEmail;
	private boolean hasChangePassword;
	private boolean hasConfirmEmail;
	private boolean hasPayedChangeName;
	/**
	 * Accessed as isInVacationMode and setInVacationMode; false until set.
	 */
	private boolean isInVacationMode;
	/**
	 * Written through setFromPartner; false until that runs.
	 */
	private boolean isFromPartner;
	private String  inviteFriendLink;
	private int     userPoints;
	/**
	 * Reads 0 until setBabysitterVisitCount runs and is set independently of the hasBabysit flag.
	 */
	private int     babysitterVisitCount;
    
	public void setCanActivateIncognito(boolean canActivateIncognito) {
		this.canActivateIncognito = canActivateIncognito;
	}

	public void setEndOfEraMessage(String endOfEraMessage) {
		this.endOfEraMessage = endOfEraMessage;
	}

	public void setEraIsOver(boolean eraIsOver) {
		this.eraIsOver = eraIsOver;
	}
        
    public void setFromPartner(boolean isFromPartner) {
		this.isFromPartner = isFromPartner;
	}

	public void setHasBabysit(boolean hasBabysit) {
		this.hasBabysit = hasBabysit;
	}

	public void setHasChangeEmail(boolean hasChangeEmail) {
		this.hasChangeEmail = hasChangeEmail;
	}

	public void setHasChangePassword(boolean hasChangePassword) {
		this.hasChangePassword = hasChangePassword;
	}

	public void setHasConfirmEmail(boolean hasConfirmEmail) {
		this.hasConfirmEmail = hasConfirmEmail;
	}

	public void setHasPayedChangeName(boolean hasPayedChangeName) {
		this.hasPayedChangeName = hasPayedChangeName;
	}

	public void setInVacationMode(boolean isInVacationMode) {
		this.isInVacationMode = isInVacationMode;
	}

	public void setIncognitoIsOn(boolean incognitoIsOn) {
		this.incognitoIsOn = incognitoIsOn;
	}

	public void setIncognitoTime(int incognitoTime) {
		this.incognitoTime = incognitoTime;
	}

	public void setInviteFriendLink(String inviteFriendLink) {
		this.inviteFriendLink = inviteFriendLink;
	}

	public void setServerTime(int serverTime) {
		this.serverTime = serverTime;
	}

	public void setUserPoints(int userPoints) {
		this.userPoints = userPoints;
	}

	public int getBabysitterVisitCount() {
		return babysitterVisitCount;
	}

	public boolean getCanActivateIncognito() {
		return canActivateIncognito;
	}

	public String getEndOfEraMessage() {
		return endOfEraMessage;
	}

	public boolean getEraIsOver() {
		return eraIsOver;
	}

	public boolean getIncognitoIsOn() {
		return incognitoIsOn;
	}

	public int getIncognitoTime() {
		return incognitoTime;
	}

	public int getServerTime() {
		return serverTime;
	}

	public boolean getHasBabysit() {
		return hasBabysit;
	}

	public boolean getHasChangeEmail() {
		return hasChangeEmail;
	}

	public boolean getHasChangePassword() {
		return hasChangePassword;
	}

	public boolean getHasConfirmEmail() {
		return hasConfirmEmail;
	}

	public boolean getHasPayedChangeName() {
		return hasPayedChangeName;
	}

	public boolean isInVacationMode() {
		return isInVacationMode;
	}

	public void setBabysitterVisitCount(int babysitterVisitCount) {
		this.babysitterVisitCount = babysitterVisitCount;
	}
}
