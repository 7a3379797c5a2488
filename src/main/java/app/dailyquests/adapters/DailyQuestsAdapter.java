/*
 * Turns a daily-quests JSON object into a DailyQuestsEntity. createEntity reads the top-level
 * flags and counts itself and hands each array to a small element parser from this package:
 * economic, military, progress, reward chest and imperial item. Each of those parsers is built
 * with this adapter so it can reuse getPrimitive. The two quest parsers route back into the static
 * parseQuestItem, and the nested weeklyProgress block uses parseReward for its two reward objects.
 * Any scalar whose primitive comes back null becomes 0, false or null instead of failing the
 * parse.
 */
package app.dailyquests.adapters;

import app.json.BaseResponseParser;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.dailyquests.DailyQuestsEntity;

public class DailyQuestsAdapter extends BaseResponseParser {
	@Override
	public BaseEntity createEntity(JsonObject jsonObject, Type typeOfT, JsonDeserializationContext context) {
		DailyQuestsEntity dailyQuestsEntity = new DailyQuestsEntity();

		// Economic and military lists go through different adapter classes, but both end in
		// parseQuestItem, so a quest item is read the same way in either list.
		dailyQuestsEntity.setEconomic(parseTypedArray(jsonObject, "economic", new EconomicQuestAdapter(this)));
		dailyQuestsEntity.setMilitary(parseTypedArray(jsonObject, "military", new MilitaryQuestAdapter(this)));
		JsonPrimitive canClaimAllPrimitive = getPrimitive(jsonObject, "canClaimAll");
		dailyQuestsEntity.setCanClaimAll(canClaimAllPrimitive != null ? canClaimAllPrimitive.getAsBoolean() : false);
		dailyQuestsEntity.setProgress(parseTypedArray(jsonObject, "progress", new ProgressItemAdapter(this)));

		// weeklyProgress stays null when the response has no weeklyProgress object, because Gson's
		// getAsJsonObject returns null for a missing key. That null is stored as is, so readers of
		// the entity must allow for it.
		DailyQuestsEntity.WeeklyProgress weeklyProgress = null;
		JsonObject weeklyProgressJson = jsonObject.getAsJsonObject("weeklyProgress");
		if (weeklyProgressJson != null) {
			weeklyProgress = new DailyQuestsEntity.WeeklyProgress();
			JsonPrimitive pointsPrimitive = getPrimitive(weeklyProgressJson, "points");
			weeklyProgress.setPoints(pointsPrimitive != null ? pointsPrimitive.getAsInt() : 0);
			JsonPrimitive pointsGoalPrimitive = getPrimitive(weeklyProgressJson, "pointsGoal");
			weeklyProgress.setPointsGoal(pointsGoalPrimitive != null ? pointsGoalPrimitive.getAsInt() : 0);

			// reward and currentReward are each optional. parseReward returns null for an absent
			// object, so either can be null while the rest of weeklyProgress is filled.
			DailyQuestsEntity.WeeklyProgress.Reward reward = parseReward(weeklyProgressJson.getAsJsonObject("reward"));
			weeklyProgress.setReward(reward);

			DailyQuestsEntity.WeeklyProgress.Reward currentReward = parseReward(weeklyProgressJson.getAsJsonObject("currentReward"));
			weeklyProgress.setCurrentReward(currentReward);

			JsonPrimitive nextResetInPrimitive = getPrimitive(weeklyProgressJson, "nextResetIn");
			weeklyProgress.setNextResetIn(nextResetInPrimitive != null ? nextResetInPrimitive.getAsInt() : 0);
			weeklyProgress.setProgressbar(parseTypedArray(weeklyProgressJson, "progressbar", new RewardChestAdapter(this)));
		}
		dailyQuestsEntity.setWeeklyProgress(weeklyProgress);

		// ioItems is set only when the key exists and holds a non-empty array. For a missing key
		// or [] the setter is never called, so the entity keeps whatever value it was constructed
		// with.
		if (jsonObject.has("ioItems")) {
			JsonArray ioItems = jsonObject.getAsJsonArray("ioItems");
			if (ioItems != null && ioItems.size() > 0) {
				dailyQuestsEntity.setIoItems(parseArray(ioItems, new ImperialItemAdapter(this, context)));
			}
		}
		JsonPrimitive availableDiamondsPrimitive = getPrimitive(jsonObject, "availableDiamonds");
		dailyQuestsEntity.setAvailableDiamonds(availableDiamondsPrimitive != null ? availableDiamondsPrimitive.getAsInt() : 0);
		JsonPrimitive generationCostPrimitive = getPrimitive(jsonObject, "generationCost");
		dailyQuestsEntity.setGenerationCost(generationCostPrimitive != null ? generationCostPrimitive.getAsInt() : 0);
		JsonPrimitive canGeneratePrimitive = getPrimitive(jsonObject, "canGenerate");
		dailyQuestsEntity.setCanGenerate(canGeneratePrimitive != null ? canGeneratePrimitive.getAsBoolean() : false);
		return dailyQuestsEntity;
	}

