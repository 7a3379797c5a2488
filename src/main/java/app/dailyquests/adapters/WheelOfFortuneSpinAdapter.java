/*
 * Turns the response to a wheel spin into a WheelOfFortuneSpinEntity. The prize under reward is
 * read inline into a WheelPrize the same way WheelPrizeAdapter reads wheel entries, except that
 * hours and isDisabled are not read. The spin counters, flags, videoBonus block and
 * discardCustomCost list then follow the same default-when-absent pattern as
 * WheelOfFortuneAdapter, so the two entities carry matching claim and discard fields.
 */
package app.dailyquests.adapters;

import app.json.BaseResponseParser;
import app.json.JsonParserHelper;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.dailyquests.WheelOfFortuneEntity;
import org.pelrirel.android.v6.mvc.entity.dailyquests.WheelOfFortuneSpinEntity;
import org.pelrirel.android.v6.util.ResourceType;
import org.pelrirel.android.v6.util.Unit;

public class WheelOfFortuneSpinAdapter extends BaseResponseParser {

	@Override
	public BaseEntity createEntity(JsonObject jsonObject, Type typeOfT, JsonDeserializationContext context) {
		WheelOfFortuneSpinEntity wheelOfFortuneSpinEntity = new WheelOfFortuneSpinEntity();

		// Unlike videoBonus below, reward is not checked for presence. A WheelPrize is always
		// created and stored, filled from whatever getPrimitive returns for rewardJson.
		JsonObject rewardJson = jsonObject.getAsJsonObject("reward");
		WheelOfFortuneEntity.WheelPrize wheelPrize = new WheelOfFortuneEntity.WheelPrize();
		JsonPrimitive typePrimitive = getPrimitive(rewardJson, "type");
		// A missing type passes null into PrizeType.fromString, and the branch below depends on
		// whatever that returns.
		WheelOfFortuneEntity.PrizeType type = WheelOfFortuneEntity.PrizeType.fromString(typePrimitive != null ? typePrimitive.getAsString() : null);
		wheelPrize.setType(type);
		JsonPrimitive rewardPrimitive = getPrimitive(rewardJson, "reward");
		String rawReward = rewardPrimitive != null ? rewardPrimitive.getAsString() : null;

		// The raw reward string is resolved by type. ARMY looks it up as a Unit code, while
		// RESOURCES and DIAMONDS look it up as a ResourceType name. Any other type leaves the
		// prize's reward unset, though amount and description are still read.
		if (type == WheelOfFortuneEntity.PrizeType.ARMY) {
			wheelPrize.setReward(Unit.findByCode(rawReward));
		} else if (type == WheelOfFortuneEntity.PrizeType.RESOURCES || type == WheelOfFortuneEntity.PrizeType.DIAMONDS) {
			wheelPrize.setReward(ResourceType.findByName(rawReward));
		}

		JsonPrimitive amountPrimitive = getPrimitive(rewardJson, "amount");
		// amount is a long, matching WheelPrizeAdapter, so large resource amounts are not narrowed
		// to int.
		wheelPrize.setAmount(amountPrimitive != null ? amountPrimitive.getAsLong() : 0L);
		JsonPrimitive descriptionPrimitive = getPrimitive(rewardJson, "description");
		wheelPrize.setDescription(descriptionPrimitive != null ? descriptionPrimitive.getAsString() : null);
		wheelOfFortuneSpinEntity.setReward(wheelPrize);

		// win, spinCount and spinPoints are ints defaulting to 0 when absent.
		JsonPrimitive winPrimitive = getPrimitive(jsonObject, "win");
		wheelOfFortuneSpinEntity.setWin(winPrimitive != null ? winPrimitive.getAsInt() : 0);
		JsonPrimitive spinCountPrimitive = getPrimitive(jsonObject, "spinCount");
		wheelOfFortuneSpinEntity.setSpinCount(spinCountPrimitive != null ? spinCountPrimitive.getAsInt() : 0);
		JsonPrimitive spinPointsPrimitive = getPrimitive(jsonObject, "spinPoints");
		wheelOfFortuneSpinEntity.setSpinPoints(spinPointsPrimitive != null ? spinPointsPrimitive.getAsInt() : 0);
		JsonPrimitive canRespinPrimitive = getPrimitive(jsonObject, "canRespin");
		wheelOfFortuneSpinEntity.setCanRespin(canRespinPrimitive != null ? canRespinPrimitive.getAsBoolean() : false);
		JsonPrimitive canGeneratePrimitive = getPrimitive(jsonObject, "canGenerate");
		wheelOfFortuneSpinEntity.setCanGenerate(canGeneratePrimitive != null ? canGeneratePrimitive.getAsBoolean() : false);
        // diamondsLeft is read as a long here too, the same as on the full wheel entity.
        JsonPrimitive diamondsLeftPrimitive = getPrimitive(jsonObject, "diamondsLeft");
        wheelOfFortuneSpinEntity.setDiamondsLeft(diamondsLeftPrimitive != null ? diamondsLeftPrimitive.getAsLong() : 0L);

        // Same optional videoBonus handling as in WheelOfFortuneAdapter: when the object is
        // absent, claimBonus is stored as null.
        WheelOfFortuneEntity.ClaimBonus claimBonus = null;
		JsonObject claimBonusJson = jsonObject.getAsJsonObject("videoBonus");
		if (claimBonusJson != null) {
			claimBonus = new WheelOfFortuneEntity.ClaimBonus();
			JsonPrimitive isAvailablePrimitive = getPrimitive(claimBonusJson, "isAvailable");
			claimBonus.setAvailable(isAvailablePrimitive != null ? isAvailablePrimitive.getAsBoolean() : false);
			JsonPrimitive multiplierPrimitive = getPrimitive(claimBonusJson, "multiplier");
			claimBonus.setMultiplier(multiplierPrimitive != null ? multiplierPrimitive.getAsInt() : 0);
		}
		wheelOfFortuneSpinEntity.setClaimBonus(claimBonus);
		JsonPrimitive canClaimDoublePrimitive = getPrimitive(jsonObject, "canClaimDouble");
		wheelOfFortuneSpinEntity.setCanClaimDouble(canClaimDoublePrimitive != null ? canClaimDoublePrimitive.getAsBoolean() : false);
		JsonPrimitive claimDoubleCostPrimitive = getPrimitive(jsonObject, "claimDoubleCost");
		wheelOfFortuneSpinEntity.setClaimDoubleCost(claimDoubleCostPrimitive != null ? claimDoubleCostPrimitive.getAsInt() : 0);
		JsonPrimitive canDiscardCustomPrimitive = getPrimitive(jsonObject, "canDiscardCustom");
		wheelOfFortuneSpinEntity.setCanDiscardCustom(canDiscardCustomPrimitive != null ? canDiscardCustomPrimitive.getAsBoolean() : false);
		// discardCustomCost is parsed with the shared INT_PARSER; unlike the full wheel entity, no
		// description is read after it.
		wheelOfFortuneSpinEntity.setDiscardCustomCost(parseTypedArray(jsonObject, "discardCustomCost", JsonParserHelper.ElementParser.INT_PARSER));

		return wheelOfFortuneSpinEntity;
	}
}
