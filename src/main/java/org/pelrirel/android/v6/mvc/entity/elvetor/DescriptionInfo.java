/*
 * Holds a long and a short description string and an int timeUntilUnitsDisappear, all fixed at
 * construction and only read afterwards. The constructor does no checks, so null strings pass
 * straight through to the getters.
 */
package org.pelrirel.android.v6.mvc.entity.elvetor;

import java.io.Serializable;

public final class DescriptionInfo implements Serializable {
	private String longDesc;
	private String shortDesc;
	private int timeUntilUnitsDisappear;

	public DescriptionInfo(String longDesc, String shortDesc, int timeUntilUnitsDisappear) {
		this.longDesc = longDesc;
		this.shortDesc = shortDesc;
		this.timeUntilUnitsDisappear = timeUntilUnitsDisappear;
	}

	public final String getLongDesc() {
		return this.longDesc;
	}

	public final String getShortDesc() {
		return this.shortDesc;
	}

	public final int getTimeUntilUnitsDisappear() {
		return this.timeUntilUnitsDisappear;
	}
}
