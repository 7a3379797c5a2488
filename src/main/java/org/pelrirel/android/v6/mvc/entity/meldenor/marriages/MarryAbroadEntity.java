/*
 * Carries one boolean send result that is false by default until setSuccessfullySent(true) is
 * called, and isSuccessfullySent reads it back.
 */
package org.pelrirel.android.v6.mvc.entity.meldenor.marriages;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class MarryAbroadEntity extends BaseEntity {

	private static final long serialVersionUID = 4373983368336930327L;

	private boolean isSuccessfullySent;

	public boolean isSuccessfullySent() {
		return isSuccessfullySent;
	}

	public void setSuccessfullySent(boolean isSuccessfullySent) {
		this.isSuccessfullySent = isSuccessfullySent;
	}

}
