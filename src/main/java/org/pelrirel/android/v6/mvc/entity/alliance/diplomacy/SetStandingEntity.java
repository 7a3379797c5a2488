/*
 * Holds one alliance's details for a standing change: id, name, avatar, member count, point
 * totals, the current diplomatic relation type as an int code and a confirmation message to show.
 * Values pass through setters and getters unchanged.
 */
package org.pelrirel.android.v6.mvc.entity.alliance.diplomacy;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class SetStandingEntity extends BaseEntity {
	private static final long serialVersionUID = -7776848771670437372L;
	private String avatar;
	private String confirmMessage;
	/**
	 * Kept as a plain int code; the class defines no names or bounds for its values, so any int
	 * set here is returned as is.
	 */
	private int currentDiplomaticRelationType;
	private int id;
	private int members;
	/**
	 * Points and military points are int here, so values above Integer.MAX_VALUE cannot be held.
	 */
	private int militaryPoints;
	private String name;
	private int points;

	public String getAvatar() {
		return avatar;
	}

	public String getConfirmMessage() {
		return confirmMessage;
	}

	public int getCurrentDiplomaticRelationType() {
		return currentDiplomaticRelationType;
	}

	public int getMembers() {
		return members;
	}

	public int getMilitaryPoints() {
		return militaryPoints;
	}

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public int getPoints() {
		return points;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public void setConfirmMessage(String confirmMessage) {
		this.confirmMessage = confirmMessage;
	}

	public void setCurrentDiplomaticRelationType(int currentDiplomaticRelationType) {
		this.currentDiplomaticRelationType = currentDiplomaticRelationType;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setMembers(int members) {
		this.members = members;
	}

	public void setMilitaryPoints(int militaryPoints) {
		this.militaryPoints = militaryPoints;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setPoints(int points) {
		this.points = points;
	}
}
