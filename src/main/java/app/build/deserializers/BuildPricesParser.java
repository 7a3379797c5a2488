package app.build.deserializers;

import app.json.BaseResponseParser;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.build.BuildScreenPricesEntity;

/**
 * Maps the price-list response. Only levelsInfo is read from the root, and any other root keys are
 * ignored.
 */
public class BuildPricesParser  extends BaseResponseParser {
	@Override
	public BaseEntity createEntity(JsonObject jRootObject, Type type, JsonDeserializationContext context) {
		BuildScreenPricesEntity entity = new BuildScreenPricesEntity();

		entity.setLevelsInfo(parseTypedArray(jRootObject, "levelsInfo", new LevelsInfoParser(this)));

		return entity;
	}

	public BuildScreenPricesEntity.LevelsInfoItem parseLevelsInfoItem(JsonObject source) {
		BuildScreenPricesEntity.LevelsInfoItem item = new BuildScreenPricesEntity.LevelsInfoItem();
		JsonPrimitive s0 = getPrimitive(source, "level");
		int level = s0 != null ? s0.getAsInt() : 0;
		item.setLevel(level);

		// cost stays null when the key is absent, while each missing amount inside it becomes 0.
		BuildScreenPricesEntity.LevelsInfoItem.Cost cost = null;
		JsonObject obj = getObject(source, "cost");
		if (obj != null) {
			cost = new BuildScreenPricesEntity.LevelsInfoItem.Cost();
			JsonPrimitive s1 = getPrimitive(obj, "wood");
			long wood = s1 != null ? s1.getAsLong() : 0;
			cost.setWood(wood);

			JsonPrimitive s2 = getPrimitive(obj, "iron");
			long iron = s2 != null ? s2.getAsLong() : 0;
			cost.setIron(iron);

			JsonPrimitive s3 = getPrimitive(obj, "stone");
			long stone = s3 != null ? s3.getAsLong() : 0;
			cost.setStone(stone);

			JsonPrimitive s4 = getPrimitive(obj, "gold");
			long gold = s4 != null ? s4.getAsLong() : 0;
			cost.setGold(gold);
		}

		item.setCost(cost);
		item.setEffects(parseTypedArray(source, "effects", new EffectParser(this)));
		return item;
	}

	/**
	 * Both name and value are kept as strings, and value is not parsed as a number here.
	 */
	public BuildScreenPricesEntity.LevelsInfoItem.Effect parseEffect(JsonObject source) {
		BuildScreenPricesEntity.LevelsInfoItem.Effect item = new BuildScreenPricesEntity.LevelsInfoItem.Effect();
		JsonPrimitive s0 = getPrimitive(source, "name");
		String name = s0 != null ? s0.getAsString() : null;
		item.setName(name);

		JsonPrimitive s1 = getPrimitive(source, "value");
		String value = s1 != null ? s1.getAsString() : null;
		item.setValue(value);

		return item;
	}
}
