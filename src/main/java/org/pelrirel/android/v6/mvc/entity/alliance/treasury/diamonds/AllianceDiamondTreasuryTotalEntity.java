/*
 * Holds per-member diamond treasury totals: each entry pairs a member's name and user id with how
 * much they donated and how much they drew.
 */
package org.pelrirel.android.v6.mvc.entity.alliance.treasury.diamonds;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class AllianceDiamondTreasuryTotalEntity extends BaseEntity {

	private static final long serialVersionUID = -2858313434183416898L;
	private MembersItem[] members;

	public MembersItem[] getMembers() {
		return members;
	}

	public void setMembers(MembersItem[] members) {
		this.members = members;
	}

	public static class MembersItem implements Serializable {
		private static final long serialVersionUID = 321784812823267413L;
		/**
		 * Donated and drawn are separate ints, and no net balance is kept, so a member with 50
		 * donated and 20 drawn has a net of 30 only if a caller subtracts.
		 */
		private int amountDonated;
		private int amountDrawn;
		private String name;
		private int userId;

		public int getAmountDonated() {
			return amountDonated;
		}

		public int getAmountDrawn() {
			return amountDrawn;
		}

		public int getUserId() {
			return userId;
		}

		public void setAmountDonated(int amountDonated) {
			this.amountDonated = amountDonated;
		}

		public void setAmountDrawn(int amountDrawn) {
			this.amountDrawn = amountDrawn;
		}

		public void setName(String name) {
			this.name = name;
		}

		public void setUserId(int userId) {
			this.userId = userId;
		}

		public String getName() {
			return name;
		}
	}
}
