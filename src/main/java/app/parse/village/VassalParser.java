/*
 * Maps one vassal element of the personal holdings into a VassalsItem with an id, a number and an
 * under-construction flag, read through the VillageParser's getPrimitive.
 */
package app.parse.village;

import java.io.Serializable;

import app.json.JsonParserHelper;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import org.pelrirel.android.v6.mvc.entity.village.VillageEntity;

public class VassalParser implements JsonParserHelper.ElementParser<VillageEntity.Holdings.Personal.VassalsItem> {
    public final VillageParser parent;

    public VassalParser(VillageParser parent) {
        this.parent = parent;
    }

    @Override
    public VillageEntity.Holdings.Personal.VassalsItem parse(JsonElement element) {
        VillageEntity.Holdings.Personal.VassalsItem vassalsItem = new VillageEntity.Holdings.Personal.VassalsItem();
        // Gson throws IllegalStateException if the element is not a JSON object.
        JsonObject asJsonObject = element.getAsJsonObject();
        JsonPrimitive idPrimitive = parent.getPrimitive(asJsonObject, "id");
        // id and number are ints that default to 0 when absent.
        vassalsItem.setId(idPrimitive != null ? idPrimitive.getAsInt() : 0);
        JsonPrimitive numberPrimitive = parent.getPrimitive(asJsonObject, "number");
        vassalsItem.setNumber(numberPrimitive != null ? numberPrimitive.getAsInt() : 0);
        JsonPrimitive isUnderConstructionPrimitive = parent.getPrimitive(asJsonObject, "isUnderConstruction");
        // A missing flag gives false. A numeric 1 also gives false, because Gson accepts only true
        // for a non-boolean value.
        vassalsItem.setIsUnderConstruction(isUnderConstructionPrimitive != null && isUnderConstructionPrimitive.getAsBoolean());
        return vassalsItem;
    }
}
