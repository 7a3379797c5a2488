/*
 * Builds a SearchPlayerAndAllianceEntity from two arrays of one response. Alliances go through
 * PlayerSearchAllianceItemParser and users through PlayerSearchUserItemParser, and each item
 * parser is handed this parser for lookups.
 */
package app.search;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

import app.json.BaseResponseParser;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.search.SearchPlayerAndAllianceEntity;

public class PlayerAndAllianceSearchParser extends BaseResponseParser {
    @Override
    public BaseEntity createEntity(JsonObject converted, Type returnType, JsonDeserializationContext context) {
        SearchPlayerAndAllianceEntity entity = new SearchPlayerAndAllianceEntity();
        entity.setAlliances(parseTypedArray(converted, "alliances",
                new PlayerSearchAllianceItemParser(this)));
        // The users array is read independently of alliances, so a response may carry either list
        // or both.
        entity.setUsers(parseTypedArray(converted, "users",
                new PlayerSearchUserItemParser(this)));
        return entity;
    }
}
