/*
 * Builds a TempleHistoryEntity from currentStep plus two arrays. Each array is parsed element by
 * element by a parser that reads fields through this instance.
 */
package l.a.a.a.p.temple;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;

import app.json.BaseResponseParser;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.temple.TempleHistoryEntity;

public class TempleHistoryDeserializer extends BaseResponseParser {
	@Override
	public BaseEntity createEntity(JsonObject object, Type type, JsonDeserializationContext gson) {
		TempleHistoryEntity entity = new TempleHistoryEntity();

		JsonPrimitive primitive = getPrimitive(object, "currentStep");
		// A missing currentStep becomes 0.
		entity.setCurrentStep(primitive != null ? primitive.getAsInt() : 0);

		// rewardHistory entries go to RewardHistoryItemDeserializer and unlockedChestTypes entries
		// go to UnlockedChestTypeDeserializer.
		entity.setRewardHistory(parseTypedArray(object, "rewardHistory", new RewardHistoryItemDeserializer(this)));

		entity.setUnlockedChestTypes(parseTypedArray(object, "unlockedChestTypes", new UnlockedChestTypeDeserializer(this)));

		return entity;
	}
}
