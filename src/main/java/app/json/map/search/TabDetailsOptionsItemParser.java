/*
 * Reads one filter option into an OptionsItem with id, name and an optional subOption object. When
 * subOption is present it is built inline with a name and a "values" array parsed by
 * SubOptionValuesItemParser; all lookups go through the shared MapSearchTabDetailsParser.
 */
package app.json.map.search;

import java.io.Serializable;

import app.json.JsonParserHelper;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import org.pelrirel.android.v6.mvc.entity.map.search.MapSearchTabDetailsEntity;

public class TabDetailsOptionsItemParser implements JsonParserHelper.ElementParser<MapSearchTabDetailsEntity.FiltersItem.OptionsItem> {

    public final MapSearchTabDetailsParser parent;

    public TabDetailsOptionsItemParser(MapSearchTabDetailsParser parent) {
        this.parent = parent;
    }

    @Override
    public MapSearchTabDetailsEntity.FiltersItem.OptionsItem parse(JsonElement element) {
        JsonObject asJsonObject = element.getAsJsonObject();
        MapSearchTabDetailsEntity.FiltersItem.OptionsItem optionsItem = new MapSearchTabDetailsEntity.FiltersItem.OptionsItem();
        JsonPrimitive primitive = parent.getPrimitive(asJsonObject, "id");
        optionsItem.setId(primitive != null ? primitive.getAsInt() : 0);
        primitive = parent.getPrimitive(asJsonObject, "name");
        optionsItem.setName(primitive != null ? primitive.getAsString() : null);
        JsonObject subOption = parent.getObject(asJsonObject, "subOption");
        // parsedSubOption stays null unless a "subOption" object is found, so an option without
        // one carries a null subOption rather than an empty one.
        MapSearchTabDetailsEntity.FiltersItem.OptionsItem.SubOption parsedSubOption = null;
        if (subOption != null) {
            parsedSubOption = new MapSearchTabDetailsEntity.FiltersItem.OptionsItem.SubOption();
            // primitive is reused here against the nested subOption object, so this name is the
            // sub-option's, not the option's.
            primitive = parent.getPrimitive(subOption, "name");
            parsedSubOption.setName(primitive != null ? primitive.getAsString() : null);
            parsedSubOption.setValues(parent.parseTypedArray(subOption, "values", new SubOptionValuesItemParser(this.parent)));
        }
        optionsItem.setSubOption(parsedSubOption);

        return optionsItem;
    }
}
