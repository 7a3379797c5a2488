/*
 * Gson deserializer that builds a Totem from a JSON object. Two ints and three strings are read
 * through getPrimitive, and the purchasePacks array is parsed element by element with
 * TotemPackReader through the inherited parseTypedArray.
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
import org.pelrirel.android.v6.mvc.entity.crafting.Totem;

@SuppressWarnings("unchecked")
public class TotemDeserializer extends JsonParserHelper implements JsonDeserializer<Totem> {
	@Override
	public Totem deserialize(JsonElement json, Type type, JsonDeserializationContext context) throws JsonParseException {
		Totem result = null;
		// Null input returns null, and a non-object element throws from getAsJsonObject.
		if (json != null) {
			JsonObject jsonObject = json.getAsJsonObject();
			Totem totem = new Totem();
			JsonPrimitive jsonPrimitive = getPrimitive(jsonObject, "count");
			totem.setCount(jsonPrimitive != null ? jsonPrimitive.getAsInt() : 0);
			jsonPrimitive = getPrimitive(jsonObject, "craftChance");
			totem.setCraftChance(jsonPrimitive != null ? jsonPrimitive.getAsInt() : 0);
			jsonPrimitive = getPrimitive(jsonObject, "name");
			// Missing text fields stay null, while the two missing numbers above become 0.
			totem.setName(jsonPrimitive != null ? jsonPrimitive.getAsString() : null);
			jsonPrimitive = getPrimitive(jsonObject, "description");
			totem.setDescription(jsonPrimitive != null ? jsonPrimitive.getAsString() : null);
			jsonPrimitive = getPrimitive(jsonObject, "description2");
			totem.setDescription2(jsonPrimitive != null ? jsonPrimitive.getAsString() : null);
			// TotemPackReader receives this deserializer so it can reuse getPrimitive for each
			// pack's count and price.
			totem.setPurchasePacks(parseTypedArray(jsonObject, "purchasePacks", new TotemPackReader(this)));
			result = totem;
		}
		return result;
	}
}
