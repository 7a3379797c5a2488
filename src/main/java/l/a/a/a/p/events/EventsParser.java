package l.a.a.a.p.events;

import e.e.d.n;
import e.e.d.r;
import e.e.d.s;

import java.lang.reflect.Type;

import app.json.BaseResponseParser;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.wizzo.EventEntity;

/**
 * Builds an EventEntity. serverDate stays null when missing, and each "availableEvents" entry goes
 * through EventItemParser, which reads via this parser's getPrimitive.
 */
public class EventsParser extends BaseResponseParser {

	@Override
	public BaseEntity createEntity(r jsonObject, Type type, n
			jsonDeserializationContext) {
		EventEntity eventEntity = new EventEntity();

		s serverDate = getPrimitive(jsonObject, "serverDate");
		eventEntity.setServerDate(serverDate != null ? serverDate.k() : null);

		eventEntity.setAvailableEvents(parseTypedArray(jsonObject, "availableEvents", new EventItemParser(this)));

		return eventEntity;
	}
}
