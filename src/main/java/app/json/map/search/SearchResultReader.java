/*
 * Turns one element of the searchResults array into a SearchResultsItem by calling the static
 * MapSearchByFilterParser.buildSearchResultsItem with the owning parser.
 */
package app.json.map.search;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.Serializable;

import app.json.JsonParserHelper;

public class SearchResultReader implements JsonParserHelper.ElementParser<org.pelrirel.android.v6.mvc.entity.map.search.MapSearchByFilterEntity.SearchResultsItem> {
    private final MapSearchByFilterParser parser;

    public SearchResultReader(MapSearchByFilterParser parser) {
        this.parser = parser;
    }

    @Override
    public org.pelrirel.android.v6.mvc.entity.map.search.MapSearchByFilterEntity.SearchResultsItem parse(JsonElement element) {
        // Each element must be a JSON object, or getAsJsonObject throws.
        JsonObject json = element.getAsJsonObject();
        return MapSearchByFilterParser.buildSearchResultsItem(parser, json);
    }
}
