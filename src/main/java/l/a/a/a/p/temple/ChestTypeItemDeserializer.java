/*
 * Parses one entry of the chestTypes array for TempleChestsDeserializer, keeping only its price.
 */
package l.a.a.a.p.temple;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.Serializable;

import app.json.JsonParserHelper;

import org.pelrirel.android.v6.mvc.entity.temple.TempleChestsEntity;

public class ChestTypeItemDeserializer implements JsonParserHelper.ElementParser<TempleChestsEntity.ChestTypesItem> {
	public final TempleChestsDeserializer parent;

	public ChestTypeItemDeserializer(TempleChestsDeserializer parent) {
		this.parent = parent;
	}

	@Override
	public TempleChestsEntity.ChestTypesItem parse(JsonElement jsonElement) {
		// Each element must be a JSON object, or getAsJsonObject throws IllegalStateException.
		JsonObject object = jsonElement.getAsJsonObject();

		TempleChestsEntity.ChestTypesItem item = new TempleChestsEntity.ChestTypesItem();

		JsonPrimitive primitive = parent.getPrimitive(object, "price");
		// A missing price becomes 0, and a string such as "50" is parsed to 50 by getAsInt.
		item.setPrice(primitive != null ? primitive.getAsInt() : 0);

		return item;
	}
}
