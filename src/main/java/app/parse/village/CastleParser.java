package app.parse.village;

import java.io.Serializable;

import app.json.JsonParserHelper;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import org.pelrirel.android.v6.mvc.entity.village.VillageEntity;

/**
 * Parses one alliance castle. Its keys and defaults match RallyPointParser, so a change to the
 * shape belongs in both.
 */
public class CastleParser implements JsonParserHelper.ElementParser<VillageEntity.Holdings.Alliance.CastlesItem> {
    public final VillageParser parent;

    public CastleParser(VillageParser parent) {
        this.parent = parent;
    }

    @Override
    public VillageEntity.Holdings.Alliance.CastlesItem parse(JsonElement element) {
        VillageEntity.Holdings.Alliance.CastlesItem castlesItem = new VillageEntity.Holdings.Alliance.CastlesItem();
        JsonObject asJsonObject = element.getAsJsonObject();
        JsonPrimitive primitive = parent.getPrimitive(asJsonObject, "id");
        castlesItem.setId(primitive != null ? primitive.getAsInt() : 0);
        JsonPrimitive primitive2 = parent.getPrimitive(asJsonObject, "name");
        castlesItem.setName(primitive2 != null ? primitive2.getAsString() : null);
        JsonPrimitive primitive3 = parent.getPrimitive(asJsonObject, "army");
        castlesItem.setArmy(primitive3 != null ? primitive3.getAsInt() : 0);
        JsonPrimitive primitive4 = parent.getPrimitive(asJsonObject, "distance");
        castlesItem.setDistance(primitive4 != null ? primitive4.getAsInt() : 0);
        JsonPrimitive primitive5 = parent.getPrimitive(asJsonObject, "number");
        castlesItem.setNumber(primitive5 != null ? primitive5.getAsInt() : 0);
        JsonPrimitive primitive6 = parent.getPrimitive(asJsonObject, "hasFortress");
        // A missing hasFortress reads as false. name stays null when absent, and army, distance
        // and number become 0.
        castlesItem.setHasFortress(primitive6 != null && primitive6.getAsBoolean());
        return castlesItem;
    }
}
