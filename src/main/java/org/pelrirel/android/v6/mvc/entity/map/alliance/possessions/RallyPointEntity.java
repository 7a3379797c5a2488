/*
 * Holds one alliance rally point on the map: its alliance id and name, its own name, its distance,
 * ownership and candidate flags, and permissions for bookmarking, attacking, destroying, donating
 * and spying. It has no nested types or arrays, so every value is a primitive or a String that its
 * setter stores and its getter returns unchanged. Unset booleans read as false, unset ints as 0
 * and unset strings as null.
 */
package org.pelrirel.android.v6.mvc.entity.map.alliance.possessions;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class RallyPointEntity extends BaseEntity {

	private static final long serialVersionUID = -2254669050081644706L;
	private int allianceId;
	private String allianceName;
	private boolean canAddBookmark;
	private boolean canAttack;
	/**
	 * Unlike the castle entity in this package, a rally point also carries a permission to destroy
	 * it.
	 */
	private boolean canDestroy;
	private boolean canDonate;
	private boolean canSpy;
	private int distance;
	/**
	 * The candidate flag and the ownership flag are set separately, and nothing here prevents both
	 * from being true at once.
	 */
	private boolean isMemberCandidate;
	private boolean isOwn;
	private String name;

	public void setCanDonate(boolean canDonate) {
		this.canDonate = canDonate;
	}

	public void setCanSpy(boolean canSpy) {
		this.canSpy = canSpy;
	}

	public void setDistance(int distance) {
		this.distance = distance;
	}

	public void setOwn(boolean isOwn) {
		this.isOwn = isOwn;
	}

	public void setMemberCandidate(boolean isMemberCandidate) {
		this.isMemberCandidate = isMemberCandidate;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getAllianceId() {
		return allianceId;
	}

	public String getAllianceName() {
		return allianceName;
	}

	public boolean getCanAddBookmark() {
		return canAddBookmark;
	}

	public boolean getCanAttack() {
		return canAttack;
	}

	public boolean getCanDestroy() {
		return canDestroy;
	}

	public int getDistance() {
		return distance;
	}

	public String getName() {
		return name;
	}

	public boolean getCanDonate() {
		return canDonate;
	}

	public boolean getCanSpy() {
		return canSpy;
	}

	public boolean isOwn() {
		return isOwn;
	}

	public boolean isMemberCandidate() {
		return isMemberCandidate;
	}

	public void setAllianceId(int allianceId) {
		this.allianceId = allianceId;
	}

	public void setAllianceName(String allianceName) {
		this.allianceName = allianceName;
	}

	public void setCanAddBookmark(boolean canAddBookmark) {
		this.canAddBookmark = canAddBookmark;
	}

	public void setCanAttack(boolean canAttack) {
		this.canAttack = canAttack;
	}

	public void setCanDestroy(boolean canDestroy) {
		this.canDestroy = canDestroy;
	}
}
