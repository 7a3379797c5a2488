/*
 * Parses one rewardHistory entry for TempleHistoryDeserializer into a RewardHistoryItem with a
 * type and an amount.
 */
package l.a.a.a.p.temple;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.Serializable;

import app.json.JsonParserHelper;

import org.pelrirel.android.v6.mvc.entity.temple.TempleHistoryEntity;

public class RewardHistoryItemDeserializer implements JsonParserHelper.ElementParser<TempleHistoryEntity.RewardHistoryItem> {
	public final TempleHistoryDeserializer parent;

	public RewardHistoryItemDeserializer(TempleHistoryDeserializer parent) {
		this.parent = parent;
	}

	@Override
	public TempleHistoryEntity.RewardHistoryItem parse(JsonElement jsonElement) {
		// Elements must be JSON objects; getAsJsonObject throws IllegalStateException for anything
		// else.
		JsonObject object = jsonElement.getAsJsonObject();

		TempleHistoryEntity.RewardHistoryItem item = new TempleHistoryEntity.RewardHistoryItem();

		JsonPrimitive primitiveType = parent.getPrimitive(object, "type");
		item.setType(primitiveType != null ? primitiveType.getAsString() : null);

		JsonPrimitive primitiveAmount = parent.getPrimitive(object, "amount");
		// amount is stored as text: a numeric 250 becomes "250", and an absent key leaves null.
		item.setAmount(primitiveAmount != null ? primitiveAmount.getAsString() : null);

		return item;
	}
}
