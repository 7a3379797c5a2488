/*
 * Immutable value holding an invite link, a description and a list of FriendInviteRankingEntity
 * rows. The constructor sets all three once. equals, hashCode and toString each read the same
 * three fields, so entities that are equal also hash alike.
 */
package org.pelrirel.android.v6.mvc.entity.settings.invite;

import java.util.List;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public final class FriendInviteEntity extends BaseEntity {

	public final String getInviteLink() {
		return inviteLink;
	}

	public final List<FriendInviteRankingEntity> getRanking() {
		return ranking;
	}

	public final String getDescription() {
		return description;
	}

	@Override
	public boolean equals(Object other) {
		if (this == other) {
			return true;
		}
		if (!(other instanceof FriendInviteEntity)) {
			return false;
		}
		FriendInviteEntity friendInviteEntity = (FriendInviteEntity) other;
		if (!(inviteLink == null ? friendInviteEntity.inviteLink == null
				: inviteLink.equals(friendInviteEntity.inviteLink))) {
			return false;
		}
		if (!(description == null ? friendInviteEntity.description == null
				: description.equals(friendInviteEntity.description))) {
			return false;
		}
		// List equality compares the rankings element by element, in order, using
		// FriendInviteRankingEntity.equals on each pair.
		if (!(ranking == null ? friendInviteEntity.ranking == null : ranking.equals(friendInviteEntity.ranking))) {
			return false;
		}
		return true;
	}

	@Override
	public int hashCode() {
		// A null field counts as 0, so an entity whose three fields are all null hashes to 0. Each
		// later field is folded in as result * 31 + its hash.
		int result = inviteLink == null ? 0 : inviteLink.hashCode();
		result = result * 31 + (description == null ? 0 : description.hashCode());
		result = result * 31 + (ranking == null ? 0 : ranking.hashCode());
		return result;
	}

	@Override
	public String toString() {
		return "FriendInviteEntity(" + "inviteLink=" + inviteLink + ", description=" + description + ", ranking="
				+ ranking + ')';
	}

	private final String inviteLink;

	private final String description;

	private final List<FriendInviteRankingEntity> ranking;

	/**
	 * The list reference is stored as given, so later changes made through the caller's list show
	 * through getRanking.
	 */
	public FriendInviteEntity(String inviteLink, String description, List<FriendInviteRankingEntity> ranking) {
		super();
		this.inviteLink = inviteLink;
		this.description = description;
		this.ranking = ranking;
	}
}
