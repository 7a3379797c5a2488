/*
 * Parses a page of the system message list: isLast, which is false when getPrimitive returns null
 * for it, and the items array, with each element handed to a MessageItemParser that uses this
 * instance for field lookups.
 */
package app.messages.parsers;

import java.lang.reflect.Type;

import app.json.BaseResponseParser;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.messages.system.MessagesSystemEntity;

/**
 * @see BaseResponseParser
 */
public class MessageListParser extends BaseResponseParser {
	@Override
	public BaseEntity createEntity(JsonObject object, Type typeOfT, JsonDeserializationContext context) {
		MessagesSystemEntity entity = new MessagesSystemEntity();
		JsonPrimitive field = getPrimitive(object, "isLast");
		entity.setLast(field != null ? field.getAsBoolean() : false);
		entity.setItems(parseTypedArray(object, "items", new MessageItemParser(this)));
		return entity;
	}

}
