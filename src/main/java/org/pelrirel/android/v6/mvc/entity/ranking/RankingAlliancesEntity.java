/*
 * Serves one page of the alliance ranking through RankingModel. getEntries hands out the alliances
 * array, getCurrentPage and isLastPage report paging, and myAllianceRank comes with a separately
 * set isMyAllianceRankAvailable flag. Each value is stored by its setter and returned unchanged.
 * Implementing RankingModel makes the class Serializable whatever its base class is.
 */
package org.pelrirel.android.v6.mvc.entity.ranking;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class RankingAlliancesEntity extends BaseEntity implements RankingModel {

	private static final long serialVersionUID = 6126849952211165825L;
	private AlliancesItem[] alliances;
	private int currentPage, myAllianceRank;
	private boolean isMyAllianceRankAvailable, isLastPage;

	public static class AlliancesItem implements Serializable,RankingItem2 {
		private static final long serialVersionUID = -4533545926428918351L;

		@Override
		public int getRank() {
			return rank;
		}

		public int getMemberCount() {
			return memberCount;
		}

		public int getMilitaryPoints() {
			return militaryPoints;
		}

		public long getPoints() {
			return points;
		}
		
		@Override
		public int getScore() {
			return 0;
		}

		public int getValue() {
			return value;
		}

		public void setId(int id) {
			this.id = id;
		}

		public void setMemberCount(int memberCount) {
			this.memberCount = memberCount;
		}

		@Override
		public int getId() {
			return id;
		}

		public String getName() {
			return name;
		}

		public void setMilitaryPoints(int militaryPoints) {
			this.militaryPoints = militaryPoints;
		}

		public void setName(String name) {
			this.name = name;
		}

		public void setPoints(long points) {
			this.points = points;
		}

		public void setRank(int rank) {
			this.rank = rank;
		}

		public void setValue(int value) {
			this.value = value;
		}

		private int id, memberCount, militaryPoints, rank, value;
		private String name;
		private long points;
	}

	/**
	 * Returns the AlliancesItem array under its supertype. Because Java arrays are covariant,
	 * storing any other RankingItem2 implementation into the returned array throws
	 * ArrayStoreException, and the result is null until setAlliances runs.
	 */
	@Override
	public RankingItem2[] getEntries() {
		return alliances;
	}

	@Override
	public int getMyAllianceRank() {
		return myAllianceRank;
	}

	@Override
	public boolean isMyAllianceRankAvailable() {
		// This flag is not tied to myAllianceRank. When it is false, getMyAllianceRank still
		// returns whatever was set, which is 0 by default.
		return isMyAllianceRankAvailable;
	}

	public void setAlliances(AlliancesItem[] alliances) {
		this.alliances = alliances;
	}

	public void setCurrentPage(int currentPage) {
		this.currentPage = currentPage;
	}

	public void setLastPage(boolean isLastPage) {
		this.isLastPage = isLastPage;
	}

	public void setMyAllianceRankAvailable(boolean isMyAllianceRankAvailable) {
		this.isMyAllianceRankAvailable = isMyAllianceRankAvailable;
	}

	public void setMyAllianceRank(int myAllianceRank) {
		this.myAllianceRank = myAllianceRank;
	}

	@Override
	public int getCurrentPage() {
		return currentPage;
	}

	@Override
	public boolean isLastPage() {
		return isLastPage;
	}
}
