/*
 * Turns one JSON object from an alliance ranking list into a WorldBossEntity.AllianceItem, using
 * the owning WorldBossParser's getPrimitive for each key. A missing key falls back to zero or null
 * instead of failing.
 */
package app.entity.parser;

import app.json.JsonParserHelper;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.worldboss.WorldBossEntity;

/**
 * Holds no state besides the parser, and parse changes no field, so one instance can serve every
 * element of an array.
 */
public class AllianceItemReader implements JsonParserHelper.ElementParser<WorldBossEntity.AllianceItem> {

    public final WorldBossParser parser;

    public AllianceItemReader(WorldBossParser parser) {
        this.parser = parser;
    }

    @Override
    public WorldBossEntity.AllianceItem parse(JsonElement json) {
        // Each element must be a JSON object; Gson's getAsJsonObject throws IllegalStateException
        // for anything else, such as an array or a JSON null.
        JsonObject allianceJson = json.getAsJsonObject();
        JsonPrimitive primitive;
        WorldBossEntity.AllianceItem item = new WorldBossEntity.AllianceItem();
        /*
          allianceId
        */
        primitive = parser.getPrimitive(allianceJson, "allianceId");
        item.setAllianceId(primitive != null ? primitive.getAsInt() : 0);
        /*
          allianceName
         */
        primitive = parser.getPrimitive(allianceJson, "allianceName");
        item.setAllianceName(primitive != null ? primitive.getAsString() : null);
        /*
          points
        */
        primitive = parser.getPrimitive(allianceJson, "points");
        // points is read as a long, so a value such as 3000000000, which would overflow an int,
        // still reads correctly.
        item.setPoints(primitive != null ? primitive.getAsLong() : 0);
        /*
          rank
         */
        primitive = parser.getPrimitive(allianceJson, "rank");
        item.setRank(primitive != null ? primitive.getAsInt() : 0);
        return item;
    }
}
