package app.messages.parsers;

import java.io.Serializable;

import app.json.JsonParserHelper.ElementParser;
import e.e.d.p;
import e.e.d.r;
import e.e.d.s;
import org.pelrirel.android.v6.mvc.entity.messages.system.MessagesSystemEntity.ItemsItem;

/**
 * @see ElementParser
 */
public class MessageItemParser implements ElementParser {
	public final MessageListParser parser;

	public MessageItemParser(MessageListParser parser) {
		this.parser = parser;
	}

	/**
	 * Reads only the summary fields of a message: id, type, time and the read flag. A missing id
	 * becomes 0, a missing type or time stays null, and a missing isRead counts as unread.
	 */
	@Override
	public Serializable parse(p element) {
		r object = element.i();
		ItemsItem entityItem = new ItemsItem();
		s field = parser.getPrimitive(object, "id");
		entityItem.setId(field != null ? field.g() : 0);
		field = parser.getPrimitive(object, "type");
		entityItem.setType(field != null ? field.k() : null);
		field = parser.getPrimitive(object, "time");
		entityItem.setTime(field != null ? field.k() : null);
		field = parser.getPrimitive(object, "isRead");
		entityItem.setRead(field != null ? field.a() : false);
		return entityItem;
	}

}
