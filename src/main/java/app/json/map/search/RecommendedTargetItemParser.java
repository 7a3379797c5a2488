/*
 * Converts one "recommendedTargets" element into a MapSearchByFilterEntity.SearchResultsItem, so
 * recommended targets share the item type of another entity rather than a type of
 * MapSearchTabDetailsEntity. It copies name, distance, allianceName, points, x, y and avatarUrl
 * through MapSearchTabDetailsParser's getPrimitive.
 */
package app.json.map.search;

import java.io.Serializable;

import app.json.JsonParserHelper;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import org.pelrirel.android.v6.mvc.entity.map.search.MapSearchByFilterEntity;

public class RecommendedTargetItemParser implements JsonParserHelper.ElementParser<MapSearchByFilterEntity.SearchResultsItem> {

    public final MapSearchTabDetailsParser parent;

    public RecommendedTargetItemParser(MapSearchTabDetailsParser parent) {
        this.parent = parent;
    }

    @Override
    public MapSearchByFilterEntity.SearchResultsItem parse(JsonElement element) {
        JsonObject asJsonObject = element.getAsJsonObject();
        MapSearchByFilterEntity.SearchResultsItem searchResultsItem = new MapSearchByFilterEntity.SearchResultsItem();

        // Strings default to null and ints to 0 when absent: an entry {"name": "A", "x": 3} yields
        // name "A", x 3, and distance, points and y all 0.
        JsonPrimitive primitive = parent.getPrimitive(asJsonObject, "name");
        searchResultsItem.setName(primitive != null ? primitive.getAsString() : null);
        primitive = parent.getPrimitive(asJsonObject, "distance");
        searchResultsItem.setDistance(primitive != null ? primitive.getAsInt() : 0);
        primitive = parent.getPrimitive(asJsonObject, "allianceName");
        searchResultsItem.setAllianceName(primitive != null ? primitive.getAsString() : null);
        primitive = parent.getPrimitive(asJsonObject, "points");
        searchResultsItem.setPoints(primitive != null ? primitive.getAsInt() : 0);
        primitive = parent.getPrimitive(asJsonObject, "x");
        searchResultsItem.setX(primitive != null ? primitive.getAsInt() : 0);
        primitive = parent.getPrimitive(asJsonObject, "y");
        searchResultsItem.setY(primitive != null ? primitive.getAsInt() : 0);
        primitive = parent.getPrimitive(asJsonObject, "avatarUrl");
        // avatarUrl is stored as the string it arrives as, with no parsing or checking.
        searchResultsItem.setAvatarUrl(primitive != null ? primitive.getAsString() : null);

        return searchResultsItem;
    }
}
