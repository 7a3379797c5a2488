/*
 * Turns one "battlesOfTheDay" entry of a league ranking player into a
 * RankingLeagueEntity.BattleOfTheDayItem, reading the enemy, date and points through the
 * RankingLeagueParser it is built with. LeaguePlayerParser creates it and runs it over that array
 * with parseArray.
 */
package app.parser.ranking;

import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.Serializable;

import app.json.JsonParserHelper;

import org.pelrirel.android.v6.mvc.entity.ranking.RankingLeagueEntity;

public class BattleOfTheDayParser implements JsonParserHelper.ElementParser<RankingLeagueEntity.BattleOfTheDayItem> {
	public final RankingLeagueParser parser;

	public BattleOfTheDayParser(RankingLeagueParser parser) {
		this.parser = parser;
	}

	@Override
	public RankingLeagueEntity.BattleOfTheDayItem parse(com.google.gson.JsonElement jsonElement) {
		// A null element returns null instead of an item.
		RankingLeagueEntity.BattleOfTheDayItem entity = null;
		if (jsonElement != null) {
			JsonObject jsonObject = jsonElement.getAsJsonObject();
			entity = new RankingLeagueEntity.BattleOfTheDayItem();
			JsonPrimitive enemy = parser.getPrimitive(jsonObject, "enemy");
			entity.setEnemy(enemy != null ? enemy.getAsString() : null);
			JsonPrimitive date = parser.getPrimitive(jsonObject, "date");
			// The date is kept as the raw JSON string and is not parsed here.
			entity.setDate(date != null ? date.getAsString() : null);
			JsonPrimitive points = parser.getPrimitive(jsonObject, "points");
			entity.setPoints(points != null ? points.getAsInt() : 0);

		}
		return entity;
	}

}
