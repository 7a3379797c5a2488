/*
 * Element reader for RelicsDeserializer's relicsInfo map. A non-null element is passed to the Gson
 * context as a RelicInfo, and whichever adapter Gson has for that type does the work.
 */
package app.crafting.json;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;

import app.json.JsonParserHelper;
import org.pelrirel.android.v6.mvc.entity.crafting.RelicInfo;

public class RelicsInfoReader implements JsonParserHelper.ElementParser<RelicInfo> {
	public final JsonDeserializationContext context;

	public RelicsInfoReader(RelicsDeserializer relicsDeserializer, JsonDeserializationContext context) {
		this.context = context;
	}

	@Override
	public RelicInfo parse(JsonElement jsonElement) {
		RelicInfo res = null;
		// A null element returns null and never reaches the context.
		if (jsonElement != null) {
			res = context.deserialize(jsonElement, new RelicsInfoTypeToken(this).getType());
		}
		return res;
	}
}
