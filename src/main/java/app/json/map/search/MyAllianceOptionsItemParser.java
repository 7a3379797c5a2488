/*
 * Reads one option of a my-alliance filter into an OptionsItem with just id and name, looking both
 * up with the parent parser's getPrimitive; it is the innermost level under
 * MyAllianceFiltersItemParser.
 */
package app.json.map.search;

import java.io.Serializable;

import app.json.JsonParserHelper;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import org.pelrirel.android.v6.mvc.entity.map.search.MapSearchTabMyAllianceEntity;

public class MyAllianceOptionsItemParser implements JsonParserHelper.ElementParser<MapSearchTabMyAllianceEntity.FiltersItem.OptionsItem> {

    public final MapSearchTabMyAllianceParser parent;

    public MyAllianceOptionsItemParser(MapSearchTabMyAllianceParser parent) {
        this.parent = parent;
    }

    @Override
    public MapSearchTabMyAllianceEntity.FiltersItem.OptionsItem parse(JsonElement element) {
        JsonObject asJsonObject = element.getAsJsonObject();
        MapSearchTabMyAllianceEntity.FiltersItem.OptionsItem optionsItem = new MapSearchTabMyAllianceEntity.FiltersItem.OptionsItem();
        JsonPrimitive primitive = parent.getPrimitive(asJsonObject, "id");
        // A missing id gives 0 and a missing name null, so {"name": "All"} parses to id 0 and name
        // "All".
        optionsItem.setId(primitive != null ? primitive.getAsInt() : 0);
        primitive = parent.getPrimitive(asJsonObject, "name");
        optionsItem.setName(primitive != null ? primitive.getAsString() : null);

        return optionsItem;
    }
}
