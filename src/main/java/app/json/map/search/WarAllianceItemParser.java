/*
 * Reads one element of an alliances-in-war item's "alliances" array into an AlliancesItem, setting
 * only its name through the parent's getPrimitive. It is the innermost level below
 * AlliancesInWarItemParser and shares its MapSearchTabMyAllianceParser.
 */
package app.json.map.search;

import java.io.Serializable;

import app.json.JsonParserHelper;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import org.pelrirel.android.v6.mvc.entity.map.search.MapSearchTabMyAllianceEntity;

public class WarAllianceItemParser implements JsonParserHelper.ElementParser<MapSearchTabMyAllianceEntity.AlliancesInWarItem.AlliancesItem> {

    public final MapSearchTabMyAllianceParser parent;

    public WarAllianceItemParser(MapSearchTabMyAllianceParser parent) {
        this.parent = parent;
    }

    @Override
    public MapSearchTabMyAllianceEntity.AlliancesInWarItem.AlliancesItem parse(JsonElement element) {
        JsonObject asJsonObject = element.getAsJsonObject();
        MapSearchTabMyAllianceEntity.AlliancesInWarItem.AlliancesItem alliancesItem = new MapSearchTabMyAllianceEntity.AlliancesInWarItem.AlliancesItem();
        JsonPrimitive primitive = parent.getPrimitive(asJsonObject, "name");
        // A missing name leaves null, and any other key in the element is not read.
        alliancesItem.setName(primitive != null ? primitive.getAsString() : null);

        return alliancesItem;
    }
}
