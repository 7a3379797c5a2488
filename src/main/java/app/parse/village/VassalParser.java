package app.parse.village;

import java.io.Serializable;

import app.json.JsonParserHelper;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import org.pelrirel.android.v6.mvc.entity.village.VillageEntity;

/**
 * Parses one vassal holding from id, number and isUnderConstruction. A missing id or number
 * becomes 0, and a missing flag becomes false.
 */
public class VassalParser implements JsonParserHelper.ElementParser<VillageEntity.Holdings.Personal.VassalsItem> {
    public final VillageParser parent;

    public VassalParser(VillageParser parent) {
        this.parent = parent;
    }

    @Override
    public VillageEntity.Holdings.Personal.VassalsItem parse(JsonElement element) {
        VillageEntity.Holdings.Personal.VassalsItem vassalsItem = new VillageEntity.Holdings.Personal.VassalsItem();
        JsonObject asJsonObject = element.getAsJsonObject();
        JsonPrimitive primitive = parent.getPrimitive(asJsonObject, "id");
        vassalsItem.setId(primitive != null ? primitive.getAsInt() : 0);
        JsonPrimitive primitive2 = parent.getPrimitive(asJsonObject, "number");
        vassalsItem.setNumber(primitive2 != null ? primitive2.getAsInt() : 0);
        JsonPrimitive primitive3 = parent.getPrimitive(asJsonObject, "isUnderConstruction");
        vassalsItem.setIsUnderConstruction(primitive3 != null && primitive3.getAsBoolean());
        return vassalsItem;
    }
}
