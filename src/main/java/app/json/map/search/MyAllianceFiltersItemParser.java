/*
 * Parses one filter entry of the my-alliance response into a FiltersItem holding id, name and an
 * "options" array whose elements go to MyAllianceOptionsItemParser. The parent
 * MapSearchTabMyAllianceParser serves every helper call, including the nested one.
 */
package app.json.map.search;

import java.io.Serializable;

import app.json.JsonParserHelper;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import org.pelrirel.android.v6.mvc.entity.map.search.MapSearchTabMyAllianceEntity;

public class MyAllianceFiltersItemParser implements JsonParserHelper.ElementParser<MapSearchTabMyAllianceEntity.FiltersItem> {

    public final MapSearchTabMyAllianceParser parent;

    public MyAllianceFiltersItemParser(MapSearchTabMyAllianceParser parent) {
        this.parent = parent;
    }

    @Override
    public MapSearchTabMyAllianceEntity.FiltersItem parse(JsonElement element) {
        JsonObject asJsonObject = element.getAsJsonObject();
        MapSearchTabMyAllianceEntity.FiltersItem filtersItem = new MapSearchTabMyAllianceEntity.FiltersItem();
        JsonPrimitive primitive = parent.getPrimitive(asJsonObject, "id");
        filtersItem.setId(primitive != null ? primitive.getAsInt() : 0);
        primitive = parent.getPrimitive(asJsonObject, "name");
        filtersItem.setName(primitive != null ? primitive.getAsString() : null);
        // The options parser is given this.parent, not this filter parser, because its constructor
        // takes the top-level parser that owns getPrimitive.
        filtersItem.setOptions(parent.parseTypedArray(asJsonObject, "options", new MyAllianceOptionsItemParser(this.parent)));

        return filtersItem;
    }
}
