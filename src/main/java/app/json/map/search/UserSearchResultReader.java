package app.json.map.search;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.Serializable;

import app.json.JsonParserHelper;

/**
 * Reads one users entry with the same builder as the other search readers.
 */
public class UserSearchResultReader implements JsonParserHelper.ElementParser {
    private final MapSearchByFilterParser parser;

    public UserSearchResultReader(MapSearchByFilterParser parser) {
        this.parser = parser;
    }

    @Override
    public Serializable parse(JsonElement element) {
        JsonObject json = element.getAsJsonObject();
        return MapSearchByFilterParser.buildSearchResultsItem(parser, json);
    }
}
