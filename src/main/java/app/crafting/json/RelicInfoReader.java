/*
 * Element reader for CraftingDeserializer's relicsInfo map. Each non-null element is passed to the
 * Gson context as a RelicInfo, so whichever adapter Gson holds for that type does the reading.
 */
package app.crafting.json;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;

import app.json.JsonParserHelper;
import org.pelrirel.android.v6.mvc.entity.crafting.RelicInfo;

public class RelicInfoReader implements JsonParserHelper.ElementParser<RelicInfo> {
	public final JsonDeserializationContext context;

	public RelicInfoReader(CraftingDeserializer entityDeserializer, JsonDeserializationContext context) {
		this.context = context;
	}

	@Override
	public RelicInfo parse(JsonElement jsonElement) {
		RelicInfo res = null;
		// A null element maps to null without a call into the context.
		if (jsonElement != null) {
			res = context.deserialize(jsonElement, new RelicInfoTypeToken(this).getType());
		}
		return res;
	}
}
