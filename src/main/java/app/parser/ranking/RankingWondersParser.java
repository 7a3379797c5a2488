/*
 * Reads the ranking for one wonder: its name and bonus text, then a playersRanking array.
 * WonderItemDeserializer only unwraps each element and hands it to readPlayer, so all per-player
 * field mapping and defaults stay in this parser.
 */
package app.parser.ranking;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;

import app.json.BaseResponseParser;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.ranking.RankingWondersEntity;

public class RankingWondersParser extends BaseResponseParser {

    @Override
    public BaseEntity createEntity(JsonObject json, Type typeOfT,
            JsonDeserializationContext context) {
        RankingWondersEntity entity = new RankingWondersEntity();
        JsonPrimitive primitive = getPrimitive(json, "wonderName");
        entity.setWonderName(primitive != null ? primitive.getAsString() : null);

        primitive = getPrimitive(json, "wonderBonus");
        // The wonder bonus is read as a string both here and for each player, so a numeric JSON
        // value comes back as its text form.
        entity.setWonderBonus(primitive != null ? primitive.getAsString() : null);

        entity.setPlayersRanking(parseTypedArray(json, "playersRanking",
                new WonderItemDeserializer(this)));
        return entity;
    }

    /**
     * Called by WonderItemDeserializer for each playersRanking element. It reads eight keys, with
     * 0 as the default for numbers and null for strings.
     */
    RankingWondersEntity.PlayersRankingItem readPlayer(JsonObject dto) {
        RankingWondersEntity.PlayersRankingItem result = new RankingWondersEntity.PlayersRankingItem();
        JsonPrimitive primitive = getPrimitive(dto, "wonderLevel");
        result.setWonderLevel(primitive != null ? primitive.getAsInt() : 0);
        primitive = getPrimitive(dto, "playerName");
        result.setPlayerName(primitive != null ? primitive.getAsString() : null);
        // The JSON keys differ from the setter names: userId fills playerId and ioLevel fills
        // playerLevel. Renaming either side must keep this pairing.
        primitive = getPrimitive(dto, "userId");
        result.setPlayerId(primitive != null ? primitive.getAsInt() : 0);
        primitive = getPrimitive(dto, "ioLevel");
        result.setPlayerLevel(primitive != null ? primitive.getAsInt() : 0);
        primitive = getPrimitive(dto, "allianceName");
        result.setAllianceName(primitive != null ? primitive.getAsString() : null);
        primitive = getPrimitive(dto, "allianceId");
        result.setAllianceId(primitive != null ? primitive.getAsInt() : 0);
        primitive = getPrimitive(dto, "wonderBonus");
        result.setWonderBonus(primitive != null ? primitive.getAsString() : null);
        primitive = getPrimitive(dto, "rank");
        result.setRank(primitive != null ? primitive.getAsInt() : 0);
        return result;
    }
}
