/*
 * A Gson JsonDeserializer that builds a SpyMission by hand from a JSON object. It reads missionId,
 * id, name, spyCount, spyState, travelTime and position through the getPrimitive helper it
 * inherits from JsonParserHelper. Gson uses it only where it is registered for SpyMission. The
 * type and context arguments are not read, so the result is either a SpyMission or null.
 */
package app.espionage;

import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

import app.json.JsonParserHelper;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import org.pelrirel.android.v6.mvc.entity.commandcenter.spy.SpyMission;

public class SpyMissionParser extends JsonParserHelper implements JsonDeserializer {
	@Override
	public Object deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext context) throws JsonParseException {
		SpyMission spyMission = null;
		// A Java null returns null; a JsonNull element would reach getAsJsonObject, which throws
		// IllegalStateException.
		if (jsonElement != null) {
			JsonObject vo = jsonElement.getAsJsonObject();
			spyMission = new SpyMission();
			JsonPrimitive missionId = getPrimitive(vo, "missionId");

			// missionId and id are separate keys, and each becomes 0 when absent.
			spyMission.setMissionId(missionId != null ? missionId.getAsInt() : 0);
			JsonPrimitive id = getPrimitive(vo, "id");
			spyMission.setId(id != null ? id.getAsInt() : 0);

			JsonPrimitive name = getPrimitive(vo, "name");
			spyMission.setName(name != null ? name.getAsString() : null);

			JsonPrimitive spyCount = getPrimitive(vo, "spyCount");
			spyMission.setSpyCount(spyCount != null ? spyCount.getAsInt() : 0);

			JsonPrimitive spyState = getPrimitive(vo, "spyState");
			spyMission.setSpyState(spyState != null ? spyState.getAsInt() : 0);

			JsonPrimitive travelTime = getPrimitive(vo, "travelTime");
			// travelTime is read as long, so a value above 2147483647 keeps its full size.
			spyMission.setTravelTime(travelTime != null ? travelTime.getAsLong() : 0L);

			JsonPrimitive posX = getPrimitive(vo, "posX");
			// posX and posY default to 0 when absent, the same as a real coordinate of 0.
			spyMission.setPosX(posX != null ? posX.getAsInt() : 0);

			JsonPrimitive posY = getPrimitive(vo, "posY");
			spyMission.setPosY(posY != null ? posY.getAsInt() : 0);
		}
		return spyMission;
	}
}
