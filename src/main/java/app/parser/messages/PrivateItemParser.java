/*
 * Turns one element of the private messages items array into a MessagesPrivateEntity.ItemsItem,
 * using the owning PrivateMessagesParser for every lookup.
 */
package app.parser.messages;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.messages.MessagesPrivateEntity;

import app.json.JsonParserHelper;

public class PrivateItemParser implements JsonParserHelper.ElementParser<MessagesPrivateEntity.ItemsItem> {

	/**
	 * The PrivateMessagesParser that created this item parser.
	 */
	public final PrivateMessagesParser parent;

	public PrivateItemParser(PrivateMessagesParser parent) {
		this.parent = parent;
	}

	/**
	 * Missing keys give 0 for both ids, null for name, time and text, and false for isRead.
	 */
	@Override
	public MessagesPrivateEntity.ItemsItem parse(JsonElement jsonElement) {
		// Gson throws IllegalStateException for an element that is not an object.
		JsonObject jsonObject = jsonElement.getAsJsonObject();
		MessagesPrivateEntity.ItemsItem item = new MessagesPrivateEntity.ItemsItem();
		// id and playerId are separate keys, both truncated by getAsInt, so 42.9 becomes 42.
		item.setId(parent.getPrimitive(jsonObject, "id") != null ? parent.getPrimitive(jsonObject, "id").getAsInt() : 0);
		item.setPlayerId(parent.getPrimitive(jsonObject, "playerId") != null ? parent.getPrimitive(jsonObject, "playerId").getAsInt() : 0);
		item.setPlayerName(parent.getPrimitive(jsonObject, "playerName") != null ? parent.getPrimitive(jsonObject, "playerName").getAsString() : null);
		item.setTime(parent.getPrimitive(jsonObject, "time") != null ? parent.getPrimitive(jsonObject, "time").getAsString() : null);
		item.setText(parent.getPrimitive(jsonObject, "text") != null ? parent.getPrimitive(jsonObject, "text").getAsString() : null);
		item.setRead(parent.getPrimitive(jsonObject, "isRead") != null ? parent.getPrimitive(jsonObject, "isRead").getAsBoolean() : false);
		return item;
	}
}
