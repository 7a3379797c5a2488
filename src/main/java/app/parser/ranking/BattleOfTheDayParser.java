package app.parser.ranking;

import e.e.d.r;
import e.e.d.s;

import java.io.Serializable;

import app.json.JsonParserHelper;

import org.pelrirel.android.v6.mvc.entity.ranking.RankingLeagueEntity;

/**
 * Maps one battle of the day entry for a league player.
 */
public class BattleOfTheDayParser implements JsonParserHelper.ElementParser {
	public final RankingLeagueParser parser;

	public BattleOfTheDayParser(RankingLeagueParser parser) {
		this.parser = parser;
	}

	@Override
	public Serializable parse(e.e.d.p jsonElement) {
		// A null element gives a null item instead of throwing.
		RankingLeagueEntity.BattleOfTheDayItem entity = null;
		if (jsonElement != null) {
			r jsonObject = jsonElement.i();
			entity = new RankingLeagueEntity.BattleOfTheDayItem();
			s enemy = parser.getPrimitive(jsonObject, "enemy");
			entity.setEnemy(enemy != null ? enemy.k() : null);
			s date = parser.getPrimitive(jsonObject, "date");
			// The date is kept as received text and not parsed here.
			entity.setDate(date != null ? date.k() : null);
			s points = parser.getPrimitive(jsonObject, "points");
			entity.setPoints(points != null ? points.g() : 0);

		}
		return entity;
	}

}
