/*
 * Parses one entry of the usersRanking result list into a WorldBossEntity.UserItem. It reads six
 * keys through the owning WorldBossParser's getPrimitive and substitutes 0, false or null when a
 * key yields no primitive.
 */
package app.entity.parser;

import app.json.JsonParserHelper;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.worldboss.WorldBossEntity;

public class UserItemReader implements JsonParserHelper.ElementParser<WorldBossEntity.UserItem> {

    public final WorldBossParser parser;

    public UserItemReader(WorldBossParser parser) {
        this.parser = parser;
    }

    @Override
    public WorldBossEntity.UserItem parse(JsonElement json) {
        // Entries must be JSON objects; anything else makes getAsJsonObject throw out of parse.
        JsonObject userJson = json.getAsJsonObject();
        JsonPrimitive primitive;
        WorldBossEntity.UserItem item = new WorldBossEntity.UserItem();
        /*
          userId
        */
        primitive = parser.getPrimitive(userJson, "userId");
        item.setUserId(primitive != null ? primitive.getAsInt() : 0);
        /*
          userName
         */
        primitive = parser.getPrimitive(userJson, "userName");
        item.setUserName(primitive != null ? primitive.getAsString() : null);
        /*
          points
        */
        primitive = parser.getPrimitive(userJson, "points");
        // points is a long, matching UserRankInfo points in WorldBossParser, while userId and rank
        // stay ints.
        item.setPoints(primitive != null ? primitive.getAsLong() : 0);
        /*
          totalHits
        */
        primitive = parser.getPrimitive(userJson, "totalHits");
        item.setTotalHits(primitive != null ? primitive.getAsInt() : 0);
        /*
          lastHitter
         */
        primitive = parser.getPrimitive(userJson, "lastHitter");
        // lastHitter is true only for a boolean true or a "true" string; an absent key gives
        // false, and so does a number such as 1.
        item.setLastHitter(primitive != null ? primitive.getAsBoolean() : false);
        /*
          rank
         */
        primitive = parser.getPrimitive(userJson, "rank");
        item.setRank(primitive != null ? primitive.getAsInt() : 0);
        return item;
    }
}
