package app.parser.festivals;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.Serializable;

import app.json.JsonParserHelper;
import org.pelrirel.android.v6.mvc.entity.festivals.FestivalsEntity;

/**
 * Maps one provinces element directly instead of delegating to a read method. It uses the parser
 * only for getPrimitive.
 */
public class ProvinceItemDeserializer implements JsonParserHelper.ElementParser<FestivalsEntity.ProvincesItem> {
	public final FestivalsParser parser;

	public ProvinceItemDeserializer(FestivalsParser parser) {
		this.parser = parser;
	}

    @Override
	public FestivalsEntity.ProvincesItem parse(JsonElement json) {
		JsonObject obj = json.getAsJsonObject();
        FestivalsEntity.ProvincesItem result = new FestivalsEntity.ProvincesItem();
        // Every key is optional. Numbers default to 0, isStarted and isSubscribed default to
        // false, and name defaults to null. A province without timeLeft reads as 0 whatever
        // isStarted says, so check the flag rather than the timer.
        JsonPrimitive primitive = parser.getPrimitive(obj, "id");
        result.setId(primitive != null ? primitive.getAsInt() : 0);
        primitive = parser.getPrimitive(obj, "name");
        result.setName(primitive != null ? primitive.getAsString() : null);
        primitive = parser.getPrimitive(obj, "iconType");
        result.setIconType(primitive != null ? primitive.getAsInt() : 0);
        primitive = parser.getPrimitive(obj, "bonusHappiness");
        result.setBonusHappiness(primitive != null ? primitive.getAsInt() : 0);
        primitive = parser.getPrimitive(obj, "price");
        result.setPrice(primitive != null ? primitive.getAsInt() : 0);
        primitive = parser.getPrimitive(obj, "currentHappiness");
        result.setCurrentHappiness(primitive != null ? primitive.getAsInt() : 0);
        primitive = parser.getPrimitive(obj, "maxHappiness");
        result.setMaxHappiness(primitive != null ? primitive.getAsInt() : 0);
        primitive = parser.getPrimitive(obj, "isStarted");
        result.setStarted(primitive != null ? primitive.getAsBoolean() : false);
        primitive = parser.getPrimitive(obj, "timeLeft");
        result.setTimeLeft(primitive != null ? primitive.getAsInt() : 0);
        primitive = parser.getPrimitive(obj, "isSubscribed");
        result.setSubscribed(primitive != null ? primitive.getAsBoolean() : false);
        return result;
	}
}
