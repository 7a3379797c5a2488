/*
 * Holds the gift-choice screen data: two flags and an array of options, each option a type paired
 * with a maximum amount kept as a String. The field isUnderAttack is reached through isUnderAttack
 * and setUnderAttack, so bean tools see the property underAttack.
 */
package org.pelrirel.android.v6.mvc.entity.temple;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class TempleChooseGiftEntity extends BaseEntity {

	private static final long serialVersionUID = 3490957913428501396L;
	private boolean cannotBeEmpty;
	private boolean isUnderAttack;
	private OptionsItem[] options;

	/**
	 * maxAmount is text, so callers comparing or summing amounts must parse it first and handle
	 * non-numeric values.
	 */
	public static class OptionsItem implements Serializable {

		private static final long serialVersionUID = -2243810196021767658L;
		private String maxAmount;
		private String type;

		public String getMaxAmount() {
			return maxAmount;
		}

		public void setMaxAmount(String maxAmount) {
			this.maxAmount = maxAmount;
		}

		public void setType(String type) {
			this.type = type;
		}

		public String getType() {
			return type;
		}
	}

	public boolean isCannotBeEmpty() {
		return cannotBeEmpty;
	}

	public boolean isUnderAttack() {
		return isUnderAttack;
	}

	public OptionsItem[] getOptions() {
		return options;
	}

	public void setCannotBeEmpty(boolean cannotBeEmpty) {
		this.cannotBeEmpty = cannotBeEmpty;
	}

	public void setUnderAttack(boolean isUnderAttack) {
		this.isUnderAttack = isUnderAttack;
	}

	public void setOptions(OptionsItem[] options) {
		this.options = options;
	}

}
