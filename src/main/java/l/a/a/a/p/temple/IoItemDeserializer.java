/*
 * Hands each ioItems element to Gson's own deserialization as an ImperialItem, using the context
 * that TempleChestsDeserializer passes in.
 */
package l.a.a.a.p.temple;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.Serializable;

import app.json.JsonParserHelper;

import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItem;

public class IoItemDeserializer implements JsonParserHelper.ElementParser<ImperialItem> {
	/**
	 * Context received from TempleChestsDeserializer.createEntity and used by every parse call.
	 */
	public final JsonDeserializationContext gson;

	public IoItemDeserializer(TempleChestsDeserializer parent, JsonDeserializationContext gson) {
		this.gson = gson;
	}

	@Override
	public ImperialItem parse(JsonElement jsonElement) {
		// The element must be a JSON object.
		JsonObject object = jsonElement.getAsJsonObject();
		// Deserializes through the Gson instance that owns the context
		return (ImperialItem) gson.deserialize(object, ImperialItem.class);
	}
}
