/*
 * Carries one boolean answer, set through setHasAppropriateMember and read back through
 * getHasAppropriateMember, that is false until set.
 */
package org.pelrirel.android.v6.mvc.entity.meldenor.marriages;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class CheckForAppropriatePersonEntity extends BaseEntity {
	private boolean hasAppropriateMember;

	public boolean getHasAppropriateMember() {
		return hasAppropriateMember;
	}

	public void setHasAppropriateMember(boolean hasAppropriateMember) {
		this.hasAppropriateMember = hasAppropriateMember;
	}
}
