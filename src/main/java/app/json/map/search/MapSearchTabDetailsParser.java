/*
 * Reads a details tab response into a MapSearchTabDetailsEntity: a tab number, three booleans and
 * two arrays. Filters go through TabDetailsFiltersItemParser, which nests options and sub-options
 * below it, and recommended targets go through RecommendedTargetItemParser, which builds
 * search-result items of another entity type.
 */
package app.json.map.search;

import java.lang.reflect.Type;

import app.json.BaseResponseParser;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.map.search.MapSearchTabDetailsEntity;

public class MapSearchTabDetailsParser extends BaseResponseParser {

    @Override
    public BaseEntity createEntity(JsonObject jsonResponse, Type returnType, JsonDeserializationContext context) {
        MapSearchTabDetailsEntity mapSearchTabDetailsEntity = new MapSearchTabDetailsEntity();
        JsonPrimitive primitive = getPrimitive(jsonResponse, "tab");
        mapSearchTabDetailsEntity.setTab(primitive != null ? primitive.getAsInt() : 0);
        primitive = getPrimitive(jsonResponse, "hasAlliance");
        // getAsBoolean gives true only for a JSON true or the string "true" in any case; a value
        // such as 1 or "yes" becomes false, as does a missing key.
        mapSearchTabDetailsEntity.setHasAlliance(primitive != null ? primitive.getAsBoolean() : false);
        primitive = getPrimitive(jsonResponse, "hasScouting");
        mapSearchTabDetailsEntity.setHasScouting(primitive != null ? primitive.getAsBoolean() : false);
        mapSearchTabDetailsEntity.setFilters(parseTypedArray(jsonResponse, "filters", new TabDetailsFiltersItemParser(this)));
        mapSearchTabDetailsEntity.setRecommendedTargets(parseTypedArray(jsonResponse, "recommendedTargets", new RecommendedTargetItemParser(this)));
        primitive = getPrimitive(jsonResponse, "hideBarbarianCamps");
        mapSearchTabDetailsEntity.setHideBarbarianCamps(primitive != null ? primitive.getAsBoolean() : false);

        return mapSearchTabDetailsEntity;
    }
}
