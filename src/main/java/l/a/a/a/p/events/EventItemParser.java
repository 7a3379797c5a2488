/*
 * Turns one JSON element of an events array into an EventEntity.Event, reading name, type and
 * subType through the owning EventsParser's lookup helper.
 */
package l.a.a.a.p.events;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.Serializable;

import app.json.JsonParserHelper.ElementParser;

import org.pelrirel.android.v6.mvc.entity.wizzo.EventEntity;

public class EventItemParser implements ElementParser<EventEntity.Event> {

	/**
	 * Kept from the parent parser only for its getPrimitive lookup, and set once in the
	 * constructor.
	 */
	public final EventsParser reader;

	public EventItemParser(EventsParser jsonParserHelper) {
		reader = jsonParserHelper;
	}

	@Override
	public EventEntity.Event parse(JsonElement jsonElement) {
		// Stays null when the element is not a JSON object, so a null element, an array or a
		// primitive yields null rather than an exception.
		EventEntity.Event entity = null;
		if (jsonElement != null && jsonElement instanceof JsonObject) {
			JsonObject jsonObject = jsonElement.getAsJsonObject();
			EventEntity.Event event = new EventEntity.Event();
			JsonPrimitive name = reader.getPrimitive(jsonObject, "name");
			event.setName(name != null ? name.getAsString() : null);
			JsonPrimitive type = reader.getPrimitive(jsonObject, "type");
			// A missing type or subType becomes 0, while a non-numeric value makes getAsInt throw.
			event.setType(type != null ? type.getAsInt() : 0);
			JsonPrimitive subType = reader.getPrimitive(jsonObject, "subType");
			event.setSubType(subType != null ? subType.getAsInt() : 0);
			entity = event;
		}
		return entity;
	}
}
