/*
 * Builds a MessagesPrivateEntity from a private messages page. It reads the canPost and isLast
 * flags and the items array, which is parsed by a PrivateItemParser bound to this parser.
 */
package app.parser.messages;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

import app.json.BaseResponseParser;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.messages.MessagesPrivateEntity;

public class PrivateMessagesParser extends BaseResponseParser {
	@Override
	public BaseEntity createEntity(JsonObject jsonObject, Type type, JsonDeserializationContext jsonDeserializationContext) {
		MessagesPrivateEntity entity = new MessagesPrivateEntity();
		// Both flags fall back to false when getPrimitive yields null.
		entity.setCanPost(getPrimitive(jsonObject, "canPost") != null ? getPrimitive(jsonObject, "canPost").getAsBoolean() : false);
		entity.setLast(getPrimitive(jsonObject, "isLast") != null ? getPrimitive(jsonObject, "isLast").getAsBoolean() : false);

		// Passing this lets each item reuse this parser's getPrimitive.
		entity.setItems(parseTypedArray(jsonObject, "items",
				new PrivateItemParser(this)));
		return entity;
	}

}
