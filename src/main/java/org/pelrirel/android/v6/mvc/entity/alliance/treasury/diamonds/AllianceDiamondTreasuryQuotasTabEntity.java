/*
 * Holds the diamond quotas tab: one alliance-wide quota and an array of members, each with an id,
 * a name and its own quota.
 */
package org.pelrirel.android.v6.mvc.entity.alliance.treasury.diamonds;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class AllianceDiamondTreasuryQuotasTabEntity extends BaseEntity {

	/**
	 * A long here, while the actions tab keeps its quota as an int, so copying a value from here
	 * to there needs a narrowing cast.
	 */
	private long diamondsQuota;
	private MembersItem[] members;

	public long getDiamondsQuota() {
		return diamondsQuota;
	}

	public MembersItem[] getMembers() {
		return members;
	}

	public void setDiamondsQuota(long diamondsQuota) {
		this.diamondsQuota = diamondsQuota;
	}

	public void setMembers(MembersItem[] members) {
		this.members = members;
	}

	public static class MembersItem implements Serializable {
		private int id;
		private String name;
		/**
		 * No check ties it to diamondsQuota.
		 */
		private long quota;

		public long getQuota() {
			return quota;
		}

		public void setId(int id) {
			this.id = id;
		}

		public void setName(String name) {
			this.name = name;
		}

		public void setQuota(long quota) {
			this.quota = quota;
		}

		public int getId() {
			return id;
		}

		public String getName() {
			return name;
		}
	}
}
