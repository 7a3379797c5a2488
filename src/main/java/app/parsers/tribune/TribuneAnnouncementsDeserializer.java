/*
 * Turns a tribune announcements response into a TribuneAnnouncementsEntity made of two top-level
 * flags and an items array. Each array element is handed to a TribuneItemDeserializer that holds
 * this parser, so item fields are read through the same getPrimitive helper.
 */
package app.parsers.tribune;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;

import app.json.BaseResponseParser;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.messages.tribuneAnnouncements.TribuneAnnouncementsEntity;

public class TribuneAnnouncementsDeserializer extends BaseResponseParser {

	@Override
	public BaseEntity createEntity(JsonObject jsonObject, Type type, JsonDeserializationContext context) {
		TribuneAnnouncementsEntity entity = new TribuneAnnouncementsEntity();
		JsonPrimitive s = getPrimitive(jsonObject, "canPost");
		// Missing flags default to false.
		entity.setCanPost(s != null ? s.getAsBoolean() : false);

		s = getPrimitive(jsonObject, "isLast");
		entity.setLast(s != null ? s.getAsBoolean() : false);

		entity.setItems(parseTypedArray(jsonObject, "items", new TribuneItemDeserializer(this)));
		return entity;
	}
}
