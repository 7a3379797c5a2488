/*
 * BaseEntity that holds one page of FriendItem entries and a flag marking the last page. Each
 * entry has an avatar URL, name, friend id and an ioLevel kept as a String.
 */
package org.pelrirel.android.v6.mvc.entity.viber;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class ChallengeFriendEntity extends BaseEntity {

	/**
	 * Serializable so it can travel inside the entity; its fields are written only through
	 * setters.
	 */
	public static class FriendItem implements Serializable {

		private String avatarUrl;
		private String name;
		private String friendId;
		private String ioLevel;

		public void setAvatarUrl(String avatarUrl) {
			this.avatarUrl = avatarUrl;
		}

		public void setFriendId(String friendId) {
			this.friendId = friendId;
		}

		public void setIoLevel(String ioLevel) {
			this.ioLevel = ioLevel;
		}

		public void setName(String name) {
			this.name = name;
		}
	}

	private FriendItem[] friends;

	/**
	 * Stored through setLastPage rather than a setter named after the field.
	 */
	private boolean isLastPage;

	public void setFriends(FriendItem[] friends) {
		this.friends = friends;
	}

	public void setLastPage(boolean isLastPage) {
		this.isLastPage = isLastPage;
	}
}
