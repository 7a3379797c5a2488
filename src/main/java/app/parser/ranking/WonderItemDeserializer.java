/*
 * Adapts RankingWondersParser.readPlayer to the element-parser interface, so parseTypedArray can
 * build the playersRanking array.
 */
package app.parser.ranking;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.Serializable;

import app.json.JsonParserHelper;
import org.pelrirel.android.v6.mvc.entity.ranking.RankingWondersEntity;

public class WonderItemDeserializer implements JsonParserHelper.ElementParser<RankingWondersEntity.PlayersRankingItem> {
	public final RankingWondersParser parser;

	public WonderItemDeserializer(RankingWondersParser parser) {
		this.parser = parser;
	}

    @Override
    public RankingWondersEntity.PlayersRankingItem parse(JsonElement json) {
        // getAsJsonObject throws IllegalStateException for an element that is not an object, so
        // readPlayer only ever sees objects.
        JsonObject playerObject = json.getAsJsonObject();
        return parser.readPlayer(playerObject);
    }
}
