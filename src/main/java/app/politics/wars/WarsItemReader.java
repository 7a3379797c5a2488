/*
 * Maps one element of the wars array to a WarsItem, using the owning deserializer as the
 * JsonParserHelper for lookups. The aggressor and defender are read with the same three fields,
 * and each side stays null when its object is missing. Missing scalar values fall back to null
 * strings or 0 ints.
 */
package app.politics.wars;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.Serializable;

import app.json.JsonParserHelper;

import org.pelrirel.android.v6.mvc.entity.politics.wars.PoliticsActiveWarsEntity;

public class WarsItemReader implements JsonParserHelper.ElementParser<PoliticsActiveWarsEntity.WarsItem> {

    /**
     * Supplies getObject and getPrimitive through its JsonParserHelper type, and parse
     * dereferences it, so it must not be null.
     */
    public final PoliticsActiveWarsDeserializer deserializer;

    public WarsItemReader(PoliticsActiveWarsDeserializer deserializer) {
        this.deserializer = deserializer;
    }

    @Override
    public PoliticsActiveWarsEntity.WarsItem parse(JsonElement elem) {
        // The element must be a JSON object, because getAsJsonObject throws for an array or a
        // primitive entry.
        JsonObject warsJson = elem.getAsJsonObject();
        JsonParserHelper parserHelper = deserializer;
        PoliticsActiveWarsEntity.WarsItem item = new PoliticsActiveWarsEntity.WarsItem();
        JsonObject aggressorJson = parserHelper.getObject(warsJson, "aggressor");
        PoliticsActiveWarsEntity.WarsItem.Aggressor aggressor;
        // A missing aggressor object leaves the item's aggressor null rather than an empty
        // Aggressor, so readers must check it for null.
        if (aggressorJson == null) {
            aggressor = null;
        } else {
            aggressor = new PoliticsActiveWarsEntity.WarsItem.Aggressor();
            JsonPrimitive name = parserHelper.getPrimitive(aggressorJson, "name");
            aggressor.setName(name != null ? name.getAsString() : null);
            JsonPrimitive militaryPoints = parserHelper.getPrimitive(aggressorJson, "militaryPoints");
            // An absent militaryPoints or allianceRelationId reads as 0, so a real 0 cannot be
            // told apart from a missing value.
            aggressor.setMilitaryPoints(militaryPoints != null ? militaryPoints.getAsInt() : 0);
            JsonPrimitive allianceRelationId = parserHelper.getPrimitive(aggressorJson, "allianceRelationId");
            aggressor.setAllianceRelationId(allianceRelationId != null ? allianceRelationId.getAsInt() : 0);
        }
        item.setAggressor(aggressor);
        JsonObject defenderJson = parserHelper.getObject(warsJson, "defender");
        PoliticsActiveWarsEntity.WarsItem.Defender defender;
        if (defenderJson == null) {
            defender = null;
        } else {
            defender = new PoliticsActiveWarsEntity.WarsItem.Defender();
            JsonPrimitive name = parserHelper.getPrimitive(defenderJson, "name");
            defender.setName(name != null ? name.getAsString() : null);
            JsonPrimitive militaryPoints = parserHelper.getPrimitive(defenderJson, "militaryPoints");
            defender.setMilitaryPoints(militaryPoints != null ? militaryPoints.getAsInt() : 0);
            JsonPrimitive allianceRelationId = parserHelper.getPrimitive(defenderJson, "allianceRelationId");
            defender.setAllianceRelationId(allianceRelationId != null ? allianceRelationId.getAsInt() : 0);
        }
        item.setDefender(defender);
        // start and end are kept as raw strings with no date parsing, and each is null when
        // absent.
        JsonPrimitive start = parserHelper.getPrimitive(warsJson, "start");
        item.setStart(start != null ? start.getAsString() : null);
        JsonPrimitive end = parserHelper.getPrimitive(warsJson, "end");
        item.setEnd(end != null ? end.getAsString() : null);
        return item;
    }
}
