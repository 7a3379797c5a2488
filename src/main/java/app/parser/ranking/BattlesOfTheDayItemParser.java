package app.parser.ranking;

import e.e.d.r;
import e.e.d.s;

import java.io.Serializable;

import app.json.JsonParserHelper;

import org.pelrirel.android.v6.mvc.entity.ranking.RankingPlayersEntity;

/**
 * The same fields as BattleOfTheDayParser, but targeting RankingPlayersEntity and with no null
 * guard.
 */
public class BattlesOfTheDayItemParser implements JsonParserHelper.ElementParser {
	public final RankingPlayersParser parser;
	
    public BattlesOfTheDayItemParser(RankingPlayersParser parser) {
            this.parser = parser;
    }

    @Override
    public Serializable parse(e.e.d.p jsonElement) {
        // A null array entry would fail here with NullPointerException.
        r jsonObject = jsonElement.i();
        RankingPlayersEntity.PlayersItem.BattlesOfTheDayItem battlesOfTheDay = new RankingPlayersEntity.PlayersItem.BattlesOfTheDayItem();
        s enemy = parser.getPrimitive(jsonObject, "enemy");
        battlesOfTheDay.setEnemy(enemy != null ? enemy.k() : null);
        s date = parser.getPrimitive(jsonObject, "date");
		// The date stays as received text and is not parsed.
		battlesOfTheDay.setDate(date != null ? date.k() : null);
        s points = parser.getPrimitive(jsonObject, "points");
        battlesOfTheDay.setPoints(points != null ? points.g() : 0);
        return battlesOfTheDay;
    }

}
