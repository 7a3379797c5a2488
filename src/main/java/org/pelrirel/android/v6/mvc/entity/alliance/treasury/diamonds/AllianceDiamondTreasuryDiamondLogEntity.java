/*
 * Holds the diamond treasury log as an array of entries, each with an action code, an amount, a
 * date string, a member name and a user id.
 */
package org.pelrirel.android.v6.mvc.entity.alliance.treasury.diamonds;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class AllianceDiamondTreasuryDiamondLogEntity extends BaseEntity {

	private static final long serialVersionUID = -5372259459442096688L;
	private MembersItem[] members;

	public MembersItem[] getMembers() {
		return members;
	}

	public void setMembers(MembersItem[] members) {
		this.members = members;
	}

	public static class MembersItem implements Serializable {
		private static final long serialVersionUID = 5116855952276015333L;
		/**
		 * A numeric code whose meanings are defined outside this class; no constant or check here
		 * limits its values.
		 */
		private int action;
		private int amount;
		/**
		 * Kept as an unparsed string; no date type or format is applied here.
		 */
		private String date;
		private String name;
		private int userId;

		public int getAction() {
			return action;
		}

		public int getAmount() {
			return amount;
		}

		public int getUserId() {
			return userId;
		}

		public void setAction(int action) {
			this.action = action;
		}

		public void setAmount(int amount) {
			this.amount = amount;
		}

		public void setDate(String date) {
			this.date = date;
		}

		public void setName(String name) {
			this.name = name;
		}

		public String getName() {
			return name;
		}

		public void setUserId(int userId) {
			this.userId = userId;
		}

		public String getDate() {
			return date;
		}
	}
}
