/*
 * Turns one "holdings" entry into a FarmsEmpireEntity.HoldingsItem with int id, type, number,
 * population, level, growth and losses, each falling back to 0 when getPrimitive yields null.
 * FarmsEmpireParser creates it with itself as the helper.
 */
package app.population.json;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.Serializable;

import app.json.JsonParserHelper;

import org.pelrirel.android.v6.mvc.entity.population.FarmsEmpireEntity;

public class FarmsHoldingsItemParser implements JsonParserHelper.ElementParser<FarmsEmpireEntity.HoldingsItem> {
	/**
	 * Parent parser used only for its getPrimitive lookups.
	 */
	public final FarmsEmpireParser parser;
	
    public FarmsHoldingsItemParser(FarmsEmpireParser parser) {
            this.parser = parser;
    }

    @Override
    public FarmsEmpireEntity.HoldingsItem parse(JsonElement jsonElement) {
        // The element must be a JSON object, since Gson's getAsJsonObject throws on other kinds
        // and the element is not null-checked.
        JsonObject jsonObject = jsonElement.getAsJsonObject();
        FarmsEmpireEntity.HoldingsItem holdings = new FarmsEmpireEntity.HoldingsItem();
        JsonPrimitive id = parser.getPrimitive(jsonObject, "id");
        holdings.setId(id != null ? id.getAsInt() : 0);
        JsonPrimitive type = parser.getPrimitive(jsonObject, "type");
        holdings.setType(type != null ? type.getAsInt() : 0);
        JsonPrimitive number = parser.getPrimitive(jsonObject, "number");
        holdings.setNumber(number != null ? number.getAsInt() : 0);
        JsonPrimitive population = parser.getPrimitive(jsonObject, "population");
        holdings.setPopulation(population != null ? population.getAsInt() : 0);
        JsonPrimitive level = parser.getPrimitive(jsonObject, "level");
        holdings.setLevel(level != null ? level.getAsInt() : 0);
        JsonPrimitive growth = parser.getPrimitive(jsonObject, "growth");
        // Growth and losses are stored separately and are not netted against each other here.
        holdings.setGrowth(growth != null ? growth.getAsInt() : 0);
        JsonPrimitive losses = parser.getPrimitive(jsonObject, "losses");
        holdings.setLosses(losses != null ? losses.getAsInt() : 0);
        return holdings;
    }

}
