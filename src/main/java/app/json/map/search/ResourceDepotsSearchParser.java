/*
 * Parses a resource depot search response into the city's coordinates and an array of camps, with
 * each camp read by CampReader using this parser's helpers.
 */
package app.json.map.search;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.map.search.ResourceDepotsSearchEntity;

import app.json.BaseResponseParser;

public class ResourceDepotsSearchParser extends BaseResponseParser {
    @Override
    public BaseEntity createEntity(JsonObject json, Type type, JsonDeserializationContext context) {
        ResourceDepotsSearchEntity entity = new ResourceDepotsSearchEntity();

        ResourceDepotsSearchEntity.CityInfo cityInfo = null;
        // Without a cityInfo object, the entity's cityInfo stays null rather than holding 0,0
        // coordinates.
        JsonObject object = getObject(json, "cityInfo");
        if (object != null) {
            cityInfo = new ResourceDepotsSearchEntity.CityInfo();
            JsonPrimitive primitive = getPrimitive(object, "x");
            cityInfo.setX(primitive != null ? primitive.getAsInt() : 0);

            primitive = getPrimitive(object, "y");
            cityInfo.setY(primitive != null ? primitive.getAsInt() : 0);
        }
        entity.setCityInfo(cityInfo);

        // camps entries go through CampReader.parse, which maps keys such as campId onto
        // differently named setters.
        ResourceDepotsSearchEntity.RalsaLio[] resourceDepots = parseTypedArray(json, "camps", new CampReader(this));
        entity.setCamps(resourceDepots);
        return entity;
    }
}
