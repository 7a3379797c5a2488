/*
 * Maps one provinces array element onto a new FestivalsEntity.ProvincesItem, reading ten keys
 * through the owning parser's getPrimitive. When getPrimitive yields null, a key gets a default: 0
 * for numbers, false for flags and null for the name.
 */
package app.parser.festivals;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.Serializable;

import app.json.JsonParserHelper;
import org.pelrirel.android.v6.mvc.entity.festivals.FestivalsEntity;

public class ProvinceItemDeserializer implements JsonParserHelper.ElementParser<FestivalsEntity.ProvincesItem> {
	/**
	 * Kept only to reach getPrimitive, so the null handling matches the rest of the festivals
	 * response.
	 */
	public final FestivalsParser parser;

	public ProvinceItemDeserializer(FestivalsParser parser) {
		this.parser = parser;
	}

    @Override
	public FestivalsEntity.ProvincesItem parse(JsonElement json) {
		JsonObject provinceObject = json.getAsJsonObject();
        FestivalsEntity.ProvincesItem result = new FestivalsEntity.ProvincesItem();
        // Every read below follows the same pattern: a null primitive picks the default, and
        // otherwise Gson converts the value. For example, price 250 sets 250, a numeric 3.7
        // truncates to 3, and a non-numeric string throws NumberFormatException.
        JsonPrimitive primitive = parser.getPrimitive(provinceObject, "id");
        result.setId(primitive != null ? primitive.getAsInt() : 0);
        primitive = parser.getPrimitive(provinceObject, "name");
        // name is the only field whose default is null instead of 0.
        result.setName(primitive != null ? primitive.getAsString() : null);
        primitive = parser.getPrimitive(provinceObject, "iconType");
        result.setIconType(primitive != null ? primitive.getAsInt() : 0);
        primitive = parser.getPrimitive(provinceObject, "bonusHappiness");
        result.setBonusHappiness(primitive != null ? primitive.getAsInt() : 0);
        primitive = parser.getPrimitive(provinceObject, "price");
        result.setPrice(primitive != null ? primitive.getAsInt() : 0);
        primitive = parser.getPrimitive(provinceObject, "currentHappiness");
        result.setCurrentHappiness(primitive != null ? primitive.getAsInt() : 0);
        primitive = parser.getPrimitive(provinceObject, "maxHappiness");
        result.setMaxHappiness(primitive != null ? primitive.getAsInt() : 0);
        primitive = parser.getPrimitive(provinceObject, "isStarted");
        // Gson's getAsBoolean returns a JSON boolean as is and parses any other primitive as a
        // string. So "true" gives true, while 1 gives false.
        result.setStarted(primitive != null ? primitive.getAsBoolean() : false);
        primitive = parser.getPrimitive(provinceObject, "timeLeft");
        result.setTimeLeft(primitive != null ? primitive.getAsInt() : 0);
        primitive = parser.getPrimitive(provinceObject, "isSubscribed");
        result.setSubscribed(primitive != null ? primitive.getAsBoolean() : false);
        return result;
	}
}
