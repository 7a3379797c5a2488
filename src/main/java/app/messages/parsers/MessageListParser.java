package app.messages.parsers;

import java.lang.reflect.Type;

import app.json.BaseResponseParser;
import e.e.d.n;
import e.e.d.r;
import e.e.d.s;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.messages.system.MessagesSystemEntity;

/**
 * @see BaseResponseParser
 */
public class MessageListParser extends BaseResponseParser {
	/**
	 * Parses one list of message summaries. isLast is false when absent, so a response without it
	 * is treated as not the last one.
	 */
	@Override
	public BaseEntity createEntity(r object, Type typeOfT, n context) {
		MessagesSystemEntity entity = new MessagesSystemEntity();
		s field = getPrimitive(object, "isLast");
		entity.setLast(field != null ? field.a() : false);
		entity.setItems(parseTypedArray(object, "items", new MessageItemParser(this)));
		return entity;
	}

}
