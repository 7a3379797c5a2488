/*
 * Turns one JSON object from the items array of a private conversation into a
 * MessagesPrivateConversationEntity.ItemsItem. Fields are read through the owning
 * PrivateConversationParser's getPrimitive.
 */
package app.parser.messages;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.Serializable;

import app.json.JsonParserHelper;

import org.pelrirel.android.v6.mvc.entity.messages.MessagesPrivateConversationEntity;

public class PrivateConversationItemParser implements JsonParserHelper.ElementParser<MessagesPrivateConversationEntity.ItemsItem> {

	/**
	 * Set by PrivateConversationParser, which passes itself.
	 */
	public final PrivateConversationParser parent;


	public PrivateConversationItemParser(PrivateConversationParser parent) {
		this.parent = parent;
	}


	/**
	 * Absent keys give 0 ids, null strings and false flags, so an item missing isMine is treated
	 * as not mine.
	 */
	@Override
	public MessagesPrivateConversationEntity.ItemsItem parse(JsonElement jsonElement) {
		// Throws IllegalStateException if an items element is not an object.
		JsonObject jsonObject = jsonElement.getAsJsonObject();
		MessagesPrivateConversationEntity.ItemsItem item = new MessagesPrivateConversationEntity.ItemsItem();
		item.setPlayerId(parent.getPrimitive(jsonObject, "playerId") != null ? parent.getPrimitive(jsonObject, "playerId").getAsInt() : 0);
		item.setPlayerName(parent.getPrimitive(jsonObject, "playerName") != null ? parent.getPrimitive(jsonObject, "playerName").getAsString() : null);
		item.setMessageId(parent.getPrimitive(jsonObject, "messageId") != null ? parent.getPrimitive(jsonObject, "messageId").getAsInt() : 0);
		// Time is kept as the raw string and is not parsed into a date here.
		item.setTime(parent.getPrimitive(jsonObject, "time") != null ? parent.getPrimitive(jsonObject, "time").getAsString() : null);
		item.setText(parent.getPrimitive(jsonObject, "text") != null ? parent.getPrimitive(jsonObject, "text").getAsString() : null);
		item.setRead(parent.getPrimitive(jsonObject, "isRead") != null ? parent.getPrimitive(jsonObject, "isRead").getAsBoolean() : false);
		item.setMine(parent.getPrimitive(jsonObject, "isMine") != null ? parent.getPrimitive(jsonObject, "isMine").getAsBoolean() : false);
		return item;
	}
}
