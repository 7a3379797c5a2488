/*
 * Reads one option of a scouting filter into an OptionsItem with id and name, the innermost level
 * under ScoutingFiltersItemParser; both values come through the parent's getPrimitive.
 */
package app.json.map.search;

import java.io.Serializable;

import app.json.JsonParserHelper;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import org.pelrirel.android.v6.mvc.entity.map.search.MapSearchTabScoutingEntity;

public class ScoutingOptionsItemParser implements JsonParserHelper.ElementParser<MapSearchTabScoutingEntity.FiltersItem.OptionsItem> {

    public final MapSearchTabScoutingParser parent;

    public ScoutingOptionsItemParser(MapSearchTabScoutingParser parent) {
        this.parent = parent;
    }

    @Override
    public MapSearchTabScoutingEntity.FiltersItem.OptionsItem parse(JsonElement element) {
        JsonObject asJsonObject = element.getAsJsonObject();
        MapSearchTabScoutingEntity.FiltersItem.OptionsItem optionsItem = new MapSearchTabScoutingEntity.FiltersItem.OptionsItem();
        JsonPrimitive primitive = parent.getPrimitive(asJsonObject, "id");
        // Absent values give id 0 and name null, so an entry {"id": 3} parses to id 3 with a null
        // name.
        optionsItem.setId(primitive != null ? primitive.getAsInt() : 0);
        primitive = parent.getPrimitive(asJsonObject, "name");
        optionsItem.setName(primitive != null ? primitive.getAsString() : null);

        return optionsItem;
    }
}
