/*
 * Reads one entry of the general system-message list into an ItemsItem with id, type, time and
 * read flag, through the getPrimitive helper of the MessageListParser that created it.
 */
package app.messages.parsers;

import java.io.Serializable;

import app.json.JsonParserHelper.ElementParser;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import org.pelrirel.android.v6.mvc.entity.messages.system.MessagesSystemEntity.ItemsItem;

/**
 * @see ElementParser
 */
public class MessageItemParser implements ElementParser<ItemsItem> {
	public final MessageListParser parser;

	public MessageItemParser(MessageListParser parser) {
		this.parser = parser;
	}

	@Override
	public ItemsItem parse(JsonElement element) {
		JsonObject object = element.getAsJsonObject();
		ItemsItem entityItem = new ItemsItem();
		JsonPrimitive field = parser.getPrimitive(object, "id");
		entityItem.setId(field != null ? field.getAsInt() : 0);
		field = parser.getPrimitive(object, "type");
		// type is kept as the raw string; no SystemMessageType is derived from it here.
		entityItem.setType(field != null ? field.getAsString() : null);
		field = parser.getPrimitive(object, "time");
		entityItem.setTime(field != null ? field.getAsString() : null);
		field = parser.getPrimitive(object, "isRead");
		// A missing isRead gives false, so such entries look unread.
		entityItem.setRead(field != null ? field.getAsBoolean() : false);
		return entityItem;
	}

}
