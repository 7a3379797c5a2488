/*
 * A Gson JsonDeserializer that builds a SpyUser from the id, name and points of a JSON object,
 * using the inherited getPrimitive helper. A null element yields null.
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
import org.pelrirel.android.v6.mvc.entity.commandcenter.spy.SpyUser;

public class SpyUserParser extends JsonParserHelper implements JsonDeserializer {
	@Override
	public Object deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext context) throws JsonParseException {
		// The variable is typed as Object, so each setter call casts it; the cast holds because
		// only a new SpyUser is ever assigned.
		Object spyUser = null;
		if (jsonElement != null) {
			JsonObject vo = jsonElement.getAsJsonObject();
			spyUser = new SpyUser();
			JsonPrimitive id = getPrimitive(vo, "id");

			((SpyUser)spyUser).setId(id != null ? id.getAsInt() : 0);
			JsonPrimitive name = getPrimitive(vo, "name");
			((SpyUser)spyUser).setName(name != null ? name.getAsString() : null);

			// points is read as int and becomes 0 when getPrimitive returns null.
			JsonPrimitive points = getPrimitive(vo, "points");
			((SpyUser)spyUser).setPoints(points != null ? points.getAsInt() : 0);
		}
		return spyUser;
	}
}
