/*
 * Builds a TordaTixEntity from a ranking response. It reads the player's own id and two messages,
 * parses the nested "tournament" object with TournamentsParser.parseTournament, and turns the
 * "ranking" array into RankingItem objects with TordaTixItemParser.
 */
package app.parse.tournament;

import app.json.BaseResponseParser;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.tournaments.TordaTixEntity;

public class TordaTixParser extends BaseResponseParser {
    @Override
    public BaseEntity createEntity(JsonObject jsonObject, Type type, JsonDeserializationContext context) {
        TordaTixEntity entity = new TordaTixEntity();
        JsonPrimitive jsonPrimitive = getPrimitive(jsonObject, "myId");
        entity.setMyId(jsonPrimitive != null ? jsonPrimitive.getAsInt() : 0);
        jsonPrimitive = getPrimitive(jsonObject, "inactiveMessage");
        entity.setInactiveMessage(jsonPrimitive != null ? jsonPrimitive.getAsString() : null);
        jsonPrimitive = getPrimitive(jsonObject, "updateMessage");
        entity.setUpdateMessage(jsonPrimitive != null ? jsonPrimitive.getAsString() : null);

        // A fresh TournamentsParser is created only to reuse parseTournament; with no "tournament"
        // object, the entity's tournament is null.
        entity.setTournament(new TournamentsParser().parseTournament(jsonObject.getAsJsonObject("tournament")));
        // The array is fetched with Gson's getAsJsonArray and passed straight to parseArray, with
        // each element handled by TordaTixItemParser.
        entity.setRanking(parseArray(jsonObject.getAsJsonArray("ranking"), new TordaTixItemParser(this)));
        return entity;
    }
}
