/*
 * Converts one JSON element from the main ranking list into a Ranking row. The row holds position,
 * user, the three point totals, rank, lives and ioLevel, and the lookups go through the owning
 * RankingParser. A null element gives a null row.
 */
package app.nomads;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.Serializable;

import app.json.JsonParserHelper;
import org.pelrirel.android.v6.mvc.entity.nomads.NomadsMainRankingEntity;

public class RankingItemParser implements JsonParserHelper.ElementParser<NomadsMainRankingEntity.Ranking> {
    /**
     * The owning list parser, used only for its getPrimitive lookup.
     */
    public final RankingParser parser;

    public RankingItemParser(RankingParser parser) {
        this.parser = parser;
    }

    @Override
    public NomadsMainRankingEntity.Ranking parse(JsonElement element) {
        Serializable entry = null;
        // A null element skips every lookup and returns null instead of throwing.
        if (element != null) {
            JsonObject e = element.getAsJsonObject();
            NomadsMainRankingEntity.Ranking entity = new NomadsMainRankingEntity.Ranking();
            JsonPrimitive positionPrimitive = parser.getPrimitive(e, "position");
            entity.setPosition(positionPrimitive == null ? 0 : positionPrimitive.getAsInt());
            JsonPrimitive userIdPrimitive = parser.getPrimitive(e, "userId");
            entity.setUserId(userIdPrimitive == null ? 0 : userIdPrimitive.getAsInt());
            JsonPrimitive userNamePrimitive = parser.getPrimitive(e, "userName");
            entry = userNamePrimitive == null ? null : userNamePrimitive.getAsString();
            entity.setUserName(userNamePrimitive == null ? null : userNamePrimitive.getAsString());
            JsonPrimitive pointsPrimitive = parser.getPrimitive(e, "points");
            // points, netPoints and millitaryPoints are read as long, and the other numeric fields
            // as int. Each defaults to 0 when absent.
            entity.setPoints(pointsPrimitive == null ? 0 : pointsPrimitive.getAsLong());
            JsonPrimitive netPointsPrimitive = parser.getPrimitive(e, "netPoints");
            entity.setNetPoints(netPointsPrimitive == null ? 0 : netPointsPrimitive.getAsLong());
            // The lookup key is spelled millitaryPoints, and that exact string is what gets
            // matched in the payload.
            JsonPrimitive milltaryPointsPrimitive = parser.getPrimitive(e, "millitaryPoints");
            entity.setMillitaryPoints(milltaryPointsPrimitive == null ? 0 : milltaryPointsPrimitive.getAsLong());
            JsonPrimitive rankPrimitive = parser.getPrimitive(e, "rank");
            entity.setRank(rankPrimitive == null ? 0 : rankPrimitive.getAsInt());
            JsonPrimitive livePrimitive = parser.getPrimitive(e, "lives");
            entity.setLives(livePrimitive == null ? 0 : livePrimitive.getAsInt());
            JsonPrimitive ioLevelPrimitive = parser.getPrimitive(e, "ioLevel");
            entity.setIoLevel(ioLevelPrimitive == null ? 0 : ioLevelPrimitive.getAsInt());
            // At return, entry holds either null or this Ranking, so the cast below cannot fail.
            entry = entity;
        }
        return (NomadsMainRankingEntity.Ranking) entry;
    }
}
