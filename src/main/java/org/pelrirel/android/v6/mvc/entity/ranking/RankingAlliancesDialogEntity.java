/*
 * Wraps one alliance's details in a single Alliance reference, which stays null until setAlliance
 * runs. Alliance is a Serializable holder of identity, size, points and four permission flags. No
 * flag is derived from another, so canJoinAlliance and canApplyToAlliance can both be true or both
 * be false, exactly as they were set.
 */
package org.pelrirel.android.v6.mvc.entity.ranking;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class RankingAlliancesDialogEntity extends BaseEntity {

	/**
	 * Both this id and the nested Alliance id are pinned, so saved instances of either class stay
	 * readable; changing one breaks only that class's older serialized forms.
	 */
	private static final long serialVersionUID = 2474088709759311031L;
	private Alliance alliance;

	public static class Alliance implements Serializable {
		private static final long serialVersionUID = 2928677808290755907L;

		public String getAvatarUrl() {
			return avatarUrl;
		}

		public boolean canJoinAlliance() {
			return canJoinAlliance;
		}

		public boolean hasCurrentApplication() {
			return hasCurrentApplication;
		}

		public int getMemberCount() {
			return memberCount;
		}

		public int getMilitaryPoints() {
			return militaryPoints;
		}

		public String getPastEraExperience() {
			return pastEraExperience;
		}

		public long getPoints() {
			return points;
		}

		public int getId() {
			return id;
		}

		public String getName() {
			return name;
		}

		public boolean isAllianceOpenForMembers() {
			return isAllianceOpenForMembers;
		}

		public boolean canApplyToAlliance() {
			return canApplyToAlliance;
		}

		public void setAllianceOpenForMembers(boolean isAllianceOpenForMembers) {
			this.isAllianceOpenForMembers = isAllianceOpenForMembers;
		}

		public void setAvatarUrl(String avatarUrl) {
			this.avatarUrl = avatarUrl;
		}

		public void setCanApplyToAlliance(boolean canApplyToAlliance) {
			this.canApplyToAlliance = canApplyToAlliance;
		}

		public void setCanJoinAlliance(boolean canJoinAlliance) {
			this.canJoinAlliance = canJoinAlliance;
		}

		/**
		 * Although this setter drops the has prefix, it writes hasCurrentApplication, and
		 * hasCurrentApplication() reads that value back.
		 */
		public void setCurrentApplication(boolean hasCurrentApplication) {
			this.hasCurrentApplication = hasCurrentApplication;
		}

		public void setId(int id) {
			this.id = id;
		}

		public void setMemberCount(int memberCount) {
			this.memberCount = memberCount;
		}

		public void setMilitaryPoints(int militaryPoints) {
			this.militaryPoints = militaryPoints;
		}

		public void setName(String name) {
			this.name = name;
		}

		public void setPastEraExperience(String pastEraExperience) {
			this.pastEraExperience = pastEraExperience;
		}

		public void setPoints(long points) {
			this.points = points;
		}

		private String avatarUrl;
		private boolean canApplyToAlliance, canJoinAlliance,
				hasCurrentApplication, isAllianceOpenForMembers;
		/**
		 * Fields declared after the methods behave the same as ones declared before them. Note
		 * that militaryPoints is an int topping out at 2,147,483,647, while points is a long.
		 */
		private int id, memberCount, militaryPoints;
		private String name, pastEraExperience;
		private long points;
	}

	public Alliance getAlliance() {
		return alliance;
	}

	public void setAlliance(Alliance alliance) {
		this.alliance = alliance;
	}
}
