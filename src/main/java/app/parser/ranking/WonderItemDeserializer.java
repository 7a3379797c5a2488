package app.parser.ranking;

import e.e.d.p;
import e.e.d.r;

import java.io.Serializable;

import app.json.JsonParserHelper;

/**
 * Adapter for playersRanking elements. Field mapping stays in RankingWondersParser.readPlayer.
 */
public class WonderItemDeserializer implements JsonParserHelper.ElementParser {
	public final RankingWondersParser parser;

	public WonderItemDeserializer(RankingWondersParser parser) {
		this.parser = parser;
	}

    @Override
    public Serializable parse(p json) {
        r obj = json.i();
        return parser.readPlayer(obj);
    }
}
