/*
 * Reports the outcome of a claim as a success flag and a message string. They read false and null
 * until their setters run.
 */
package org.pelrirel.android.v6.mvc.entity.cydeNex;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class OnlineClaimedRewardEntity extends BaseEntity {

	private static final long serialVersionUID = -3654754370607146708L;
	private boolean isSuccessfull;
	private String tostMessage;

	public String getTostMessage() {
		return tostMessage;
	}

	public boolean isSuccessfull() {
		return isSuccessfull;
	}

	public void setSuccessfull(boolean isSuccessfull) {
		this.isSuccessfull = isSuccessfull;
	}

	public void setTostMessage(String tostMessage) {
		this.tostMessage = tostMessage;
	}

}
