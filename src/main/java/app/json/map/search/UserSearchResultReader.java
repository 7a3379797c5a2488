/*
 * Turns one element of the users array into a SearchResultsItem. It shares buildSearchResultsItem
 * with the alliance and searchResults readers, so user items differ only in which optional keys
 * they carry.
 */
package app.json.map.search;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.Serializable;

import app.json.JsonParserHelper;

public class UserSearchResultReader implements JsonParserHelper.ElementParser<org.pelrirel.android.v6.mvc.entity.map.search.MapSearchByFilterEntity.SearchResultsItem> {
    private final MapSearchByFilterParser parser;

    public UserSearchResultReader(MapSearchByFilterParser parser) {
        this.parser = parser;
    }

    @Override
    public org.pelrirel.android.v6.mvc.entity.map.search.MapSearchByFilterEntity.SearchResultsItem parse(JsonElement element) {
        // A non-object element makes getAsJsonObject throw.
        JsonObject json = element.getAsJsonObject();
        return MapSearchByFilterParser.buildSearchResultsItem(parser, json);
    }
}
