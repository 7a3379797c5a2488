/*
 * Reads just the top-level "x" and "y" ints of a response into a SearchPlayersEntity, with no
 * arrays involved.
 */
package app.json.map.search;

import java.lang.reflect.Type;

import app.json.BaseResponseParser;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.map.search.SearchPlayersEntity;

public class SearchPlayersParser extends BaseResponseParser {

    @Override
    public BaseEntity createEntity(JsonObject jsonResponse, Type returnType, JsonDeserializationContext context) {
        SearchPlayersEntity searchPlayersEntity = new SearchPlayersEntity();
        JsonPrimitive primitive = getPrimitive(jsonResponse, "x");
        // Each missing value falls back to 0, so a response lacking both yields x 0 and y 0, which
        // cannot be told apart from real zeros.
        searchPlayersEntity.setX(primitive != null ? primitive.getAsInt() : 0);
        primitive = getPrimitive(jsonResponse, "y");
        searchPlayersEntity.setY(primitive != null ? primitive.getAsInt() : 0);

        return searchPlayersEntity;
    }
}
