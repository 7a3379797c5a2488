/*
 * Holds the donate tab data: the alliance's resource totals, the resources the user can give, a
 * donation limit, the user's share as text, an under-attack flag and the user name. Fields are set
 * and read only through plain accessors with no checks, so nothing here compares a donation
 * against the limit or the available amounts. AllianceResources here is a separate type from the
 * one in AllianceTreasuryAllDonationsTabEntity despite matching fields.
 */
package org.pelrirel.android.v6.mvc.entity.alliance.treasury;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class AllianceTreasuryDonateTabEntity extends BaseEntity {

	private AllianceResources allianceResources;
	private AvailableResources availableResources;
	/**
	 * A long with no bound applied; zero or negative values are stored as given.
	 */
	private long donationLimit;
	private String donationPercentage;
	/**
	 * Exposed as getIsUnderAttack and setIsUnderAttack rather than isUnderAttack(), so
	 * JavaBeans-style introspection sees the property as isUnderAttack.
	 */
	private boolean isUnderAttack;
	private String userName;

	public AllianceResources getAllianceResources() {
		return allianceResources;
	}

	public AvailableResources getAvailableResources() {
		return availableResources;
	}

	public long getDonationLimit() {
		return donationLimit;
	}

	public String getDonationPercentage() {
		return donationPercentage;
	}

	public boolean getIsUnderAttack() {
		return isUnderAttack;
	}

	public String getUserName() {
		return userName;
	}

	public void setAllianceResources(AllianceResources allianceResources) {
		this.allianceResources = allianceResources;
	}

	public void setAvailableResources(AvailableResources availableResources) {
		this.availableResources = availableResources;
	}

	public void setDonationLimit(long donationLimit) {
		this.donationLimit = donationLimit;
	}

	public void setDonationPercentage(String donationPercentage) {
		this.donationPercentage = donationPercentage;
	}

	public void setIsUnderAttack(boolean isUnderAttack) {
		this.isUnderAttack = isUnderAttack;
	}

	public void setUserName(String userName) {
		this.userName = userName;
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

	/**
	 * Same four long counts as AllianceResources but a distinct class, so values don't assign
	 * across.
	 */
	public static class AvailableResources implements Serializable {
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
