/*
 * Reads one entry of the wheel array into a WheelPrize through the owning WheelOfFortuneAdapter's
 * getPrimitive. hours is a float and type goes through PrizeType.fromString. The raw reward string
 * is resolved against Unit or ResourceType depending on that type. amount, description and
 * isDisabled default to 0, null and false.
 */
package app.dailyquests.adapters;

import app.json.JsonParserHelper;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.dailyquests.WheelOfFortuneEntity;
import org.pelrirel.android.v6.util.ResourceType;
import org.pelrirel.android.v6.util.Unit;

public class WheelPrizeAdapter extends JsonParserHelper.KeyedElementParser<WheelOfFortuneEntity.WheelPrize> {
	public final WheelOfFortuneAdapter outer;

	public WheelPrizeAdapter(WheelOfFortuneAdapter owner) {
		// The qualified super call binds owner as the enclosing JsonParserHelper instance that the
		// inner KeyedElementParser needs.
		owner.super();
		outer = owner;
	}

	@Override
	public WheelOfFortuneEntity.WheelPrize parse(JsonElement jsonElement) {
		// There is no null guard: each element must be a non-null JSON object, or this line
		// throws.
		JsonObject jsonObject = jsonElement.getAsJsonObject();
		WheelOfFortuneEntity.WheelPrize wheelPrize = new WheelOfFortuneEntity.WheelPrize();
		JsonPrimitive hoursPrimitive = outer.getPrimitive(jsonObject, "hours");
		// hours is kept as a float so fractional values such as 1.5 are preserved; when missing it
		// is 0.0.
		wheelPrize.setHours(hoursPrimitive != null ? hoursPrimitive.getAsFloat() : 0.0F);

		JsonPrimitive typePrimitive = outer.getPrimitive(jsonObject, "type");
		WheelOfFortuneEntity.PrizeType type = WheelOfFortuneEntity.PrizeType.fromString(typePrimitive != null ? typePrimitive.getAsString() : null);
		wheelPrize.setType(type);

		JsonPrimitive rewardPrimitive = outer.getPrimitive(jsonObject, "reward");
		String rawReward = rewardPrimitive != null ? rewardPrimitive.getAsString() : null;

		// Only ARMY, RESOURCES and DIAMONDS set a reward. For any other type, including whatever
		// fromString returns for a missing type, reward stays unset.
		if (type == WheelOfFortuneEntity.PrizeType.ARMY) {
			wheelPrize.setReward(Unit.findByCode(rawReward));
		} else if (type == WheelOfFortuneEntity.PrizeType.RESOURCES || type == WheelOfFortuneEntity.PrizeType.DIAMONDS) {
			wheelPrize.setReward(ResourceType.findByName(rawReward));
		}

		JsonPrimitive amountPrimitive = outer.getPrimitive(jsonObject, "amount");
		wheelPrize.setAmount(amountPrimitive != null ? amountPrimitive.getAsLong() : 0L);
		JsonPrimitive descriptionPrimitive = outer.getPrimitive(jsonObject, "description");
		wheelPrize.setDescription(descriptionPrimitive != null ? descriptionPrimitive.getAsString() : null);
		JsonPrimitive isDisabledPrimitive = outer.getPrimitive(jsonObject, "isDisabled");
		wheelPrize.setDisabled(isDisabledPrimitive != null ? isDisabledPrimitive.getAsBoolean() : false);

		return wheelPrize;
	}

}
