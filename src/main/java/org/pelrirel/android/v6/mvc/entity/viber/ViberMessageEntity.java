/*
 * BaseEntity whose only payload is a success flag, which stays false until setSuccess(true) is
 * called.
 */
package org.pelrirel.android.v6.mvc.entity.viber;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class ViberMessageEntity extends BaseEntity {

	private static final long serialVersionUID = -2226507952428211718L;

	private boolean success;

	public boolean isSuccess() {
		return success;
	}

	public void setSuccess(boolean success) {
		this.success = success;
	}
}
