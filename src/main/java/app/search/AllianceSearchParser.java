/*
 * Builds a SearchAllianceEntity by handing the alliances array of the response to parseTypedArray,
 * which turns each element into an item through AllianceSearchItemParser.
 */
package app.search;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

import app.json.BaseResponseParser;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.search.SearchAllianceEntity;

public class AllianceSearchParser extends BaseResponseParser {
    @Override
    public BaseEntity createEntity(JsonObject converted, Type returnType, JsonDeserializationContext context) {
        SearchAllianceEntity entity = new SearchAllianceEntity();
        // Each call makes a new item parser and gives it this parser so that it can reach
        // getPrimitive.
        entity.setAlliances(parseTypedArray(converted, "alliances",
                new AllianceSearchItemParser(this)));
        return entity;
    }
}