	/**
	 * Reads a reward's categoryId and hours, each defaulting to 0. A null object yields null
	 * rather than an all-zero reward, so callers can tell no reward from a zero one.
	 */
	public final DailyQuestsEntity.WeeklyProgress.Reward parseReward(JsonObject jsonObject) {
		DailyQuestsEntity.WeeklyProgress.Reward reward = null;
		if (jsonObject != null) {
			reward = new DailyQuestsEntity.WeeklyProgress.Reward();
			JsonPrimitive categoryIdPrimitive = getPrimitive(jsonObject, "categoryId");
			reward.setCategoryId(categoryIdPrimitive != null ? categoryIdPrimitive.getAsInt() : 0);
			JsonPrimitive hoursPrimitive = getPrimitive(jsonObject, "hours");
			reward.setHours(hoursPrimitive != null ? hoursPrimitive.getAsInt() : 0);
		}
		return reward;
	}

	/**
	 * Static and given the adapter explicitly so the separate element parser classes, which hold
	 * only a reference to this adapter, can share one quest-item reader. A null element gives
	 * null, and a non-object element makes getAsJsonObject throw. Missing text stays null while
	 * numbers and flags fall back to 0 and false; for example {"id":7} gives id 7, points 0,
	 * progressPercent 0, not locked and not finished.
	 */
	public static DailyQuestsEntity.QuestItem parseQuestItem (DailyQuestsAdapter adapter, JsonElement jsonElement) {
		DailyQuestsEntity.QuestItem questItem = null;
		if (jsonElement != null) {
			JsonObject jsonObject = jsonElement.getAsJsonObject();
			questItem = new DailyQuestsEntity.QuestItem();
			JsonPrimitive isLockedPrimitive = adapter.getPrimitive(jsonObject, "isLocked");
			questItem.setLocked(isLockedPrimitive != null ? isLockedPrimitive.getAsBoolean() : false);
			JsonPrimitive isFinishedPrimitive = adapter.getPrimitive(jsonObject, "isFinished");
			questItem.setFinished(isFinishedPrimitive != null ? isFinishedPrimitive.getAsBoolean() : false);
			JsonPrimitive textPrimitive = adapter.getPrimitive(jsonObject, "text");
			questItem.setText(textPrimitive != null ? textPrimitive.getAsString() : null);
			JsonPrimitive progressPercentPrimitive = adapter.getPrimitive(jsonObject, "progressPercent");
			questItem.setProgressPercent(progressPercentPrimitive != null ? progressPercentPrimitive.getAsInt() : 0);
			JsonPrimitive idPrimitive = adapter.getPrimitive(jsonObject, "id");
			questItem.setId(idPrimitive != null ? idPrimitive.getAsInt() : 0);
			JsonPrimitive pointsPrimitive = adapter.getPrimitive(jsonObject, "points");
			questItem.setPoints(pointsPrimitive != null ? pointsPrimitive.getAsInt() : 0);
		}
		return questItem;
	}
}
