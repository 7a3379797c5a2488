/*
 * Maps one castle element of the alliance holdings into a CastlesItem with an id, a name, army,
 * distance, a number and a fortress flag, using the VillageParser's getPrimitive. It reads the
 * same keys as RallyPointParser into a different item type.
 */
package app.parse.village;

import java.io.Serializable;

import app.json.JsonParserHelper;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import org.pelrirel.android.v6.mvc.entity.village.VillageEntity;

public class CastleParser implements JsonParserHelper.ElementParser<VillageEntity.Holdings.Alliance.CastlesItem> {
    public final VillageParser parent;

    public CastleParser(VillageParser parent) {
        this.parent = parent;
    }

    @Override
    public VillageEntity.Holdings.Alliance.CastlesItem parse(JsonElement element) {
        VillageEntity.Holdings.Alliance.CastlesItem castlesItem = new VillageEntity.Holdings.Alliance.CastlesItem();
        // Gson throws IllegalStateException if the element is not a JSON object.
        JsonObject asJsonObject = element.getAsJsonObject();
        JsonPrimitive idPrimitive = parent.getPrimitive(asJsonObject, "id");
        castlesItem.setId(idPrimitive != null ? idPrimitive.getAsInt() : 0);
        JsonPrimitive namePrimitive = parent.getPrimitive(asJsonObject, "name");
        // name stays null when absent.
        castlesItem.setName(namePrimitive != null ? namePrimitive.getAsString() : null);
        JsonPrimitive armyPrimitive = parent.getPrimitive(asJsonObject, "army");
        // army, distance and number are ints that default to 0, so a castle with no army value
        // looks like one with an army of 0.
        castlesItem.setArmy(armyPrimitive != null ? armyPrimitive.getAsInt() : 0);
        JsonPrimitive distancePrimitive = parent.getPrimitive(asJsonObject, "distance");
        castlesItem.setDistance(distancePrimitive != null ? distancePrimitive.getAsInt() : 0);
        JsonPrimitive numberPrimitive = parent.getPrimitive(asJsonObject, "number");
        castlesItem.setNumber(numberPrimitive != null ? numberPrimitive.getAsInt() : 0);
        JsonPrimitive hasFortressPrimitive = parent.getPrimitive(asJsonObject, "hasFortress");
        // The short-circuit makes a missing hasFortress false.
        castlesItem.setHasFortress(hasFortressPrimitive != null && hasFortressPrimitive.getAsBoolean());
        return castlesItem;
    }
}
