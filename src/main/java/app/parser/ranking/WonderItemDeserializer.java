package app.parser.ranking;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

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
    public Serializable parse(JsonElement json) {
        JsonObject obj = json.getAsJsonObject();
        return parser.readPlayer(obj);
    }
}
