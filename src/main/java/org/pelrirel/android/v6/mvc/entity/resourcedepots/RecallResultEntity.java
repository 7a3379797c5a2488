/*
 * Carries the outcome of a recall request: a success flag and a secondsToRecall value held as a
 * long, both reached through plain getters and setters. Unset, they read false and 0.
 */
package org.pelrirel.android.v6.mvc.entity.resourcedepots;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class RecallResultEntity extends BaseEntity {
	private static final long serialVersionUID = 8878493903191072918L;

	private long secondsToRecall;
	private boolean success;

	public long getSecondsToRecall() {
		return secondsToRecall;
	}

	public boolean getSuccess() {
		return success;
	}

	public void setSecondsToRecall(long secondsToRecall) {
		this.secondsToRecall = secondsToRecall;
	}

	public void setSuccess(boolean success) {
		this.success = success;
	}
}
