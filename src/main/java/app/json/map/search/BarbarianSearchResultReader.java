/*
 * Reads one barbarian search result into a BarbarianFastSearchEntity.SearchResult. It pulls id,
 * subId, level, name, typeId, army, distance and coordinates through the owning
 * BarbarianFastSearchParser's getPrimitive. A null element yields null, while any missing field
 * falls back to null for strings and 0 for numbers.
 */
package app.json.map.search;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.Serializable;

import app.json.JsonParserHelper;

import org.pelrirel.android.v6.mvc.entity.map.search.BarbarianFastSearchEntity;

public class BarbarianSearchResultReader implements JsonParserHelper.ElementParser<BarbarianFastSearchEntity.SearchResult> {
    /**
     * Used only for its getPrimitive helper and never null-checked, so a null parser throws
     * NullPointerException at the first getPrimitive call.
     */
    private final BarbarianFastSearchParser parser;

    public BarbarianSearchResultReader(BarbarianFastSearchParser parser) {
        this.parser = parser;
    }

    @Override
    public BarbarianFastSearchEntity.SearchResult parse(JsonElement element) {
        // A Java null element returns null without touching the parser; any other element must be
        // a JSON object for getAsJsonObject.
        if (element == null) {
            return null;
        }
        JsonObject json = element.getAsJsonObject();
        BarbarianFastSearchEntity.SearchResult searchResult = new BarbarianFastSearchEntity.SearchResult();
        JsonPrimitive primitive = parser.getPrimitive(json, "id");
        // id is kept as a string, unlike the numeric subId and typeId.
        searchResult.setId((primitive != null) ? primitive.getAsString() : null);

        primitive = parser.getPrimitive(json, "subId");
        searchResult.setSubId((primitive != null) ? primitive.getAsInt() : 0);

        primitive = parser.getPrimitive(json, "level");
        searchResult.setLevel((primitive != null) ? primitive.getAsInt() : 0);

        primitive = parser.getPrimitive(json, "name");
        searchResult.setName((primitive != null) ? primitive.getAsString() : null);

        primitive = parser.getPrimitive(json, "typeId");
        searchResult.setTypeId((primitive != null) ? primitive.getAsInt() : 0);

        primitive = parser.getPrimitive(json, "army");
        // army is a single int count here, not a per-unit map as in RalsaLioParser.
        searchResult.setArmy((primitive != null) ? primitive.getAsInt() : 0);

        primitive = parser.getPrimitive(json, "distance");
        searchResult.setDistance((primitive != null) ? primitive.getAsInt() : 0);

        primitive = parser.getPrimitive(json, "x");
        searchResult.setX((primitive != null) ? primitive.getAsInt() : 0);

        primitive = parser.getPrimitive(json, "y");
        searchResult.setY((primitive != null) ? primitive.getAsInt() : 0);
        return searchResult;
    }
}
