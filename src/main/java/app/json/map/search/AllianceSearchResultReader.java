/*
 * Turns one element of the alliances array into a SearchResultsItem by calling
 * MapSearchByFilterParser.buildSearchResultsItem, the same builder used for users and
 * searchResults entries.
 */
package app.json.map.search;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.Serializable;

import app.json.JsonParserHelper;

public class AllianceSearchResultReader implements JsonParserHelper.ElementParser<org.pelrirel.android.v6.mvc.entity.map.search.MapSearchByFilterEntity.SearchResultsItem> {
    private final MapSearchByFilterParser parser;

    public AllianceSearchResultReader(MapSearchByFilterParser parser) {
        this.parser = parser;
    }

    @Override
    public org.pelrirel.android.v6.mvc.entity.map.search.MapSearchByFilterEntity.SearchResultsItem parse(JsonElement element) {
        // A non-object element makes getAsJsonObject throw before the builder runs.
        JsonObject json = element.getAsJsonObject();
        return MapSearchByFilterParser.buildSearchResultsItem(parser, json);
    }
}
