/*
 * Element parser for the economic quest array. It keeps the owning DailyQuestsAdapter and hands
 * every element to DailyQuestsAdapter.parseQuestItem, so a null element yields null.
 */
package app.dailyquests.adapters;

import app.json.JsonParserHelper;

import com.google.gson.JsonElement;

import java.io.Serializable;

public class EconomicQuestAdapter implements JsonParserHelper.ElementParser<org.pelrirel.android.v6.mvc.entity.dailyquests.DailyQuestsEntity.QuestItem> {
	public final DailyQuestsAdapter owner;

	public EconomicQuestAdapter(DailyQuestsAdapter adapter) {
		owner = adapter;
	}

	@Override
	public org.pelrirel.android.v6.mvc.entity.dailyquests.DailyQuestsEntity.QuestItem parse(JsonElement jsonElement) {
		return DailyQuestsAdapter.parseQuestItem(owner, jsonElement);
	}
}
