/*
 * Immutable value for one ranking row: a user id and name plus four integer counters, all set once
 * by the constructor. equals, hashCode and toString cover the same six fields, points included, so
 * two rows count as equal only when every one of them matches.
 */
package org.pelrirel.android.v6.mvc.entity.settings.invite;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public final class FriendInviteRankingEntity extends BaseEntity {

	public final int getIoLevel() {
		return ioLevel;
	}

	public final int getRewardsCount() {
		return rewardsCount;
	}

	public final int getTotalRewardsCount() {
		return totalRewardsCount;
	}

	public final int getUserId() {
		return userId;
	}

	public final String getUserName() {
		return userName;
	}

	@Override
	public boolean equals(Object other) {
		if (this == other) {
			return true;
		}
		if (!(other instanceof FriendInviteRankingEntity)) {
			return false;
		}
		FriendInviteRankingEntity friendInviteRanking = (FriendInviteRankingEntity) other;
		// The int fields are compared directly with !=, and only userName needs a null-aware
		// check.
		if (userId != friendInviteRanking.userId) {
			return false;
		}
		if (!(userName == null ? friendInviteRanking.userName == null
				: userName.equals(friendInviteRanking.userName))) {
			return false;
		}
		if (ioLevel != friendInviteRanking.ioLevel) {
			return false;
		}
		if (points != friendInviteRanking.points) {
			return false;
		}
		if (rewardsCount != friendInviteRanking.rewardsCount) {
			return false;
		}
		if (totalRewardsCount != friendInviteRanking.totalRewardsCount) {
			return false;
		}
		return true;
	}

	@Override
	public int hashCode() {
		// The hash starts from userId and folds in each field as result * 31 + value. For userId
		// 1, userName null, ioLevel 2 and three zero counters, it runs 1, 31, 963, 29853, 925443,
		// 28688733. Int overflow just wraps, which still gives equal rows the same hash.
		int result = userId;
		result = result * 31 + (userName == null ? 0 : userName.hashCode());
		result = result * 31 + ioLevel;
		result = result * 31 + points;
		result = result * 31 + rewardsCount;
		result = result * 31 + totalRewardsCount;
		return result;
	}

	@Override
	public String toString() {
		return "FriendInviteRankingEntity(" + "userId=" + userId + ", userName=" + userName + ", ioLevel=" + ioLevel
				+ ", points=" + points + ", rewardsCount=" + rewardsCount + ", totalRewardsCount=" + totalRewardsCount
				+ ')';
	}

	private final int userId;
	private final String userName;
	private final int ioLevel;
	private final int points;
	private final int rewardsCount;
	private final int totalRewardsCount;

	public FriendInviteRankingEntity(int userId, String userName, int ioLevel, int points, int rewardsCount,
			int totalRewardsCount) {
		super();
		this.userId = userId;
		this.userName = userName;
		this.ioLevel = ioLevel;
		this.points = points;
		this.rewardsCount = rewardsCount;
		this.totalRewardsCount = totalRewardsCount;
	}
}
