/*
 * Carries a single boolean flag on a BaseEntity subclass through a get/set pair; the flag reads
 * false until setHasHoldingOnSpecialResource stores true.
 */
package org.pelrirel.android.v6.mvc.entity.pelvetor;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class PelveTorEntity extends BaseEntity {

	private static final long serialVersionUID = -8744588133253032850L;
	private boolean hasHoldingOnSpecialResource;

	public boolean getHasHoldingOnSpecialResource() {
		return hasHoldingOnSpecialResource;
	}

	public void setHasHoldingOnSpecialResource(boolean hasHoldingOnSpecialResource) {
		this.hasHoldingOnSpecialResource = hasHoldingOnSpecialResource;
	}
}
