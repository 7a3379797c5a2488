/*
 * Builds one scouting FiltersItem from a "filters" element, reading id and name and passing the
 * "options" array to ScoutingOptionsItemParser. It keeps the MapSearchTabScoutingParser it was
 * created with and hands that same instance down.
 */
package app.json.map.search;

import java.io.Serializable;

import app.json.JsonParserHelper;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import org.pelrirel.android.v6.mvc.entity.map.search.MapSearchTabScoutingEntity;

public class ScoutingFiltersItemParser implements JsonParserHelper.ElementParser<MapSearchTabScoutingEntity.FiltersItem> {

    public final MapSearchTabScoutingParser parent;

    public ScoutingFiltersItemParser(MapSearchTabScoutingParser parent) {
        this.parent = parent;
    }

    @Override
    public MapSearchTabScoutingEntity.FiltersItem parse(JsonElement element) {
        JsonObject asJsonObject = element.getAsJsonObject();
        MapSearchTabScoutingEntity.FiltersItem filtersItem = new MapSearchTabScoutingEntity.FiltersItem();
        JsonPrimitive primitive = parent.getPrimitive(asJsonObject, "id");
        filtersItem.setId(primitive != null ? primitive.getAsInt() : 0);
        primitive = parent.getPrimitive(asJsonObject, "name");
        filtersItem.setName(primitive != null ? primitive.getAsString() : null);
        // The options parser's constructor needs the top-level parser, so this.parent is passed
        // rather than this filter parser.
        filtersItem.setOptions(parent.parseTypedArray(asJsonObject, "options", new ScoutingOptionsItemParser(this.parent)));

        return filtersItem;
    }
}
