/*
 * Maps one province element of the personal holdings into a ProvincesItem with an id, a number and
 * two flags, capital and under construction, read through the VillageParser's getPrimitive. It
 * differs from ColonyParser and its siblings only by the extra isCapital flag.
 */
package app.parse.village;

import java.io.Serializable;

import app.json.JsonParserHelper;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import org.pelrirel.android.v6.mvc.entity.village.VillageEntity;

public class ProvinceParser implements JsonParserHelper.ElementParser<VillageEntity.Holdings.Personal.ProvincesItem> {
    public final VillageParser parent;

    public ProvinceParser(VillageParser parent) {
        this.parent = parent;
    }

    @Override
    public VillageEntity.Holdings.Personal.ProvincesItem parse(JsonElement element) {
        VillageEntity.Holdings.Personal.ProvincesItem provincesItem = new VillageEntity.Holdings.Personal.ProvincesItem();
        // Gson throws IllegalStateException if the element is not a JSON object.
        JsonObject asJsonObject = element.getAsJsonObject();
        JsonPrimitive idPrimitive = parent.getPrimitive(asJsonObject, "id");
        // id and number default to 0 when absent.
        provincesItem.setId(idPrimitive != null ? idPrimitive.getAsInt() : 0);
        JsonPrimitive numberPrimitive = parent.getPrimitive(asJsonObject, "number");
        provincesItem.setNumber(numberPrimitive != null ? numberPrimitive.getAsInt() : 0);
        JsonPrimitive isCapitalPrimitive = parent.getPrimitive(asJsonObject, "isCapital");
        // Each flag defaults to false on its own, so a province can be both capital and under
        // construction if the response says so.
        provincesItem.setIsCapital(isCapitalPrimitive != null && isCapitalPrimitive.getAsBoolean());
        JsonPrimitive isUnderConstructionPrimitive = parent.getPrimitive(asJsonObject, "isUnderConstruction");
        provincesItem.setIsUnderConstruction(isUnderConstructionPrimitive != null && isUnderConstructionPrimitive.getAsBoolean());
        return provincesItem;
    }
}
