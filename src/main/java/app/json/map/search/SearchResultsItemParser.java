/*
 * Maps one element of the "searchResults" array handled by MapSearchPlayersParser into a
 * MapSearchPlayersEntity.SearchResultsItem with id, name, allianceName, points, distance, y and x.
 * Every field is an independent getPrimitive lookup on the shared parent, so reading y before x
 * here has no effect on the result.
 */
package app.json.map.search;

import java.io.Serializable;

import app.json.JsonParserHelper;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import org.pelrirel.android.v6.mvc.entity.map.search.MapSearchPlayersEntity;

public class SearchResultsItemParser implements JsonParserHelper.ElementParser<MapSearchPlayersEntity.SearchResultsItem> {

    public final MapSearchPlayersParser parent;

    public SearchResultsItemParser(MapSearchPlayersParser parent) {
        this.parent = parent;
    }

    @Override
    public MapSearchPlayersEntity.SearchResultsItem parse(JsonElement element) {
        // getAsJsonObject throws IllegalStateException when the element is not a JSON object.
        JsonObject asJsonObject = element.getAsJsonObject();
        MapSearchPlayersEntity.SearchResultsItem searchResultsItem = new MapSearchPlayersEntity.SearchResultsItem();
        JsonPrimitive primitive = parent.getPrimitive(asJsonObject, "id");
        searchResultsItem.setId(primitive != null ? primitive.getAsInt() : 0);
        primitive = parent.getPrimitive(asJsonObject, "name");
        searchResultsItem.setName(primitive != null ? primitive.getAsString() : null);
        // A result without "allianceName" keeps it null, while ints fall back to 0: {"id": 9,
        // "points": 120} gives allianceName null, points 120 and distance 0.
        primitive = parent.getPrimitive(asJsonObject, "allianceName");
        searchResultsItem.setAllianceName(primitive != null ? primitive.getAsString() : null);
        primitive = parent.getPrimitive(asJsonObject, "points");
        searchResultsItem.setPoints(primitive != null ? primitive.getAsInt() : 0);
        primitive = parent.getPrimitive(asJsonObject, "distance");
        searchResultsItem.setDistance(primitive != null ? primitive.getAsInt() : 0);
        primitive = parent.getPrimitive(asJsonObject, "y");
        searchResultsItem.setY(primitive != null ? primitive.getAsInt() : 0);
        primitive = parent.getPrimitive(asJsonObject, "x");
        searchResultsItem.setX(primitive != null ? primitive.getAsInt() : 0);

        return searchResultsItem;
    }
}
