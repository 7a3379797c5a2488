/*
 * Reads one chest of the weekly progress bar into a DailyQuestRewardChest through the owning
 * DailyQuestsAdapter's getPrimitive. A null element gives null. bonusId, categoryId, hours and
 * points each default to 0, and isOpen and isEmpty default to false, so a bare {} becomes a chest
 * with all zeros that is neither open nor empty.
 */
package app.dailyquests.adapters;

import app.json.JsonParserHelper;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.dailyquests.DailyQuestsEntity;

public class RewardChestAdapter implements JsonParserHelper.ElementParser<DailyQuestsEntity.DailyQuestRewardChest> {
	public final DailyQuestsAdapter owner;

	public RewardChestAdapter(DailyQuestsAdapter adapter) {
		owner = adapter;
	}

	@Override
	public DailyQuestsEntity.DailyQuestRewardChest parse(JsonElement jsonElement) {
		DailyQuestsEntity.DailyQuestRewardChest chest = null;
		if (jsonElement != null) {
			// A non-object element, such as a plain number in the progressbar array, makes
			// getAsJsonObject throw IllegalStateException instead of being skipped.
			JsonObject jsonObject = jsonElement.getAsJsonObject();
			chest = new DailyQuestsEntity.DailyQuestRewardChest();
			JsonPrimitive bonusIdPrimitive = owner.getPrimitive(jsonObject, "bonusId");
			chest.setBonusId(bonusIdPrimitive != null ? bonusIdPrimitive.getAsInt() : 0);
			JsonPrimitive categoryIdPrimitive = owner.getPrimitive(jsonObject, "categoryId");
			chest.setCategoryId(categoryIdPrimitive != null ? categoryIdPrimitive.getAsInt() : 0);
			JsonPrimitive hoursPrimitive = owner.getPrimitive(jsonObject, "hours");
			chest.setHours(hoursPrimitive != null ? hoursPrimitive.getAsInt() : 0);
			JsonPrimitive isOpenPrimitive = owner.getPrimitive(jsonObject, "isOpen");
			chest.setOpen(isOpenPrimitive != null ? isOpenPrimitive.getAsBoolean() : false);
			JsonPrimitive isEmptyPrimitive = owner.getPrimitive(jsonObject, "isEmpty");
			chest.setEmpty(isEmptyPrimitive != null ? isEmptyPrimitive.getAsBoolean() : false);
			JsonPrimitive pointsPrimitive = owner.getPrimitive(jsonObject, "points");
			chest.setPoints(pointsPrimitive != null ? pointsPrimitive.getAsInt() : 0);
		}
		return chest;
	}
}
