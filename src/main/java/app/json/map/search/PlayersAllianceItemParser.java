/*
 * Maps one element of the "alliances" array in MapSearchPlayersAndAlliancesParser's response to an
 * AlliancesItem with id, name and memberCount. The three reads are independent lookups through the
 * parent's getPrimitive, each with its own default.
 */
package app.json.map.search;

import java.io.Serializable;

import app.json.JsonParserHelper;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import org.pelrirel.android.v6.mvc.entity.map.search.MapSearchPlayersAndAlliancesEntity;

public class PlayersAllianceItemParser implements JsonParserHelper.ElementParser<MapSearchPlayersAndAlliancesEntity.AlliancesItem> {

    public final MapSearchPlayersAndAlliancesParser parent;

    public PlayersAllianceItemParser(MapSearchPlayersAndAlliancesParser parent) {
        this.parent = parent;
    }

    @Override
    public MapSearchPlayersAndAlliancesEntity.AlliancesItem parse(JsonElement element) {
        JsonObject asJsonObject = element.getAsJsonObject();
        MapSearchPlayersAndAlliancesEntity.AlliancesItem alliancesItem = new MapSearchPlayersAndAlliancesEntity.AlliancesItem();
        JsonPrimitive primitive = parent.getPrimitive(asJsonObject, "id");
        alliancesItem.setId(primitive != null ? primitive.getAsInt() : 0);
        primitive = parent.getPrimitive(asJsonObject, "name");
        alliancesItem.setName(primitive != null ? primitive.getAsString() : null);
        primitive = parent.getPrimitive(asJsonObject, "memberCount");
        // memberCount falls back to 0 when absent, and getAsInt parses a numeric string, so
        // "memberCount": "25" yields 25 while "many" throws NumberFormatException.
        alliancesItem.setMemberCount(primitive != null ? primitive.getAsInt() : 0);

        return alliancesItem;
    }
}
