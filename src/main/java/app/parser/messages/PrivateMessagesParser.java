package app.parser.messages;

import e.e.d.n;
import e.e.d.r;

import java.lang.reflect.Type;

import app.json.BaseResponseParser;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.messages.MessagesPrivateEntity;

public class PrivateMessagesParser extends BaseResponseParser {
	@Override
	public BaseEntity createEntity(r jsonObject, Type type, n jsonDeserializationContext) {
		MessagesPrivateEntity entity = new MessagesPrivateEntity();
		// Both flags read as false when their key is absent; a response without "canPost" yields
		// canPost false.
		entity.setCanPost(getPrimitive(jsonObject, "canPost") != null ? getPrimitive(jsonObject, "canPost").a() : false);
		entity.setLast(getPrimitive(jsonObject, "isLast") != null ? getPrimitive(jsonObject, "isLast").a() : false);

		// Items are parsed by PrivateItemParser, which reads their fields through this parser.
		entity.setItems(parseTypedArray(jsonObject, "items",
				new PrivateItemParser(this)));
		return entity;
	}

}
