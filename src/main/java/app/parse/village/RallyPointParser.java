package app.parse.village;

import java.io.Serializable;

import app.json.JsonParserHelper;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import org.pelrirel.android.v6.mvc.entity.village.VillageEntity;

/**
 * Parses one alliance rally point. Its keys and defaults match CastleParser, so a change to the
 * shape belongs in both.
 */
public class RallyPointParser implements JsonParserHelper.ElementParser<VillageEntity.Holdings.Alliance.RallyPointsItem> {
    public final VillageParser parent;

    public RallyPointParser(VillageParser parent) {
        this.parent = parent;
    }

    @Override
    public VillageEntity.Holdings.Alliance.RallyPointsItem parse(JsonElement element) {
        VillageEntity.Holdings.Alliance.RallyPointsItem rallyPointsItem = new VillageEntity.Holdings.Alliance.RallyPointsItem();
        JsonObject asJsonObject = element.getAsJsonObject();
        JsonPrimitive primitive = parent.getPrimitive(asJsonObject, "id");
        rallyPointsItem.setId(primitive != null ? primitive.getAsInt() : 0);
        JsonPrimitive primitive2 = parent.getPrimitive(asJsonObject, "name");
        rallyPointsItem.setName(primitive2 != null ? primitive2.getAsString() : null);
        JsonPrimitive primitive3 = parent.getPrimitive(asJsonObject, "army");
        rallyPointsItem.setArmy(primitive3 != null ? primitive3.getAsInt() : 0);
        JsonPrimitive primitive4 = parent.getPrimitive(asJsonObject, "distance");
        rallyPointsItem.setDistance(primitive4 != null ? primitive4.getAsInt() : 0);
        JsonPrimitive primitive5 = parent.getPrimitive(asJsonObject, "number");
        rallyPointsItem.setNumber(primitive5 != null ? primitive5.getAsInt() : 0);
        JsonPrimitive primitive6 = parent.getPrimitive(asJsonObject, "hasFortress");
        // A missing hasFortress reads as false. name stays null when absent, and army, distance
        // and number become 0.
        rallyPointsItem.setHasFortress(primitive6 != null && primitive6.getAsBoolean());
        return rallyPointsItem;
    }
}
