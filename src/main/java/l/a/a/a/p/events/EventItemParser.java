package l.a.a.a.p.events;

import e.e.d.p;
import e.e.d.r;
import e.e.d.s;

import java.io.Serializable;

import app.json.JsonParserHelper.ElementParser;

import org.pelrirel.android.v6.mvc.entity.wizzo.EventEntity;

/**
 * Turns one "availableEvents" element into an EventEntity.Event. A missing name stays null, and a
 * missing type or subType becomes 0.
 */
public class EventItemParser implements ElementParser {

	public final EventsParser reader;

	public EventItemParser(EventsParser jsonParserHelper) {
		reader = jsonParserHelper;
	}

	@Override
	public Serializable parse(p jsonElement) {
		// Stays null when the element is null or not an r object, so such entries come back as
		// null instead of failing.
		Serializable entity = null;
		if (jsonElement != null && jsonElement instanceof r) {
			r jsonObject = jsonElement.i();
			EventEntity.Event event = new EventEntity.Event();
			s name = reader.getPrimitive(jsonObject, "name");
			event.setName(name != null ? name.k() : null);
			s type = reader.getPrimitive(jsonObject, "type");
			event.setType(type != null ? type.g() : 0);
			s subType = reader.getPrimitive(jsonObject, "subType");
			event.setSubType(subType != null ? subType.g() : 0);
			entity = event;
		}
		return entity;
	}
}
