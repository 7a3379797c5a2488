/*
 * Turns one "battlesOfTheDay" entry of a player ranking item into a
 * RankingPlayersEntity.PlayersItem.BattlesOfTheDayItem, reading the enemy, date and points through
 * the RankingPlayersParser it is built with. PlayersItemParser creates it for the nested array.
 */
package app.parser.ranking;

import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.Serializable;

import app.json.JsonParserHelper;

import org.pelrirel.android.v6.mvc.entity.ranking.RankingPlayersEntity;

public class BattlesOfTheDayItemParser implements JsonParserHelper.ElementParser<RankingPlayersEntity.PlayersItem.BattlesOfTheDayItem> {
	public final RankingPlayersParser parser;
	
    public BattlesOfTheDayItemParser(RankingPlayersParser parser) {
            this.parser = parser;
    }

    @Override
    public RankingPlayersEntity.PlayersItem.BattlesOfTheDayItem parse(com.google.gson.JsonElement jsonElement) {
        // No null check here, so the caller must hand in a JSON object; Gson throws
        // IllegalStateException for any other element kind.
        JsonObject jsonObject = jsonElement.getAsJsonObject();
        RankingPlayersEntity.PlayersItem.BattlesOfTheDayItem battlesOfTheDay = new RankingPlayersEntity.PlayersItem.BattlesOfTheDayItem();
        JsonPrimitive enemy = parser.getPrimitive(jsonObject, "enemy");
        battlesOfTheDay.setEnemy(enemy != null ? enemy.getAsString() : null);
        JsonPrimitive date = parser.getPrimitive(jsonObject, "date");
		battlesOfTheDay.setDate(date != null ? date.getAsString() : null);
        JsonPrimitive points = parser.getPrimitive(jsonObject, "points");
        // A missing points value yields 0, and a missing enemy or date yields null.
        battlesOfTheDay.setPoints(points != null ? points.getAsInt() : 0);
        return battlesOfTheDay;
    }

}
