/*
 * Builds an EventEntity from the response root: the serverDate string, kept as raw text, and the
 * availableEvents array, whose elements an EventItemParser turns into Events using this parser's
 * lookups.
 */
package l.a.a.a.p.events;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;

import app.json.BaseResponseParser;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.wizzo.EventEntity;

public class EventsParser extends BaseResponseParser {

	@Override
	public BaseEntity createEntity(JsonObject jsonObject, Type type, JsonDeserializationContext
			jsonDeserializationContext) {
		EventEntity eventEntity = new EventEntity();

		JsonPrimitive serverDate = getPrimitive(jsonObject, "serverDate");
		// A missing serverDate leaves the field null.
		eventEntity.setServerDate(serverDate != null ? serverDate.getAsString() : null);

		eventEntity.setAvailableEvents(parseTypedArray(jsonObject, "availableEvents", new EventItemParser(this)));

		return eventEntity;
	}
}
