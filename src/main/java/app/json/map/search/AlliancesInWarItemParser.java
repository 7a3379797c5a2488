/*
 * Turns one element of an "alliancesInWar" array into an AlliancesInWarItem by reading id and
 * name, then hands the nested "alliances" array to WarAllianceItemParser. Every lookup goes
 * through the MapSearchTabMyAllianceParser held in parent, so the nested parser reuses the same
 * helper instance.
 */
package app.json.map.search;

import java.io.Serializable;

import app.json.JsonParserHelper;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import org.pelrirel.android.v6.mvc.entity.map.search.MapSearchTabMyAllianceEntity;

public class AlliancesInWarItemParser implements JsonParserHelper.ElementParser<MapSearchTabMyAllianceEntity.AlliancesInWarItem> {

    public final MapSearchTabMyAllianceParser parent;

    public AlliancesInWarItemParser(MapSearchTabMyAllianceParser parent) {
        this.parent = parent;
    }

    @Override
    public MapSearchTabMyAllianceEntity.AlliancesInWarItem parse(JsonElement element) {
        JsonObject asJsonObject = element.getAsJsonObject();
        MapSearchTabMyAllianceEntity.AlliancesInWarItem alliancesInWarItem = new MapSearchTabMyAllianceEntity.AlliancesInWarItem();
        JsonPrimitive primitive = parent.getPrimitive(asJsonObject, "id");
        // A missing id becomes 0 and a missing name null, so {"id": 4} yields id 4 and a null
        // name.
        alliancesInWarItem.setId(primitive != null ? primitive.getAsInt() : 0);
        primitive = parent.getPrimitive(asJsonObject, "name");
        alliancesInWarItem.setName(primitive != null ? primitive.getAsString() : null);
        alliancesInWarItem.setAlliances(parent.parseTypedArray(asJsonObject, "alliances", new WarAllianceItemParser(this.parent)));

        return alliancesInWarItem;
    }
}
