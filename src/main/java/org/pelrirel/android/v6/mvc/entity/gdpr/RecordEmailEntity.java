/*
 * Reports only whether an email-record request succeeded; success stays false until
 * setSuccess(true) is called.
 */
package org.pelrirel.android.v6.mvc.entity.gdpr;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class RecordEmailEntity extends BaseEntity {

	private boolean success;

	public boolean getSuccess() {
		return success;
	}

	public void setSuccess(boolean success) {
		this.success = success;
	}
}
