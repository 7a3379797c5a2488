/*
 * Turns one element of the relics response's available array into a Relic by handing it to the
 * Gson deserialization context with the Relic type, so whichever adapter Gson holds for Relic does
 * the field reading.
 */
package app.crafting.json;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;

import app.json.JsonParserHelper;
import org.pelrirel.android.v6.mvc.entity.crafting.Relic;

public class AvailableRelicReader implements JsonParserHelper.ElementParser<Relic> {
	public final JsonDeserializationContext context;

	public AvailableRelicReader(RelicsDeserializer relicsDeserializer, JsonDeserializationContext context) {
		this.context = context;
	}

	@Override
	public Relic parse(JsonElement jsonElement) {
		Relic res = null;
		// A null element gives a null entry and never reaches the context.
		if (jsonElement != null) {
			res = context.deserialize(jsonElement, new AvailableRelicTypeToken(this).getType());
		}
		return res;
	}
}
