/*
 * Builds one CitiesItem from an entry of the "cities" array handled by MapSearchIndependentParser,
 * copying level, distance, x and y as ints. Each field is read separately through the parent's
 * getPrimitive, and a missing value leaves 0, so a city with no level cannot be told apart from
 * one at level 0.
 */
package app.json.map.search;

import java.io.Serializable;

import app.json.JsonParserHelper;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import org.pelrirel.android.v6.mvc.entity.map.search.MapSearchIndependentEntity;

public class IndependentCityItemParser implements JsonParserHelper.ElementParser<MapSearchIndependentEntity.CitiesItem> {

    public final MapSearchIndependentParser parent;

    public IndependentCityItemParser(MapSearchIndependentParser parent) {
        this.parent = parent;
    }

    @Override
    public MapSearchIndependentEntity.CitiesItem parse(JsonElement element) {
        // getAsJsonObject throws IllegalStateException when the array entry is not a JSON object.
        JsonObject asJsonObject = element.getAsJsonObject();
        MapSearchIndependentEntity.CitiesItem citiesItem = new MapSearchIndependentEntity.CitiesItem();
        JsonPrimitive primitive = parent.getPrimitive(asJsonObject, "level");
        citiesItem.setLevel(primitive != null ? primitive.getAsInt() : 0);
        primitive = parent.getPrimitive(asJsonObject, "distance");
        citiesItem.setDistance(primitive != null ? primitive.getAsInt() : 0);
        primitive = parent.getPrimitive(asJsonObject, "x");
        citiesItem.setX(primitive != null ? primitive.getAsInt() : 0);
        primitive = parent.getPrimitive(asJsonObject, "y");
        citiesItem.setY(primitive != null ? primitive.getAsInt() : 0);

        return citiesItem;
    }
}
