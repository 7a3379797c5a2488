/*
 * Parses one entry of the options array for TempleChooseGiftDeserializer into an OptionsItem that
 * holds a type and a maxAmount.
 */
package l.a.a.a.p.temple;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.Serializable;

import app.json.JsonParserHelper;

import org.pelrirel.android.v6.mvc.entity.temple.TempleChooseGiftEntity;

public class ChooseGiftOptionDeserializer implements JsonParserHelper.ElementParser<TempleChooseGiftEntity.OptionsItem> {
	public final TempleChooseGiftDeserializer parent;

	public ChooseGiftOptionDeserializer(TempleChooseGiftDeserializer parent) {
		this.parent = parent;
	}

	@Override
	public TempleChooseGiftEntity.OptionsItem parse(JsonElement jsonElement) {
		// Every element must be a JSON object, or getAsJsonObject throws IllegalStateException.
		JsonObject object = jsonElement.getAsJsonObject();

		TempleChooseGiftEntity.OptionsItem item = new TempleChooseGiftEntity.OptionsItem();

		JsonPrimitive primitiveType = parent.getPrimitive(object, "type");
		item.setType(primitiveType != null ? primitiveType.getAsString() : null);

		JsonPrimitive primitiveMaxAmount = parent.getPrimitive(object, "maxAmount");
		// maxAmount is kept as a string, so a numeric 10 arrives as "10"; a missing key gives
		// null.
		item.setMaxAmount(primitiveMaxAmount != null ? primitiveMaxAmount.getAsString() : null);

		return item;
	}
}
