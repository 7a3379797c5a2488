/*
 * Converts one JSON element from the special ranking list into a Ranking row. The row holds
 * position, user, points, netPoints, ioLevel and lives, and there are no military points or rank,
 * unlike the main ranking row. A null element gives a null row.
 */
package app.nomads;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.Serializable;

import app.json.JsonParserHelper;
import org.pelrirel.android.v6.mvc.entity.nomads.NomadsSpecialRankingEntity;

public class SpecialRankingItemParser implements JsonParserHelper.ElementParser<NomadsSpecialRankingEntity.Ranking> {
    /**
     * The owning list parser, used only for getPrimitive.
     */
    public final SpecialRankingParser parser;

    public SpecialRankingItemParser(SpecialRankingParser parser) {
        this.parser = parser;
    }

    @Override
    public NomadsSpecialRankingEntity.Ranking parse(JsonElement element) {
        Serializable entity = null;
        // A null element skips every lookup and returns null.
        if (element != null) {
            JsonObject e = element.getAsJsonObject();
            NomadsSpecialRankingEntity.Ranking entry = new NomadsSpecialRankingEntity.Ranking();
            JsonPrimitive positionPrimitive = parser.getPrimitive(e, "position");
            entry.setPosition(positionPrimitive == null ? 0 : positionPrimitive.getAsInt());
            JsonPrimitive userIdPrimitive = parser.getPrimitive(e, "userId");
            entry.setUserId(userIdPrimitive == null ? 0 : userIdPrimitive.getAsInt());
            JsonPrimitive userNamePrimitive = parser.getPrimitive(e, "userName");
            entity = userNamePrimitive == null ? null : userNamePrimitive.getAsString();
            entry.setUserName(userNamePrimitive == null ? null : userNamePrimitive.getAsString());
            JsonPrimitive pointsPrimitive = parser.getPrimitive(e, "points");
            // points and netPoints are read as long, and the other numbers as int. Each defaults
            // to 0 when absent.
            entry.setPoints(pointsPrimitive == null ? 0 : pointsPrimitive.getAsLong());
            JsonPrimitive netPointsPrimitive = parser.getPrimitive(e, "netPoints");
            entry.setNetPoints(netPointsPrimitive == null ? 0 : netPointsPrimitive.getAsLong());
            JsonPrimitive ioLevelPrimitive = parser.getPrimitive(e, "ioLevel");
            entry.setIoLevel(ioLevelPrimitive == null ? 0 : ioLevelPrimitive.getAsInt());
            JsonPrimitive livePrimitive = parser.getPrimitive(e, "lives");
            entry.setLives(livePrimitive == null ? 0 : livePrimitive.getAsInt());
            // entity now holds this Ranking, so the cast on return succeeds. It is null only when
            // the element was null.
            entity = entry;
        }
        return (NomadsSpecialRankingEntity.Ranking) entity;
    }
}
