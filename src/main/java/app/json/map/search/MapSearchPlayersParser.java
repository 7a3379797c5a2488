/*
 * Produces a MapSearchPlayersEntity by setting just its search results, each element of the
 * "searchResults" array mapped by SearchResultsItemParser.
 */
package app.json.map.search;

import java.lang.reflect.Type;

import app.json.BaseResponseParser;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.map.search.MapSearchPlayersEntity;

public class MapSearchPlayersParser extends BaseResponseParser {

    @Override
    public BaseEntity createEntity(JsonObject jsonResponse, Type returnType, JsonDeserializationContext context) {
        MapSearchPlayersEntity mapSearchPlayersEntity = new MapSearchPlayersEntity();
        // SearchResultsItemParser reads its fields through this parser's getPrimitive, so it must
        // be built with this instance.
        mapSearchPlayersEntity.setSearchResults(parseTypedArray(jsonResponse, "searchResults", new SearchResultsItemParser(this)));

        return mapSearchPlayersEntity;
    }
}
