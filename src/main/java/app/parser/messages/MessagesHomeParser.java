/*
 * Fills a MessagesHomeViewEntity from the messages home response. It records whether the player is
 * in an alliance, a count for each message category, and flags for news, polls and a nomads
 * invasion.
 */
package app.parser.messages;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

import app.json.BaseResponseParser;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.messages.MessagesHomeViewEntity;

public class MessagesHomeParser extends BaseResponseParser {

	@Override
	public BaseEntity createEntity(JsonObject jsonObject, Type type,
			JsonDeserializationContext jsonDeserializationContext) {
		MessagesHomeViewEntity entity = new MessagesHomeViewEntity();
		// Every boolean here defaults to false, and every count to 0, when getPrimitive yields
		// null.
		entity.setInAlliance(getPrimitive(jsonObject, "isInAlliance") != null ? getPrimitive(jsonObject, "isInAlliance").getAsBoolean() : false);
		// Counts go through getAsInt, so 3.0 becomes 3 and a non-numeric string throws
		// NumberFormatException.
		entity.setPrivateCount(getPrimitive(jsonObject, "privateCount") != null ? getPrimitive(jsonObject, "privateCount").getAsInt() : 0);
		entity.setSystemCount(getPrimitive(jsonObject, "systemCount") != null ? getPrimitive(jsonObject, "systemCount").getAsInt() : 0);
		entity.setTribuneCount(getPrimitive(jsonObject, "tribuneCount") != null ? getPrimitive(jsonObject, "tribuneCount").getAsInt() : 0);
		entity.setAnnouncementCount(getPrimitive(jsonObject,
				"announcementCount") != null ? getPrimitive(jsonObject,
						"announcementCount").getAsInt() : 0);
		entity.setHasNews(getPrimitive(jsonObject, "hasNews") != null ? getPrimitive(jsonObject, "hasNews").getAsBoolean() : false);
		entity.setHasPoll(getPrimitive(jsonObject, "hasPoll") != null ? getPrimitive(jsonObject, "hasPoll").getAsBoolean() : false);
		// The JSON key is pollNotification, without the has prefix that the setter uses.
		entity.setHasPollNotification(getPrimitive(jsonObject, "pollNotification") != null ? getPrimitive(jsonObject, "pollNotification").getAsBoolean() : false);
		// The key isNomadsInvasion maps to setNomadsInvasion.
		entity.setNomadsInvasion(getPrimitive(jsonObject, "isNomadsInvasion") != null ? getPrimitive(jsonObject, "isNomadsInvasion").getAsBoolean() : false);
		return entity;
	}
}
