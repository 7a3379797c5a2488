/*
 * Turns one element of the relics response's undiscovered array into a Relic by passing it to the
 * Gson context with the Relic type, so Gson's adapter for Relic does the reading.
 */
package app.crafting.json;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;

import app.json.JsonParserHelper;
import org.pelrirel.android.v6.mvc.entity.crafting.Relic;

public class UndiscoveredRelicReader implements JsonParserHelper.ElementParser<Relic> {
	public final JsonDeserializationContext context;

	public UndiscoveredRelicReader(RelicsDeserializer relicsDeserializer, JsonDeserializationContext context) {
		this.context = context;
	}

	@Override
	public Relic parse(JsonElement jsonElement) {
		Relic res = null;
		// A null element yields a null entry and never reaches the context.
		if (jsonElement != null) {
			res = context.deserialize(jsonElement, new UndiscoveredRelicTypeToken(this).getType());
		}
		return res;
	}
}
