/*
 * Parses a barbarian fast-search page into the isLastPage flag plus an array of results, with each
 * element read by BarbarianSearchResultReader.
 */
package app.json.map.search;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.map.search.BarbarianFastSearchEntity;

import app.json.BaseResponseParser;

public class BarbarianFastSearchParser extends BaseResponseParser {
    @Override
    public BaseEntity createEntity(JsonObject json, Type type, JsonDeserializationContext context) {
        BarbarianFastSearchEntity entity = new BarbarianFastSearchEntity();

        JsonPrimitive primitive = getPrimitive(json, "isLastPage");
        entity.setLastPage((primitive != null) ? primitive.getAsBoolean() : false);

        // Gson's getAsJsonArray returns null when the key is absent and throws ClassCastException
        // when the value is not an array; the null case leaves searchResults null on the entity.
        JsonArray jsonArray = json.getAsJsonArray("searchResults");
        // Unlike the other parsers here, this calls parseArray on the array itself rather than
        // parseTypedArray with a key name.
        BarbarianFastSearchEntity.SearchResult[] searchResults = (jsonArray != null) ? parseArray(jsonArray, new BarbarianSearchResultReader(this)) : null;
        entity.setSearchResults(searchResults);
        return entity;
    }
}
