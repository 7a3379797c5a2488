/*
 * Builds a WheelOfFortuneEntity from the wheel-of-fortune response. The wheel and chests arrays
 * are parsed by WheelPrizeAdapter and WheelChestAdapter, both bound to this adapter, and are
 * stored through TutorialUtils.reverseArray. The current sector is then derived from the wheel's
 * length and the server's current value. The remaining scalars, the optional videoBonus object and
 * the discardCustomCost int list are copied over, defaulting to 0, false or null when getPrimitive
 * yields nothing.
 */
package app.dailyquests.adapters;

import app.json.BaseResponseParser;
import app.json.JsonParserHelper;
import app.tutorial.ui.TutorialUtils;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.dailyquests.WheelOfFortuneEntity;

public class WheelOfFortuneAdapter extends BaseResponseParser {
	@Override
	public BaseEntity createEntity(JsonObject jsonObject, Type typeOfT, JsonDeserializationContext context) {
		WheelOfFortuneEntity wheelOfFortuneEntity = new WheelOfFortuneEntity();

		WheelOfFortuneEntity.WheelPrize[] wheelPrizes = parseList(jsonObject, "wheel", new WheelPrizeAdapter(this));
		// The setter gets the result of reverseArray, while the local wheelPrizes reference is
		// kept for the sector count below.
		wheelOfFortuneEntity.setWheelPrizes(TutorialUtils.reverseArray(wheelPrizes));

		WheelOfFortuneEntity.Chest[] chests = parseList(jsonObject, "chests", new WheelChestAdapter(this));
		wheelOfFortuneEntity.setChests(TutorialUtils.reverseArray(chests));

        // Skipped when wheelPrizes is null, and then currentSector is never set. Otherwise the
        // sector is counted back from the array length. With 8 prizes and current 3 the sector is
        // 8 - 3 = 5. A missing current reads as 0 and gives the full length, 8.
        if (wheelPrizes != null) {
            JsonPrimitive currentPrimitive = getPrimitive(jsonObject, "current");
            int current = currentPrimitive != null ? currentPrimitive.getAsInt() : 0;
            wheelOfFortuneEntity.setCurrentSector(wheelPrizes.length - current);
        }

		JsonPrimitive spinLeftPrimitive = getPrimitive(jsonObject, "spinLeft");
		wheelOfFortuneEntity.setSpinsLeft(spinLeftPrimitive != null ? spinLeftPrimitive.getAsInt() : 0);
		JsonPrimitive spinPointsPrimitive = getPrimitive(jsonObject, "spinPoints");
		wheelOfFortuneEntity.setSpinPoints(spinPointsPrimitive != null ? spinPointsPrimitive.getAsInt() : 0);
		JsonPrimitive dailyBonusPrimitive = getPrimitive(jsonObject, "dailyBonus");
		wheelOfFortuneEntity.setDailyBonus(dailyBonusPrimitive != null ? dailyBonusPrimitive.getAsInt() : 0);
		JsonPrimitive timeLeftPrimitive = getPrimitive(jsonObject, "timeLeft");
		// timeLeft and, further down, diamondsLeft are read as longs, while the other counts and
		// costs here are ints.
		wheelOfFortuneEntity.setTimeLeft(timeLeftPrimitive != null ? timeLeftPrimitive.getAsLong() : 0L);
		JsonPrimitive canSpinPrimitive = getPrimitive(jsonObject, "canSpin");
		wheelOfFortuneEntity.setCanSpin(canSpinPrimitive != null ? canSpinPrimitive.getAsBoolean() : false);
		JsonPrimitive canRespinPrimitive = getPrimitive(jsonObject, "canRespin");
		wheelOfFortuneEntity.setCanRespin(canRespinPrimitive != null ? canRespinPrimitive.getAsBoolean() : false);
		JsonPrimitive canGeneratePrimitive = getPrimitive(jsonObject, "canGenerate");
		wheelOfFortuneEntity.setCanGenerate(canGeneratePrimitive != null ? canGeneratePrimitive.getAsBoolean() : false);
		JsonPrimitive canClaimPrimitive = getPrimitive(jsonObject, "canClaim");
		wheelOfFortuneEntity.setCanClaim(canClaimPrimitive != null ? canClaimPrimitive.getAsBoolean() : false);
		JsonPrimitive generateCostPrimitive = getPrimitive(jsonObject, "generateCost");
		wheelOfFortuneEntity.setGenerateCost(generateCostPrimitive != null ? generateCostPrimitive.getAsInt() : 0);
		JsonPrimitive respinCostPrimitive = getPrimitive(jsonObject, "respinCost");
		wheelOfFortuneEntity.setRespinCost(respinCostPrimitive != null ? respinCostPrimitive.getAsInt() : 0);
		JsonPrimitive spinPointsPerDayPrimitive = getPrimitive(jsonObject, "spinPointsPerDay");
		wheelOfFortuneEntity.setSpinPointsPerDay(spinPointsPerDayPrimitive != null ? spinPointsPerDayPrimitive.getAsInt() : 0);
		JsonPrimitive diamondsLeftPrimitive = getPrimitive(jsonObject, "diamondsLeft");
		wheelOfFortuneEntity.setDiamondsLeft(diamondsLeftPrimitive != null ? diamondsLeftPrimitive.getAsLong() : 0L);

		// videoBonus is optional. Without it claimBonus stays null and null is stored. With it,
		// isAvailable and multiplier default to false and 0 individually.
		// WheelOfFortuneSpinAdapter repeats the same block.
		WheelOfFortuneEntity.ClaimBonus claimBonus = null;
		JsonObject claimBonusJson = jsonObject.getAsJsonObject("videoBonus");
		if (claimBonusJson != null) {
			claimBonus = new WheelOfFortuneEntity.ClaimBonus();
			JsonPrimitive isAvailablePrimitive = getPrimitive(claimBonusJson, "isAvailable");
			claimBonus.setAvailable(isAvailablePrimitive != null ? isAvailablePrimitive.getAsBoolean() : false);
			JsonPrimitive multiplierPrimitive = getPrimitive(claimBonusJson, "multiplier");
			claimBonus.setMultiplier(multiplierPrimitive != null ? multiplierPrimitive.getAsInt() : 0);
		}
		wheelOfFortuneEntity.setClaimBonus(claimBonus);
		JsonPrimitive canClaimDoublePrimitive = getPrimitive(jsonObject, "canClaimDouble");
		wheelOfFortuneEntity.setCanClaimDouble(canClaimDoublePrimitive != null ? canClaimDoublePrimitive.getAsBoolean() : false);
		JsonPrimitive claimDoubleCostPrimitive = getPrimitive(jsonObject, "claimDoubleCost");
		wheelOfFortuneEntity.setClaimDoubleCost(claimDoubleCostPrimitive != null ? claimDoubleCostPrimitive.getAsInt() : 0);
		JsonPrimitive canDiscardCustomPrimitive = getPrimitive(jsonObject, "canDiscardCustom");
		wheelOfFortuneEntity.setCanDiscardCustom(canDiscardCustomPrimitive != null ? canDiscardCustomPrimitive.getAsBoolean() : false);
		// discardCustomCost is read through parseTypedArray with the shared INT_PARSER element
		// parser rather than one of the adapters in this package.
		wheelOfFortuneEntity.setDiscardCustomCost(parseTypedArray(jsonObject, "discardCustomCost", JsonParserHelper.ElementParser.INT_PARSER));
		JsonPrimitive descriptionPrimitive = getPrimitive(jsonObject, "description");
		// description is the only string field on the entity and stays null when absent.
		wheelOfFortuneEntity.setDescription(descriptionPrimitive != null ? descriptionPrimitive.getAsString() : null);

		return wheelOfFortuneEntity;
	}
}
