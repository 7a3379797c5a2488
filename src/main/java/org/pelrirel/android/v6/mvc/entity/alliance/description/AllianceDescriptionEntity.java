/*
 * Holds the full description view of one alliance: its id, name, text, avatar link, point totals
 * and a set of permission and moderation flags. Each value is written through its setter and read
 * back unchanged through its getter, with no checks or derived values. Strings stay null and
 * numbers and flags stay zero or false until set. Unlike the other entities here, it declares no
 * serialVersionUID.
 */
package org.pelrirel.android.v6.mvc.entity.alliance.description;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class AllianceDescriptionEntity extends BaseEntity {
	private int allianceId;
	private String avatarUrl;
	private boolean canChangeAcceptanceState;
	private boolean canJoinAlliance;
	private String description;
	private boolean hasAvatar;
	private boolean hasRights;
	private boolean isAllianceOpenForMembers;
	private boolean isAvatarBanned;
	private boolean isAvatarReported;
	private boolean isDescriptionBanned;
	private boolean isDescriptionReported;
	/**
	 * Military points and points are held as long here, while SetStandingEntity keeps the same
	 * kinds of totals as int, so copying from here to there needs a narrowing cast.
	 */
	private long militaryPoints;
	private String name;
	private long points;
	
	/**
	 * Fields named with an is prefix take setters without it, so isAvatarReported is written by
	 * setAvatarReported and read by isAvatarReported.
	 */
	public void setAvatarReported(boolean isAvatarReported) {
		this.isAvatarReported = isAvatarReported;
	}

	public void setAvatarUrl(String avatarUrl) {
		this.avatarUrl = avatarUrl;
	}

	public void setCanChangeAcceptanceState(boolean canChangeAcceptanceState) {
		this.canChangeAcceptanceState = canChangeAcceptanceState;
	}

	public void setCanJoinAlliance(boolean canJoinAlliance) {
		this.canJoinAlliance = canJoinAlliance;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setDescriptionReported(boolean isDescriptionReported) {
		this.isDescriptionReported = isDescriptionReported;
	}

	public void setHasAvatar(boolean hasAvatar) {
		this.hasAvatar = hasAvatar;
	}

	public void setHasRights(boolean hasRights) {
		this.hasRights = hasRights;
	}

	public void setAvatarBanned(boolean isAvatarBanned) {
		this.isAvatarBanned = isAvatarBanned;
	}

	public void setDescriptionBanned(boolean isDescriptionBanned) {
		this.isDescriptionBanned = isDescriptionBanned;
	}

	public void setMilitaryPoints(long militaryPoints) {
		this.militaryPoints = militaryPoints;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setPoints(long points) {
		this.points = points;
	}
	
	public int getAllianceId() {
		return allianceId;
	}

	public String getAvatarUrl() {
		return avatarUrl;
	}

	/**
	 * Named hasRights rather than getHasRights, like hasAvatar and canChangeAcceptanceState; bean
	 * introspection finds properties only by the get or is prefix, so it will not pick these up.
	 */
	public boolean hasRights() {
		return hasRights;
	}

	public boolean isAvatarBanned() {
		return isAvatarBanned;
	}

	public boolean isDescriptionBanned() {
		return isDescriptionBanned;
	}

	public String getDescription() {
		return description;
	}

	public String getName() {
		return name;
	}
	
	public long getMilitaryPoints() {
		return militaryPoints;
	}

	public long getPoints() {
		return points;
	}
	
	public boolean hasAvatar() {
		return hasAvatar;
	}
	
	public boolean isAllianceOpenForMembers() {
		return isAllianceOpenForMembers;
	}
	
	public boolean isAvatarReported() {
		return isAvatarReported;
	}

	public boolean canChangeAcceptanceState() {
		return canChangeAcceptanceState;
	}

	public boolean isDescriptionReported() {
		return isDescriptionReported;
	}

	public void setAllianceId(int allianceId) {
		this.allianceId = allianceId;
	}

	public void setAllianceOpenForMembers(boolean isAllianceOpenForMembers) {
		this.isAllianceOpenForMembers = isAllianceOpenForMembers;
	}
}
