/*
 * Holds a target record where every value except canDestroy is kept as a String. canDestroy reads
 * false until set, and the String fields read null until set.
 */
package org.pelrirel.android.v6.mvc.entity.map.destroy;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class DestroyRallyPointEntity extends BaseEntity {

	private boolean canDestroy;
	private String destroyId;
	private String destroyInfo;
	/**
	 * Text as received; it is not parsed into a number here.
	 */
	private String loosePoints;

	public boolean isCanDestroy() {
		return canDestroy;
	}

	public String getDestroyId() {
		return destroyId;
	}

	public String getDestroyInfo() {
		return destroyInfo;
	}

	public String getLoosePoints() {
		return loosePoints;
	}

	public void setCanDestroy(boolean canDestroy) {
		this.canDestroy = canDestroy;
	}

	public void setDestroyId(String destroyId) {
		this.destroyId = destroyId;
	}

	public void setDestroyInfo(String destroyInfo) {
		this.destroyInfo = destroyInfo;
	}

	public void setLoosePoints(String loosePoints) {
		this.loosePoints = loosePoints;
	}
}
