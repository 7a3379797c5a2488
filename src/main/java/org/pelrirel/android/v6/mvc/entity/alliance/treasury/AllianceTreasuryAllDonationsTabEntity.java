/*
 * Holds the all-donations tab data: each member's donated resources and share, the alliance's
 * resource totals, and a user id. Members and totals each keep four long counts (gold, iron, stone
 * and wood) in separate nested classes of the same shape, so values must be copied field by field
 * between them. The nested classes declare no serialVersionUID, so their serialization id is
 * computed from the class shape and shifts with any field change.
 */
package org.pelrirel.android.v6.mvc.entity.alliance.treasury;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class AllianceTreasuryAllDonationsTabEntity extends BaseEntity {

	/**
	 * The array reference is stored and returned as is; it is null until set.
	 */
	private AllianceMembersItem[] allianceMembers;
	private AllianceResources allianceResources;
	private int userId;

	public AllianceMembersItem[] getAllianceMembers() {
		return allianceMembers;
	}

	public AllianceResources getAllianceResources() {
		return allianceResources;
	}

	public int getUserId() {
		return userId;
	}

	public void setAllianceMembers(AllianceMembersItem[] allianceMembers) {
		this.allianceMembers = allianceMembers;
	}

	public void setAllianceResources(AllianceResources allianceResources) {
		this.allianceResources = allianceResources;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}

	public static class AllianceMembersItem implements Serializable {

		/**
		 * Kept as text exactly as received; nothing here parses or checks it as a number, so any
		 * formatting it carries is passed on unchanged.
		 */
		private String donationPercentage;
		private int id;
		private String name;
		private Resources resources;

		public String getDonationPercentage() {
			return donationPercentage;
		}

		public Resources getResources() {
			return resources;
		}

		public void setDonationPercentage(String donationPercentage) {
			this.donationPercentage = donationPercentage;
		}

		public void setId(int id) {
			this.id = id;
		}

		public void setName(String name) {
			this.name = name;
		}

		public void setResources(Resources resources) {
			this.resources = resources;
		}

		public int getId() {
			return id;
		}

		public String getName() {
			return name;
		}

		public static class Resources implements Serializable {
			/**
			 * Long counts, so totals above the int limit of 2,147,483,647 still fit.
			 */
			private long gold;
			private long iron;
			private long stone;
			private long wood;

			public long getWood() {
				return wood;
			}

			public long getIron() {
				return iron;
			}

			public long getGold() {
				return gold;
			}

			public long getStone() {
				return stone;
			}

			public void setGold(long gold) {
				this.gold = gold;
			}

			public void setIron(long iron) {
				this.iron = iron;
			}

			public void setStone(long stone) {
				this.stone = stone;
			}

			public void setWood(long wood) {
				this.wood = wood;
			}
		}
	}

	public static class AllianceResources implements Serializable {
		private long gold;
		private long iron;
		private long stone;
		private long wood;

		public long getWood() {
			return wood;
		}

		public long getIron() {
			return iron;
		}

		public long getGold() {
			return gold;
		}

		public long getStone() {
			return stone;
		}

		public void setGold(long gold) {
			this.gold = gold;
		}

		public void setIron(long iron) {
			this.iron = iron;
		}

		public void setStone(long stone) {
			this.stone = stone;
		}

		public void setWood(long wood) {
			this.wood = wood;
		}
	}
}
