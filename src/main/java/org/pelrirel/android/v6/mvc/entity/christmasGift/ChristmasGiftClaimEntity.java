package org.pelrirel.android.v6.mvc.entity.christmasGift;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

/**
 * Result of a gift claim. success reads false until setSuccess is called, because a boolean field
 * starts out false.
 */
public class ChristmasGiftClaimEntity extends BaseEntity {

	private static final long serialVersionUID = -3995001079357056733L;
	private boolean success;

	/**
	 * @return the success
	 */
	public boolean isSuccess() {
		return success;
	}

	/**
	 * @param success the success to set
	 */
	public void setSuccess(boolean success) {
		this.success = success;
	}
}
