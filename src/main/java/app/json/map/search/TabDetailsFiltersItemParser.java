/*
 * Turns one "filters" element of the details response into a FiltersItem with id, name and
 * options, delegating each option to TabDetailsOptionsItemParser. The MapSearchTabDetailsParser
 * kept in parent performs every lookup at this level and below.
 */
package app.json.map.search;

import java.io.Serializable;

import app.json.JsonParserHelper;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import org.pelrirel.android.v6.mvc.entity.map.search.MapSearchTabDetailsEntity;

public class TabDetailsFiltersItemParser implements JsonParserHelper.ElementParser<MapSearchTabDetailsEntity.FiltersItem> {

    public final MapSearchTabDetailsParser parent;

    public TabDetailsFiltersItemParser(MapSearchTabDetailsParser parent) {
        this.parent = parent;
    }

    @Override
    public MapSearchTabDetailsEntity.FiltersItem parse(JsonElement element) {
        JsonObject asJsonObject = element.getAsJsonObject();
        MapSearchTabDetailsEntity.FiltersItem filtersItem = new MapSearchTabDetailsEntity.FiltersItem();
        JsonPrimitive primitive = parent.getPrimitive(asJsonObject, "id");
        filtersItem.setId(primitive != null ? primitive.getAsInt() : 0);
        primitive = parent.getPrimitive(asJsonObject, "name");
        filtersItem.setName(primitive != null ? primitive.getAsString() : null);
        // this.parent, not this filter parser, is passed down because the option parser's
        // constructor takes the top-level parser.
        filtersItem.setOptions(parent.parseTypedArray(asJsonObject, "options", new TabDetailsOptionsItemParser(this.parent)));

        return filtersItem;
    }
}
