/*
 * Builds the price table for a building from the response. Each levelsInfo entry becomes a level
 * item with an optional cost and a list of effects. createEntity passes each array element to
 * LevelsInfoParser, which calls back into parseLevelsInfoItem. That method uses EffectParser to
 * call parseEffect for every entry of the level's effects array. Absent keys become 0 or null
 * rather than failing.
 */
package app.build.deserializers;

import app.json.BaseResponseParser;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.build.BuildScreenPricesEntity;

public class BuildPricesParser  extends BaseResponseParser {
	@Override
	public BaseEntity createEntity(JsonObject jRootObject, Type type, JsonDeserializationContext context) {
		BuildScreenPricesEntity entity = new BuildScreenPricesEntity();

		entity.setLevelsInfo(parseTypedArray(jRootObject, "levelsInfo", new LevelsInfoParser(this)));

		return entity;
	}

	public BuildScreenPricesEntity.LevelsInfoItem parseLevelsInfoItem(JsonObject source) {
		BuildScreenPricesEntity.LevelsInfoItem item = new BuildScreenPricesEntity.LevelsInfoItem();
		JsonPrimitive levelPrimitive = getPrimitive(source, "level");
		// An absent level key yields 0, which cannot be told apart from a real level 0.
		int level = levelPrimitive != null ? levelPrimitive.getAsInt() : 0;
		item.setLevel(level);

		// cost stays null when the response has no cost object, so readers must null-check it.
		// When the object is present, each absent resource key defaults to 0 independently.
		BuildScreenPricesEntity.LevelsInfoItem.Cost cost = null;
		JsonObject costJson = getObject(source, "cost");
		if (costJson != null) {
			cost = new BuildScreenPricesEntity.LevelsInfoItem.Cost();
			JsonPrimitive woodPrimitive = getPrimitive(costJson, "wood");
			long wood = woodPrimitive != null ? woodPrimitive.getAsLong() : 0;
			cost.setWood(wood);

			JsonPrimitive ironPrimitive = getPrimitive(costJson, "iron");
			long iron = ironPrimitive != null ? ironPrimitive.getAsLong() : 0;
			cost.setIron(iron);

			JsonPrimitive stonePrimitive = getPrimitive(costJson, "stone");
			long stone = stonePrimitive != null ? stonePrimitive.getAsLong() : 0;
			cost.setStone(stone);

			JsonPrimitive goldPrimitive = getPrimitive(costJson, "gold");
			long gold = goldPrimitive != null ? goldPrimitive.getAsLong() : 0;
			cost.setGold(gold);
		}

		item.setCost(cost);
		// Effects are parsed per level with a new adapter that calls back into parseEffect on this
		// parser.
		item.setEffects(parseTypedArray(source, "effects", new EffectParser(this)));
		return item;
	}

	public BuildScreenPricesEntity.LevelsInfoItem.Effect parseEffect(JsonObject source) {
		BuildScreenPricesEntity.LevelsInfoItem.Effect item = new BuildScreenPricesEntity.LevelsInfoItem.Effect();
		JsonPrimitive namePrimitive = getPrimitive(source, "name");
		// Name and value are both read as strings, so a numeric value such as 15 arrives as "15".
		// An absent key gives null.
		String name = namePrimitive != null ? namePrimitive.getAsString() : null;
		item.setName(name);

		JsonPrimitive valuePrimitive = getPrimitive(source, "value");
		String value = valuePrimitive != null ? valuePrimitive.getAsString() : null;
		item.setValue(value);

		return item;
	}
}
