/*
 * Builds a SearchPlayerEntity by passing the users array to parseTypedArray, with
 * SearchPlayerItemParser converting each element.
 */
package app.search;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

import app.json.BaseResponseParser;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.search.SearchPlayerEntity;

public class SearchPlayerParser extends BaseResponseParser {
    @Override
    public BaseEntity createEntity(JsonObject converted, Type returnType, JsonDeserializationContext context) {
        SearchPlayerEntity entity = new SearchPlayerEntity();
        // Each call makes a new item parser that is bound to this instance.
        entity.setUsers(parseTypedArray(converted, "users",
                new SearchPlayerItemParser(this)));
        return entity;
    }
}
