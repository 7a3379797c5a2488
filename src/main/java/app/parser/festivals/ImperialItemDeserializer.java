/*
 * Turns one ioItems array element into an ImperialItem by passing it to the Gson deserialization
 * context given at construction.
 */
package app.parser.festivals;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.Serializable;

import app.json.JsonParserHelper;
import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItem;

public class ImperialItemDeserializer implements JsonParserHelper.ElementParser<ImperialItem> {
	/**
	 * Despite its name, this holds the per-call deserialization context, not a Gson instance.
	 */
	public final JsonDeserializationContext gson;

	public ImperialItemDeserializer(FestivalsParser parser, JsonDeserializationContext gson) {
		this.gson = gson;
	}

    @Override
	public ImperialItem parse(JsonElement json) {
		JsonObject itemObject = json.getAsJsonObject();
		// getAsJsonObject throws IllegalStateException when the element is not a JSON object, for
		// example a bare number in the array.
		return (ImperialItem) gson.deserialize(itemObject, ImperialItem.class);
	}
}
