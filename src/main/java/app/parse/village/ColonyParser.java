/*
 * Maps one colony element of the personal holdings into a ColoniesItem with an id, a number and an
 * under-construction flag, read through the VillageParser's getPrimitive. MilitaryPostParser,
 * TradePostParser and VassalParser read the same three keys into their own item types.
 */
package app.parse.village;

import java.io.Serializable;

import app.json.JsonParserHelper;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import org.pelrirel.android.v6.mvc.entity.village.VillageEntity;

public class ColonyParser implements JsonParserHelper.ElementParser<VillageEntity.Holdings.Personal.ColoniesItem> {
    public final VillageParser parent;

    public ColonyParser(VillageParser parent) {
        this.parent = parent;
    }

    @Override
    public VillageEntity.Holdings.Personal.ColoniesItem parse(JsonElement element) {
        VillageEntity.Holdings.Personal.ColoniesItem coloniesItem = new VillageEntity.Holdings.Personal.ColoniesItem();
        // Gson throws IllegalStateException if the element is not a JSON object.
        JsonObject asJsonObject = element.getAsJsonObject();
        JsonPrimitive idPrimitive = parent.getPrimitive(asJsonObject, "id");
        // id and number default to 0, and isUnderConstruction to false, when the helper yields
        // null.
        coloniesItem.setId(idPrimitive != null ? idPrimitive.getAsInt() : 0);
        JsonPrimitive numberPrimitive = parent.getPrimitive(asJsonObject, "number");
        coloniesItem.setNumber(numberPrimitive != null ? numberPrimitive.getAsInt() : 0);
        JsonPrimitive isUnderConstructionPrimitive = parent.getPrimitive(asJsonObject, "isUnderConstruction");
        coloniesItem.setIsUnderConstruction(isUnderConstructionPrimitive != null && isUnderConstructionPrimitive.getAsBoolean());
        return coloniesItem;
    }
}
