/*
 * Gson deserializer that builds a Relic from a JSON object, reading eight numeric fields by key
 * through the inherited getPrimitive lookup. Every absent field defaults to zero, so an object
 * carrying only type and level still yields a complete Relic. A non-object element makes
 * getAsJsonObject throw.
 */
package app.crafting.json;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;

import app.json.JsonParserHelper;
import org.pelrirel.android.v6.mvc.entity.crafting.Relic;

@SuppressWarnings("unchecked")
public class RelicDeserializer extends JsonParserHelper implements JsonDeserializer<Relic> {
	@Override
	public Relic deserialize(JsonElement json, Type type, JsonDeserializationContext context) throws JsonParseException {
		Relic relic = null;
		// Null input returns a null Relic, not an empty one.
		if (json != null) {
			JsonObject jsonObject = json.getAsJsonObject();
			relic = new Relic();
			JsonPrimitive jsonPrimitive = getPrimitive(jsonObject, "type");
			relic.setType(jsonPrimitive != null ? jsonPrimitive.getAsInt() : 0);
			jsonPrimitive = getPrimitive(jsonObject, "level");
			relic.setLevel(jsonPrimitive != null ? jsonPrimitive.getAsInt() : 0);
			jsonPrimitive = getPrimitive(jsonObject, "count");
			relic.setCount(jsonPrimitive != null ? jsonPrimitive.getAsInt() : 0);
			jsonPrimitive = getPrimitive(jsonObject, "bonus");
			// bonus is the only fractional field and is read as a float. craftCost is read as a
			// long and the other six fields as ints.
			relic.setBonus(jsonPrimitive != null ? jsonPrimitive.getAsFloat() : 0f);
			jsonPrimitive = getPrimitive(jsonObject, "craftCost");
			relic.setCraftCost(jsonPrimitive != null ? jsonPrimitive.getAsLong() : 0);
			jsonPrimitive = getPrimitive(jsonObject, "scrapAmount");
			relic.setScrapAmount(jsonPrimitive != null ? jsonPrimitive.getAsInt() : 0);
			jsonPrimitive = getPrimitive(jsonObject, "scrapCost");
			relic.setScrapCost(jsonPrimitive != null ? jsonPrimitive.getAsInt() : 0);
			jsonPrimitive = getPrimitive(jsonObject, "favor");
			relic.setFavor(jsonPrimitive != null ? jsonPrimitive.getAsInt() : 0);
		}
		return relic;
	}
}
