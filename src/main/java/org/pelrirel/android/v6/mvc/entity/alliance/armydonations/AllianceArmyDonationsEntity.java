/*
 * Carries an alliance's army donations grouped by member: the entity holds an array of members,
 * each member holds a user name and an array of donation records, and each record holds a date
 * string, a holding name, a count and net worth points. All levels are mutable beans filled
 * through setters with no checks, so any array or string stays null until it is set.
 */
package org.pelrirel.android.v6.mvc.entity.alliance.armydonations;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class AllianceArmyDonationsEntity extends BaseEntity {

	private static final long serialVersionUID = 7008556163156183452L;
	/**
	 * The getter hands back this same array reference, so changes a caller makes to its elements
	 * are visible through this entity too.
	 */
	private AllianceMembersItem[] allianceMembers;

	public AllianceMembersItem[] getAllianceMembers() {
		return allianceMembers;
	}

	public void setAllianceMembers(AllianceMembersItem[] allianceMembers) {
		this.allianceMembers = allianceMembers;
	}

	public static class AllianceMembersItem implements Serializable {

		private static final long serialVersionUID = -7065698463807340083L;
		private String userName;
		private DonationsItem[] donations;

		public DonationsItem[] getDonations() {
			return donations;
		}

		public String getUserName() {
			return userName;
		}

		public void setDonations(DonationsItem[] donations) {
			this.donations = donations;
		}

		public void setUserName(String userName) {
			this.userName = userName;
		}

		public static class DonationsItem implements Serializable {

			private static final long serialVersionUID = -90061541782320779L;
			private String date;
			private String holdingName;
			private int count;
			private int netWorthPoints;

			public String getHoldingName() {
				return holdingName;
			}

			public int getNetWorthPoints() {
				return netWorthPoints;
			}

			public void setCount(int count) {
				this.count = count;
			}

			public void setDate(String date) {
				this.date = date;
			}

			public void setHoldingName(String holdingName) {
				this.holdingName = holdingName;
			}

			public void setNetWorthPoints(int netWorthPoints) {
				this.netWorthPoints = netWorthPoints;
			}

			public int getCount() {
				return count;
			}

			public String getDate() {
				return date;
			}

		}
	}

}
