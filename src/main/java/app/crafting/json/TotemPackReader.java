/*
 * Reads one purchasePacks element into a CraftingEntity.TotemPack with an int count and a long
 * price, each 0 when absent. A null element returns null.
 */
package app.crafting.json;

import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;

import app.json.JsonParserHelper;
import org.pelrirel.android.v6.mvc.entity.crafting.CraftingEntity;

public class TotemPackReader implements JsonParserHelper.ElementParser<CraftingEntity.TotemPack> {
	/**
	 * Source of getPrimitive for both fields, so it must not be null.
	 */
	public final TotemDeserializer deserializer;

	public TotemPackReader(TotemDeserializer entityDeserializer) {
		this.deserializer = entityDeserializer;
	}

	@Override
	public CraftingEntity.TotemPack parse(JsonElement jsonElement) {
		CraftingEntity.TotemPack res = null;
		if (jsonElement != null) {
			res = new CraftingEntity.TotemPack();
			// The element is converted to an object separately for each lookup, and a non-object
			// element throws on the first one.
			JsonPrimitive jsonPrimitive = deserializer.getPrimitive(jsonElement.getAsJsonObject(), "count");
			res.setCount(jsonPrimitive != null ? jsonPrimitive.getAsInt() : 0);
			jsonPrimitive = deserializer.getPrimitive(jsonElement.getAsJsonObject(), "price");
			res.setPrice(jsonPrimitive != null ? jsonPrimitive.getAsLong() : 0);
		}
		return res;
	}
}
