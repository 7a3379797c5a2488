/*
 * Builds a MessagesPrivateConversationEntity holding the other player's name, an isLast flag and
 * the message items. Each item is parsed by a PrivateConversationItemParser bound to this parser.
 */
package app.parser.messages;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

import app.json.BaseResponseParser;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.messages.MessagesPrivateConversationEntity;

public class PrivateConversationParser extends BaseResponseParser {
	@Override
	public BaseEntity createEntity(JsonObject jsonObject, Type type, JsonDeserializationContext jsonDeserializationContext) {
		MessagesPrivateConversationEntity entity = new MessagesPrivateConversationEntity();
		// isLast defaults to false when getPrimitive yields null.
		entity.setLast(getPrimitive(jsonObject, "isLast") != null ? getPrimitive(jsonObject, "isLast").getAsBoolean() : false);
		entity.setPlayerName(getPrimitive(jsonObject, "playerName") != null ? getPrimitive(jsonObject, "playerName").getAsString() : null);
		// this is handed to the item parser so element fields use the same getPrimitive.
		entity.setItems(parseTypedArray(jsonObject, "items", new PrivateConversationItemParser(this)));
		return entity;
	}
}
