/*
 * Builds a MapSearchIndependentEntity from a response by passing its "cities" array to
 * IndependentCityItemParser through the inherited parseTypedArray.
 */
package app.json.map.search;

import java.lang.reflect.Type;

import app.json.BaseResponseParser;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.map.search.MapSearchIndependentEntity;

public class MapSearchIndependentParser extends BaseResponseParser {

    @Override
    public BaseEntity createEntity(JsonObject jsonResponse, Type returnType, JsonDeserializationContext context) {
        MapSearchIndependentEntity mapSearchIndependentEntity = new MapSearchIndependentEntity();
        // The item parser gets this instance so that its getPrimitive calls run on this same base
        // parser.
        mapSearchIndependentEntity.setCities(parseTypedArray(jsonResponse, "cities", new IndependentCityItemParser(this)));

        return mapSearchIndependentEntity;
    }
}
