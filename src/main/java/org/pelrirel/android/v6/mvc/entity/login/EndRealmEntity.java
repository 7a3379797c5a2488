/*
 * Groups the values of a realm-end result: a realm-change flag, a diamond count, a chat-ban flag
 * with chat settings and available chats, an alliance flag with a list of alliance summaries, an
 * unread message count, a user id and a message. Each value is written through its setter and read
 * back unchanged, with no checks or derived values.
 */
package org.pelrirel.android.v6.mvc.entity.login;

import java.io.Serializable;
import java.util.Map;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.village.VillageEntity;

public class EndRealmEntity extends BaseEntity {

	/**
	 * Read through getHasChangeRealm rather than an is-prefixed getter; false until set.
	 */
	private boolean hasChangeRealm;

	private int availableDiamonds;

	private boolean isBannedInChat;

	private String message;

	private boolean hasAlliance;

	private int unreadMessagesCount;

	private VillageEntity.ChatConfirmation chatConfirmation;

	/**
	 * Stores the caller's map itself, so later changes made through either side are visible to
	 * both; null until set.
	 */
	private Map<String, String> availableChats;

	/**
	 * Fixes the stream version of this class for Java serialization, so changing it makes
	 * previously serialized instances unreadable.
	 */
	private static final long serialVersionUID = -669487334589876599L;

	/**
	 * Null until set; the elements are AllianceItem, which implements Serializable so the array
	 * can be written out along with this entity.
	 */
	private AllianceItem[] alliances;

	private int userId;

	public void setChatConfirmation(
			VillageEntity.ChatConfirmation chatConfirmation) {
		this.chatConfirmation = chatConfirmation;
	}

	public void setHasAlliance(boolean hasAlliance) {
		this.hasAlliance = hasAlliance;
	}

	public void setHasChangeRealm(boolean hasChangeRealm) {
		this.hasChangeRealm = hasChangeRealm;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public void setUnreadMessagesCount(int unreadMessagesCount) {
		this.unreadMessagesCount = unreadMessagesCount;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}

	public AllianceItem[] getAlliances() {
		return alliances;
	}

	public Map<String, String> getAvailableChats() {
		return availableChats;
	}

	public int getAvailableDiamonds() {
		return availableDiamonds;
	}

	public VillageEntity.ChatConfirmation getChatConfirmation() {
		return chatConfirmation;
	}

	public String getMessage() {
		return message;
	}

	public int getUnreadMessagesCount() {
		return unreadMessagesCount;
	}

	public int getUserId() {
		return userId;
	}

	public boolean getHasAlliance() {
		return hasAlliance;
	}

	public boolean getHasChangeRealm() {
		return hasChangeRealm;
	}

	public boolean isBannedInChat() {
		return isBannedInChat;
	}

	public void setAlliances(AllianceItem[] alliances) {
		this.alliances = alliances;
	}

	public void setAvailableChats(Map<String, String> availableChats) {
		this.availableChats = availableChats;
	}

	public void setAvailableDiamonds(int availableDiamonds) {
		this.availableDiamonds = availableDiamonds;
	}

	public void setBannedInChat(boolean isBannedInChat) {
		this.isBannedInChat = isBannedInChat;
	}

	/**
	 * One alliance summary of id, name, influence and castle count; influence is kept as a String,
	 * not a number, so any arithmetic on it needs parsing first.
	 */
	public static class AllianceItem implements Serializable {
		private static final long serialVersionUID = -3972537834587356324L;

		private int castleCount;

		private String id;

		private String influence;

		private String name;

		public int getCastleCount() {
			return castleCount;
		}

		public String getId() {
			return id;
		}

		public String getInfluence() {
			return influence;
		}

		public void setCastleCount(int castleCount) {
			this.castleCount = castleCount;
		}

		public void setId(String id) {
			this.id = id;
		}

		public void setInfluence(String influence) {
			this.influence = influence;
		}

		public void setName(String name) {
			this.name = name;
		}

		public String getName() {
			return name;
		}

	}
}
