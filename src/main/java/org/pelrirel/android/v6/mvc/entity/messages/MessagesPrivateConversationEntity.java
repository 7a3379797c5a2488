/*
 * Holds a private conversation with one player: the player's name, an array of ItemsItem messages,
 * and an isLast flag reported through the interface. getItems exposes the array through the
 * IMessagePrivateItem interface, while getConversationItems exposes it with the concrete type.
 * Both calls return the same array.
 */
package org.pelrirel.android.v6.mvc.entity.messages;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class MessagesPrivateConversationEntity extends BaseEntity implements IMessagesPrivateEntity {

	private ItemsItem[] items;
	private String playerName;
	private boolean isLast;

	/**
	 * Returns the ItemsItem array typed as the interface array. Because Java arrays are covariant,
	 * storing a different IMessagePrivateItem implementation into it throws ArrayStoreException.
	 */
	@Override
	public IMessagePrivateItem[] getItems() {
		return items;
	}

	public ItemsItem[] getConversationItems() {
		return items;
	}

	public String getPlayerName() {
		return playerName;
	}

	public void setLast(boolean isLast) {
		this.isLast = isLast;
	}

	public void setItems(ItemsItem[] items) {
		this.items = items;
	}

	public void setPlayerName(String playerName) {
		this.playerName = playerName;
	}

	@Override
	public boolean isLast() {
		return isLast;
	}

	/**
	 * One message. isSelected is local state toggled through setSelected and is separate from the
	 * isRead flag set with setRead.
	 */
	public static class ItemsItem implements Serializable, IMessagePrivateItem {
		private String playerName;
		private int playerId;
		private String text;
		private String time;
		private boolean isMine;
		private boolean isSelected;
		private int messageId;
		private boolean hasPlayerName;
		private boolean isRead;

		@Override
		public boolean isMine() {
			return isMine;
		}

		@Override
		public void setSelected(boolean selected) {
			isSelected = selected;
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

		public void setHasPlayerName(boolean hasPlayerName) {
			this.hasPlayerName = hasPlayerName;
		}

		public void setMine(boolean isMine) {
			this.isMine = isMine;
		}

		public void setRead(boolean isRead) {
			this.isRead = isRead;
		}

		public void setMessageId(int messageId) {
			this.messageId = messageId;
		}

		public String getText() {
			return text;
		}

		public void setPlayerId(int playerId) {
			this.playerId = playerId;
		}

		public void setPlayerName(String playerName) {
			this.playerName = playerName;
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
			return messageId;
		}

	}

}
