/*
 * Carries a single yes-or-no outcome for alliance creation; the flag stays false until setSuccess
 * is called.
 */
package org.pelrirel.android.v6.mvc.entity.alliance.createalliance;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class CreateAllianceEntity extends BaseEntity {
	private static final long serialVersionUID = -9026407138787246195L;
	private boolean success;

	public boolean getSuccess() {
		return success;
	}

	public void setSuccess(boolean success) {
		this.success = success;
	}
}
