/*
 * Parses one entry of a sub-option's "values" array into a ValuesItem with id and name, the
 * deepest level of the details filter tree, reached from TabDetailsOptionsItemParser. Lookups use
 * the MapSearchTabDetailsParser passed at construction.
 */
package app.json.map.search;

import java.io.Serializable;

import app.json.JsonParserHelper;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import org.pelrirel.android.v6.mvc.entity.map.search.MapSearchTabDetailsEntity;

public class SubOptionValuesItemParser implements JsonParserHelper.ElementParser<MapSearchTabDetailsEntity.FiltersItem.OptionsItem.SubOption.ValuesItem> {

    public final MapSearchTabDetailsParser parent;

    public SubOptionValuesItemParser(MapSearchTabDetailsParser parent) {
        this.parent = parent;
    }

    @Override
    public MapSearchTabDetailsEntity.FiltersItem.OptionsItem.SubOption.ValuesItem parse(JsonElement element) {
        JsonObject asJsonObject = element.getAsJsonObject();
        MapSearchTabDetailsEntity.FiltersItem.OptionsItem.SubOption.ValuesItem valuesItem = new MapSearchTabDetailsEntity.FiltersItem.OptionsItem.SubOption.ValuesItem();
        JsonPrimitive primitive = parent.getPrimitive(asJsonObject, "id");
        // A missing id yields 0 and a missing name null, so {"id": 2} gives id 2 and a null name.
        valuesItem.setId(primitive != null ? primitive.getAsInt() : 0);
        primitive = parent.getPrimitive(asJsonObject, "name");
        valuesItem.setName(primitive != null ? primitive.getAsString() : null);

        return valuesItem;
    }
}
