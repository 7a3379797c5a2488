/*
 * Maps one rally point element of the alliance holdings into a RallyPointsItem, reading id, name,
 * army, distance, number and hasFortress through the VillageParser's getPrimitive. Its key set
 * matches CastleParser.
 */
package app.parse.village;

import java.io.Serializable;

import app.json.JsonParserHelper;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import org.pelrirel.android.v6.mvc.entity.village.VillageEntity;

public class RallyPointParser implements JsonParserHelper.ElementParser<VillageEntity.Holdings.Alliance.RallyPointsItem> {
    public final VillageParser parent;

    public RallyPointParser(VillageParser parent) {
        this.parent = parent;
    }

    @Override
    public VillageEntity.Holdings.Alliance.RallyPointsItem parse(JsonElement element) {
        VillageEntity.Holdings.Alliance.RallyPointsItem rallyPointsItem = new VillageEntity.Holdings.Alliance.RallyPointsItem();
        // Gson throws IllegalStateException if the element is not a JSON object.
        JsonObject asJsonObject = element.getAsJsonObject();
        JsonPrimitive idPrimitive = parent.getPrimitive(asJsonObject, "id");
        rallyPointsItem.setId(idPrimitive != null ? idPrimitive.getAsInt() : 0);
        JsonPrimitive namePrimitive = parent.getPrimitive(asJsonObject, "name");
        // name stays null when absent. The ints army, distance and number below default to 0.
        rallyPointsItem.setName(namePrimitive != null ? namePrimitive.getAsString() : null);
        JsonPrimitive armyPrimitive = parent.getPrimitive(asJsonObject, "army");
        rallyPointsItem.setArmy(armyPrimitive != null ? armyPrimitive.getAsInt() : 0);
        JsonPrimitive distancePrimitive = parent.getPrimitive(asJsonObject, "distance");
        rallyPointsItem.setDistance(distancePrimitive != null ? distancePrimitive.getAsInt() : 0);
        JsonPrimitive numberPrimitive = parent.getPrimitive(asJsonObject, "number");
        rallyPointsItem.setNumber(numberPrimitive != null ? numberPrimitive.getAsInt() : 0);
        JsonPrimitive hasFortressPrimitive = parent.getPrimitive(asJsonObject, "hasFortress");
        // The short-circuit makes a missing hasFortress false, and getAsBoolean is never called on
        // null.
        rallyPointsItem.setHasFortress(hasFortressPrimitive != null && hasFortressPrimitive.getAsBoolean());
        return rallyPointsItem;
    }
}
