package app.dailyquests.adapters;

import app.json.JsonParserHelper;

import com.google.gson.JsonElement;

import java.io.Serializable;

/**
 * Parses one element of the "military" array with the same parseQuestItem as economic quests.
 */
public class MilitaryQuestAdapter implements JsonParserHelper.ElementParser {
	public final DailyQuestsAdapter owner;

	public MilitaryQuestAdapter(DailyQuestsAdapter adapter) {
		owner = adapter;
	}

	@Override
	public Serializable parse(JsonElement jsonElement) {
		return DailyQuestsAdapter.parseQuestItem(owner, jsonElement);
	}
}
