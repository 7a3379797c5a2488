/*
 * Holds a list of private messages as ItemsItem rows, with a flag for whether posting is allowed
 * and an isLast flag. Rows are exposed only through the IMessagePrivateItem interface. Through it,
 * each row's id serves as its message id, and every row reports itself as not the player's own.
 */
package org.pelrirel.android.v6.mvc.entity.messages;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class MessagesPrivateEntity extends BaseEntity implements IMessagesPrivateEntity {

	private boolean canPost;
	private ItemsItem[] items;
	private boolean isLast;

	/**
	 * Returns the same array as stored, typed as the interface array; putting a different
	 * IMessagePrivateItem implementation into it throws ArrayStoreException.
	 */
	@Override
	public IMessagePrivateItem[] getItems() {
		return items;
	}

	public void setCanPost(boolean canPost) {
		this.canPost = canPost;
	}

	public void setLast(boolean isLast) {
		this.isLast = isLast;
	}

	public void setItems(ItemsItem[] items) {
		this.items = items;
	}

	@Override
	public boolean isLast() {
		return isLast;
	}

	public static class ItemsItem implements Serializable, IMessagePrivateItem {
		/**
		 * This id is what getMessageId returns, so it must carry the message id that interface
		 * callers expect.
		 */
		private int id;
		private String playerName;
		private int playerId;
		private boolean isSelected;
		private String text;
		private String time;
		private boolean isRead;

		@Override
		public void setSelected(boolean selected) {
			this.isSelected = selected;
		}

		@Override
		public boolean isSelected() {
			return isSelected;
		}

		public boolean getRead() {
			return isRead;
		}

		public String getPlayerName() {
			return playerName;
		}

		public String getTime() {
			return time;
		}

		public void setId(int id) {
			this.id = id;
		}

		public void setRead(boolean isRead) {
			this.isRead = isRead;
		}

		public void setPlayerId(int playerId) {
			this.playerId = playerId;
		}

		public void setPlayerName(String playerName) {
			this.playerName = playerName;
		}

		public String getText() {
			return text;
		}

		public void setText(String text) {
			this.text = text;
		}

		public void setTime(String time) {
			this.time = time;
		}

		@Override
		public int getPlayerId() {
			return playerId;
		}

		@Override
		public int getMessageId() {
			return id;
		}

		@Override
		public boolean isMine() {
			return false; // items of this list are never marked as the player's own
		}

	}

}
