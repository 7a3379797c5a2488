/*
 * Holds the data for the council of principals screen: available diamonds, the council price in
 * diamonds, the next meeting date as text, an information string, a time-shifting flag and a
 * time-left value. Each is a plain field moved in and out through accessors.
 */
package org.pelrirel.android.v6.mvc.entity.settings;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class CouncilOfPrincipalsEntity extends BaseEntity {

	/**
	 * An int here, whereas ChangeUsernameEntity keeps its available diamonds as a long.
	 */
	private int availableDiamonds;
	private int councilDiamondsPrice;
	/**
	 * Kept as the text it was set with; nothing here parses or checks its format.
	 */
	private String dateOfNextMeeting;
	private String infoAboutFunctionality;
	/**
	 * Accessed through isTimeShiftingPossible and setTimeShiftingPossible; false until set.
	 */
	private boolean isTimeShiftingPossible;
	private int timeLeft;

	public int getAvailableDiamonds() {
		return availableDiamonds;
	}

	public int getCouncilDiamondsPrice() {
		return councilDiamondsPrice;
	}

	public String getDateOfNextMeeting() {
		return dateOfNextMeeting;
	}

	public boolean isTimeShiftingPossible() {
		return isTimeShiftingPossible;
	}

	public void setAvailableDiamonds(int availableDiamonds) {
		this.availableDiamonds = availableDiamonds;
	}

	public void setCouncilDiamondsPrice(int councilDiamondsPrice) {
		this.councilDiamondsPrice = councilDiamondsPrice;
	}

	public void setDateOfNextMeeting(String dateOfNextMeeting) {
		this.dateOfNextMeeting = dateOfNextMeeting;
	}

	public void setInfoAboutFunctionality(String infoAboutFunctionality) {
		this.infoAboutFunctionality = infoAboutFunctionality;
	}

	public void setTimeShiftingPossible(boolean isTimeShiftingPossible) {
		this.isTimeShiftingPossible = isTimeShiftingPossible;
	}

	public int getTimeLeft() {
		return timeLeft;
	}
	
	public void setTimeLeft(int timeLeft) {
		this.timeLeft = timeLeft;
	}
}
