package app.parse.village;

import java.io.Serializable;

import app.json.JsonParserHelper;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import org.pelrirel.android.v6.mvc.entity.village.VillageEntity;

/**
 * Parses one colony from the same id, number and isUnderConstruction keys used for vassals, trade
 * posts and military posts. Absent values become 0 or false.
 */
public class ColonyParser implements JsonParserHelper.ElementParser<VillageEntity.Holdings.Personal.ColoniesItem> {
    public final VillageParser parent;

    public ColonyParser(VillageParser parent) {
        this.parent = parent;
    }

    @Override
    public VillageEntity.Holdings.Personal.ColoniesItem parse(JsonElement element) {
        VillageEntity.Holdings.Personal.ColoniesItem coloniesItem = new VillageEntity.Holdings.Personal.ColoniesItem();
        JsonObject asJsonObject = element.getAsJsonObject();
        JsonPrimitive primitive = parent.getPrimitive(asJsonObject, "id");
        coloniesItem.setId(primitive != null ? primitive.getAsInt() : 0);
        JsonPrimitive primitive2 = parent.getPrimitive(asJsonObject, "number");
        coloniesItem.setNumber(primitive2 != null ? primitive2.getAsInt() : 0);
        JsonPrimitive primitive3 = parent.getPrimitive(asJsonObject, "isUnderConstruction");
        coloniesItem.setIsUnderConstruction(primitive3 != null && primitive3.getAsBoolean());
        return coloniesItem;
    }
}
