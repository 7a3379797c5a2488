/*
 * Reads one element of the crafting response's available array as a Relic by delegating to the
 * Gson context with the Relic type. A null element becomes a null entry.
 */
package app.crafting.json;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;

import app.json.JsonParserHelper;
import org.pelrirel.android.v6.mvc.entity.crafting.Relic;

public class RelicReader implements JsonParserHelper.ElementParser<Relic> {
	public final JsonDeserializationContext context;

	public RelicReader(CraftingDeserializer entityDeserializer, JsonDeserializationContext context) {
		this.context = context;
	}

	@Override
	public Relic parse(JsonElement jsonElement) {
		Relic res = null;
		if (jsonElement != null) {
			res = context.deserialize(jsonElement, new RelicTypeToken(this).getType());
		}
		return res;
	}
}
