/*
 * Turns each value of a relic's levels map into its string form, and passes a null element through
 * as null.
 */
package app.crafting.json;

import com.google.gson.JsonElement;

import app.json.JsonParserHelper;

public class LevelStringReader implements JsonParserHelper.ElementParser<String> {
	public LevelStringReader(RelicInfoDeserializer relicInfoDeserializer) {
	}

	@Override
	public String parse(JsonElement jsonElement) {
		return jsonElement == null ? null : jsonElement.getAsString();
	}
}
