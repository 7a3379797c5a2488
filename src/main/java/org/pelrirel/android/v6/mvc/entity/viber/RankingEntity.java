/*
 * BaseEntity that carries one page of RankingItem rows, plus an InviteProgressEntity and a
 * last-page flag. Each row holds a rank, an int ioLevel, a player id, a name and an avatar URL.
 * RankingItem equality and hashCode rest on playerId alone, so the same player at different ranks
 * or names counts as one item in sets and maps.
 */
package org.pelrirel.android.v6.mvc.entity.viber;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class RankingEntity extends BaseEntity {

	public static class RankingItem implements Serializable {

		private static final long serialVersionUID = 1632073262922787366L;
		private int rank;
		/**
		 * An int here, whereas FriendItem in ChallengeFriendEntity holds ioLevel as a String.
		 */
		private int ioLevel;
		private int playerId;
		private String name;
		private String avatarUrl;

		public int getRank() {
			return rank;
		}

		public String getAvatarUrl() {
			return avatarUrl;
		}

		public int getIoLevel() {
			return ioLevel;
		}

		public void setAvatarUrl(String avatarUrl) {
			this.avatarUrl = avatarUrl;
		}

		public void setIoLevel(int ioLevel) {
			this.ioLevel = ioLevel;
		}

		public void setName(String name) {
			this.name = name;
		}

		@Override
		public boolean equals(Object o) {
			// Returns false for null and otherwise compares only playerId; for example, two items
			// with playerId 7 at ranks 1 and 3 are equal.
			if (o == null)
				return false;
			return this.playerId == ((RankingItem) o).playerId;
		}

		public void setPlayerId(int playerId) {
			this.playerId = playerId;
		}

		public void setRank(int rank) {
			this.rank = rank;
		}

		public String getName() {
			return name;
		}

		/**
		 * Depends on playerId alone, matching equals.
		 */
		@Override
		public int hashCode() {
			return this.playerId;
		}
	}

	private static final long serialVersionUID = 7161387270678206902L;
	private InviteProgressEntity inviteProgress;

	/**
	 * Returned as the same array that was set, so changes made through either reference are
	 * visible in both.
	 */
	private RankingItem[] rankingItems;

	private boolean isLastPage;

	public InviteProgressEntity getInviteProgress() {
		return inviteProgress;
	}

	public RankingItem[] getRankingItems() {
		return rankingItems;
	}

	public boolean isLastPage() {
		return isLastPage;
	}

	public void setInviteProgress(InviteProgressEntity inviteProgress) {
		this.inviteProgress = inviteProgress;
	}

	public void setLastPage(boolean isLastPage) {
		this.isLastPage = isLastPage;
	}

	public void setRankingItems(RankingItem[] rankingItems) {
		this.rankingItems = rankingItems;
	}
}
