package app.parser.messages;

import e.e.d.n;
import e.e.d.r;

import java.lang.reflect.Type;

import app.json.BaseResponseParser;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.messages.MessagesPrivateConversationEntity;

public class PrivateConversationParser extends BaseResponseParser {
	@Override
	public BaseEntity createEntity(r jsonObject, Type type, n jsonDeserializationContext) {
		MessagesPrivateConversationEntity entity = new MessagesPrivateConversationEntity();
		// A missing "isLast" reads as false.
		entity.setLast(getPrimitive(jsonObject, "isLast") != null ? getPrimitive(jsonObject, "isLast").a() : false);
		entity.setPlayerName(getPrimitive(jsonObject, "playerName") != null ? getPrimitive(jsonObject, "playerName").k() : null);
		// Each "items" element goes to a fresh PrivateConversationItemParser, which reads its
		// fields through this parser's getPrimitive.
		entity.setItems(parseTypedArray(jsonObject, "items", new PrivateConversationItemParser(this)));
		return entity;
	}
}
