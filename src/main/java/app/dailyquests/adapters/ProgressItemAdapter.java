/*
 * Reads one progress entry of the daily-quests response into a ProgressItem, using the owning
 * DailyQuestsAdapter's getPrimitive for every field. A null element gives null. Numbers default to
 * 0 and flags to false, and the rewardType string is mapped onto the RewardType enum, with null
 * for anything unrecognised.
 */
package app.dailyquests.adapters;

import app.json.JsonParserHelper;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.dailyquests.DailyQuestsEntity;

public class ProgressItemAdapter implements JsonParserHelper.ElementParser<DailyQuestsEntity.ProgressItem> {
	public final DailyQuestsAdapter owner;

	public ProgressItemAdapter(DailyQuestsAdapter adapter) {
		owner = adapter;
	}

	@Override
	public DailyQuestsEntity.ProgressItem parse(JsonElement jsonElement) {
		DailyQuestsEntity.ProgressItem progressItem = null;
		if (jsonElement != null) {
			JsonObject jsonObject = jsonElement.getAsJsonObject();
			progressItem = new DailyQuestsEntity.ProgressItem();
			JsonPrimitive idPrimitive = owner.getPrimitive(jsonObject, "id");
			// id is read as a long, unlike the int ids in the other parsers here, so values above
			// Integer.MAX_VALUE are kept.
			progressItem.setId(idPrimitive != null ? idPrimitive.getAsLong() : 0L);
			JsonPrimitive amountPrimitive = owner.getPrimitive(jsonObject, "amount");
			progressItem.setAmount(amountPrimitive != null ? amountPrimitive.getAsInt() : 0);
			JsonPrimitive pointsPrimitive = owner.getPrimitive(jsonObject, "points");
			progressItem.setPoints(pointsPrimitive != null ? pointsPrimitive.getAsInt() : 0);

			// Starts as an empty string rather than null because a switch on a null String throws
			// NullPointerException. With "" a missing rewardType simply falls through to default.
			String rawRewardType = "";
			JsonPrimitive jsonPrimitive = owner.getPrimitive(jsonObject, "rewardType");
			if (jsonPrimitive != null) {
				rawRewardType = jsonPrimitive.getAsString();
			}
			DailyQuestsEntity.ProgressItem.RewardType rewardType = null;
			// Matching is exact and case-sensitive. "gold" gives GOLD, but "Gold" or any unlisted
			// kind leaves rewardType null, and that null is what gets stored.
			switch (rawRewardType) {
				case "wood":
					rewardType = DailyQuestsEntity.ProgressItem.RewardType.WOOD;
					break;
				case "iron":
					rewardType = DailyQuestsEntity.ProgressItem.RewardType.IRON;
					break;
				case "stone":
					rewardType = DailyQuestsEntity.ProgressItem.RewardType.STONE;
					break;
				case "gold":
					rewardType = DailyQuestsEntity.ProgressItem.RewardType.GOLD;
					break;
				case "allResources":
					rewardType = DailyQuestsEntity.ProgressItem.RewardType.ALL_RESOURCES;
					break;
				case "wheelSpin":
					rewardType = DailyQuestsEntity.ProgressItem.RewardType.WHEEL_SPIN;
					break;
				default:
					break;
			}
			progressItem.setRewardType(rewardType);

			// The four flags are independent reads; each missing one becomes false on its own.
			JsonPrimitive isClaimedPrimitive = owner.getPrimitive(jsonObject, "isClaimed");
			progressItem.setClaimed(isClaimedPrimitive != null ? isClaimedPrimitive.getAsBoolean() : false);
			JsonPrimitive canClaimPrimitive = owner.getPrimitive(jsonObject, "canClaim");
			progressItem.setCanClaim(canClaimPrimitive != null ? canClaimPrimitive.getAsBoolean() : false);
			JsonPrimitive isLockedPrimitive = owner.getPrimitive(jsonObject, "isLocked");
			progressItem.setLocked(isLockedPrimitive != null ? isLockedPrimitive.getAsBoolean() : false);
			JsonPrimitive isBonusPrimitive = owner.getPrimitive(jsonObject, "isBonus");
			progressItem.setBonus(isBonusPrimitive != null ? isBonusPrimitive.getAsBoolean() : false);
		}
		return progressItem;
	}
}
