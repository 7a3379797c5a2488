package app.json.map.search;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.Serializable;

import app.json.JsonParserHelper;

/**
 * Reads one searchResults entry through buildSearchResultsItem. The entry must not be null.
 */
public class SearchResultReader implements JsonParserHelper.ElementParser {
    private final MapSearchByFilterParser parser;

    public SearchResultReader(MapSearchByFilterParser parser) {
        this.parser = parser;
    }

    @Override
    public Serializable parse(JsonElement element) {
        JsonObject json = element.getAsJsonObject();
        return MapSearchByFilterParser.buildSearchResultsItem(parser, json);
    }
}
