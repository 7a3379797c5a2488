/*
 * Serializable BaseEntity that carries one page of InviteEntity items, a flag marking the last
 * page, an InvitationReward of wood, iron, gold and stone amounts, and an InviteProgressEntity.
 * InviteEntity items compare and hash by viberId alone, so two entries with the same viberId but
 * different names or avatars count as one item in sets and maps. All nested objects and arrays are
 * stored and returned by reference.
 */
package org.pelrirel.android.v6.mvc.entity.viber;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class InviteFriendEntity extends BaseEntity {

	public static class InviteEntity implements Serializable {

		private static final long serialVersionUID = -5270936643981902416L;
		private String avatarUrl;

		private String viberId;

		private String name;

		public String getAvatarUrl() {
			return avatarUrl;
		}

		public String getViberId() {
			return viberId;
		}

		public void setAvatarUrl(String avatarUrl) {
			this.avatarUrl = avatarUrl;
		}

		public void setName(String name) {
			this.name = name;
		}

		public void setViberId(String viberId) {
			this.viberId = viberId;
		}

		@Override
		public boolean equals(Object o) {
			// Returns false for null and otherwise compares only viberIds; like hashCode, it reads
			// this.viberId, so viberId must be set before any comparison.
			if (o == null)
				return false;
			else
				return this.viberId.equals(((InviteEntity) o).viberId);
		}

		public String getName() {
			return name;
		}

		/**
		 * Reads viberId alone, so it must be non-null before the item is used
		 * in a hash-based collection.
		 */
		@Override
		public int hashCode() {
			return this.viberId.hashCode();
		}
	}

	public static class InvitationReward implements Serializable {

		private static final long serialVersionUID = -7275388601855597021L;
		/**
		 * These amounts are long, whereas the reward in InviteProgressEntity.Step is an int.
		 */
		private long wood;
		private long iron;
		private long gold;
		private long stone;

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

	private static final long serialVersionUID = -2769420547207596044L;
	private InvitationReward invitationReward;
	/**
	 * Returned as the same array, so a caller that modifies the entries modifies this entity.
	 */
	private InviteEntity[] inviteEntities;
	/**
	 * True when this page is the final one; it is written through setLastPage.
	 */
	private boolean isLastPage;
	private InviteProgressEntity inviteProgress;

	public InvitationReward getInvitationReward() {
		return invitationReward;
	}

	public InviteEntity[] getInviteEntities() {
		return inviteEntities;
	}

	public InviteProgressEntity getInviteProgress() {
		return inviteProgress;
	}

	public boolean isLastPage() {
		return isLastPage;
	}

	public void setInvitationReward(InvitationReward invitationReward) {
		this.invitationReward = invitationReward;
	}

	public void setInviteEntities(InviteEntity[] inviteEntities) {
		this.inviteEntities = inviteEntities;
	}

	public void setInviteProgress(InviteProgressEntity inviteProgress) {
		this.inviteProgress = inviteProgress;
	}

	public void setLastPage(boolean isLastPage) {
		this.isLastPage = isLastPage;
	}
}
