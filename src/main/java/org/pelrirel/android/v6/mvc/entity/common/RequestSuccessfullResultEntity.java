/*
 * Holds one success flag through isSuccessfull and setSuccessfull; like any boolean field it reads
 * false until it is set.
 */
package org.pelrirel.android.v6.mvc.entity.common;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class RequestSuccessfullResultEntity extends BaseEntity {
	
	private static final long serialVersionUID = -1455378238185555330L;

	private boolean isSuccessfull;

	public boolean isSuccessfull() {
		return isSuccessfull;
	}

	public void setSuccessfull(boolean isSuccessfull) {
		this.isSuccessfull = isSuccessfull;
	}
}
