/*
 * Reads one page of the player ranking: whether the caller's own rank is available, that rank, the
 * page number, a last-page flag and the players array. Each player element is read by
 * PlayersItemParser, which gets this parser so it can use the same helpers.
 */
package app.parser.ranking;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;

import app.json.BaseResponseParser;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.ranking.RankingPlayersEntity;

public class RankingPlayersParser extends BaseResponseParser {

    @Override
    public BaseEntity createEntity(JsonObject json, Type typeOfT,
            JsonDeserializationContext context) {
        RankingPlayersEntity entity = new RankingPlayersEntity();
        JsonPrimitive primitive = getPrimitive(json, "isMyRankAvailable");
        // An absent isMyRankAvailable reads as false, and userRank then stays 0. Callers can tell
        // "no rank" from a real rank only through the flag.
        entity.setMyRankAvailable(primitive != null ? primitive.getAsBoolean() : false);
        primitive = getPrimitive(json, "userRank");
        entity.setUserRank(primitive != null ? primitive.getAsInt() : 0);
        primitive = getPrimitive(json, "currentPage");
        entity.setCurrentPage(primitive != null ? primitive.getAsInt() : 0);
        primitive = getPrimitive(json, "isLastPage");
        entity.setLastPage(primitive != null ? primitive.getAsBoolean() : false);
        // The players array is read last. A conversion error in an element therefore comes after
        // all the scalar page fields are already set on the entity.
        entity.setPlayers(parseTypedArray(json, "players",
                new PlayersItemParser(this)));
        return entity;
    }
}
